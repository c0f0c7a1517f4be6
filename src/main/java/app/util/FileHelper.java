package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Creates and deletes the folders and files the app keeps.
 */
public class FileHelper {

    public static boolean createDir(String path) {
        File f = new File(path);
        return f.isDirectory() || f.mkdirs();
    }

    /**
     * A folder of the given name on the external storage.
     */
    public static boolean createExternalDir(String name) {
        return createDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Deletes the folder with all it holds.
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f.getAbsolutePath());
                } else {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }
}
