/*
 * Computes discrete Fourier transforms of the complex list given to the constructor by direct
 * summation, n times n terms for n samples. transformWeighted scales each sample by a window
 * weight before the forward sum. inverseTransform uses the conjugate kernel and divides by n. Each
 * call replaces the result field and returns that list.
 */
package app.dsp;

import android.util.Log;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;

import java.util.ArrayList;

public class DftCalculator {

    final String TAG = "EECAL";

    ArrayList<MyComplex> result;
    ArrayList<MyComplex> input;

    public DftCalculator(ArrayList<MyComplex> input) {
        this.input = input;
    }


    /**
     * weight needs at least n entries or get(t) throws. For n=4, k=1, t=1 the angle is pi/2 and
     * the kernel is 0 - 1j.
     */
    public ArrayList<MyComplex> transformWeighted(ArrayList<Double> weight) {
        result = new ArrayList<MyComplex>();
        final int n = input.size();

        for (int k = 0; k < n; k++) {  // For each output element
            MyComplex sum = new MyComplex(0, 0);
            for (int t = 0; t < n; t++) {  // For each input element
                double angle = 2 * Math.PI * k * t / n;
                MyComplex value1 = input.get(t);               // first input value
                MyComplex value2 = new MyComplex(weight.get(t), 0);        // window value
                MyComplex value3 = new MyComplex(Math.cos(angle), -Math.sin(angle));  // e^(-j2PI/N x t)

                sum = (value1.multiply(value2).multiply(value3)).add(sum);

            }
            result.add(sum);
            // Logs once per output bin, so n log lines per call.
            Log.d(TAG, "cal_dft: .");
        }
        return result;
    }

    public ArrayList<MyComplex> inverseTransform()
    {
        result = new ArrayList<MyComplex>();
        final int n = input.size();

        for (int k = 0; k < n; k++) {  // For each output element
            MyComplex sum = new MyComplex(0, 0);
            for (int t = 0; t < n; t++) {  // For each input element
                double angle = 2 * Math.PI * k * t / n;
                MyComplex value3 = new MyComplex(Math.cos(angle), Math.sin(angle));  // e^(j2PI/N x t)
                MyComplex value4 = input.get(t);        // input data

                sum = sum.add(value4.multiply(value3));

            }
            // With empty input the loops never run, so the division by n=0 is never reached and an
            // empty list is returned.
            MyComplex v = sum.divide(new MyComplex(n,0));
            result.add(v);
        }

        return result;
    }
}
