/*
 * Builds DataPoint lists from parallel row arrays, finds the span of one input column across
 * points, and maps cluster indexes to display colors.
 */
package app.ml;

import android.content.Context;

import java.util.ArrayList;

public class DataPointUtils {

    /**
     * y must have at least x.length rows, and each point shares its row arrays with the caller.
     */
    public static ArrayList<DataPoint> toDataPoints(double[][] x, double[][] y) {
        ArrayList<DataPoint> lst = new ArrayList<>();
        int N = x.length;
        for (int i = 0; i < N; i++) {
            lst.add(new DataPoint(x[i], y[i]));
        }
        return lst;
    }

    public static ArrayList<DataPoint> toDataPointsWithClusters(double[][] x, double[][] y, int[] tags) {
        ArrayList<DataPoint> lst = new ArrayList<>();
        int N = x.length;
        for (int i = 0; i < N; i++) {
            lst.add(new DataPoint(x[i], y[i], tags[i]));
        }
        return lst;
    }

    /**
     * Min and max start at the first point and widen from there, and an empty list returns
     * Range(0,0). For column values 3, -1 and 5, the result is min -1 and max 5.
     */
    public static Range computeRange(ArrayList<DataPoint> dps, int index) {
        Range r = new Range(0, 0);
        for (int i = 0; i < dps.size(); i++) {
            DataPoint p = dps.get(i);
            if (i == 0) {
                r.min = p.getXValues()[index];
                r.max = p.getXValues()[index];
            } else {
                if (p.getXValues()[index] < r.min) {
                    r.min = p.getXValues()[index];
                }
                if (p.getXValues()[index] > r.max) {
                    r.max = p.getXValues()[index];
                }
            }

        }
        return r;
    }

    // semi-transparent ARGB colors, one per cluster index
    public static int getColor(Context context, int index) {
        int[] array = new int[]{
                -2130771968,
                -2147442688,
                -2147483393,
                -2134917376,
                -2147418113,
                -2130771713,
                -2130739456,
                -2147450881,
                -2139160321};
        // The table has only nine entries, so index must be 0 to 8, or an
        // ArrayIndexOutOfBoundsException is thrown.
        return array[index];
    }


}
