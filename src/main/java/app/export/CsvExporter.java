/*
 * Writes calculator result lists to text files on external storage, with one public static method
 * per result type and two helpers that every writer calls before opening a file. Each table writer
 * returns early on an empty list and asks isSdCardMounted whether storage is mounted. It then
 * calls ensureAppDir and opens the caller's path as UTF-16LE text. It writes a description line
 * (two writers skip it when empty), a header built from string resources, and one tab-separated
 * row per item. Failures are reported with a Toast and a negative code. Writers that take a Myapp
 * ask LicenseCheck.isPro whether to stop after ten rows, and no state is kept between calls.
 */
package app.export;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.norritec.act_calculator.act_regulator_galvarix.GalvarixRegData;
import com.norritec.act_calculator.act_regulator_shunt.Tl431Data;
import com.norritec.act_calculator.act_regulator_volt_3pin.LinearData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.cytanex.CytanexOscillator;
import app.briravia.BriraviaCircuit;
import app.rlc.ResultRow;
import app.rlc.adapter.ComponentResult;
import app.timer.AstableResult;
import app.timer.MonostableResult;
import app.util.LicenseCheck;
import app.wien.WienComponent;
import phaseshift.PhaseShiftCalc;
import ratio.list.RegulatorItem;
import brilerio.CompRow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tab-separated text writers (UTF-16LE) for the calculator result tables.
 *
 * Return codes: 0 = ok, -1 = empty list, -2 = external storage not mounted,
 * -4 = exception while writing.
 */
public class CsvExporter {

