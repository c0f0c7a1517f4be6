/*
 * Wraps java.io.File calls on external storage: checking the mount state, creating folders,
 * listing folder contents, and testing, deleting and renaming paths. Listing comes in two forms, a
 * plain name array sorted newest first and a filtered list of Filedata records written into a list
 * the caller owns. ConfigFile relies on the mount check and the existence, delete and rename
 * helpers to swap a rewritten file into place.
 */
package com.norritec.misc;

import android.os.Environment;
import android.util.Log;

import com.norritec.fm.Filedata;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CSDCard {

    /**
     * Only the MEDIA_MOUNTED state counts, so storage mounted read-only reports false.
     */
    public static boolean isSDExist() {

        boolean SDCard_exist = false;
        String szSDState = Environment.getExternalStorageState();
        if (szSDState.equals(Environment.MEDIA_MOUNTED)) {
            SDCard_exist = true;
        }
        return SDCard_exist;
    }

    /**
     * Takes a path relative to the external storage root; true when the folder already exists or
     * mkdirs creates it with any missing parents.
     */
    public static boolean createDirIfNotExists(String szfolder) {
        boolean ret = true;
        File file = new File(Environment.getExternalStorageDirectory()
                + "/" + szfolder);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ret = false;
            }

        }
        return ret;
    }

    /**
     * Same as createDirIfNotExists but on a full path, logging with an empty tag when a folder is
     * made.
     */
    public static boolean createDirIfNotExists_fullPath(String szFullPath) {
        boolean ret = true;
        File file = new File(szFullPath);
        String tmp=file.toString();
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ret = false;
            }
            else
            {
                Log.v("","Create a folder "+szFullPath);
            }
        }
        return ret;
    }
    public static String[] getDirectoryList_Array_LastModifiSorted(String szFolder) {
        File dir;
        File[] FileList;
        ArrayList<String> arraylist;
        String[] mString;

        // Side effect: the folder is created if missing, so it exists afterwards even when the
        // returned array is empty.
        createDirIfNotExists_fullPath(szFolder);
        dir = new File(szFolder);
        FileList = dir.listFiles();
        // listFiles gives null when the path is not a readable folder; otherwise names of both
        // files and subfolders are returned.
        if (FileList == null) {
            return new String[0];
        }


        // newest first
        Arrays.sort(FileList, new Comparator() {
            public int compare(Object o1, Object o2) {

                // Compares the long timestamps directly instead of subtracting them, since casting
                // the difference to int could flip the sign. Equal times return 0, and Arrays.sort
                // keeps such entries in listing order.
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }

        });

        arraylist = new ArrayList<String>();

        for (File f : FileList) {
            String s = f.getName();
            arraylist.add(s);
        }
        mString = arraylist.toArray(new String[arraylist.size()]);
        return mString;

    }

    /**
     * Clears arrayFileList, then adds one Filedata per accepted entry. szFilter is a
     * comma-separated list of extensions compared case-insensitively with Util.GetFileExtension of
     * each name, or "*.*" to accept every file; names in arrayExcludeFile, also matched ignoring
     * case, are dropped. A missing folder is created and yields an empty list.
     */
    public static void getFileList(String szTemppath, String szFilter,
                                   ArrayList<String> arrayExcludeFile, ArrayList<Filedata> arrayFileList) {
        int i;
        File dir;
        File[] FileList;
        String szFilterList[] = szFilter.split(",");

        arrayFileList.clear();

        dir = new File(szTemppath);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileList = dir.listFiles();
        if (FileList == null) {
            return;
        }

        for (File f : FileList) {
            String s = f.getName();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String currentDateTimeString = sdf.format(f.lastModified());

            boolean bAddData = false;
            if (szFilter.compareToIgnoreCase("*.*") != 0) {
                String szCurrentExt = Util.GetFileExtension(s);
                for (i = 0; i < szFilterList.length; i++) {
                    if (szCurrentExt.compareToIgnoreCase(szFilterList[i]) == 0) {
                        bAddData = true;
                        break;
                    }
                }
            } else {
                bAddData = true;
            }

            // Exclusion runs after the filter and overrides it, but only the file branch reads
            // bAddData, so folders ignore both.
            for (i = 0; i < arrayExcludeFile.size(); i++) {
                String szExcludeFilename = arrayExcludeFile.get(i);
                if (s.compareToIgnoreCase(szExcludeFilename) == 0) {
                    bAddData = false;
                    break;
                }
            }


            // folders are always listed when readable, regardless of filter
            if (IsDirectory(f.getAbsolutePath())) {
                File fFolder = new File(f.getAbsolutePath());
                File[] childfile = fFolder.listFiles();
                // A folder is added only if it can be listed and canRead is true; its count covers
                // files and subfolders alike.
                if (childfile != null) {
                    if (fFolder.canRead()) {
                        Filedata r = new Filedata();
                        r.SetFolderdata(s, f.lastModified(), childfile.length);
                        arrayFileList.add(r);
                    }

                }
            } else {
                if (bAddData) {
                    Filedata r = new Filedata();
                    r.SetFiledata(s, f.lastModified(),
                            f.length());
                    arrayFileList.add(r);
                }
            }
        }

    }


    public static boolean IsSDFile_Exist_FullPath(String szFullPathName) {
        File file = new File(szFullPathName);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns false without trying when nothing is at the path; otherwise File.delete's result,
     * which is false for a non-empty folder.
     */
    public static boolean Delete_File(String szFullPathName)
    {
        boolean returnvalue;

        if (IsSDFile_Exist_FullPath(szFullPathName) == false)
        {
            returnvalue=false;
        }
        else {
            File file = new File(szFullPathName);
            returnvalue = file.delete();
        }
        return returnvalue;
    }

    public static int RenameFile(String szOldFullPath, String szNewFullPath) {
        if (IsSDFile_Exist_FullPath(szOldFullPath) == false)
        {
            return CMyConst.ERROR_SRC_FILE_NOT_EXIST;
        }
        // Checking the destination first means an existing file is never replaced; a missing
        // source is reported before this check.
        if (IsSDFile_Exist_FullPath(szNewFullPath) == true)
        {
            return CMyConst.ERROR_DST_FILE_ALREADY_EXIST;
        }

        File file = new File(szOldFullPath);
        File newfile=new File(szNewFullPath);
        if (!file.renameTo(newfile)) {
            return CMyConst.ERROR_RENAME_FAILED;
        }

        return CMyConst.ERROR_SUCCESS;
    }
    public static boolean IsDirectory(String szPath) {
        File f = new File(szPath);
        return f.isDirectory();
    }

}
