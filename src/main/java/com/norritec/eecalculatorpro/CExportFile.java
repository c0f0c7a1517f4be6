/*
 * Writes lists of computed component values to external storage as tab-separated UTF-16LE text
 * files, with one export method per calculator result type. Each export method checks that the
 * list is non-empty and that storage is mounted. It then makes sure an EE_Calculator folder exists
 * under the storage root and writes a title line, a header line and one CRLF-terminated row per
 * list entry. Rows carry a 1-based item number, scaled component values and the entry's delta
 * string. Results come back as integer codes (0 success, -1 empty list, -2 no storage, -4
 * exception), and failures are also shown to the user as a Toast.
 */
package com.norritec.eecalculatorpro;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.norritec.ee.lccircuit.freq.ComponentData_LC;
import com.norritec.ee.ratio.ComponentData_ratio;
import com.norritec.ee.obvivo.freq.ComponentData_LPF;
import com.norritec.ee.brilerio.freq.ComponentData_RL;
import com.norritec.ee.serpar.ComponentData_ser_par;
import com.norritec.ee.timer555.ComponentData_timer;
import com.norritec.ee.timer555.ComponentData_timer_mono;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Stateless helper: every member is static, so callers use it without creating an instance.
 */
public class CExportFile {
    /**
     * Only MEDIA_MOUNTED counts as present. A read-only mount or a removed card returns false, and
     * every export then returns -2.
     */
    public static boolean isSDExist() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * path is relative to the external storage root, so "EE_Calculator" resolves to a folder of
     * that name directly under it. Returns true when something already exists at the path or when
     * mkdirs creates it along with any missing parents, and false only when creation fails.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + path);
        file.toString();
        // mkdirs runs only when nothing is at the path, so an existing entry, even a plain file,
        // is left untouched and still reported as success.
        if (!file.exists()) {
            if (!file.mkdirs()) {

                ret = false;
            }
        }
        return ret;
    }

    /**
     * Resolves path against the external storage root the same way createDirIfNotExists does and
     * reports whether anything, file or directory, exists there.
     */
    public static boolean IsSDFile_Exist(String path) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + path);
        return file.exists();
    }

    // Export resistor ratio values
    public static int WriteCSV_Ex_Ratio(Context context, ArrayList<ComponentData_ratio> aList, String strFullPath, String strTitle, boolean bPrinoTor) {
        // A tab separator lets each row split into columns when the file is opened as delimited
        // text.
        String sSEP = "\t";
        boolean bExceedLimit = false;

        // An empty list returns -1 before storage is touched, so no file is created or truncated.
        if (aList.size() == 0) return -1;
        //check sdcard
        if (!isSDExist()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        // The boolean from createDirIfNotExists is not checked. Writing goes to strFullPath, so
        // the folder matters only when that path lies inside it.
        String fName_path = "EE_Calculator";
        createDirIfNotExists(fName_path);


        try {

            // createNewFile returns false for an existing file without throwing, and
            // FileOutputStream then truncates it, so repeating an export overwrites the earlier
            // file.
            File myFile = new File(strFullPath);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(new byte[]{});
            // Java's UTF-16LE encoder writes no byte order mark, and every character, including
            // tabs and CRLF, becomes two bytes.
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");

            // The title line is written even when strTitle is empty, which leaves a blank first
            // line.
            myOutWriter.append(strTitle + "\r\n");
            myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP + (bPrinoTor ? "" : "") + "\r\n");

            String s;
            ComponentData_ratio data;
            int cnt = 0;

            // i + 1 turns the zero-based index into the 1-based item number in the first column.
            for (int i = 0; i < aList.size(); i++) {
                data = aList.get(i);
                // Resistances are divided by 1000 before formatting, so an R1 of 4700 is passed as
                // 4.7. str_delta is written exactly as stored, with no formatting.
                s = String.format("", i + 1) + sSEP + String.format("", data.d_R1 / (double) 1000) + sSEP + String.format("", data.d_R2 / (double) 1000) + sSEP + data.str_delta + sSEP + String.format("", data.d_Ratio) + "\r\n";
                myOutWriter.append(s);
                cnt++;
                if (bExceedLimit) {
                    if (cnt >= 10) break;
                }
            }
            // Closing the writer first flushes its buffered characters into fOut. Closing only
            // fOut would lose them.
            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }

    // Export timer astable resistor / capacitor value
    public static int WriteCSV_Ex_Timer(Context context, ArrayList<ComponentData_timer> aList, String strFullPath, String strTitle) {
        String sSEP = "\t";
        boolean bExceedLimit = false;

        // As in the ratio export, the empty-list check runs before the storage check, so an empty
        // list returns -1 even when no card is mounted.
        if (aList.size() == 0) return -1;
        //check sdcard
        if (!isSDExist()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String fName_path = "EE_Calculator";
        createDirIfNotExists(fName_path);


        try {

            File myFile = new File(strFullPath);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(new byte[]{});
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");

            myOutWriter.append(strTitle + "\r\n");
            myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "" + sSEP + "Duty Cycle %" + sSEP + "Frequency / Hz" + "\r\n");

            String s;
            ComponentData_timer data;
            int cnt = 0;

            for (int i = 0; i < aList.size(); i++) {
                data = aList.get(i);
                // Ra and Rb are divided by 1000 and C is multiplied by 1e9, so an Ra of 10000 is
                // passed as 10 and a C of 1e-8 as 10. The duty-cycle column is the stored str_dc
                // string.
                s = String.format("", i + 1) + sSEP + String.format("", data.d_Ra / (double) 1000) + sSEP + String.format("", data.d_Rb / (double) 1000) + sSEP + String.format("", data.d_C * 1e9) + sSEP + data.str_dc + sSEP + String.format("", data.d_freq) + "\r\n";
                myOutWriter.append(s);
                cnt++;
                if (bExceedLimit) {
                    if (cnt >= 10) break;
                }
            }
            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }

    // Export timer monostable resistor / capacitor value
    public static int WriteCSV_Ex_Timer_mono(Context context, ArrayList<ComponentData_timer_mono> aList, String strFullPath, String strTitle) {
        String sSEP = "\t";
        boolean bExceedLimit = false;

        if (aList.size() == 0) return -1;
        //check sdcard
        if (!isSDExist()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String fName_path = "EE_Calculator";
        createDirIfNotExists(fName_path);


        try {

            File myFile = new File(strFullPath);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(new byte[]{});
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");

            myOutWriter.append(strTitle + "\r\n");
            myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP +  "" );

            String s;
            ComponentData_timer_mono data;
            int cnt = 0;

            for (int i = 0; i < aList.size(); i++) {
                data = aList.get(i);
                // R is divided by 1000, C is multiplied by 1e9 and the pulse is multiplied by
                // 1000. A d_pulse of 0.0025 is passed as 2.5, and a C of 4.7e-7 as 470.
                s = String.format("", i + 1) + sSEP + String.format("", data.d_R / (double) 1000) + sSEP + String.format("", data.d_C * 1e9) + sSEP + data.str_delta + sSEP + String.format("",data.d_pulse*1000) + "\r\n";
                myOutWriter.append(s);
                cnt++;
                if (bExceedLimit) {
                    if (cnt >= 10) break;
                }
            }
            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }


    // Export series / parallel component values; the unit scale depends on radiobutton_id
    public static int WriteCSV_Ex_Res_serpar(Context context, ArrayList<ComponentData_ser_par> aList, String strFullPath, String strTitle, boolean bParallel, int radiobutton_id) {
        String sSEP = "\t";
        boolean bExceedLimit = false;

        if (aList.size() == 0) return -1;
        //check sdcard
        if (!isSDExist()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String fName_path = "EE_Calculator";
        createDirIfNotExists(fName_path);


        try {

            File myFile = new File(strFullPath);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(new byte[]{});
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");

            myOutWriter.append(strTitle + "\r\n");

            // radiobutton_id selects the scaling for every row: 0 divides by 1000, 2 multiplies by
            // 1e6, and any other value multiplies by 1e9. The header branch and the row branch
            // test the same ids, so a header always pairs with its own row scaling.
            if (radiobutton_id == 0) {
                myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP + (bParallel ? "" : "") + "" + "\r\n");
            } else if (radiobutton_id == 2) {
                myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP + (bParallel ? "" : "") + "" + "\r\n");
            } else {
                myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP + "" );
            }

            String s;
            ComponentData_ser_par data;
            int cnt = 0;

            for (int i = 0; i < aList.size(); i++) {
                data = aList.get(i);
                if (radiobutton_id == 0) {
                    // Rt is scaled the same way as R1 and R2, so all three value columns share one
                    // unit. For example, 2200 is passed as 2.2.
                    s = String.format("", i + 1) + sSEP + String.format("", data.d_R1 / (double) 1000) + sSEP + String.format("", data.d_R2 / (double) 1000) + sSEP + data.str_delta + sSEP + String.format("", data.d_Rt / (double) 1000) + "\r\n";
                } else if (radiobutton_id == 2) {
                    // With id 2, a value of 4.7e-6 is passed as 4.7.
                    s = String.format("", i + 1) + sSEP + String.format("", data.d_R1 * 1e6) + sSEP + String.format("", data.d_R2 * 1e6) + sSEP + data.str_delta + sSEP + String.format("", data.d_Rt * 1e6) + "\r\n";
                } else {
                    // Any id other than 0 or 2, such as 1 or a negative number, lands here, and
                    // 2.2e-9 is passed as 2.2.
                    s = String.format("", i + 1) + sSEP + String.format("", data.d_R1 * 1e9) + sSEP + String.format("", data.d_R2 * 1e9) + sSEP + data.str_delta + sSEP + String.format("", data.d_Rt * 1e9) + "\r\n";
                }

                myOutWriter.append(s);
                cnt++;
                if (bExceedLimit) {
                    if (cnt >= 10) break;
                }
            }
            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }

    // Export RC filter values: resistor in k, capacitor in nF, frequency in Hz
    public static int WriteCSV_RC_Filter(Context context, ArrayList<ComponentData_LPF> aList, String strFullPath, String strTitle) {
        String sSEP = "\t";

        if (aList.size() == 0) return -1;
        //check sdcard
        if (!isSDExist()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String fName_path = "EE_Calculator";
        createDirIfNotExists(fName_path);


        try {

            File myFile = new File(strFullPath);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(new byte[]{});
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");
            myOutWriter.append(strTitle + "\r\n");
            myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP + "Cutoff Frequency Fc / Hz" + "\r\n");

            String s;
            ComponentData_LPF data;


            // No row cap applies here: every entry of aList is written.
            for (int i = 0; i < aList.size(); i++) {
                data = aList.get(i);
                // R is divided by 1000 and C is multiplied by 1e9, so 1e-7 becomes 100. Frequency
                // is passed unscaled, matching the Hz header.
                s = String.format("", i + 1) + sSEP + String.format("", data.d_R / (double) 1000) + sSEP + String.format("", data.d_C * 1e9) + sSEP + data.str_delta + sSEP + String.format("", data.d_freq) + "\r\n";
                myOutWriter.append(s);
            }
            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }

    // Export RL filter values: resistor in k, inductor in uH, frequency in kHz
    public static int WriteCSV_RL_Filter(Context context, ArrayList<ComponentData_RL> aList, String strFullPath, String strTitle) {
        String sSEP = "\t";

        if (aList.size() == 0) return -1;
        //check sdcard
        if (!isSDExist()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String fName_path = "EE_Calculator";
        createDirIfNotExists(fName_path);


        try {

            File myFile = new File(strFullPath);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(new byte[]{});
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");
            // Unlike the ratio, timer, series/parallel and RC exports, an empty title skips the
            // title line, so the header becomes the first line of the file.
            if (strTitle.length() != 0) {
                myOutWriter.append(strTitle + "\r\n");
            }
            myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP + "Cutoff Frequency Fc / kHz" + "\r\n");

            String s;
            ComponentData_RL data;


            for (int i = 0; i < aList.size(); i++) {
                data = aList.get(i);
                // Frequency is divided by 1000 to match the kHz header, so 15915 is passed as
                // 15.915. L is multiplied by 1e6, so 1e-4 becomes 100.
                s = String.format("", i + 1) + sSEP + String.format("", data.d_R / (double) 1000) + sSEP + String.format("", data.d_L * 1e6) + sSEP + data.str_delta + sSEP + String.format("", data.d_freq / (double) 1000) + "\r\n";
                myOutWriter.append(s);
            }
            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }


    // Export LC filter values: inductor in uH, capacitor in nF, frequency in kHz
    public static int WriteCSV_LC_Filter(Context context, ArrayList<ComponentData_LC> aList, String strFullPath, String strTitle) {
        String sSEP = "\t";

        if (aList.size() == 0) return -1;
        //check sdcard
        if (!isSDExist()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String fName_path = "EE_Calculator";
        createDirIfNotExists(fName_path);


        try {

            File myFile = new File(strFullPath);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(new byte[]{});
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");

            // As in the RL export, an empty title is left out rather than written as a blank line.
            if (strTitle.length() != 0) {
                myOutWriter.append(strTitle + "\r\n");
            }

            myOutWriter.append("Item" + sSEP + "" + sSEP + "" + sSEP + "Delta %" + sSEP + "Resonant Frequency fo / kHz" + "\r\n");

            String s;
            ComponentData_LC data;


            for (int i = 0; i < aList.size(); i++) {
                data = aList.get(i);
                // Scaling matches the RL export for frequency: L of 1e-5 becomes 10, C of 1e-9
                // becomes 1, and a resonance of 50329 Hz is passed as 50.329.
                s = String.format("", i + 1) + sSEP + String.format("", data.d_L * 1e6) + sSEP + String.format("", data.d_C * 1e9) + sSEP + data.str_delta + sSEP + String.format("", data.d_freq / (double) 1000) + "\r\n";
                myOutWriter.append(s);
            }
            myOutWriter.close();
            fOut.close();
            return 0;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }

    }

}