    /**
     * Writes every item in data with no row limit, since no Myapp is passed and no license is
     * checked. Each row holds the 1-based index and valueAt(0), valueAt(1) and valueAt(2) scaled
     * to three decimals. Then come the equivalent capacitance, the error text as returned and
     * valueAt(3) unscaled.
     */
    public static int exportSeriesTable(Context c, List<CytanexOscillator> data,
                                        String path, String file_description) {
        // The list is checked before storage, so an empty list returns -1 without touching the
        // file system or showing a Toast. A null list throws NullPointerException here, outside
        // the try, so it reaches the caller instead of becoming -4.
        if (data.size() == 0) return -1;
        // Storage state is checked before any file is created; when it is not mounted the user
        // sees the SDCardNotFound message, nothing is written and -2 is returned.
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        // The result of ensureAppDir is ignored, and path is opened as given whether or not it
        // lies inside that folder.
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            // createNewFile returns false for an existing file, and the FileOutputStream opened
            // next truncates it, so a repeated export to the same path replaces the old contents
            // rather than appending to them.
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            // The array has length zero, so this write adds no bytes and the file starts directly
            // with the UTF-16LE text of the description, with no byte-order mark in front.
            byte[] bom = new byte[0];
            fout.write(bom);
            // With UTF-16LE every character of the text below takes two bytes (four for characters
            // outside the Basic Multilingual Plane), least significant byte first.
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");

            // The description always gets its own CRLF-terminated line; when file_description is
            // empty this is a bare CRLF.
            w.append(file_description + "\r\n");
            StringBuilder sb = new StringBuilder();
            sb.append(c.getString(R.string.item) + "");
            w.append(sb.toString() + "");

            // i + 1 makes the item numbers 1-based, so the first row is numbered 1 whatever order
            // the list holds.
            for (int i = 0; i < data.size(); i++) {
                CytanexOscillator ay = data.get(i);
                StringBuilder sb2 = new StringBuilder();
                // Locale.getDefault() decides digits and decimal separator, so on a device set to
                // German, 0.0000047 * 1E6 prints as 4,700 instead of 4.700; the columns are still
                // split by tabs either way.
                sb2.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t");
                sb2.append(String.format(Locale.getDefault(), "%.3f", ay.valueAt(0) * 1E6) + "\t");
                sb2.append(String.format(Locale.getDefault(), "%.3f", ay.valueAt(1) * 1E9) + "\t");
                sb2.append(String.format(Locale.getDefault(), "%.3f", ay.valueAt(2) * 1E9) + "\t");
                sb2.append(String.format(Locale.getDefault(), "%.3f", ay.getEquivalentCap() * 1E9) + "\t");
                // The error value is appended as returned by getErrorPercent, with no number
                // formatting.
                sb2.append(ay.getErrorPercent() + "\t");
                // The last column ends the row with CRLF instead of a tab.
                sb2.append(String.format(Locale.getDefault(), "%.3f", ay.valueAt(3)) + "\r\n");
                w.append(sb2.toString());
            }
            // Closing the writer flushes its buffered characters and closes fout as well, so the
            // following fout.close() on an already closed FileOutputStream has no further effect.
            w.close();
            fout.close();

        } catch (Exception e) {
            // Any exception inside the try, including one thrown by a getter on a list item, ends
            // the export with -4 and shows its message briefly; a file opened before the failure
            // may already hold part of the table.
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes two summary lines taken from the tl431 argument, getValueLabel(5) after Vref and
     * getValueLabel(4) after Iref, before the rows. Then it writes one row per entry of mData,
     * limited to ten rows when LicenseCheck.isPro is false.
     */
    public static int exportTl431Table(Context context, Myapp myApp,
                                       ArrayList<Tl431Data> mData, String path,
                                       String file_description, Tl431Data tl431) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureAppDir("EE_Calculator");

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");
            // Both summary lines come from the separate tl431 object, not from the list, so a null
            // tl431 throws inside the try and the export ends with -4.
            w.append("Vref" + "\t" + tl431.getValueLabel(5) + "\r\n");
            w.append("Iref" + "\t" + tl431.getValueLabel(4) + "\r\n");

            // the free version exports at most MAX rows
            boolean cap = !LicenseCheck.isPro(myApp);
            int MAX = 10;

            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.item) + "");
            w.append(sb.toString() + "");

            int count = 0;
            for (int i = 0; i < mData.size(); i++) {
                Tl431Data d = mData.get(i);
                // The header builder is reused for every row; clearing it first keeps the header
                // and earlier rows from being written again.
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                // Resistances are divided by 1000, so r1 = 4700 is written as 4.700, r2 and rin
                // likewise.
                sb.append(String.format(Locale.getDefault(), "%.3f", d.r1 / 1000d)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.r2 / 1000d)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.rin / 1000d)).append("\t");
                // ika is multiplied by 1000, so 0.005 prints as 5.000. The next column is the
                // product ika * vref, e.g. 0.005 * 2.0 = 0.01, printed as 0.010.
                sb.append(String.format(Locale.getDefault(), "%.3f", d.ika * 1000)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.ika * d.vref)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.vout)).append("\r\n");
                w.append(sb.toString());
                count++;
                // The break is checked after the row is written, so the tenth row is the last one
                // for a free user. With 25 entries rows 1 to 10 are written, while with 7 entries
                // all 7 are written because the loop ends first; pro users never reach this break.
                if (cap && mData.size() >= MAX && count >= MAX) break;
            }
            w.close();
            fout.close();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * b_LDO affects only the header line; every row is formatted the same way, with resistorA and
     * resistorB divided by 1000, dcText as given and frequency unscaled, and free users get at
     * most ten rows.
     */
    public static int exportRegulatorTable(Context context, Myapp myApp,
                                           ArrayList<RegulatorItem> mData, String path,
                                           String file_description, boolean b_LDO) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureAppDir("EE_Calculator");

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");

            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.item) + "")
                    .append("\t").append("")
                    .append("\t").append("")
                    .append("\t").append("")
                    .append("\t").append(b_LDO ? "" : "");
            sb.append("\r\n");
            w.append(sb.toString());

            // the free version exports at most MAX rows
            boolean cap = !LicenseCheck.isPro(myApp);
            int MAX = 10;

            int count = 0;
            for (int i = 0; i < mData.size(); i++) {
                RegulatorItem d = mData.get(i);
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                // Dividing by 1000.0 turns resistorA = 10000 into 10.000.
                sb.append(String.format(Locale.getDefault(), "%.3f", d.resistorA / 1000.0)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.resistorB / 1000.0)).append("\t");
                sb.append(d.dcText).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.frequency)).append("\r\n");
                w.append(sb.toString());
                count++;
                // Same stop rule as exportTl431Table: with 12 entries a free user gets rows 1 to
                // 10, with 10 entries all 10 are written either way.
                if (cap && mData.size() >= MAX && count >= MAX) break;
            }
            w.close();
            fout.close();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * type selects both the header and the scale of ra, rb and freq in each row. Type 0 divides
     * them by 1000, type 2 multiplies by 1e6 and any other value multiplies by 1e9. So ra = 2200
     * under type 0 prints 2.200, and ra = 1e-9 under type 3 prints 1.000. dcText is copied as
     * given in every case.
     */
    public static int exportSwitchTable(Context c, Myapp myApp,
                                        ArrayList<ResultRow> mData, String path,
                                        String file_description, boolean b_advance, int type) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");

            // The header branches test type the same way as the row branches below, so any type
            // other than 0 or 2 falls into the else and gets the bare item header.
            if (type == 0) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append(c.getString(R.string.item)).append("\t").append("")
                        .append("\t").append("")
                        .append("\t").append("")
                        .append("\t").append(b_advance ? "" : "").append("");
                w.append(sb1.toString());
            } else if (type == 2) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append(c.getString(R.string.item)).append("\t").append("")
                        .append("\t").append("")
                        .append("\t").append("")
                        .append("\t").append(b_advance ? "" : "").append("");
                w.append(sb1.toString());
            } else {
                w.append(c.getString(R.string.item) + "");
            }

            // the free version exports at most MAX rows when the list is longer
            boolean cap = !LicenseCheck.isPro(myApp) && mData.size() > 10;
            int MAX = 10;

            int index = 0;
            for (int i = 0; i < mData.size(); i++) {
                ResultRow d = mData.get(i);
                StringBuilder sb = new StringBuilder();
                // type does not change inside the loop, so every row of one file uses the same
                // branch and the same scale.
                if (type == 0) {
                    sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.ra / 1000.0)).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.rb / 1000.0)).append("\t");
                    sb.append(d.dcText).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.freq / 1000.0)).append("\r\n");
                } else if (type == 2) {
                    sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                    // Multiplying by 1e6 turns a stored 4.7e-6 into 4.700.
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.ra * 1e6)).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.rb * 1e6)).append("\t");
                    sb.append(d.dcText).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.freq * 1e6)).append("\r\n");
                } else {
                    sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.ra * 1e9)).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.rb * 1e9)).append("\t");
                    sb.append(d.dcText).append("\t");
                    sb.append(String.format(Locale.getDefault(), "%.3f", d.freq * 1e9)).append("\r\n");
                }
                w.append(sb.toString());
                index++;
                // cap already requires more than ten entries, so exactly 10 entries are all
                // written, and 11 entries are cut to the first 10 for a free user.
                if (cap && index >= MAX) break;
            }
            w.close();
            fout.close();
        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * The header names the duty cycle and frequency columns from string resources. Each row writes
     * ra and rb divided by 1000, capacitor multiplied by 1E9, dutyCycleText as given and frequency
     * unscaled, and free users get at most ten rows.
     */
    public static int exportDutyCycleTable(Context c, Myapp myApp,
                                           ArrayList<AstableResult> mData, String path,
                                           String file_description) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureAppDir("EE_Calculator");

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");
            w.append(c.getString(R.string.item) + "")
                    .append(c.getString(R.string.duty_cycle) + " %\t")
                    .append(c.getString(R.string.frequency) + "");

            // the free version exports at most MAX rows when the list is longer
            boolean cap = !LicenseCheck.isPro(myApp) && mData.size() > 10;
            int MAX = 10;

            int index = 0;
            for (int i = 0; i < mData.size(); i++) {
                AstableResult d = mData.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.ra / 1000.0)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.rb / 1000.0)).append("\t");
                // capacitor * 1E9 turns a stored 1e-8 into 10.000.
                sb.append(String.format(Locale.getDefault(), "%.3f", d.capacitor * 1E9)).append("\t");
                sb.append(d.dutyCycleText).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.frequency)).append("\r\n");
                w.append(sb.toString());
                index++;
                // index counts written rows, so a free user exporting 15 entries gets rows 1 to
                // 10.
                if (cap && index >= MAX) break;
            }
            w.close();
            fout.close();
        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes one row per MonostableResult: resistor divided by 1000, capacitor multiplied by 1E9,
     * dutyCycleText as given, and frequency multiplied by 1000, so frequency 0.25 prints as
     * 250.000. Free users are cut to ten rows when the list is longer.
     */
    public static int exportPulseTable(Context c, Myapp myApp,
                                       ArrayList<MonostableResult> mData, String path,
                                       String file_description) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureAppDir("EE_Calculator");

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");
            w.append(c.getString(R.string.item) + "")
                    .append(c.getString(R.string.pulse) + "");

            // the free version exports at most MAX rows when the list is longer
            boolean cap = !LicenseCheck.isPro(myApp) && mData.size() > 10;
            int MAX = 10;

            int index = 0;
            for (int i = 0; i < mData.size(); i++) {
                MonostableResult d = mData.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.resistor / 1000.0)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.capacitor * 1E9)).append("\t");
                sb.append(d.dutyCycleText).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.frequency * 1000.0)).append("\r\n");
                w.append(sb.toString());
                index++;
                // cap is fixed before the loop, so the row limit depends only on the license and
                // the list size at the start.
                if (cap && index >= MAX) break;
            }
            w.close();
            fout.close();
        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes every BriraviaCircuit with no license limit. getValue(0), getValue(1) and
     * getInductance are scaled by 1E6 and getValue(2) by 1E9, followed by the error text as
     * returned and getValue(3) unscaled.
     */
    public static int exportVoltageTable(Context c, List<BriraviaCircuit> data,
                                         String path, String file_description) {
        if (data.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");

            StringBuilder sb = new StringBuilder();
            sb.append(c.getString(R.string.item) + "");
            w.append(sb.toString() + "");

            for (int i = 0; i < data.size(); i++) {
                BriraviaCircuit ay = data.get(i);
                // sb first held the header; clearing it here keeps the header from being repeated
                // on each row.
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(0) * 1E6) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(1) * 1E6) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getInductance() * 1E6) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(2) * 1E9) + "\t");
                sb.append(ay.getErrorPercent() + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(3)) + "\r\n");
                w.append(sb.toString());
            }
            w.close();
            fout.close();

        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /** The description line is only written when it is not empty. */
    public static int exportResonantTable(Context c, ArrayList<ComponentResult> mData,
                                          String path, String file_description) {
        // No Myapp is passed, so every entry is written; the empty-list check still comes first
        // and returns -1.
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            // A null description throws on length() inside the try, so the export ends with -4
            // rather than skipping the line.
            if (file_description.length() != 0)
                w.append(file_description + "\r\n");
            StringBuilder sb = new StringBuilder();
            sb.append(c.getString(R.string.item) + "");
            // The item and resonant-frequency labels form one header string before sb is cleared
            // and reused for the rows.
            sb.append(c.getString(R.string.resonant_Freq) + "");
            w.append(sb.toString());

            int NUM = mData.size();
            for (int i = 0; i < mData.size(); i++) {
                ComponentResult ay = mData.get(i);
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t");
                // inductance * 1E6 turns 1e-4 into 100.000, and capacitance * 1E9 turns 1e-7 into
                // 100.000.
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.inductance * 1E6) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.capacitance * 1E9) + "\t");
                sb.append(ay.deviationText + "\t");
                // frequency is divided by 1000, so 15920 prints as 15.920; deviationText is copied
                // as given.
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.frequency / 1000.0) + "\r\n");
                w.append(sb.toString());
            }
            w.close();
            fout.close();

        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes two summary lines from linearData, formatValue(6) after the reference-voltage label
     * and formatValue(5) after the ADJ pin current label. Then come rows of r1 and r2 divided by
     * 1000, formatDelta and vout, at most ten for a free user.
     */
    public static int exportLinearTable(Context c, Myapp myApp,
                                        ArrayList<LinearData> mData, String path,
                                        String file_description, LinearData linearData) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");
            // A null linearData throws while building this line, inside the try, so the export
            // ends with -4 before any row is written.
            w.append(c.getString(R.string.reference_voltage) + "\t" +
                    linearData.formatValue(6) + "\r\n");
            w.append(c.getString(R.string.ADJ_PIN_CURRENT) + "\t" +
                    linearData.formatValue(5) + "\r\n");

            w.append(c.getString(R.string.item) + "");

            // the free version exports at most MAX rows
            boolean cap = !LicenseCheck.isPro(myApp) && mData.size() >= 10;
            int MAX = 10;

            int index = 0;
            for (int i = 0; i < mData.size(); i++) {
                LinearData d = mData.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.r1 / 1000d)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.r2 / 1000d)).append("\t");
                sb.append(d.formatDelta()).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.vout)).append("\r\n");
                w.append(sb.toString());
                index++;
                // cap requires at least ten entries, so 10 entries are all written either way and
                // 12 entries stop after the tenth for a free user.
                if (cap && index >= MAX) break;
            }
            w.close();
            fout.close();

        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Columns are written out of index order: getValue(0) and getValue(3) divided by 1000 come
     * first, then getValue(1) * 1E9, getDelta as returned, and getValue(2) unscaled last. No row
     * limit applies.
     */
    public static int exportFilterTable(Context c, List<PhaseShiftCalc> data,
                                        String path, String file_description) {
        if (data.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");

            StringBuilder sb = new StringBuilder();
            sb.append(c.getString(R.string.item) + "");
            w.append(sb.toString() + "");

            for (int i = 0; i < data.size(); i++) {
                PhaseShiftCalc ay = data.get(i);
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(0) / 1000d) + "\t");
                // Index 3 precedes index 1 here, so the file's column order differs from the
                // getValue numbering.
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(3) / 1000d) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(1) * 1E9) + "\t");
                sb.append(ay.getDelta() + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(2)) + "\r\n");
                w.append(sb.toString());
            }
            w.close();
            fout.close();

        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * obvivo.ResultRow is a different type from the imported ResultRow used by exportSwitchTable,
     * and is written with its full name because the import already holds the simple name. Each row
     * holds resistance divided by 1000, capacitance times 1e9, deltaText and frequency unscaled,
     * with no row limit.
     */
    public static int exportCutoffTable(Context c, ArrayList<obvivo.ResultRow> mData,
                                        String path, String file_description) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");
            StringBuilder sb = new StringBuilder();
            sb.append(c.getString(R.string.item) + "");
            sb.append(c.getString(R.string.cutoff_freq) + "");
            w.append(sb.toString());

            int NUM = mData.size();
            for (int i = 0; i < mData.size(); i++) {
                obvivo.ResultRow ay = mData.get(i);
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.resistance / 1000.0) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.capacitance * 1e9) + "\t");
                sb.append(ay.deltaText + "\t");
                // frequency is written without scaling, so 1591.55 prints as 1591.550.
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.frequency) + "\r\n");
                w.append(sb.toString());
            }
            w.close();
            fout.close();

        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /** The description line is only written when it is not empty. */
    public static int exportCutoffTableB(Context c, ArrayList<CompRow> mData,
                                         String path, String file_description) {
        // The layout follows exportCutoffTable, except that the second value column is inductance
        // * 1E6 and frequency is divided by 1000, so 2500 prints as 2.500. A null description
        // fails on length() with -4, as in exportResonantTable.
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            if (file_description.length() != 0)
                w.append(file_description + "\r\n");
            StringBuilder sb = new StringBuilder();
            sb.append(c.getString(R.string.item) + "");
            sb.append(c.getString(R.string.cutoff_freq) + "");
            w.append(sb.toString());

            int NUM = mData.size();
            for (int i = 0; i < mData.size(); i++) {
                CompRow ay = mData.get(i);
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.resistance / 1000d) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.inductance * 1E6) + "\t");
                sb.append(ay.deltaText + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.frequency / 1000d) + "\r\n");
                w.append(sb.toString());
            }
            w.close();
            fout.close();

        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes five columns per WienComponent: index, getValue(0) divided by 1000, getValue(1) times
     * 1E9, getDeltaPercent as returned and getValue(2) unscaled. Every entry is written whatever
     * the license.
     */
    public static int exportPulseListTable(Context c, List<WienComponent> data,
                                           String path, String file_description) {
        if (data.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        String dirname = "EE_Calculator";
        ensureAppDir(dirname);

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");

            StringBuilder sb = new StringBuilder();
            sb.append(c.getString(R.string.item) + "");
            w.append(sb.toString() + "");

            for (int i = 0; i < data.size(); i++) {
                WienComponent ay = data.get(i);
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(0) / 1000d) + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(1) * 1E9) + "\t");
                sb.append(ay.getDeltaPercent() + "\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", ay.getValue(2)) + "\r\n");
                w.append(sb.toString());
            }
            w.close();
            fout.close();

        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Writes no summary lines; each row holds r1 and r2 divided by 1000, and percent and vout to
     * three decimals, and free users are limited to ten rows.
     */
    public static int exportGalvarixTable(Context context, Myapp myApp,
                                       ArrayList<GalvarixRegData> mData, String path,
                                       String file_description) {
        if (mData.size() == 0) return -1;
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureAppDir("EE_Calculator");

        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-16LE");
            w.append(file_description + "\r\n");

            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.item) + "");
            w.append(sb.toString() + "");

            // the free version exports at most MAX rows
            boolean cap = !LicenseCheck.isPro(myApp);
            int MAX = 10;

            int count = 0;
            for (int i = 0; i < mData.size(); i++) {
                GalvarixRegData d = mData.get(i);
                sb.setLength(0);
                sb.append(String.format(Locale.getDefault(), "%d", i + 1)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.r1 / 1000.0)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.r2 / 1000.0)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.percent)).append("\t");
                sb.append(String.format(Locale.getDefault(), "%.3f", d.vout)).append("\r\n");
                w.append(sb.toString());
                count++;
                // Same stop rule as exportTl431Table: 10 entries are all written, and 11 stop
                // after the tenth for a free user.
                if (cap && mData.size() >= MAX && count >= MAX) break;
            }
            w.close();
            fout.close();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /** Writes a single line of text as UTF-8. */
    public static int exportUtf8Text(Context c, String path, String filedata) {
        // There is no emptiness check: an empty filedata still produces a file holding only CRLF,
        // and a null filedata is written as the text null by string concatenation.
        if (!isSdCardMounted()) {
            Toast.makeText(c, c.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        ensureAppDir("EE_Calculator");
        try {
            File myFile = new File(path);
            myFile.createNewFile();
            FileOutputStream fout = new FileOutputStream(myFile);
            fout.write(new byte[0]);
            // Unlike the table writers this uses UTF-8, so ASCII text takes one byte per
            // character.
            OutputStreamWriter w = new OutputStreamWriter(fout, "UTF-8");
            w.append(filedata + "\r\n");
            w.close();
            fout.close();
        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    /**
     * Builds the folder path from the external storage root plus "/" plus dirname. It returns true
     * when the folder already exists or mkdirs creates it along with any missing parents. It
     * returns false when it was absent and could not be made.
     */
    public static boolean ensureAppDir(String dirname) {
        File myFolder = new File(Environment.getExternalStorageDirectory().toString()
                + "/" + dirname);
        String sFolder = myFolder.toString();
        return myFolder.exists() || myFolder.mkdirs();
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts, so read-only media (MEDIA_MOUNTED_READ_ONLY) and
     * removed or unmounted storage all return false, and the writers stop with -2.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }
}
