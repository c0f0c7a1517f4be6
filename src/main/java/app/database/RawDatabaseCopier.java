/*
 * Copies a raw resource byte for byte into the app's databases folder under the given name,
 * replacing any file already there. Errors are printed rather than thrown, so the caller gets no
 * signal of failure.
 */
package app.database;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RawDatabaseCopier {
    /**
     * Copy resource raw to database in phone memory
     *
     * @param res_id      resource id, R.raw.xxx
     * @param output_name database name
     */
    public static void copyRawToDatabase(Context context, int res_id, String output_name) {
        String database_full_path = context.getDatabasePath(output_name).getAbsolutePath();
        final InputStream ins = context.getResources().openRawResource(res_id);
        FileOutputStream os = null;
        try {
            // If the target can't be opened, the input stream is closed and nothing is copied.
            os = new FileOutputStream(database_full_path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                ins.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return;
        }

        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, ending the loop; each pass writes only the bytes
            // read, e.g. a 2500-byte resource is written as 1024 + 1024 + 452.
            while ((length = ins.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
