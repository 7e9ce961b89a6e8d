/*
 * Shows folder entries in a RecyclerView and opens VideoList_Activity for a tapped folder.
 * updateFolderListItems swaps in new contents and lets DiffUtil send only the changed rows to the
 * view. onBindViewHolder fills each row's name and video count and attaches a click listener that
 * passes the folder's id, name and row position as extras.
 */
package com.selvetro.hdsaxvideo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetro.hdsaxvideo.ModelClass.Folder_Model;
import com.selvetro.hdsaxvideo.Player_Activity.VideoList_Activity;
import com.selvetro.hdsaxvideo.R;
import com.selvetro.hdsaxvideo.Utility.FolderDiffCallback_Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterFolderList extends RecyclerView.Adapter<AdapterFolderList.ViewHolder> {
    Context context;
    /**
     * The list object itself is kept for the adapter's life; updates replace its contents, not the
     * reference.
     */
    public List<Folder_Model> folderList = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView duration;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            duration = itemView.findViewById(R.id.duration);
        }

    }

    public AdapterFolderList(Context context) {
        this.context = context;
    }

    /**
     * The diff is computed while folderList still holds the old contents, then the contents are
     * swapped and the stored result is dispatched, so the notifications describe the change from
     * old rows to new ones.
     */
    public void updateFolderListItems(List<Folder_Model> folders) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FolderDiffCallback_Utils(this.folderList, folders));
        this.folderList.clear();
        this.folderList.addAll(folders);
        diffResult.dispatchUpdatesTo(this);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list, parent, false));
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(folderList.get(position).getBucket());
        // The count is joined to a fixed suffix, so a size of 12 shows as "12 Videos".
        holder.duration.setText(folderList.get(position).getSize() + " Videos");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AdapterFolderList.this.context, VideoList_Activity.class);
                // Uses the row's current position, which may have shifted since the bind.
                intent.putExtra("ATTR_ID", AdapterFolderList.this.folderList.get(holder.getBindingAdapterPosition()).getBid());
                intent.putExtra("name", AdapterFolderList.this.folderList.get(holder.getBindingAdapterPosition()).getBucket());
                // poss carries the row index, while ATTR_ID carries the folder id from getBid.
                intent.putExtra("poss", holder.getBindingAdapterPosition());
                AdapterFolderList.this.context.startActivity(intent);
            }
        });
    }

    /**
     * folderList is public and non-final, so callers can set it to null; that case counts as zero
     * rows.
     */
    public int getItemCount() {
        if (this.folderList != null) {
            return this.folderList.size();
        }
        return 0;
    }

}
