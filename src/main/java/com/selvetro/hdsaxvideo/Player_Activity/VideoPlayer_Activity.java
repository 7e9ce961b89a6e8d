/*
 * Builds one ExoPlayer per screen and queues one file Uri per video in list order, so item indexes
 * match list positions. The player is bound to the view, and the same player is given to
 * Adapter_Playlist so its rows can switch items. The activity owns the player and releases it in
 * onDestroy.
 */
package com.selvetro.hdsaxvideo.Player_Activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvetro.hdsaxvideo.Adapter.Adapter_Playlist;
import com.selvetro.hdsaxvideo.ModelClass.VideoItem_Model;
import com.selvetro.hdsaxvideo.R;

import java.io.File;
import java.util.List;

/**
 * Plays the extra list (the folder's videos) as a playlist, starting at the extra position.
 */
public class VideoPlayer_Activity extends AppCompatActivity {
    public SimpleExoPlayer player;

    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        List<VideoItem_Model> list = (List<VideoItem_Model>) getIntent().getSerializableExtra("list");
        player = new SimpleExoPlayer.Builder(this).build();
        for (VideoItem_Model video : list) {
            player.addMediaItem(MediaItem.fromUri(Uri.fromFile(new File(video.getDATA()))));
        }
        // Sets the start item index and 0 ms; with no extra, playback starts at the first video.
        // Example: position 1 over [a.mp4, b.mp4] starts at b.mp4, and play() after prepare()
        // leaves playWhenReady true.
        player.seekTo(getIntent().getIntExtra("position", 0), 0);
        player.prepare();
        player.play();
        ((StyledPlayerView) findViewById(R.id.playerView)).setPlayer(player);
        RecyclerView playlist = findViewById(R.id.playlist);
        playlist.setLayoutManager(new LinearLayoutManager(this));
        playlist.setAdapter(new Adapter_Playlist(this, list, player));
    }

    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
