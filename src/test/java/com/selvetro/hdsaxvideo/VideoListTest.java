package com.selvetro.hdsaxvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvetro.hdsaxvideo.ModelClass.VideoItem_Model;
import com.selvetro.hdsaxvideo.Player_Activity.VideoList_Activity;
import com.selvetro.hdsaxvideo.Player_Activity.VideoPlayer_Activity;
import com.selvetro.hdsaxvideo.Utility.MediaQuery_Utility;

import device.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Device.store();
        Videos.add(tmp.getRoot(), "Camera/c.mp4");
        Videos.add(tmp.getRoot(), "Movies/a.mp4");
        Videos.add(tmp.getRoot(), "Movies/b.mp4");
    }

    /** Clicks the given row of the activity's list and starts the activity that the click asked for. */
    private static <T extends Activity> T click(Activity activity, int listId, int row, Class<T> next) {
        RecyclerView list = activity.findViewById(listId);
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static VideoList_Activity openMovies() {
        return click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.recyclerView, 1, VideoList_Activity.class);
    }

    private static String text(Activity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void folderRowOpensItsVideos() {
        VideoList_Activity videos = openMovies();
        assertEquals("Movies", videos.getTitle().toString());
        assertEquals(2, ((RecyclerView) videos.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals("a.mp4", text(videos, 0, R.id.nameOfVideo));
        assertEquals("b.mp4", text(videos, 1, R.id.nameOfVideo));
    }

    @Test
    public void videoRowPlaysTheFolderFromThatVideo() {
        VideoPlayer_Activity screen = click(openMovies(), R.id.recyclerView, 1, VideoPlayer_Activity.class);
        Player player = ((StyledPlayerView) screen.findViewById(R.id.playerView)).getPlayer();
        assertEquals(2, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void playlistRowJumpsToItsItem() {
        VideoPlayer_Activity screen = click(openMovies(), R.id.recyclerView, 1, VideoPlayer_Activity.class);
        ((RecyclerView) screen.findViewById(R.id.playlist)).getChildAt(0).performClick();
        assertEquals(0, ((StyledPlayerView) screen.findViewById(R.id.playerView)).getPlayer().getCurrentMediaItemIndex());
    }

    @Test
    public void folderQueryFormatsOnlyThatBucketsVideos() throws Exception {
        File camera = new File(tmp.getRoot(), "Camera/c.mp4");
        camera.setLastModified(1700000000000L);
        Device.index(camera);
        MediaQuery_Utility query = new MediaQuery_Utility(RuntimeEnvironment.getApplication());
        List<VideoItem_Model> videos = query.getVideoList(query.getfolderList().get(0).getBid());
        assertEquals(1, videos.size());
        assertEquals(camera.getAbsolutePath(), videos.get(0).getDATA());
        assertEquals("3.67 kB", videos.get(0).getSIZE());
        assertEquals("00:02", videos.get(0).getDURATION());
        assertEquals(java.text.DateFormat.getDateInstance().format(new java.util.Date(1700000000000L)), videos.get(0).getDATE());
    }
}
