package app.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap to a file as PNG.
 */
public class BitmapFileUtil {

    /**
     * Returns false when the file cannot be written.
     */
    public static boolean saveBitmap(String path, Bitmap bmp) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("EECAL", "saveBitmap: " + e.getMessage());
            return false;
        }
    }
}
