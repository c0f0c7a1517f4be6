/*
 * Loads real numbers from a text file, one per line after a header line, and stores each as a
 * MyComplex with a zero imaginary part. load checks readability, reads every line, scans for a
 * separator, then parses if at least two lines exist. The outcome is reported through errorCode,
 * which is read with getErrorCode after load.
 */
package app.dft.io;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;

import app.util.NumberParser2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RealFileLoader {
    final String tag = "EECAL";

    String filePath;
    ArrayList<String> lines;
    ArrayList<MyComplex> values;
    int errorCode;      //0---> no error
    //1---> not readable
    //2---> fewer than two lines

    String separator = ",";    //"," or ";"

    public RealFileLoader(String path) {
        this.filePath = path;
        values = new ArrayList<MyComplex>();
        lines = new ArrayList<String>();
    }

    /**
     * Parses each whole trimmed line after the header as one number, so "2.5" becomes
     * MyComplex(2.5, 0) and the separator plays no part. A line that fails to parse is given -999
     * through parseOrDefault, and blank lines are skipped.
     */
    private void parseRealValues() {
        String line;
        values = new ArrayList<MyComplex>();
        int length = lines.size();

        for (int i = 1; i < length; i++) {
            line = lines.get(i).trim();
            if (line.length() == 0) continue;
            double r = NumberParser2.parseOrDefault(line, -999);
            MyComplex c = new MyComplex(r, 0);
            values.add(c);

        }
    }

    /**
     * Tries to open the file and read up to three bytes, setting code 1 on any exception.
     * readLines then resets the code to 0 before reading.
     */
    private void checkReadable() {
        errorCode = 0;
        try {
            File f = new File(filePath);

            FileInputStream fis = new FileInputStream(f);
            fis.read(new byte[]{0x00, 0x00, 0x00});
            fis.close();
        } catch (Exception e) {         //can not read...
            errorCode = 1;
        }

    }

    /**
     * Decodes the file as US-ASCII and appends each line to lines. On an exception it sets code 1,
     * and any lines read before the failure are kept.
     */
    private void readLines() {
        errorCode = 0;
        try {
            File f = new File(filePath);

            FileInputStream fis = new FileInputStream(f);
            InputStreamReader is = new InputStreamReader(fis, "US-ASCII");
            BufferedReader reader = new BufferedReader(is, 8192);

            String line = null;

            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
            is.close();
            fis.close();
        } catch (Exception e) {         //can not read...
            errorCode = 1;
        }
    }

    public ArrayList<MyComplex> load() {
        checkReadable();
        readLines();
        detectSeparator();
        // With only a header or nothing, the code becomes 2 unless reading failed, and the empty
        // list from the constructor is returned.
        if (lines.size() < 2) {
            if (errorCode == 0) errorCode = 2;
            return values;
        } else {
            parseRealValues();
        }
        return values;
    }


    /**
     * The first line found containing a semicolon switches the separator to ";".
     */
    public void detectSeparator() {
        int length = lines.size();

        String s;
        int pos = 0;
        for (int i = 0; i < length; i++) {
            s = lines.get(i);
            pos = s.indexOf(';');
            if (pos != -1) {
                separator = ";";
                break;
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
