/*
 * Turns the roots of a denominator into partial-fraction terms with unknown letters as numerators.
 * The constructor copies the roots into uniqueRoots with a count of one each. countRoots then
 * drops lower conjugates, merges duplicates and sorts. roundRoots can trim the stored values, and
 * toRootMultiplicities pairs each root with its count. generatePartialFractions takes such a list,
 * refills the caller's FractionTerm list and returns how many unknown letters it used.
 */
package algebra;

import android.util.Log;

import app.util.NumberParser;

import algebra2.ComplexFormat;

import org.apache.commons.math3.complex.Complex;

import java.util.ArrayList;
import java.util.Locale;

/*
 * Builds partial fractions from the roots of a denominator.
 *
 * (0) Prepare the roots
 *          o remove the conjugate root with negative imaginary part
 *          o merge repeated roots and count how many times each repeats
 *          o sort the roots, real roots first
 *          o round off real and imaginary parts
 *
 * (1) Generate partial fractions: A/(x-a)^k for a real root a and
 * (Bx+A)/(x^2+px+q)^k for a complex conjugate pair, k up to the repeat count
 */

public class PartialFractionSolver2
{

    /**
     * The array given to the constructor; it is only read there, and all later merging and
     * rounding act on uniqueRoots.
     */
    Complex[] roots;
    ArrayList<Complex> uniqueRoots;
    /**
     * Parallel to uniqueRoots: counts.get(i) is how many input roots were merged into
     * uniqueRoots.get(i), and every method that edits either list removes or swaps the same index
     * in both.
     */
    ArrayList<Integer> counts;

    public PartialFractionSolver2(Complex[] r) {
        roots = r;

        uniqueRoots = new ArrayList<Complex>();
        counts = new ArrayList<Integer>();

        for (int i = 0; i < roots.length; i++) {
            uniqueRoots.add(roots[i]);
        }

        for (int i = 0; i < uniqueRoots.size(); i++) {
            counts.add(1);
        }

    }

    /**
     * Builds (x-a)^2+b^2 for the root a+bi, coefficients lowest degree first; for 2+3i, real is -2
     * and image is 3, giving {13, -4, 1}, that is x^2 - 4x + 13.
     */
    private algebra2.Polynomial quadraticFactor(Complex c) {
        double real = -c.getReal();
        double image = c.getImaginary();
        double[] cof = { real * real + image * image, 2.0 * real, 1 };

        return new algebra2.Polynomial(cof);
    }

    /**
     * Index 0 gives "A", 1 gives "B" and so on by character code, so indexes past 25 give
     * characters after 'Z'.
     */
    private String variableName(int base) {
        return java.lang.Character.toString((char) ('A' + base));
    }

