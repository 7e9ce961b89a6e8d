// Stand-in for the device's media scanner (Robolectric's own shadow never calls back): indexes each
// path in the media store stand-in and calls back with the content Uri of its row.
package device;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // Indexes and calls back before returning, whereas the device's scanner works in the
        // background and calls back later.
        for (String path : paths) {
            ContentValues values = new ContentValues();
            values.put("_data", path);
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
