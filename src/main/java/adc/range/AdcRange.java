package adc.range;

import android.util.Log;

import app.export.UnitFormatter;

public class AdcRange {
    int bits = 12;  // default: 12-bit ADC
    int count = 4;
    double vref = 10000;
    double[] ratios = new double[4];

    public AdcRange() {
    }

    /**
     * Fills ratios[i] = vref * k / (1 - k) with k = i / count, for 1 <= i < count.
     */
    public double[] computeRatios() {

        // Index 0 is never written here, so it keeps the 0 Java gives a new array. Example: count
        // 4 and vref 10000 give 3333.3, 10000 and 30000 at indexes 1 to 3.
        for (int i = 1; i < count; i++) {
            double k = (1.0 * i) / count;                                  //ratio in range 0 to 1.  0 < x < 1
            ratios[i] = k / (1.0 - k) * vref;               //index 0 is 0
        }
        return ratios;
    }

    public double getVref() {
        return vref;
    }

    public String getVrefText() {
        double[] values = {vref};
        return UnitFormatter.formatResistancePrecise(values[0], 3);
    }

    /**
     * Returns count + 1 labels, and the inner bounds are shifted by half a step. Example: bits 12
     * and count 4 give a step of 1024, producing [0,512), [512,1536), [1536,2560), [2560,3584) and
     * [3584,4096).
     */
    public String[] getRangeLabels() {
        String[] ret = new String[count+1];
        long rangeSize = 1;
        for( int i=1;i<=bits;i++ )
            rangeSize*=2;
        Log.d("EECAL","getADCRange: rangeSize=" + rangeSize);
        // Calculate the size of each range
        double rangeSizeDouble =  rangeSize * 1.0 / count;
        // Construct the ranges and store them in the array

        for (int i = 0; i < count; i++) {
            if (i == 0) {
                // For the first part, start from 0
                ret[0] = "[" + 0 + "," + (long)(rangeSizeDouble / 2.0) + ")";
            } else if( i>0 && i< count) {
                double offset = rangeSizeDouble / 2.0;
                ret[i] = "[" + ((long)((0+i-1) * rangeSizeDouble+ offset)) + "," + (long)((0+i) * rangeSizeDouble + offset) + ")";

            }

        }
        // Construct the last range separately
        ret[count] = "[" + (long)((count-1) * rangeSizeDouble + rangeSizeDouble / 2.0) + "," + (long)(count * rangeSizeDouble) + ")";
        return ret;
    }

    public int getCount()
    {
        return count;
    }


    public int getBits() {
        return bits;
    }

    public void setVref(double vref) {
        this.vref = vref;
    }

    /**
     * Resizes ratios to count, and computeRatios fills it up to index count - 1.
     */
    public void setCount(int count) {
        this.count = count;
        ratios = new double[count];
    }

    public void setBits(int bits) {
        this.bits = bits;
    }
}
