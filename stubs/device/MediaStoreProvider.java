// Stand-in for the device's media store: a ContentProvider under authority "media", on Android's
// SQLite. insert() indexes the file named by "_data" as the device's media scanner does; query()
// and delete() answer the app's calls, and a deleted row deletes its file, as the device's store does.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.File;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT,"
                + " bucket_display_name TEXT, bucket_id INTEGER, _size INTEGER, duration INTEGER,"
                + " date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    /** Indexes the file at values' "_data" and answers the content Uri of its row. */
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString("_data")).getAbsoluteFile();
        File folder = file.getParentFile();
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("bucket_display_name", folder.getName());
        row.put("bucket_id", folder.getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("_size", file.length());
        row.put("duration", durationMs(file));
        // date_added comes from the file's last-modified time here, whereas the device's media
        // store records when the row was added.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        long id = db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The Uri is ignored, so every row answers any Uri, while the device's store limits a
        // video Uri to video rows.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return db.delete("files", selection, selectionArgs);
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always returns 0 and changes nothing, unlike the device's store, which updates matching
        // rows.
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    /** The movie header's duration in ms; 0 for a file that is no ISO media file. */
    private static long durationMs(File file) {
        try (IsoFile isoFile = new IsoFile(file)) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } catch (Exception e) {
            return 0;
        }
    }
}
