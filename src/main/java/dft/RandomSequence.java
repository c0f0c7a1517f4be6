/*
 * Builds lists of window coefficients of a requested length: all ones, a Hann window, or a
 * three-term cosine window with fixed coefficients. The window kind is fixed once in the
 * constructor, and getWindow dispatches on it.
 */
package dft;

import java.util.ArrayList;

public class RandomSequence {
    final String tag="EECAL";
    int windowType; // 0 rectangular, 1 Hann, 2 Blackman

    public RandomSequence(int type)
    {
        // Any type outside 0 to 2 falls back to 0, the all-ones window.
        windowType = (type<0 || type>=3) ?0 : type ;
    }

    private ArrayList<Double> blackmanWindow(int N)
    {
        ArrayList<Double> x=new ArrayList<>();
        double a0=0.42659;
        double a1=-0.49656;
        double a2=0.076849;
        for (int i=0;i<N;i++)
        {
            double w = a0 + a1 * Math.cos(2*Math.PI*i/N) + (a2*Math.cos(2*2*Math.PI*i/N));
            x.add(new Double(w));
        }
        return x;
    }

    private ArrayList<Double> hannWindow(int N)
    {
        ArrayList<Double> x=new ArrayList<>();
        for (int i=0;i<N;i++)
        {
            // Dividing by N rather than N-1 makes the window periodic; for N=4 the values are 0,
            // 0.5, 1, 0.5, so the last point is not 0.
            double w = 0.5 * ( 1-Math.cos(2*Math.PI*i/N));
            x.add(new Double(w));
        }
        return x;
    }

    // Rectangular window : 1 all the way
    private ArrayList<Double> rectangularWindow(int N)
    {
        ArrayList<Double> x=new ArrayList<>();
        for (int i=0;i<N;i++)
        {
            x.add(new Double(1));
        }
        return x;
    }


    /**
     * A zero or negative N gives an empty list from each of the three builders.
     */
    public ArrayList<Double> getWindow(int N)
    {
        if(windowType==0)
        {
            return rectangularWindow(N);
        }
        else if (windowType==1)
        {
            return hannWindow(N);
        }
        else
        {
            return blackmanWindow(N);
        }

    }

}
