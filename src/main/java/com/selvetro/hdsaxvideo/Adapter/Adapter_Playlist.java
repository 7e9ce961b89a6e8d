/*
 * Shows a player's queue as thumbnail cards and jumps playback to a tapped card. Each bind records
 * the row index in its holder. The click listener, attached once when the holder is created, seeks
 * the shared player to that index at 0 ms, so a recycled holder seeks to the row it last showed.
 */
package com.selvetro.hdsaxvideo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvetro.hdsaxvideo.ModelClass.VideoItem_Model;
import com.selvetro.hdsaxvideo.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

public class Adapter_Playlist extends RecyclerView.Adapter<Adapter_Playlist.holder> {
    private final Context ctx;
    private final List<VideoItem_Model> list;
    public final SimpleExoPlayer player;

    public Adapter_Playlist(Context ctx, List<VideoItem_Model> list, SimpleExoPlayer player) {
        this.ctx = ctx;
        // Stored by reference, so getItemCount and bind read whatever the caller's list holds at
        // that time.
        this.list = list;
        this.player = player;
    }

    public holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new holder(LayoutInflater.from(this.ctx).inflate(R.layout._playlist_card, viewGroup, false));
    }

    public void onBindViewHolder(holder holder, int i) {
        // The click listener reads this field instead of a captured index, because it is set up
        // once per holder and holders are reused for other rows.
        holder.position = i;
        Glide.with(this.ctx).load(list.get(i).getDATA()).into(holder.imageView);
        holder.name.setText(this.list.get(i).getDISPLAY_NAME());
        holder.duration.setText(this.list.get(i).getDURATION());
    }

    public int getItemCount() {
        return this.list.size();
    }

    class holder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        int position;
        final TextView name;
        final TextView duration;

        holder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.thumb);
            this.name = itemView.findViewById(R.id.name);
            this.duration = itemView.findViewById(R.id.duration);
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // The row index is used as the player's item index, with playback starting
                    // from the beginning of that item.
                    Adapter_Playlist.this.player.seekTo(position, 0);
                }
            });
        }
    }
}
