package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives and writes text files.
 */
public class ZipUtil {

    /**
     * Unpacks every entry of the archive, except those named in skip, into the folder; with
     * flatten the entries lose their folders. Returns the number of files written, or -1 when
     * the archive cannot be read.
     */
    public static int unzip(Context context, String zipPath, String destDir, String[] skip, boolean flatten) {
        int n = 0;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String name = flatten ? new File(e.getName()).getName() : e.getName();
                if (Arrays.asList(skip).contains(name)) {
                    continue;
                }
                File out = new File(destDir, name);
                String base = new File(destDir).getCanonicalPath() + File.separator;
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                copy(zin, out);
                n++;
            }
        } catch (IOException ex) {
            return -1;
        }
        return n;
    }

    private static void copy(InputStream in, File out) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        }
    }

    /**
     * Writes the text as UTF-8; 0 on success, -1 on failure.
     */
    public static int writeTextFile(Context context, String text, String path) {
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            w.write(text);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
