/*
 * Finds how many bits are needed to hold the largest integer in two comma-separated value strings.
 * The result is computed once in the constructor and read through getBits.
 */
package bits.count;

import android.util.Log;

import app.util.NumberParser2;

public class BitsCalculator {
    String valuesA, valuesB;
    int countA, countB;
    final String TAG = "EECAL";
    int bits;

    public BitsCalculator(String values1, String values2) {
        this.valuesA = values1;
        this.valuesB = values2;
        bits = computeBits();
    }

    private int computeBits() {
        int ret;         // calculated bits

        // Only the first string is checked for emptiness; this returns 0 and leaves countA and
        // countB at 0.
        if (valuesA.length() == 0)   // input 1 empty
            return 0;

        String[] valueA = valuesA.split(",");
        String[] valueB = valuesB.split(",");

        countA = valueA.length;
        countB = valueB.length;

        int maxvalue = -1;      // calculate maximum number
        for (int i = 0; i < valueA.length; i++) {
            int val = NumberParser2.parseInt(valueA[i], 0);
            if (val > maxvalue)
                maxvalue = val;
        }
        for (int i = 0; i < valueB.length; i++) {
            int val = NumberParser2.parseInt(valueB[i], 0);
            if (val > maxvalue)
                maxvalue = val;
        }
        Log.d(TAG, "Max number = " + maxvalue);

        // Adds one so that the log covers the values 0 through max. For example, a max of 5 gives
        // log2(6) of about 2.58, which rounds up to 3 bits; if every value is 0 the result is 0
        // bits.
        maxvalue++;
        ret = (int) Math.ceil(Math.log(1.0 * maxvalue) / Math.log(2.0));

        return ret;

    }

    public int getBits() {
        return bits;
    }

}