    /**
     * Real parts, and imaginary parts when both are non-zero, must differ by under 0.0001; the
     * zero tests here are exact, unlike the near-zero tests used elsewhere in this class.
     */
    private boolean isSameRoot(Complex src, Complex dst) {
        if (src.getImaginary() == 0 && dst.getImaginary() == 0) {

            if (Math.abs(src.getReal() - dst.getReal()) < 0.0001) {
                return true;
            } else {
                return false;
            }
        } else if (src.getImaginary() == 0 || dst.getImaginary() == 0) {
            // one of them is zero while the other non-zero,
            return false;
        } else {
            if (Math.abs(src.getReal() - dst.getReal()) < 0.0001 &&
                Math.abs(src.getImaginary() - dst.getImaginary()) < 0.0001) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Exchange sort that puts real roots before complex ones and, within each kind, smaller
     * absolute real part first, swapping counts in step; for roots [-3, 1] with counts [2, 1] the
     * result is [1, -3] with counts [1, 2].
     */
    private void sortRoots(ArrayList<Complex> s, ArrayList<Integer> c)
    {
        for (int i = 0; i < s.size(); i++) {
            for (int j = i + 1; j < s.size(); j++) {
                Complex s1 = s.get(i);
                Complex s2 = s.get(j);
                int a = c.get(i);
                int b = c.get(j);

                if ((ComplexFormat.isImaginaryNearZero(s1) && ComplexFormat.isImaginaryNearZero(s2)) ||
                    (ComplexFormat.isImaginaryNotNearZero(s1) && ComplexFormat.isImaginaryNotNearZero(s2))) {
                    if (Math.abs(s1.getReal()) > Math.abs(s2.getReal())) {
                        Complex n = new Complex(s1.getReal(), s1.getImaginary());
                        s.set(i, new Complex(s2.getReal(), s2.getImaginary()));
                        s.set(j, n);

                        c.set(i, b);
                        c.set(j, a);
                    }
                } else if (!ComplexFormat.isImaginaryNearZero(s1) && ComplexFormat.isImaginaryNearZero(s2)) {
                    Complex n = new Complex(s1.getReal(), s1.getImaginary());
                    s.set(i, new Complex(s2.getReal(), s2.getImaginary()));
                    s.set(j, n);

                    c.set(i, b);
                    c.set(j, a);
                }

            }
        }
    }

    /**
     * Must run before toRootMultiplicities for that list to hold merged counts; it rewrites
     * uniqueRoots and counts in place.
     */
    public void countRoots() {
        int i, j;
        int k;

        // Walks backwards so a removal does not shift entries not yet visited; only the root with
        // positive imaginary part of each conjugate pair is kept, since one quadratic factor
        // stands for both.
        for (i = uniqueRoots.size() - 1; i >= 0; i--) {
            Complex c = uniqueRoots.get(i);
            if (ComplexFormat.isImaginaryNotNearZero(c) && c.getImaginary() < 0) {
                uniqueRoots.remove(i);
                counts.remove(i);
            }
        }

        // Each match moves the earlier count onto the later index and zeroes the earlier one, so
        // the last occurrence survives; for [1, 1, 1], counts become [0, 0, 3].
        for (i = uniqueRoots.size() - 1; i >= 0; i--) {
            Complex src = uniqueRoots.get(i);
            for (j = 0; j < i; j++) {
                Complex dst = uniqueRoots.get(j);
                if (isSameRoot(src, dst)) {
                    k = counts.get(j) + counts.get(i);
                    counts.set(i, k);
                    counts.set(j, 0); // set this root count to zero
                }
            }
        }

        // Entries zeroed by the merge are removed from both lists, again backwards to keep indexes
        // valid.
        for (i = counts.size() - 1; i >= 0; i--) {
            int c = counts.get(i);
            if (c == 0) {
                counts.remove(i);
                uniqueRoots.remove(i);
            }
        }

        // Sorting after the merge means each distinct root is moved once, together with its total
        // count.
        sortRoots(uniqueRoots, counts);

        // Log resultant roots
        StringBuilder buf = new StringBuilder();
        for (i = 0; i < uniqueRoots.size(); i++) {
            Complex c = uniqueRoots.get(i);
            String s = "  " + ComplexFormat.formatComplex(c, 4) + ", count=" + String.valueOf((int) counts.get(i)) + "\r\n";
            buf.append(s);
        }
        Log.d("EECAL", "count_root_del_conjugate =\r\n" + buf.toString());
    }

    /**
     * For each root, j runs from 0 to repeat count minus 1 and the denominator power grows by one
     * each step; for root 2 repeated twice and root 1+i once, it yields A/(x-2), B/(x-2)^2,
     * (Cx+D)/(x^2-2x+2) and returns 4.
     */
    public int generatePartialFractions(ArrayList<RootMultiplicity> x, ArrayList<FractionTerm> p) {
        Polynomial numerator, denominator;
        algebra2.Polynomial q;
        int i, j;
        int repeatCount;
        int varCount = 0;

        // The caller's list is emptied first, so fractions from an earlier call are not kept.
        p.clear();

        for (i = 0; i < x.size(); i++) {
            // Index in p of this root's first fraction (j == 0); later powers pass that fraction's
            // denominator to set_denominatorEx.
            int amin = 0;
            RootMultiplicity m = x.get(i);
            Complex c = m.get_complex();
            repeatCount = m.get_repeat_count();
            q = null;
            for (j = 0; j < repeatCount; j++) {
                if (ComplexFormat.isImaginaryNearZero(c))
                {
                    // Use A/(x-a) for a real root a
                    numerator = new Polynomial().add_coe(new Expression(variableName(varCount)));
                    // q carries the running product, so step j holds (x-a)^(j+1).
                    if (j == 0) {
                        q = new algebra2.Polynomial(new double[] { -c.getReal(), 1 });
                    } else {
                        q = q.mult(new algebra2.Polynomial(new double[] { -c.getReal(), 1 }));
                    }
                    denominator = new Polynomial(q);
                    FractionTerm f = new FractionTerm().set_numerator(numerator).set_denominator(denominator);
                    if (j != 0) {
                        f.set_denominatorEx(p.get(amin).get_denominator(), j + 1);
                    }
                    p.add(f);
                    varCount++;
                    if (j == 0) {
                        amin = p.size() - 1;
                    }
                } else {
                    // Use (Bx+A)/(x^2+Cx+D) formed from roots a+bi and a-bi
                    String sB = variableName(varCount++);
                    String sA = variableName(varCount++);
                    // Coefficients are lowest degree first, so sA is the constant and sB
                    // multiplies x, giving sB x + sA.
                    numerator = new Polynomial().add_coe(new Expression(sA)).add_coe(new Expression(sB));

                    if (j == 0) {
                        q = quadraticFactor(c);
                    } else {
                        q = q.mult(quadraticFactor(c));
                    }

                    denominator = new Polynomial(q);
                    FractionTerm f = new FractionTerm().set_numerator(numerator).set_denominator(denominator);

                    if (j != 0) {
                        f.set_denominatorEx(p.get(amin).get_denominator(), j + 1);
                    }

                    p.add(f);
                    if (j == 0) {
                        amin = p.size() - 1;
                    }
                }
            }
        }

        for (i = 0; i < p.size(); i++) {
            FractionTerm pt = p.get(i);
            String s = pt.getString(2);
            Log.d("EECAL", "gen_partial_poly: \r\n" + s);
        }
        Log.d("EECAL", "gen_partial_poly: varCount=" + varCount);
        // Total count of letters used: one per real-root term and two per complex term.
        return varCount;
    }

    /**
     * Pairs uniqueRoots and counts index by index, so it reflects whatever countRoots and
     * roundRoots have done so far.
     */
    public ArrayList<RootMultiplicity> toRootMultiplicities() {
        ArrayList<RootMultiplicity> result = new ArrayList<RootMultiplicity>();
        for (int i = 0; i < uniqueRoots.size(); i++) {
            Complex uniqueRoot = uniqueRoots.get(i);
            int count = counts.get(i);
            result.add(new RootMultiplicity(uniqueRoot, count));
        }
        return result;
    }

    /**
     * Rounds each real and imaginary part by formatting it to decimalPlaces digits and parsing it
     * back, so 1.23456 with 2 places becomes 1.23; only uniqueRoots changes.
     */
    public void roundRoots(int decimalPlaces) {
        String format = "%." + decimalPlaces + "f";

        for (int i = 0; i < uniqueRoots.size(); i++) {
            Complex root = uniqueRoots.get(i);
            double real = root.getReal();
            double image = root.getImaginary();
            // The default locale is used for both formatting and parsing.
            String realString = String.format(Locale.getDefault(), format, real);
            String imageString = String.format(Locale.getDefault(), format, image);

            double realRounded = NumberParser.parseDouble(realString, 0.0);
            double imageRounded = NumberParser.parseDouble(imageString, 0.0);

            root = new Complex(realRounded, imageRounded);
            uniqueRoots.set(i, root);
        }

        StringBuilder buf = new StringBuilder();
        buf.append("Roundup roots \n");
        for (int i = 0; i < uniqueRoots.size(); i++) {
            Complex c = uniqueRoots.get(i);
            String s = "  " + ComplexFormat.formatComplex(c, 4);
            buf.append(s + "\n");
        }
        Log.d("EECAL", "roundup_root : roots=" + buf.toString());
    }
}
