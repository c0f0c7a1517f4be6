/*
 * Builds weight lists of length n for windowing a DFT, choosing rectangle, hanning or blackman by
 * type. The constructor and setType both send out-of-range types to 0, so getName can always index
 * its three names. getWindow returns a new list each call.
 */
package app.dsp;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class WindowFunction {

    final String TAG = "EECAL";
    int type;       // 0=rectangle 1= hanning  2=blackman


    public WindowFunction(int type) {
        if(type<0 || type>=3) this.type=0;
        else this.type = type;
    }

    // rectangle window
    private ArrayList<Double> rectangleWindow(int n)
    {
        ArrayList<Double> v = new ArrayList<Double>();
        for(int i=0; i<n; i++)
        {
            v.add( new Double(1));
        }
        return v;
    }

    // hanning window  w(i) = sin^2(  pi * i / N )   i=0 .. n-1
    private ArrayList<Double> hanningWindow(int n)
    {
        ArrayList<Double> v = new ArrayList<Double>();
        for(int i=0; i<n; i++)
        {
            // For n=4 the weights are 0, 0.5, 1, 0.5: the periodic form, with no zero repeated at
            // the end.
            double value = 0.5 * (1 - Math.cos( (2.0 * Math.PI * i) / n))  ;
            v.add( new Double(value));
        }
        return v;
    }

    private ArrayList<Double> blackmanWindow (int n)
    {
        final double A0 = 0.42659;
        final double A1 = 0.49656;
        final double A2 = 0.076849;

        ArrayList<Double> v = new ArrayList<Double>();
        for(int i=0; i<n; i++)
        {
            // At i=0 this gives A0-A1+A2 = 0.006879, and at i=n/2 for even n it gives A0+A1+A2 =
            // 0.999999.
            double value = A0 - A1 * Math.cos( (2*Math.PI * i) / n) + A2 * Math.cos( (4 * Math.PI * i) / n );
                    v.add( new Double(value));
        }
        return v;
    }


    /**
     * n of zero or less gives an empty list, since no loop runs.
     */
    public ArrayList<Double> getWindow(int n)
    {
        if(type==0) return rectangleWindow(n);
        else if(type==1)  return hanningWindow(n);
        else return blackmanWindow(n);
    }

    public String getName(Context c) {

        String[] array= {c.getString(R.string.rectangle),  c.getString(R.string.hanning), c.getString(R.string.blackman) };
        // type is kept within 0..2, so this index is always in range.
        return array[type];
    }

    public void setType(int type) {
        if(type<0 || type>=3) this.type=0;
        else this.type = type;
    }
}
