/*
 * Holds one (x, y) sample and the helpers that produce lists of them: a built-in sample table, a
 * CSV reader, and the x/y means used by the regression. loadFromFile reads the whole file into
 * lines first and then hands them to parseLines, which turns each line with at least two fields
 * into a point. RegressionModel uses copy and XComparator to fit on a sorted copy without changing
 * the caller's list.
 */
package com.norritec.group_ml.act_linear_regression;

import app.importdata.CsvSeparatorSetting;
import app.util.NumberParser2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

/**
 * x and y are package-visible and mutable; the activity edits them in place when a row is changed.
 */
public class DataPoint {
    double x;
    double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns 0.0 for a null or empty list, otherwise the arithmetic mean, e.g. x values 1, 2, 6
     * give 9 / 3 = 3.0.
     */
    public static double averageX(ArrayList<DataPoint> list) {
        double ret = 0.0;
        if (list == null || (list != null && list.size() == 0)) return ret;

        for (int i = 0; i < list.size(); i++) {
            ret += list.get(i).x;
        }
        ret /= list.size();
        return ret;
    }

    /**
     * Same rule as averageX, applied to y.
     */
    public static double averageY(ArrayList<DataPoint> list) {
        double ret = 0.0;
        if (list == null || (list != null && list.size() == 0)) return ret;

        for (int i = 0; i < list.size(); i++) {
            ret += list.get(i).y;
        }
        ret /= list.size();
        return ret;
    }

    /**
     * raw holds flat x, y pairs; num caps how many pairs are taken, and the loop also stops at the
     * end of the table, so a large num returns every pair.
     */
    public static ArrayList<DataPoint> sampleData(int num) {
        ArrayList<DataPoint> data = new ArrayList<>();
        double raw[] = {
                0.504897, 0.586880,
                0.516516, 0.013339,
                0.519910, 0.122964,
                0.553392, 0.328394,
                0.571537, 0.277031,
                0.581123, 0.362068,
                0.592906, 0.171091,
                0.627666, 0.476883,
                0.639995, 0.746460,
                0.657018, 0.491584,
                0.709797, 0.429897,
                0.809611, 0.622718,
                0.816515, 0.724446,
                0.822195, 0.730764,
                0.868017, 0.387079,
                0.879319, 0.509916,
                0.885169, 0.508017,
                0.887758, 0.793848,
                0.925492, 0.500687,
                0.978473, 0.264142,
                0.999101, 0.546461,
                1.062606, 0.283851,
                1.083429, 0.640478,
                1.101794, 0.341761,
                1.106025, 0.393887,
                1.107628, 0.441405,
                1.113937, 0.733592,
                1.123283, 0.647195,
                1.141477, 0.847933,
                1.148649, 0.784396,
                1.200433, 0.705548,
                1.215208, 0.395754,
                1.232207, 0.333849,
                1.235093, 0.839265,
                1.238424, 0.812119,
                1.268941, 0.809602,
                1.331930, 0.312599,
                1.346510, 1.161839,
                1.362876, 0.612806,
                1.377433, 0.554590,
                1.383492, 0.536896,
                1.389901, 0.772444,
                1.451408, 0.637153,
                1.457470, 0.919235,
                1.459258, 0.878233,
                1.468678, 0.937985,
                1.474293, 0.438083,
                1.490991, 0.661305,
                1.500635, 0.850803,
                1.538778, 0.973303,
                1.581501, 0.692547,
                1.594241, 0.381194,
                1.595733, 0.847124,
                1.674588, 1.067610,
                1.676392, 0.774494,
                1.690666, 0.741292,
                1.691348, 0.860019,
                1.740044, 1.015329,
                1.741785, 0.369498,
                1.758277, 0.803533,
                1.761838, 0.581879,
                1.771158, 0.865823,
                1.804912, 0.877409,
                1.816884, 0.769825,
                1.836802, 0.953677,
                1.853959, 0.717070,
                1.857182, 0.763943,
                1.881451, 0.360604,
                1.882626, 0.694791,
                1.910081, 0.790219,
        };
        // i steps by 2 over the flat array, so num = 12 reads indices 0 to 23, i.e. 12 points.
        for (int i = 0; i < raw.length && i < (num * 2); i = i + 2) {
            DataPoint dp = new DataPoint(raw[i], raw[i + 1]);
            data.add(dp);
        }
        return data;
    }

    /**
     * Any failure opening or reading the file leaves success at -1 and returns an empty list,
     * never null; the finally block closes the stream on every path.
     */
    public static ArrayList<DataPoint> loadFromFile(String path, CsvSeparatorSetting settings) {
        ArrayList<String> str_list = new ArrayList<String>();
        ArrayList<DataPoint> ret = new ArrayList<DataPoint>();
        int success = -1;
        FileInputStream fs = null;

        try {
            File file = new File(path);
            fs = new FileInputStream(file);
            // Decoded as US-ASCII.
            InputStreamReader input = new InputStreamReader(fs, "US-ASCII");
            BufferedReader reader = new BufferedReader(input, 8192);
            String line;
            // Read all lines of the file
            while ((line = reader.readLine()) != null) {
                str_list.add(line);
            }
            reader.close();
            input.close();
            fs.close();
            success = 0;
        } catch (Exception e2) {
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception e3) {
                }
            }
        }

        // Only a complete read reaches the parser; a partial read is discarded.
        if (success == -1) return ret;
        return parseLines(str_list, settings);
    }

    //Parse x,y pairs from the CSV lines.
    private static ArrayList<DataPoint> parseLines(ArrayList<String> str_list, CsvSeparatorSetting settings) {
        ArrayList<DataPoint> ret = new ArrayList<DataPoint>();
        for (int i = 0; i < str_list.size(); i++) {
            String str = str_list.get(i).trim();
            if (str.length() == 0) continue;    //skip blank lane.

            // String.split treats the separator as a regular expression. Lines with fewer than two
            // fields are skipped; fields 0 and 1 become x and y, and any further columns are
            // ignored.
            String arr[] = str.split(settings.getSeparator());
            if (arr.length == 0) continue;
            if (arr.length == 1) continue;          //1 data value in a line. continue.

            //at least 2 value.
            double x = NumberParser2.parseDouble(arr[0], 0.0);
            double y = NumberParser2.parseDouble(arr[1], 0.0);

            DataPoint dp = new DataPoint(x, y);
            ret.add(dp);

        }
        return ret;
    }


    /**
     * Four decimals in the device locale, used in the delete confirmation text.
     */
    public String formatX() {
        return String.format(Locale.getDefault(), "%.4f", x);
    }

    public String formatY() {
        return String.format(Locale.getDefault(), "%.4f", y);
    }

    /**
     * Lets RegressionModel sort its own points without reordering the list shown in the table.
     */
    public DataPoint copy() {
        return new DataPoint(x, y);
    }

    /**
     * Orders by ascending x with equal x comparing as 0; minX and maxX in RegressionModel depend
     * on this order.
     */
    public static class XComparator implements Comparator<DataPoint> {

        @Override
        public int compare(DataPoint o1, DataPoint o2) {
            if (o1.x > o2.x) return 1;
            if (o1.x == o2.x) return 0;
            return -1;
        }
    }
}
