/*
 * Reads MediaStore's external video table through the given context's content resolver and turns
 * the cursor rows into models. Each call runs a fresh query and closes its cursor with
 * try-with-resources, so every result reflects the store at call time.
 */
package com.selvetro.hdsaxvideo.Utility;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import com.selvetro.hdsaxvideo.ModelClass.Folder_Model;
import com.selvetro.hdsaxvideo.ModelClass.VideoItem_Model;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's videos from the media store.
 */
public class MediaQuery_Utility {
    private final Context context;

    public MediaQuery_Utility(Context context) {
        this.context = context;
    }

    /** The video folders by name, one per bucket id, each with its video count. */
    public List<Folder_Model> getfolderList() {
        // Rows arrive sorted by bucket name and LinkedHashMap keeps first-seen order, so folders
        // come out in name order. Two buckets sharing a name stay separate because the keys are
        // bucket ids.
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"bucket_id", "bucket_display_name"}, null, null, "bucket_display_name")) {
            while (cursor.moveToNext()) {
                names.put(cursor.getString(0), cursor.getString(1));
                // Example: Movies/a.mp4 and Movies/b.mp4 share one bucket id, so the name is
                // written twice and the count goes from 1 to 2.
                counts.merge(cursor.getString(0), 1, Integer::sum);
            }
        }
        List<Folder_Model> folders = new ArrayList<>();
        for (String bid : names.keySet()) {
            folders.add(new Folder_Model(bid, names.get(bid), counts.get(bid)));
        }
        return folders;
    }

    /** The videos of one bucket by name, with size, date and duration formatted for showing. */
    public ArrayList<VideoItem_Model> getVideoList(String bucketId) {
        ArrayList<VideoItem_Model> videos = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_display_name", "_size", "date_added", "_data", "duration"},
                "bucket_id=?", new String[]{bucketId}, "_display_name")) {
            while (cursor.moveToNext()) {
                // date_added is in seconds and duration in milliseconds, hence the ×1000 and
                // /1000. Integer division drops the remainder, so a 2500 ms video shows as 00:02.
                videos.add(new VideoItem_Model(cursor.getString(0),
                        Formatter.formatFileSize(context, cursor.getLong(1)),
                        DateFormat.getDateInstance().format(new Date(cursor.getLong(2) * 1000)),
                        cursor.getString(3),
                        DateUtils.formatElapsedTime(cursor.getLong(4) / 1000)));
            }
        }
        return videos;
    }
}
