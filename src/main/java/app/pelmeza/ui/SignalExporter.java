/*
 * Writes a generated signal to a text file and opens the app's file manager so the user can pick
 * that file. pickCsvFile starts the picker, and the chosen name comes back to the calling
 * activity. The caller then passes that name to saveValues, which writes the raw samples only, or
 * to saveTable, which writes samples with their spectrum columns. Both return 0 on success and -4
 * if anything throws. Both read the lists of a SignalSpectrum, so only the header lines appear if
 * generate() has not filled them.
 */
package app.pelmeza.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;

public class SignalExporter {
    /**
     * Starts the file manager for a CSV file to write, as the AM generator does; the chosen name
     * comes back in the activity's onActivityResult under this request code.
     */
    public static void pickCsvFile(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, fileManager_activity.class);
        Bundle extras = new Bundle();
        extras.putInt("TYPE", 1);
        extras.putString("FILTER", "csv");
        // The picker opens in the share directory that AppState reports for this activity.
        extras.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(activity, activity));
        extras.putInt("FLAG", 1);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes the title line, then one sample per line in Double's default text form rather than
     * locale formatting, each line ending in CRLF; a null data argument or any I/O error gives -4.
     */
    public static int saveValues(Context context, String filename, SignalSpectrum data, String title)
    {
        try {
            File file = new File(filename);
            // createNewFile only returns false when the file already exists; the FileOutputStream
            // below truncates it either way, so an old file is overwritten.
            file.createNewFile();

            FileOutputStream outputStream = new FileOutputStream(file);
            final byte[] bytes = new byte[0];
            outputStream.write(bytes);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(outputStream, "UTF-8");
            myOutWriter.append(title + "\r\n");
            for (int i=0; i< data.values.size(); i++)
            {
                myOutWriter.append(data.values.get(i) + "\r\n");
            }
            myOutWriter.close();
            outputStream.close();
            return 0;
        } catch (Exception e) {
            return -4;
        }
    }

    /**
     * Produces a separator-delimited table of five columns: sample, spectrum real part, spectrum
     * imaginary part, bin frequency and magnitude, under two header rows.
     */
    public static int saveTable(Context context, String filename, SignalSpectrum data, String title)
    {
        String separator= ShareUtil.getSeparator();
        try {
            File file = new File(filename);
            file.createNewFile();

            FileOutputStream outputStream = new FileOutputStream(file);
            final byte[] bytes = new byte[0];
            outputStream.write(bytes);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(outputStream, "UTF-8");
            myOutWriter.append(title + "\r\n");
            // The first header row yields five cells ("", output, "", "", ""), so the output label
            // sits over the real-part column. The second row below labels the input, frequency and
            // magnitude columns and leaves the real and imaginary columns blank.
            myOutWriter.append(separator + context.getString(R.string.output) + "" + separator + separator + separator + "\r\n");
            myOutWriter.append(context.getString(R.string.input) + separator + "" + separator + "" + separator
                    + context.getString(R.string.frequency) + separator +context.getString(R.string.magnitude) + "\r\n");

            // The row count comes from values, but spectrum and spectrumPoints are read at the
            // same index; if either holds fewer entries, get throws and the method returns -4.
            for (int i=0;i< data.values.size();i++)
            {
                // Four decimals in the device locale, for example 0.5 becomes "0.5000", or
                // "0,5000" where a comma is the decimal mark.
                String sSampleValue = String.format(Locale.getDefault(),"%.4f",data.values.get(i));
                String sReSpec = String.format(Locale.getDefault(),"%.4f",data.spectrum.get(i).getReal());
                String sImSpec = String.format(Locale.getDefault(),"%.4f",data.spectrum.get(i).getImag());
                String sFreq = String.format(Locale.getDefault(),"%.4f",data.spectrumPoints.get(i).x);
                String sMag = String.format(Locale.getDefault(),"%.4f",data.spectrumPoints.get(i).y);
                String sLine = sSampleValue + separator +
                        sReSpec + separator +
                        sImSpec + separator +
                        sFreq + separator +
                        sMag;
                myOutWriter.append(sLine);
                myOutWriter.append("\r\n");
            }
            myOutWriter.close();
            outputStream.close();
            return 0;
        } catch (Exception e) {
            return -4;
        }
    }
}
