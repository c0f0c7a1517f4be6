/*
 * Converts Apache Commons Math Complex values to and from text for display. Two parsers read
 * rectangular input: one splits the text on signs, and the other scans characters backward through
 * a small state machine. The formatters produce rectangular or polar strings, and
 * formatComplexMatrix pads each column to its widest cell by measuring every cell first and then
 * building the rows. Cutoffs for treating a part as zero differ by method: a fixed 1e-5 or 1e-4 in
 * the single-value helpers, and 10 to the minus precision in the matrix and display formatters.
 * Number output uses the default locale, so the decimal separator can vary by device.
 */
package algebra2;

import android.util.Log;

import org.apache.commons.math3.complex.Complex;
import app.util.NumberParser2;

import java.util.Locale;

public class ComplexFormat {
    //x+yi  format
    public static String formatComplex(Complex m, int precision) {
        // The format strings are built from precision, so precision 2 gives "%.2f" for a plain
        // number and a four-slot pattern of sign, real, operator and imaginary for a full complex
        // value.
        String fmt = "%." + precision + "f";
        String fmt_complex = "%s%." + precision + "f %s %." + precision + "f i" ;
        String str;

        if (Math.abs(m.getImaginary())<1e-5)    //no beauty in displaying x + 0.00i
        {
            // When the imaginary part is below 1e-5, only the real part is printed, so (3,
            // 0.000001) at precision 2 gives "3.00".
            str = String.format(java.util.Locale.getDefault(), fmt, m.getReal());
            return str;
        }

        // adjust formatting space so that the operator always aligns

        str = String.format(java.util.Locale.getDefault(), fmt_complex, m.getReal() >=0 ? " ":"-" , m.getReal() >=0 ? m.getReal():-m.getReal(), m.getImaginary() >=0 ? "+":"-", m.getImaginary() >=0 ? m.getImaginary():-m.getImaginary());
        return str;
    }




