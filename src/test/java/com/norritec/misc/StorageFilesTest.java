/*
 * Exercises the file helpers against the app's files directory. The tests rename into a folder
 * that does not exist, list a path that is a plain file, and store a config string that holds a
 * comma.
 */
package com.norritec.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.norritec.fm.Filedata;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The storage helpers: renaming and listing files, and the key=type,value config file. */
@RunWith(RobolectricTestRunner.class)
public class StorageFilesTest {
    @Test
    public void aRenameIntoAMissingFolderReportsFailure() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File src = new File(dir, "old.csv");
        assertTrue(src.createNewFile());
        String dst = dir + "/missing/new.csv";
        // The misc helper reports failure with its named code, and the file manager's helper with
        // -3. Neither moves the source.
        assertEquals(CMyConst.ERROR_RENAME_FAILED, CSDCard.RenameFile(src.getPath(), dst));
        // the file manager's copy, behind its rename dialog
        assertEquals(-3, com.norritec.fm.CSDCard.RenameFile(src.getPath(), dst));
        assertTrue(src.exists());
    }

    @Test
    public void listingAPathThatCannotBeListedGivesAnEmptyList() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plain.csv");
        assertTrue(file.createNewFile());
        ArrayList<Filedata> list = new ArrayList<>();
        // A file path cannot be listed as a folder, so the list stays empty and nothing is thrown.
        CSDCard.getFileList(file.getPath(), "*.*", new ArrayList<>(), list);
        assertEquals(0, list.size());
    }

    @Test
    public void aStringWithACommaIsReadBackWhole() {
        // External storage is marked mounted before the config helpers run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        String config = new File(context.getFilesDir(), "config.txt").getPath();
        ConfigFile.SetValue_string(context, config, "strSearch", "1A,2B");
        // The comma in the value must not be taken as the type,value separator. Getting back the
        // default 1A would show that the stored value was not read.
        assertEquals("1A,2B", ConfigFile.GetValue_String(context, config, "strSearch", "1A"));
    }
}
