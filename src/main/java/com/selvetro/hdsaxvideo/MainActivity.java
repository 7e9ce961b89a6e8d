/*
 * Builds the launcher screen: onCreate attaches an AdapterFolderList to the RecyclerView and
 * requests the read permissions, and onResume fills that adapter from
 * MediaQuery_Utility.getfolderList(). The adapter field is set in onCreate, which always runs
 * before the first onResume.
 */
package com.selvetro.hdsaxvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetro.hdsaxvideo.Adapter.AdapterFolderList;
import com.selvetro.hdsaxvideo.Utility.MediaQuery_Utility;

/**
 * The start: lists the device's video folders.
 */
public class MainActivity extends AppCompatActivity {
    private AdapterFolderList adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterFolderList(this);
        recyclerView.setAdapter(adapter);
        // Both permission names go in one request with request code 1. READ_EXTERNAL_STORAGE
        // covers older Android and READ_MEDIA_VIDEO newer releases.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_VIDEO"}, 1);
    }

    /** Queried on each return, so the counts are fresh after a delete. */
    protected void onResume() {
        super.onResume();
        adapter.updateFolderListItems(new MediaQuery_Utility(this).getfolderList());
    }
}
