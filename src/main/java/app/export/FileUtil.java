/*
 * Reads a whole file into a String, decoding it as US-ASCII, and returns whatever text was read.
 * The result is empty when the file cannot be opened.
 */
package app.export;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FileUtil {
    public FileUtil() {

    }

    /**
     * --------------------------------------------------------------------------------
     * Read external file content
     * @param filename external file path
     * @return content
     *---------------------------------------------------------------------------------
     */
    public static String readFile(String filename) {
        StringBuilder content = new StringBuilder();
        readFileInto(filename, content);
        return content.toString();
    }

    /**
     * Fills content in 512-character chunks until read returns -1. Any exception ends reading and
     * is swallowed, so a failure partway through leaves a partial result.
     */
    private static void readFileInto(String filename, StringBuilder content) {
        try {
            File f = new File(filename);
            // try-with-resources closes the stream even when reading throws; the explicit closes
            // below run only on the normal path.
            try (FileInputStream is = new FileInputStream(f)) {
            InputStreamReader isr = new InputStreamReader(is, "US-ASCII");

            BufferedReader reader = new BufferedReader(isr, 8192);
            char[] buffer = new char[512];
            int n;
            do {
                n = reader.read(buffer, 0, buffer.length);
                if (n == -1)
                    break;

                content.append(String.valueOf(buffer, 0, n));
            } while (true);
            reader.close();
            isr.close();
            is.close();
            }
        } catch (Exception e) {
            // on error, content keeps whatever was read so far
        }
    }
}
