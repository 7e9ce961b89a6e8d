// Stand-in for the device: registers the media store stand-in, has the media scanner stand-in index
// the video files under the folder named by -Dvideos (each subfolder a bucket), starts the launcher
// and prints its rows.
package device;

import android.media.MediaScannerConnection;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvetro.hdsaxvideo.MainActivity;
import com.selvetro.hdsaxvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Device {

    @Test
    public void start() {
        store();
        index(new File(System.getProperty("videos")));
        ViewGroup rows = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name);
            TextView count = rows.getChildAt(i).findViewById(R.id.duration);
            System.out.println(name.getText() + ": " + count.getText());
        }
    }

    public static void store() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Indexes a video file, or the video files under a folder. */
    public static void index(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                index(child);
            }
        } else if (file.getName().matches("(?i).*\\.(mp4|m4v|mov|3gp|mkv|webm|avi)")) {
            MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[]{file.getPath()}, null, null);
        }
    }
}
