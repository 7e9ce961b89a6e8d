/*
 * Drives the app through Robolectric against the media store provider that Device.store()
 * registers. Each test copies sample videos into a temporary folder, indexes them, then opens
 * screens by clicking rows. Folders sort by bucket name, so with addVideos Camera is row 0 and
 * Movies row 1, and videos sort by display name.
 */
package com.selvetro.hdsaxvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvetro.hdsaxvideo.ModelClass.Folder_Model;
import com.selvetro.hdsaxvideo.ModelClass.VideoItem_Model;
import com.selvetro.hdsaxvideo.Player_Activity.VideoList_Activity;
import com.selvetro.hdsaxvideo.Player_Activity.VideoPlayer_Activity;
import com.selvetro.hdsaxvideo.Utility.FolderDiffCallback_Utils;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Must run before any Videos.add, because indexing inserts through the content resolver
        // into the provider registered under "media".
        Device.store();
    }

    /**
     * Gives Camera one video and Movies two, which later tests rely on for row positions and
     * counts.
     */
    private void addVideos() throws Exception {
        Videos.add(tmp.getRoot(), "Camera/c.mp4");
        Videos.add(tmp.getRoot(), "Movies/a.mp4");
        Videos.add(tmp.getRoot(), "Movies/b.mp4");
    }

    /** Clicks a row and starts the activity that it asked for. */
    private static <T extends Activity> T click(Activity activity, int listId, int row, Class<T> next) {
        // Row is a child index, which matches the adapter position only while the list is
        // unscrolled.
        RecyclerView list = activity.findViewById(listId);
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building the next activity from the captured intent carries over the extras the clicked
        // row put into it.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private VideoList_Activity openMovies() throws Exception {
        addVideos();
        return click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.recyclerView, 1, VideoList_Activity.class);
    }

    private static String text(Activity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Takes a video out of the media store, as another app can. */
    private void removeFromStore(Activity activity, String path) {
        // Goes through the content resolver, and the provider's delete also removes the file. The
        // path must be the absolute one stored in _data.
        activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{new File(tmp.getRoot(), path).getAbsolutePath()});
    }

    @Test
    public void launcherListsEachFolderWithItsCount() throws Exception {
        addVideos();
        for (int i = 0; i < 9; i++) {
            Videos.add(tmp.getRoot(), "X" + i + "/x.mp4");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Two folders from addVideos plus the nine X folders.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Camera 1 Videos", text(main, 0, R.id.name) + " " + text(main, 0, R.id.duration));
        assertEquals("Movies 2 Videos", text(main, 1, R.id.name) + " " + text(main, 1, R.id.duration));
        // Removes a video while the list stays on screen, then scrolls to the last row and runs
        // pending main-thread work. This part only checks that none of that throws.
        removeFromStore(main, "Camera/c.mp4");
        list.scrollToPosition(10);
        shadowOf(main.getMainLooper()).idle();
    }

    @Test
    public void foldersAreGroupedByBucketIdNotByName() throws Exception {
        MediaQuery_Utility query = new MediaQuery_Utility(RuntimeEnvironment.getApplication());
        assertTrue(query.getfolderList().isEmpty());
        Videos.add(tmp.getRoot(), "a/Clips/x.mp4");
        Videos.add(tmp.getRoot(), "b/Clips/y.mp4");
        Videos.add(tmp.getRoot(), "b/Clips/z.mp4");
        // Both folders are named Clips but have different parent paths, so different bucket ids.
        // Their order is not fixed by the name sort, so the check sums the counts instead of
        // reading them by index.
        List<Folder_Model> folders = query.getfolderList();
        assertEquals(2, folders.size());
        assertEquals(3, folders.get(0).getSize() + folders.get(1).getSize());
        assertFalse(folders.get(0).getBid().equals(folders.get(1).getBid()));
    }

    @Test
    public void diffTellsAChangedFolderFromANewOne() {
        FolderDiffCallback_Utils diff = new FolderDiffCallback_Utils(
                Arrays.asList(new Folder_Model("1", "Movies", 2)),
                Arrays.asList(new Folder_Model("1", "Movies", 1), new Folder_Model("2", "Movies", 2)));
        // Same bid, so the same item; the count dropped from 2 to 1, so its content differs; bid 2
        // is a different item even though it has the same name.
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areContentsTheSame(0, 0));
        assertFalse(diff.areItemsTheSame(0, 1));
    }

    @Test
    public void folderRowOpensItsVideos() throws Exception {
        VideoList_Activity videos = openMovies();
        assertEquals("Movies", videos.getTitle().toString());
        assertEquals(2, ((RecyclerView) videos.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals("a.mp4", text(videos, 0, R.id.nameOfVideo));
        assertEquals("b.mp4", text(videos, 1, R.id.nameOfVideo));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        removeFromStore(main.get(), "Camera/c.mp4");
        // Pause and resume re-run onResume, whose new query lacks Camera. Running the looper to
        // the end of its tasks lets that update finish before the click, so row 0 is now Movies.
        shadowOf(main.pause().resume().get().getMainLooper()).runToEndOfTasks();
        assertEquals("Movies", click(main.get(), R.id.recyclerView, 0, VideoList_Activity.class).getTitle().toString());
    }

    @Test
    public void videoRowPlaysTheFolderFromThatVideo() throws Exception {
        // Row 1 of Movies is b.mp4, so playback must start at item 1 of the two.
        VideoPlayer_Activity screen = click(openMovies(), R.id.recyclerView, 1, VideoPlayer_Activity.class);
        Player player = ((StyledPlayerView) screen.findViewById(R.id.playerView)).getPlayer();
        assertEquals(2, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void playlistRowJumpsToItsItem() throws Exception {
        VideoPlayer_Activity screen = click(openMovies(), R.id.recyclerView, 1, VideoPlayer_Activity.class);
        ((RecyclerView) screen.findViewById(R.id.playlist)).getChildAt(0).performClick();
        // The playlist adapter holds the same player, so clicking row 0 moves it to a.mp4.
        assertEquals(0, ((StyledPlayerView) screen.findViewById(R.id.playerView)).getPlayer().getCurrentMediaItemIndex());
    }

    /** Picks item 0 (Share), 1 (Properties) or 2 (Delete) of the row's menu. */
    private static void menu(Activity activity, int row, int item) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row's extra button opens a popup whose content is a ListView; clicking an item by
        // position picks that menu entry.
        list.getChildAt(row).findViewById(R.id.extraVideoList).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, item, 0);
    }

    @Test
    public void shareSendsTheScannedVideo() throws Exception {
        VideoList_Activity videos = openMovies();
        menu(videos, 1, 0);
        Intent chooser = shadowOf(videos).getNextStartedActivity();
        assertEquals("Share Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals("b.mp4", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Video Player", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri's last segment must be the store _id of b.mp4, so querying by it must
        // find that row.
        try (Cursor row = videos.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_display_name"}, "_id=?", new String[]{uri.getLastPathSegment()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("b.mp4", row.getString(0));
        }
    }

    @Test
    public void propertiesShowTheRowAndOkCloses() throws Exception {
        VideoList_Activity videos = openMovies();
        menu(videos, 0, 1);
        // Opening a second dialog before closing the first checks that each OK button closes only
        // its own dialog.
        Dialog first = ShadowDialog.getLatestDialog();
        menu(videos, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("b.mp4", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("00:02", ((TextView) dialog.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals(new File(tmp.getRoot(), "Movies/b.mp4").getAbsolutePath(), ((TextView) dialog.findViewById(R.id.txtPath)).getText().toString());
        first.findViewById(R.id.txtOk).performClick();
        assertFalse(first.isShowing());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteAsksThenRemovesFileRowAndListEntry() throws Exception {
        VideoList_Activity videos = openMovies();
        File file = new File(tmp.getRoot(), "Movies/a.mp4");
        // Cancel comes first: at the start of the second pass the file must still exist, proving
        // the negative button deleted nothing; the positive button follows.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(file.exists());
            menu(videos, 0, 2);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // Runs whatever the click posted to the main thread before the next check.
            shadowOf(videos.getMainLooper()).idle();
        }
        assertFalse(file.exists());
        assertEquals("b.mp4", text(videos, 0, R.id.nameOfVideo));
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
        // A freshly built launcher queries again, so Movies in row 1 now counts one video.
        assertEquals("1 Videos", text(Robolectric.buildActivity(MainActivity.class).setup().get(), 1, R.id.duration));
    }

    @Test
    public void folderQueryFormatsOnlyThatBucketsVideos() throws Exception {
        addVideos();
        File camera = new File(tmp.getRoot(), "Camera/c.mp4");
        // The time is in ms; the provider stores it in seconds as date_added, and getVideoList
        // multiplies by 1000, giving back 1700000000000 ms.
        camera.setLastModified(1700000000000L);
        // Indexing again replaces the row with the same _data, so the new time is picked up.
        Device.index(camera);
        MediaQuery_Utility query = new MediaQuery_Utility(RuntimeEnvironment.getApplication());
        // Folder 0 is Camera, the first name in order.
        List<VideoItem_Model> videos = query.getVideoList(query.getfolderList().get(0).getBid());
        assertEquals(1, videos.size());
        assertEquals(camera.getAbsolutePath(), videos.get(0).getDATA());
        assertEquals("3.67 kB", videos.get(0).getSIZE());
        assertEquals("00:02", videos.get(0).getDURATION());
        assertEquals(DateFormat.getDateInstance().format(new Date(1700000000000L)), videos.get(0).getDATE());
    }
}
