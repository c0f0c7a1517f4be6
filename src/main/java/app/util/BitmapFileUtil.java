/*
 * Writes a bitmap to a path as a PNG; the stream closes even when writing throws.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a PNG file.
 */
public class BitmapFileUtil {
    public static void saveBitmap(String path, Bitmap b) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
