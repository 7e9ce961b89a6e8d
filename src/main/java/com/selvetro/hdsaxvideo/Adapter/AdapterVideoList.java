/*
 * Lists video files with name, size, date and a Glide thumbnail read from the file path, and
 * offers play, share, properties and delete for each row. A row tap hands the whole list and the
 * row index to VideoPlayer_Activity and also stores the list in the static
 * Preference_Utility.arrayList. The overflow icon opens a popup menu. Share first scans the file
 * to get a content URI, properties opens Details_dialog, and delete asks for confirmation before
 * calling delete. setContext must be called before rows are bound, because binding, every action
 * and delete all read ctx.
 */
package com.selvetro.hdsaxvideo.Adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetro.hdsaxvideo.Details_dialog;
import com.selvetro.hdsaxvideo.ModelClass.VideoItem_Model;
import com.selvetro.hdsaxvideo.Player_Activity.VideoPlayer_Activity;
import com.selvetro.hdsaxvideo.R;
import com.selvetro.hdsaxvideo.Utility.Preference_Utility;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdapterVideoList extends RecyclerView.Adapter<AdapterVideoList.ViewHolder> {
    public Context ctx;

    public List<VideoItem_Model> videoItemList = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateOfVideo;
        TextView duration;
        ImageView extravideolist;
        TextView name;
        ImageView thumbOfImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.dateOfVideo = itemView.findViewById(R.id.dateOfVideo);
            this.name = itemView.findViewById(R.id.nameOfVideo);
            this.duration = itemView.findViewById(R.id.durationOfVideo);
            this.extravideolist = itemView.findViewById(R.id.extraVideoList);
            this.thumbOfImage = itemView.findViewById(R.id.thumbOfImage);
        }
    }

    /**
     * The given list is stored by reference, so remove() also changes the caller's list and the
     * list later shared through Preference_Utility.
     */
    public AdapterVideoList(List<VideoItem_Model> videoItemList) {
        this.videoItemList = videoItemList;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false));
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(this.videoItemList.get(i).getDISPLAY_NAME());
        // The view held as duration is filled with the size text from getSIZE.
        viewHolder.duration.setText(this.videoItemList.get(i).getSIZE());
        viewHolder.dateOfVideo.setText(this.videoItemList.get(i).getDATE());
        // The thumbnail is decoded as a bitmap from the file at getDATA, using the ctx set by
        // setContext.
        Glide.with(this.ctx).asBitmap().load(new File(this.videoItemList.get(i).getDATA())).into(viewHolder.thumbOfImage);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(AdapterVideoList.this.ctx, VideoPlayer_Activity.class);
                // The cast needs the stored list to be Serializable, or this throws
                // ClassCastException; the player receives the list and the tapped index i.
                intent.putExtra("list", (Serializable) AdapterVideoList.this.videoItemList);
                intent.putExtra("position", i);
                AdapterVideoList.this.ctx.startActivity(intent);
                // startActivity returns before the new activity is created, so this shared
                // reference is set by the time the player activity starts on the main thread.
                Preference_Utility.arrayList = AdapterVideoList.this.videoItemList;
            }
        });
        viewHolder.extravideolist.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(AdapterVideoList.this.ctx, viewHolder.extravideolist);
                popup.getMenuInflater().inflate(R.menu.video_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.share) {
                            // The share intent is built only in the scanner's callback, which
                            // supplies the content URI for the file; that uri is null if the scan
                            // could not add the file.
                            MediaScannerConnection.scanFile(AdapterVideoList.this.ctx, new String[]{AdapterVideoList.this.videoItemList.get(i).getDATA()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("video/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, AdapterVideoList.this.videoItemList.get(i).getDISPLAY_NAME());
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, AdapterVideoList.this.ctx.getString(R.string.app_name));
                                    AdapterVideoList.this.ctx.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                                }
                            });
                        } else if (itemId == R.id.properties) {
                            // Arguments follow showDialog's order: name, duration, size, path,
                            // date.
                            Details_dialog.showDialog(AdapterVideoList.this.ctx, AdapterVideoList.this.videoItemList.get(i).getDISPLAY_NAME(), AdapterVideoList.this.videoItemList.get(i).getDURATION(), AdapterVideoList.this.videoItemList.get(i).getSIZE(), AdapterVideoList.this.videoItemList.get(i).getDATA(), AdapterVideoList.this.videoItemList.get(i).getDATE());
                        } else if (itemId == R.id.delete) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AdapterVideoList.this.ctx);
                            builder.setMessage("Are you sure You want to Delete?");
                            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the index captured when this row was bound.
                                    // The toast is shown only when the file is gone.
                                    if (AdapterVideoList.this.delete(AdapterVideoList.this.videoItemList.get(i), i)) {
                                        Toast.makeText(AdapterVideoList.this.ctx, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        // Every menu item, matched or not, reports the click as handled.
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Deletes the MediaStore row whose _data column equals the file's absolute path. It makes a
     * second attempt if the file still exists, and returns true only when the file is gone
     * afterwards. The position must be the row's current index in videoItemList, since remove uses
     * it directly.
     */
    public boolean delete(VideoItem_Model video, int position) {
        File file = new File(video.getDATA());
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        ContentResolver contentResolver = this.ctx.getContentResolver();
        // Matching the _data column against the absolute path selects the row for this exact file
        // in the external files table.
        Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, "_data=?", selectionArgs);
        if (file.exists()) {
            contentResolver.delete(filesUri, "_data=?", selectionArgs);
        }
        // The list entry is removed only when the file is gone.
        if (file.exists()) {
            return false;
        }
        remove(position);
        return true;
    }

    /**
     * Removes by index, then notifies the removal and rebinds the rows from position onward.
     * Rebinding matters because onBindViewHolder captures i in its listeners, so rows below the
     * removed one get their shifted indices.
     */
    public void remove(int position) {
        this.videoItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.videoItemList.size());
    }

    /**
     * The list comes from the constructor and may be null, which counts as zero rows.
     */
    public int getItemCount() {
        if (this.videoItemList != null) {
            return this.videoItemList.size();
        }
        return 0;
    }

    public void setContext(Context ctx) {
        this.ctx = ctx;
    }
}
