/*
 * Loads complex numbers from a text file, one per line as a real field and an imaginary field
 * separated by a comma or a semicolon; the first line is treated as a header and skipped. load
 * runs its steps in a fixed order: check the file can be read, read every line, pick the
 * separator, then parse if there are at least two lines. The outcome is reported through
 * errorCode, which the caller reads with getErrorCode after load.
 */
package app.dft.io;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;

import app.util.NumberParser2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ComplexFileLoader {
    final String tag = "EECAL";

    String filePath;
    ArrayList<String> lines;
    ArrayList<MyComplex> values;
    int errorCode;      //0---> no error
    //1---> not readable
    //2---> fewer than two lines
    //3---> a line has fewer than two fields

    String separator = ",";    //"," or ";"

    public ComplexFileLoader(String path) {
        this.filePath = path;
        values = new ArrayList<MyComplex>();
        lines = new ArrayList<String>();

    }

    /**
     * Starts at index 1 to skip the header, and skips blank lines. Fields after the second are
     * ignored, and a field that fails to parse is given -999 through parseOrDefault. With
     * separator ";", the line "1.5;-2" becomes MyComplex(1.5, -2). A line with one field sets code
     * 3 and stops parsing, keeping the values already added.
     */
    private void parseComplexValues() {
        String line;
        values = new ArrayList<MyComplex>();
        int length = lines.size();

        for (int i = 1; i < length; i++) {
            line = lines.get(i).trim();
            if (line.length() == 0) continue;
            // split treats the separator as a regex, and both characters are literal there.
            // Trailing empty fields are dropped, so "3," yields one token and hits code 3.
            String[] sTokens = line.split(separator);

            if (sTokens.length < 2) {                 //cannot split into number
                errorCode = 3;
                return;
            }
            double re = NumberParser2.parseOrDefault(sTokens[0], -999);
            double im = NumberParser2.parseOrDefault(sTokens[1], -999);

            MyComplex c = new MyComplex(re, im);
            values.add(c);

        }
    }

    /**
     * Tries to open the file and read up to three bytes; any exception sets code 1. readLines runs
     * next and resets the code to 0, so the code after load comes from readLines and the later
     * steps.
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
     * and any lines read before the failure stay in the list.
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
        // Fewer than two lines means there is at most a header and no data. Code 2 is set only
        // when reading succeeded, and the list returned is the empty one made in the constructor.
        if (lines.size() < 2) {
            if (errorCode == 0) errorCode = 2;
            return values;
        } else {
            parseComplexValues();
        }
        return values;
    }


    /**
     * Scans every line, header included; the first semicolon found anywhere sets the separator for
     * all lines.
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
