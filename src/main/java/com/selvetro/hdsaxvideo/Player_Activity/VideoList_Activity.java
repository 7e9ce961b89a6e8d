/*
 * Shows one folder's videos. onCreate sets the title from one extra, runs a single getVideoList
 * query with the bucket id from the other, and hands the result to an AdapterVideoList. The list
 * is loaded only here, not again on resume.
 */
package com.selvetro.hdsaxvideo.Player_Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetro.hdsaxvideo.Adapter.AdapterVideoList;
import com.selvetro.hdsaxvideo.R;
import com.selvetro.hdsaxvideo.Utility.MediaQuery_Utility;

/**
 * The videos of the folder given by the extras ATTR_ID (bucket id) and name.
 */
public class VideoList_Activity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getIntent().getStringExtra("name"));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AdapterVideoList adapter = new AdapterVideoList(new MediaQuery_Utility(this).getVideoList(getIntent().getStringExtra("ATTR_ID")));
        // Called before setAdapter, so the adapter already has the activity when its rows are
        // first bound.
        adapter.setContext(this);
        recyclerView.setAdapter(adapter);
    }
}
