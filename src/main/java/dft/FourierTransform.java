/*
 * Computes the discrete Fourier transform of a complex sequence by direct double summation, so the
 * work grows with the square of the length. The constructor keeps the input list by reference, and
 * each computeDft call builds a fresh result list with one term per input index.
 */
package dft;

import android.util.Log;

import com.norritec.act_dft.MyComplex;

import java.util.ArrayList;

public class FourierTransform {
    final String tag="EECAL";
    ArrayList<MyComplex> input;
    ArrayList<MyComplex> result;

    public FourierTransform(ArrayList<MyComplex> x)
    {
        this.input = x;
    }

    public ArrayList<MyComplex> computeDft()
    {
        // Formula : Xk = sum_0_N-1( xn * (cos(2pi*k*n/N) + j * sin(-2pi*k*n/N)) )
        result=new ArrayList<>();
        MyComplex sum;
        int n=input.size();
        double ang_step;
        for(int k=0;k<n;k++)
        {
            sum=new MyComplex(0,0);

            for (int kn=0;kn<n;kn++)
            {
                // Angle for output bin k and sample kn; for example, N=4, k=1, kn=2 gives pi, so
                // x2 is about (-1, 0).
                ang_step=2*Math.PI*k*kn/n;
                MyComplex x2 = new MyComplex(Math.cos(ang_step) , -Math.sin(ang_step));
                MyComplex y = input.get(kn).multiply(x2);
                sum = sum.add(y);  // sum for this k
            }
            result.add(sum);  // store result
            Log.d(tag, "cal_dft: .");
        }
        return result;
    }


}
