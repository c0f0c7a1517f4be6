/*
 * Evaluates a rational transfer function at one frequency and writes lists of response points to a
 * tab-separated text file. computeResponse calls evaluate on the numerator and denominator,
 * divides the results, and packs gain, phase and the complex value into a FrequencyPoint.
 * exportResponseFile writes a title, a column header and one numbered row per point.
 */
package app.response;

import android.content.Context;
import android.widget.Toast;

import com.norritec.eecalculatorpro.R;

import algebra2.Polynomial;
import org.apache.commons.math3.complex.Complex;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;

public class ResponseExporter {

    //export the response file. Number always starts from 1. Return 0 if success, -1 if empty, -4 on error
    public static int exportResponseFile(Context context, String strFileName, String title, ArrayList<FrequencyPoint> frequencyPointArrayList, boolean b_f) {
        // An empty list returns -1 before any file is touched. The file starts with the bytes FF
        // FE, and the writer then encodes UTF-16LE, which together mark the text as little-endian
        // UTF-16. b_f only chooses the frequency column label; values are written as stored in
        // each point.
        int np = frequencyPointArrayList.size();
        int i;

        if (np==0) {
            return -1;
        }
        byte bom[] = {(byte) 0xff, (byte) 0xfe};      //unicode file header
        FileOutputStream fOut = null;
        OutputStreamWriter myOutWriter = null;
        try {
            File file = new File(strFileName);
            file.createNewFile();
            fOut = new FileOutputStream(file);

            fOut.write(bom);      //put byte order marker
            myOutWriter = new OutputStreamWriter(fOut, "UTF-16LE");
            String strTitle = title + "\r\n";
            myOutWriter.append(strTitle);

            String str_frequency = (b_f == true) ? "f (Hz)" : "\u03C9 (rad/s)";

            String strColTitle = "" + context.getString(R.string.item) + "\t" + str_frequency + "\t" + context.getString(R.string.magnitude) + " (dB)\t" +
                    context.getString(R.string.phase) + " (deg)\r\n";
            myOutWriter.append(strColTitle);

            for (i = 0; i < frequencyPointArrayList.size(); i++) {
                FrequencyPoint p = frequencyPointArrayList.get(i);

                String str_index = String.format(Locale.getDefault(), "%d", i + 1) +
                        "\t" + String.format(Locale.getDefault(), "%.2f", p.getFrequency()) +
                        "\t" + String.format(Locale.getDefault(), "%.2f", p.getMagDb()) +
                        "\t" + String.format(Locale.getDefault(), "%.2f", p.getPhaseDeg()) + "\r\n";
                myOutWriter.append(str_index);
            }
            // The writer is closed first so that its buffered characters are flushed into fOut
            // before the stream closes.
            myOutWriter.close();
            fOut.close();
        } catch (Exception exception) {
            // On any failure both streams are closed, the exception message is shown as a toast
            // and -4 is returned, so a partly written file can remain.
            closeQuietly(myOutWriter);
            closeQuietly(fOut);
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
        return 0;
    }

    //calculate transfer function complex number
    public static Complex evaluate(Polynomial pl, double f, boolean b_hz) {
        // Treats coe[i] as the coefficient of s to the power i and sums from the constant term up,
        // with s = j2πf when b_hz is true and s = jf otherwise. For coefficients {1, 2}, f = 1 and
        // b_hz false, the result is 1 + 2j. An empty coefficient array gives zero.
        double coe[];
        int i;
        Complex myCom = new Complex(0.0, 0);
        Complex mySum = new Complex(0.0, 0);

        coe = pl.get_coe();
        for (i = 0; i < coe.length; i++) {
            if (i == 0) {
                mySum = new Complex(coe[i], 0);
            } else {
                Complex s = (b_hz == true) ? new Complex(0.0, 2 * Math.PI * f) : new Complex(0.0, f);
                myCom = s.pow(i);
                Complex myNum = new Complex(myCom.getReal(), myCom.getImaginary());
                Complex multFactor = new Complex(coe[i], 0);
                Complex mult = myNum.multiply(multFactor);
                mySum = mySum.add(mult);
            }
        }
        return mySum;
    }


    // numerator / denominator evaluated at freq
    // b_f = true --> frequency in Hz. b_f=false--> frequency in radians/sec ( ww = 2*pi*f)
    public static FrequencyPoint computeResponse(Polynomial numerator, Polynomial denominator, double freq, double extra_value, boolean b_f) {
        Complex myNum = evaluate(numerator, freq, b_f);
        Complex myDen = evaluate(denominator, freq, b_f);
        Complex m_z = myNum.divide(myDen);
        FrequencyPoint p = new FrequencyPoint();

        p.setFrequency(freq);
        // A zero numerator gives log10(0), which is negative infinity in dB.
        p.setMagDb(20 * Math.log10(m_z.abs()));
        // The phase comes from getArgument, so it stays within -180 to 180 degrees and is not
        // unwrapped across points.
        p.setPhaseDeg((m_z.getArgument() / Math.PI * 180.0));
        p.setComplex(m_z);
        p.setExtraValue(extra_value);

        return p;
    }

    /**
     * Null is skipped and close failures are swallowed, so cleanup on the error path never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

}