    // "  "x n
    public static String spaces(int n) {
        // Returns an empty string for n of zero or less, because the loop never runs.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < n; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }


    //return true if imaginary part is not near zero
    public static boolean isImaginaryNotNearZero(Complex m) {
        // Plain negation of isImaginaryNearZero, so an imaginary part of exactly 1e-4 returns true
        // here.
        return !isImaginaryNearZero(m);
    }

    //return true if imaginary part is near zero
    public static boolean isImaginaryNearZero(Complex m) {
        // The comparison is strict against 1e-4, so 0.0001 itself counts as not near zero. This
        // differs from the 1e-5 cutoff that formatComplex uses to drop the imaginary part.
        if (Math.abs(m.getImaginary()) < 0.0001)
            return true;

        return false;
    }

    //parse a complex such as 1.2-3i or -3442.23+1.2j. Spaces are removed
    public static Complex parseComplex(String str) {
        // Each term is read into either real or imaginary, and a later term of the same kind
        // overwrites an earlier one, so "1+2+3i" yields real 2 and imaginary 3.
        double real = 0.0;          //real part
        double imaginary = 0.0;     //imaginary part

        str = str.trim();
        // Spaces are removed before splitting, so "1.2 - 3i" becomes "1.2-3i" and each sign stays
        // attached to its term.
        str = str.replace(" ", "");
        if (str.length() == 0)     //empty string, return 0.0+ j0.0
            return new Complex(0.0,0.0);

        // The zero-width lookahead splits before each sign and keeps the sign, so "-3442.23+1.2j"
        // becomes "-3442.23" and "+1.2j".
        String terms[] = str.split("(?=[+-])");       //split before + or -  , not included

        for (int i = 0; i < terms.length; i++) {
            if (terms[i].endsWith("i") == true || terms[i].endsWith("j") == true) {         //remove ending "i", for example  -1.2i
                terms[i] = terms[i].substring(0, terms[i].length() - 1);
                // A bare unit has no digits left after the suffix is stripped: "i" becomes "" and
                // then "1", and "-j" becomes "-" and then "-1".
                if (terms[i].compareTo("+") == 0 || terms[i].compareTo("-") == 0 || terms[i].length() == 0) {      //i, +i or -i
                    terms[i] = terms[i] + "1";
                }
                // The leading plus is removed before parsing, so "+1.2" is passed on as "1.2".
                if (terms[i].startsWith("+")) {
                    terms[i]=terms[i].substring(1);
                }
                imaginary = NumberParser2.parseDouble(terms[i], 0.0);
            } else {
                // A real term that is just a sign is treated as magnitude one, so a lone "-"
                // becomes "-1".
                if (terms[i].compareTo("+") == 0 || terms[i].compareTo("-") == 0) {
                    terms[i] = terms[i] + "1";
                }
                if (terms[i].startsWith("+")) {
                    terms[i]=terms[i].substring(1);
                }
                real = NumberParser2.parseDouble(terms[i], 0.0);
            }
        }
        return new Complex(real,imaginary);
    }

    //parse a complex such as 13.33-j21.23i or 1.23 -j 4i
    public static Complex parseComplexTerms(String str) {
        // Scans from the last character backward. A trailing i or j switches to the imaginary
        // state, which collects digits and dots until a sign ends that number and skips anything
        // else, such as the j in "-j21.23i". A trailing digit instead means there is no imaginary
        // part and goes to the finished state. Trace "13.33-j21.23i": the i enters the imaginary
        // state, "21.23" is collected, the j is skipped, the minus gives "-21.23" and switches to
        // the real state, which then collects "13.33".
        String realPart = "";
        String imaginaryPart = "";
        Complex m;
        int state = 0;      //parsing state names
        final int STATE_INITIAL = 0;
        final int STATE_IMAGINARY = 1;
        final int STATE_REAL = 2;
        final int STATE_FINISHED=3;
        boolean imag_contribution = false;
        boolean is_digit = false;
        boolean is_sign = false;
        boolean is_negative = false;

        if (str.trim().length() == 0)            //it is empty. return zero
            return new Complex(0.0,0.0);
        str = str.trim();

        // scan from the end of the string
        for (int i = str.length()-1; i>=0; i--) {
            // ss and c both hold the current character, one as a String and one as a char.
            String ss = str.substring(i, i + 1);
            imag_contribution = (ss.compareTo("i") == 0 || ss.compareTo("j") == 0) ? true : false;
            is_sign = (ss.compareTo("+") == 0 || ss.compareTo("-") == 0 )? true :false;
            char c = str.charAt(i);
            is_digit = ((c == '.') || (c >= '0' && c <= '9')) ? true : false;
            is_negative = (ss.compareTo("-")==0) ? true : false;

            switch(state)
            {
                case STATE_INITIAL:
                    // In the initial state, any character other than i, j, a digit or a dot is
                    // ignored.
                    if (imag_contribution==true) state=STATE_IMAGINARY;
                    if (is_digit==true) {
                        state=STATE_FINISHED;
                        // realPart starts with the last digit, and the finished state prepends the
                        // rest, so "3.5" yields real "3.5" with the imaginary text left empty.
                        realPart=ss;
                    }
                    break;
                case STATE_IMAGINARY:
                    if (is_digit==true) {
                        imaginaryPart = ss + imaginaryPart;
                    } else if (is_sign==true) {
                        // Only a minus is recorded here; a plus just ends the imaginary number and
                        // leaves its text unsigned.
                        if (is_negative) imaginaryPart = "-" + imaginaryPart;
                        state=STATE_REAL;
                    }
                    break;
                case STATE_REAL:
                    if ((is_digit==true)) {
                        realPart = ss + realPart;
                    } else if (is_sign == true) {
                        // A minus is prepended each time one is met, and the state never changes
                        // after a sign in the real part.
                        if (is_negative) realPart = "-" + realPart;
                    }
                    break;
                case STATE_FINISHED:
                    if (is_digit==true) {
                        realPart = ss + realPart;
                    } else if (is_sign == true)     {
                        if (is_negative) realPart = "-" + realPart;
                    }
                    break;
            }
        }

        //refine the result
        if (state != STATE_FINISHED) {
            // In imaginary form, a missing coefficient means one. For "2-i" the imaginary text is
            // "-" and becomes "-1"; for "2+i" it is empty and becomes "1".
            if (imaginaryPart.length() == 0) imaginaryPart = "1";
            if (imaginaryPart.compareTo("-")==0) imaginaryPart="-1";
        }
        //filer out + sign in front
        realPart = (realPart.length()==0) ? realPart: ((realPart.substring(0,1).compareTo("+")==0) ? realPart.substring(1): realPart);
        imaginaryPart = (imaginaryPart.length()==0) ? imaginaryPart: ((imaginaryPart.substring(0,1).compareTo("+")==0) ? imaginaryPart.substring(1): imaginaryPart);

        realPart=realPart.replace(" ","");       //remove all space
        imaginaryPart=imaginaryPart.replace(" ","");
        // Spaces are already gone from the scanned digits, so only signs, digits and dots reach
        // NumberParser2.parseDouble, called with 0.0 as its second argument.
        m = new Complex(NumberParser2.parseDouble(realPart, 0.0),NumberParser2.parseDouble(imaginaryPart, 0.0));
        return m;
    }



    //format with optional polar format, x+jy  or magnitude∠angle
    public static String formatComplexOptional(Complex m, int precision, boolean b_polar) {
        if (b_polar == false) {
            return ComplexFormat.formatComplex(m, precision);
        } else {
            // The polar form shows the magnitude, an angle sign and the argument converted to
            // degrees. getArgument lies in -π..π, so the angle falls in -180..180; for example,
            // (0, 2) at precision 1 gives "2.0∠90.0°".
            String fmt = "%." + precision + "f∠%." + precision + "f°";
            String str;
            str = String.format(java.util.Locale.getDefault(), fmt, m.abs(),m.getArgument()/Math.PI * 180.0);
            return str;
        }
    }


    //format complex array --> display format
    //real parts below dmin are set to zero in the input array
    public static String formatComplexMatrix(Complex myarr[][], int precision, boolean b_polar) {
        // Makes two passes over the same cells. The first builds each cell's text only to record
        // the widest length per column; the second rebuilds the same text and pads it to that
        // width. The column count is read from myarr[0], so there must be at least one row, and
        // every row is indexed up to that length.
        int arr,i ;
        int max_str_length[] = new int[myarr[0].length];

        int nrow = myarr.length;
        int ncol = myarr[0].length;
        // With precision 2, dmin is 0.01, so a real or imaginary part below 0.01 in magnitude is
        // treated as zero when choosing which form to print.
        final double dmin = Math.pow(10,-precision);    //the default is absolute 1e-precision

        Log.d("EECAL","print: dmin=" + dmin);

        for (arr=0 ; arr< ncol ; arr++)     //for each column
        {
            int max_length = 0;
            String str = "";

            for (i=0;i<nrow;i++)       //for each row
            {
                Complex m = myarr[i][arr];
                if (b_polar == false) {
                    double real = m.getReal();
                    double imaginary = m.getImaginary();

                    if (Math.abs(real)<dmin)
                    {
                        // This is written back into the caller's array, so both the second pass
                        // and the caller see the zeroed real part.
                        myarr[i][arr] = new Complex(0.0, imaginary);
                    }

                    if ((Math.abs(real)<dmin) && (Math.abs(imaginary)<dmin))
                    {
                        str = DoubleArrayFormat.formatNumber(0.0, precision);       //real + imaginary all =0
                        str = (real >= 0) ? " " + str : str;                    //add space if positive real to align with negative real
                    }
                    else if ((Math.abs(real)>=dmin) && (Math.abs(imaginary)<dmin))
                    {
                        str = DoubleArrayFormat.formatNumber(real, precision);      //only real
                        str = (real >= 0) ? " " + str : str;                    //add space if positive real
                    }
                    else if ((Math.abs(real)<dmin) && (Math.abs(imaginary)>=dmin))
                    {
                        // Pure imaginary cells get no leading space, and a negative value keeps
                        // the minus sign from formatNumber.
                        str = DoubleArrayFormat.formatNumber(imaginary, precision) + "j";      //only imaginary
                    } else
                    {
                        String str_re = DoubleArrayFormat.formatNumber(real , precision);
                        String str_im = DoubleArrayFormat.formatNumber(imaginary*((imaginary<0) ? -1:1), precision);
                        String formatter_string = "%s%s%s%s";       //real +   imag j

                        // The signs and absolute magnitudes are assembled separately so the
                        // operator sits between two unsigned numbers. For example, (1.5, -2.25) at
                        // precision 2 gives " 1.50-2.25j" in a locale that uses a dot.
                        str = String.format(formatter_string, real>0 ? " ": "-", real>0? str_re : DoubleArrayFormat.formatNumber(-real,precision),
                                                                                 imaginary>0? "+": "-", str_im    ) + "j";   //real + imaginary j
                    }
                } else
                {
                    double r = m.abs();
                    double phase_deg = m.getArgument()/Math.PI*180.0;
                    String formatter_string = "%."+ precision +"f∠%."+ precision +"f°";
                    str = String.format(Locale.getDefault(), formatter_string, r, phase_deg);
                }
                // Width counts the characters of the final cell text, so a value that formatNumber
                // writes in scientific notation widens the whole column.
                max_length = Math.max(max_length, str.length());
            }
            max_str_length[arr] = max_length;
        }

        StringBuilder sb = new StringBuilder();

        for (i=0;i<nrow;i++) {
            String str_row = "[";
            for (arr = 0; arr < ncol; arr++) {
                Complex m = myarr[i][arr];

                if (b_polar == false) {
                    double real = m.getReal();
                    double imaginary = m.getImaginary();

                    if (Math.abs(real)<dmin)
                    {
                        String str0 = DoubleArrayFormat.formatNumber(0.0, precision);
                    }

                    if ((Math.abs(real)<dmin) && (Math.abs(imaginary)<dmin))
                    {
                        String str = DoubleArrayFormat.formatNumber(0.0, precision);       //real + imaginary all =0
                        str = (real >= 0) ? " " + str : str;                    //add space if positive real to align with negative real
                        str_row = (str_row + str);
                        // Zero and real-only cells are padded after the text, so they line up on
                        // the left. Imaginary, combined and polar cells are padded before the
                        // text, so they line up on the right.
                        if (str.length() < max_str_length[arr]) str_row += spaces(max_str_length[arr] - str.length());
                    } else if ((Math.abs(real)>=dmin) && (Math.abs(imaginary)<dmin))
                    {
                        String str = DoubleArrayFormat.formatNumber(real, precision);       //only real
                        str = (real >= 0) ? " " + str : str;                    //add space if positive real to align with negative real
                        str_row = (str_row + str);
                        if (str.length() < max_str_length[arr]) str_row += spaces(max_str_length[arr] - str.length());
                    } else if ((Math.abs(real)<dmin) && (Math.abs(imaginary)>=dmin)) {
                        String str = DoubleArrayFormat.formatNumber(imaginary, precision);       //only imaginary
                        str = str +"j";
                        if (str.length() < max_str_length[arr]) str_row += spaces(max_str_length[arr] - str.length());
                        str_row += str;
                    } else {
                        String str_re = DoubleArrayFormat.formatNumber(real , precision);
                        String str_im = DoubleArrayFormat.formatNumber(imaginary*((imaginary<0) ? -1:1), precision);

                        String formatter_string = "%s%s%s%s";       //real +   imag j

                        String str = String.format(formatter_string, real>0 ? " ": "-", real>0? str_re : DoubleArrayFormat.formatNumber(-real,precision),
                                imaginary>0? "+": "-", str_im    ) + "j";   //real + imaginary j
                        if (str.length() < max_str_length[arr]) str_row += spaces(max_str_length[arr] - str.length());
                        str_row += str;
                    }
                } else {
                    double r = m.abs();
                    double phase_deg = m.getArgument()/Math.PI*180.0;
                    String formatter_string = "%."+ precision +"f∠%."+ precision +"f°";
                    String str = String.format(Locale.getDefault(), formatter_string, r, phase_deg);
                    if (str.length()<max_str_length[arr])  str_row += spaces(max_str_length[arr]-str.length());
                    str_row += str;
                }
                // Every cell, including the last, is followed by one space before the closing
                // bracket.
                str_row += " ";
            }

            sb.append(str_row);
            // Each row ends with a bracket and CRLF.
            sb.append("]\r\n");
        }
        return sb.toString();
    }
    
    //format complex to display
    public static String formatComplexForDisplay(Complex m, int precision, boolean b_polar) {
        StringBuilder sb = new StringBuilder();
        final double dmin = Math.pow(10,-precision);    //the default is absolute 1e-precision


        if (b_polar==false) {
            double real = m.getReal();
            double imaginary = m.getImaginary();

            // Unlike the matrix formatter, the test here is strict, so a part exactly equal to
            // dmin is treated as zero.
            boolean b1 = Math.abs(real) > dmin;
            boolean b2 = Math.abs(imaginary) > dmin;
            String formatter = "%." + precision + "f";

            String str_re = String.format(Locale.getDefault(), formatter, real);
            String str_im = String.format(Locale.getDefault(), formatter, imaginary);

            if ((b1 == false) && (b2 == false)) {
                String s = String.format(Locale.getDefault(), formatter, 0.0);
                sb.append(s);
            } else if ((b1 == false) && (b2 == true)) {
                sb.append(str_im + "j");
            } else if ((b1 == true) && (b2 == false)) {
                sb.append(str_re);
            } else {
                // When both parts are significant, the imaginary string keeps its own sign, so (1,
                // -2) at precision 2 gives "1.00+", a line break, then "-2.00j".
                sb.append(str_re + "+\r\n" + str_im + "j");
            }
        } else {
            double r = m.abs();
            double phase_deg = m.getArgument()/Math.PI*180.0;

            boolean b1 = Math.abs(r) > dmin;
            // A phase within dmin of zero prints only the magnitude, so 5∠0° at precision 2 shows
            // "5.00".
            boolean b2 = Math.abs(phase_deg) > dmin;
            String formatter = "%." + precision + "f";

            String str_r = String.format(Locale.getDefault(), formatter, r);
            String str_phase = String.format(Locale.getDefault(), formatter, phase_deg);

            if ((b1 == false) && (b2 == false)) {
                String s = String.format(Locale.getDefault(), formatter, 0.0);
                sb.append(s);
            } else if ((b1 == false) && (b2 == true)) {
                // A negligible magnitude with a non-zero phase still prints both values, in the
                // same text as the general case below.
                sb.append(str_r + "\r\n∠" + str_phase + "°");
            } else if ((b1 == true) && (b2 == false)) {
                sb.append(str_r);
            } else {
                sb.append(str_r + "\r\n∠" + str_phase + "°");
            }
        }
        return sb.toString();
    }
}
