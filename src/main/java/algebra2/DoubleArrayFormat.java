/*
 * Parses separator-delimited numbers into double arrays and square matrices, and formats doubles,
 * vectors and matrices as text. Single numbers switch to scientific notation outside the range
 * 10^-precision to 10^precision. formatMatrixAligned measures every column in one pass and then
 * pads cells on the left in a second. All formatting uses the default locale.
 */
package algebra2;

import app.util.NumberParser2;

import java.util.ArrayList;

//parse and format arrays of double
public class DoubleArrayFormat {

    //parse double from string
    public static double[] parseDoubles(String str, String separator) {
        // The separator is a regular expression handed to String.split, and empty tokens are
        // dropped, so "1  2" split on " " gives {1, 2} rather than three entries.
        double myarr[];
        if (str.trim().length() == 0)            //it is empty. return empty array
            return new double[]{};
        String split_param[] = str.split(separator);


        ArrayList<Double> list = new ArrayList<Double>();
        int i;
        for (i=0;i<split_param.length;i++) {
            if (split_param[i].length()==0) continue;
            double x = NumberParser2.parseDouble(split_param[i],0.0);
            list.add(x);
        }
        myarr = new double[list.size()];
        for (i=0;i<list.size();i++) {
            myarr[i] = list.get(i);
        }
        return myarr;
    }

    //parse double from string ----> array, reversed when reverse == 0
    public static double[] parseDoubleArray(String str, String separator, int reverse) {
        // Unlike parseDoubles, empty tokens are kept and still go through
        // NumberParser2.parseDouble, so positions in the output match positions in the text.
        double myarr[];
        if (str.trim().length() == 0)            //it is empty. return empty array
            return new double[]{};
        String split_param[] = str.split(separator);
        myarr = new double[split_param.length];
        for (int i=0;i<split_param.length;i++) {
            double x = NumberParser2.parseDouble(split_param[i],0.0);
            myarr[i] = x;
        }
        if (reverse==0) {
            myarr = reverseArray(myarr);
        }
        return myarr;
    }


    //parse double from string ----> n x n matrix
    public static double[][] parseMatrix(String str, String separator, int n ) {
        // The result is always n x n and starts as zeros: extra lines or columns are ignored and
        // missing entries stay 0. Each line is trimmed and split on spaces through parseDoubles,
        // which discards repeated spaces.
        double myarr[][];
        int i, j;

        String split_param[] = str.split("\n");
        myarr = new double[n][n];
        for (i=0;i<split_param.length;i++) {
            if (i>=n) break;
            double d_arr[] = parseDoubles(split_param[i].trim(), " ");
            for (j=0;j<d_arr.length;j++)
            {
                if (j>=n) break;
                myarr[i][j] = d_arr[j];
                }
        }
        return myarr;
    }


    // "  "x n
    public static String spaces(int n) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < n; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Copies element by element into a new array of the same length.
     */
    public static double[] copyArray(double myarr[])
    {
        double x[] = new double[myarr.length];
        for (int i=0;i<myarr.length;i++) {
            x[i] = myarr[i];
        }
        return x;
    }

    //format double--> display format
    public static String formatNumber(double m, int precision) {
            // With precision 2, 0 gives "0.00", 3.14159 gives "3.14", 150 gives "1.50e+02" and
            // 0.005 gives "5.00e-03". The bounds are exclusive, so exactly 100 stays in fixed form
            // as "100.00".
            String str = "";
            String fmt = "%." + precision + "f";
            String fmt_sci = "%." + precision + "e";
            if (m == 0)
                str = String.format(java.util.Locale.getDefault(), fmt, 0.0);
            else if (Math.abs(m) >   Math.pow(10,precision))
                str = String.format(java.util.Locale.getDefault(), fmt_sci, m);
            else if (Math.abs(m) <   Math.pow(10,-precision))
                str = String.format(java.util.Locale.getDefault(), fmt_sci, m);
            else
                str = String.format(java.util.Locale.getDefault(), fmt, m);
            return str;
    }

    //format a vector
    public static String formatVector(double x[], int precision) {
        // Uses fixed-point only, with no switch to scientific notation, and every value, including
        // the last, is followed by a space.
        int arr;
        String fmt = "%." + precision + "f";

        StringBuilder sb = new StringBuilder();

        for (arr = 0; arr < x.length; arr++)
        {
            String str = String.format(java.util.Locale.getDefault(), fmt, x[arr]);
            sb.append(str);
            sb.append(" ");
        }
        return sb.toString();
    }


    /**
     * Bracketed form of formatMatrixAligned.
     */
    public static String formatMatrix(double x[][], int precision) {
        return formatMatrixAligned(x,precision, true);
    }

    //format a table
    public static String formatMatrixAligned(double x[][], int precision, boolean b_beginendbracket) {
        // Uses the same thresholds as formatNumber, except that zero is written as a bare "0". The
        // column count comes from x[0], so x must have at least one row.
        int arr, i;
        int max_str_length[] = new int[x[0].length];

        int nrow = x.length;
        int ncol = x[0].length;
        String fmt = "%." + precision + "f";
        String fmt_sci = "%." + precision + "e";

        for (arr = 0; arr < ncol; arr++) //for each column
        {
            int max_length = 0;
            String str = String.format(java.util.Locale.getDefault(), fmt, 0.0);

            for (i = 0; i < nrow; i++)       //for each row
            {
                double m = x[i][arr];
                if (m == 0)
                    str = String.format(java.util.Locale.getDefault(), "0");
                else if (Math.abs(m) > Math.pow(10, precision))
                    str = String.format(java.util.Locale.getDefault(), fmt_sci, m);
                else if (Math.abs(m) < Math.pow(10, -precision))
                    str = String.format(java.util.Locale.getDefault(), fmt_sci, m);
                else
                    str = String.format(java.util.Locale.getDefault(), fmt, m);

                max_length = Math.max(max_length, str.length());
            }
            max_str_length[arr] = max_length;
        }

        StringBuilder sb = new StringBuilder();

        for (i = 0; i < nrow; i++) {
            String str_row = "";
            if (b_beginendbracket) str_row = "[";
            for (arr = 0; arr < ncol; arr++) //for each column
            {
                String str;
                double m = x[i][arr];

                if (m == 0)
                    str = "0";
                else if (Math.abs(m) > Math.pow(10, precision))
                    str = String.format(java.util.Locale.getDefault(), fmt_sci, m);
                else if (Math.abs(m) < Math.pow(10, -precision))
                    str = String.format(java.util.Locale.getDefault(), fmt_sci, m);
                else
                    str = String.format(java.util.Locale.getDefault(), fmt, m);
                // Shorter cells are padded on the left, so numbers in a column line up on the
                // right.
                if (str.length() < max_str_length[arr])  str_row += spaces(max_str_length[arr]-str.length());

                str_row += str;
                str_row += " ";
            }

            if (b_beginendbracket) str_row += "]";
            sb.append(str_row);
            sb.append("\r\n");
        }
        return sb.toString();
    }


    //reverse double array
    public static double[] reverseArray(double myarr[])
    {
        // Returns a new array and leaves the input unchanged.
        double rev[] = new double[myarr.length];

        int i,j=0;
        for (i=myarr.length-1;i>=0;i--)     {
            rev[j] = myarr[i];
            j++;
        }
        return rev;
    }
}
