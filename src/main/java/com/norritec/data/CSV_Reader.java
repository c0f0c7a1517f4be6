/*
 * Loads tab-separated rows from a UTF-16LE text file into a list of SemiMfgData records. It first
 * checks the path through CSDCard, then reads line by line, keeping only rows with exactly three
 * columns. It returns 0 on success and -1 when the file check fails. On any exception it shows the
 * message as a toast and returns -4.
 */
package com.norritec.data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norritec.misc.CSDCard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CSV_Reader {
    public static int ReadCSV_SemiMfg(Context context, ArrayList<SemiMfgData> aRecords, String strFullPathname)
    {

        // Holds the two leading bytes, which are read and thrown away so that decoding starts at
        // the first real character.
        byte [] bom = new byte[2];
        String TAG="CSV";
        // The list is cleared first, so a -1 result leaves it empty, and a -4 result may leave it
        // partly filled.
        aRecords.clear();
        boolean bFileExist = CSDCard.IsSDFile_Exist_FullPath(strFullPathname);
        if (bFileExist == false) return -1;

        FileInputStream iStream = null;
        try {
            File myFile = new File(strFullPathname);
            iStream = new FileInputStream(myFile);
            // skip the 2-byte UTF-16 byte order mark
            iStream.read(bom, 0, 2);
            BufferedReader myReader;

            // The byte order mark is skipped, not inspected, so the file must be little-endian for
            // the text to decode correctly.
            myReader = new BufferedReader(new InputStreamReader(iStream, "UTF-16LE"));

            String strLine;
            int line=0;
            while ((strLine = myReader.readLine( ) ) != null) {
                line ++;
                String[] items = strLine.split("\t");
                int columnCount = items.length;
                // split drops trailing empty fields, so a line "a\tb\t" gives 2 items and is
                // logged and skipped; line is 1-based for the log.
                if (columnCount != 3) {
                    Log.e(TAG,"no. of colums=" + columnCount + " error" + " at line " + line);
                    continue;
                }
                for(int i=0;i<items.length;i++)
                {
                    items[i] = items[i].trim();
                    // Removes one quote at each end only, e.g. "\"Acme\"" becomes Acme, while
                    // inner quotes stay.
                    items[i] = items[i].replaceAll("^\"|\"$", "");  //trim "  double quote
                }



                // An id of -1 marks a record that has not yet come from the database.
                SemiMfgData r = new SemiMfgData(-1, items[0], items[1], items[2]);
                aRecords.add(r);
            }
            myReader.close();
            iStream.close();
            return 0;

        } catch (Exception e) {
            if (iStream != null) {
                try { iStream.close(); } catch (Exception ignored) { }
            }
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }
}
