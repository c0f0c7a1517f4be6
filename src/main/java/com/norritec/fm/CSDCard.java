/*
 * Static helpers for external storage: checking that storage is mounted, creating folders, listing
 * a folder's entries, and deleting, renaming or testing single paths. getFileList fills a list of
 * Filedata rows that the caller owns, and creates the folder first when it is missing.
 * getDirectoryList_Array_LastModifiSorted returns only names, sorted by modification time.
 * Delete_File and RenameFile check existence through IsSDFile_Exist_FullPath before touching a
 * file. The class keeps no state between calls.
 */
package com.norritec.fm;

import android.os.Environment;
import android.util.Log;

import com.norritec.misc.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CSDCard {
    /**
     * True only for the fully mounted state; storage mounted read-only, or absent, reports a
     * different state string and gives false.
     */
    public static boolean isSDExist() {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves path below the external storage root, so "fm/data" becomes the root path plus
     * "/fm/data". Returns true whenever something already exists there, even a plain file, and
     * false only when mkdirs cannot create the missing folders.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + path);
        String strPath = file.toString();
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return false;
            }
        }
        return ret;
    }

    /**
     * Same as createDirIfNotExists, but takes an absolute path and logs each folder it creates.
     */
    public static boolean createDirIfNotExists_fullPath(String path) {
        boolean ret = true;
        File file = new File(path);
        String strPath = file.toString();
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return false;
            } else {
                Log.v("CSDCard", "Create a folder " + path);
            }
        }
        return ret;
    }

    public static String[] getDirectoryList_Array_LastModifiSorted(String path) {
        // Creating the folder first means a missing folder gives an empty array rather than a
        // failure. listFiles can still return null when path is not a readable directory, and the
        // check below handles that.
        createDirIfNotExists_fullPath(path);
        File dir = new File(path);

        File[] FileList = dir.listFiles();
        if (FileList == null) {
            return new String[0];
        }
        // newest first
        Arrays.sort(FileList, new Comparator() {
            // Equal timestamps compare as 0, and Arrays.sort on objects is stable, so those
            // entries keep the order listFiles gave them.
            public int compare(Object o1, Object o2) {
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        ArrayList<String> arraylist = new ArrayList<String>();
        for (File f : FileList) {
            String s = f.getName();
            arraylist.add(s);
        }
        String[] mString = arraylist.toArray(new String[arraylist.size()]);
        return mString;
    }

    /**
     * Clears FileListArray and refills it with one Filedata per entry of path. strFilterList is a
     * comma-separated list of extensions, each compared case-insensitively with
     * Util.GetFileExtension of the name; the entries are not trimmed, and "*.*" admits every file.
     * A name that matches an excludeArray entry, ignoring case, drops the file. Folders bypass
     * both checks and are added with their child count.
     */
    public static void getFileList(String path, String strFilterList, ArrayList<String> excluedeArray, ArrayList<Filedata> FileListArray) {
        String strCurFilter;
        String strExcludefilename;
        String[] Filters = strFilterList.split(",");
        boolean bAddData = false;
        FileListArray.clear();

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File[] FileList = dir.listFiles();

        if (FileList == null) {
            // An unreadable path, or one that is not a directory, leaves FileListArray empty.
            Log.v("SDCard", "FileList[] =null");
        } else {
            for (File f : FileList) {
                String s_filename = f.getName();
                bAddData = false;

                // check filter
                if (strFilterList.compareToIgnoreCase("*.*") != 0) {
                    strCurFilter = Util.GetFileExtension(s_filename);
                    for (int i = 0; i < Filters.length; i++) {
                        if (strCurFilter.compareToIgnoreCase(Filters[i]) == 0) {
                            bAddData = true;
                            break;
                        }
                    }
                } else {
                    bAddData = true;
                }

                // check exclude list
                for (int i = 0; i < excluedeArray.size(); i++) {
                    strExcludefilename = excluedeArray.get(i);
                    if (s_filename.compareToIgnoreCase(strExcludefilename) == 0) {
                        bAddData = false;
                        break;
                    }
                }


                // A folder is hidden when its child listing is null or canRead is false. A folder
                // with 3 entries becomes a row with lItemsCount 3.
                if (new File(f.getAbsolutePath()).isDirectory()) {
                    File fFolder = new File(f.getAbsolutePath());
                    File[] childfile = fFolder.listFiles();
                    if (childfile != null) {
                        if (fFolder.canRead() == false)
                            continue;
                        Filedata r = new Filedata();
                        r.SetFolderdata(s_filename, f.lastModified(), childfile.length);
                        FileListArray.add(r);
                    }
                } else {
                    if (bAddData == true) {
                        Filedata r = new Filedata();
                        r.SetFiledata(s_filename, f.lastModified(), f.length());
                        FileListArray.add(r);
                    }
                }
            }
        }
    }

    public static boolean Delete_File(String strFullPath) {
        // A missing path returns false without calling delete; File.delete also returns false for
        // a folder that still has entries.
        if (IsSDFile_Exist_FullPath(strFullPath) == false) {
            return false;
        }
        File file = new File(strFullPath);

        return file.delete();
    }

    /**
     * Returns -1 if the source is missing, -2 if the target already exists and -3 if the rename
     * fails. Otherwise it returns 0.
     */
    public static int RenameFile(String strOldFullPath, String strNewFullPath) {
        if (IsSDFile_Exist_FullPath(strOldFullPath) == false) {
            return -1;
        }
        // The target is checked before renameTo, so an existing target is reported as -2 and is
        // never passed to the rename.
        if (IsSDFile_Exist_FullPath(strNewFullPath) == true) {
            return -2;
        }
        File file = new File(strOldFullPath);
        File newFile = new File(strNewFullPath);

        if (!file.renameTo(newFile)) {
            return -3;
        }
        return 0;
    }

    public static boolean IsSDFile_Exist_FullPath(String fullPath) {
        File file = new File(fullPath);
        return file.exists();
    }
    public static boolean IsDirectory(String strpath)
    {
        return new File(strpath).isDirectory();
    }
}
