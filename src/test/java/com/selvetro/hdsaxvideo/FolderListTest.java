package com.selvetro.hdsaxvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvetro.hdsaxvideo.ModelClass.Folder_Model;
import com.selvetro.hdsaxvideo.Utility.EmployeeDiffCallback_Utils;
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

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        Device.store();
    }

    @Test
    public void launcherListsEachFolderWithItsCount() throws Exception {
        Videos.add(tmp.getRoot(), "Movies/a.mp4");
        Videos.add(tmp.getRoot(), "Movies/b.mp4");
        Videos.add(tmp.getRoot(), "Camera/c.mp4");
        RecyclerView rows = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
        assertEquals(2, rows.getChildCount());
        assertEquals("Camera", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("1 Videos", ((TextView) rows.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        assertEquals("Movies", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("2 Videos", ((TextView) rows.getChildAt(1).findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void foldersAreGroupedByBucketIdNotByName() throws Exception {
        MediaQuery_Utility query = new MediaQuery_Utility(RuntimeEnvironment.getApplication());
        assertTrue(query.getfolderList().isEmpty());
        Videos.add(tmp.getRoot(), "a/Clips/x.mp4");
        Videos.add(tmp.getRoot(), "b/Clips/y.mp4");
        Videos.add(tmp.getRoot(), "b/Clips/z.mp4");
        List<Folder_Model> folders = query.getfolderList();
        assertEquals(2, folders.size());
        assertEquals(3, folders.get(0).getSize() + folders.get(1).getSize());
        assertFalse(folders.get(0).getBid().equals(folders.get(1).getBid()));
    }

    @Test
    public void diffTellsAChangedFolderFromANewOne() {
        EmployeeDiffCallback_Utils diff = new EmployeeDiffCallback_Utils(
                Arrays.asList(new Folder_Model("1", "Movies", 2)),
                Arrays.asList(new Folder_Model("1", "Movies", 1), new Folder_Model("2", "Movies", 2)));
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areContentsTheSame(0, 0));
        assertFalse(diff.areItemsTheSame(0, 1));
    }
}
