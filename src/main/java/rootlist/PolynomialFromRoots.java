/*
 * Rebuilds a real-coefficient polynomial from roots by multiplying a linear factor for each real
 * root and a quadratic factor for each complex root whose exact conjugate is also present.
 * Coefficient arrays run from the constant term upward. buildPolynomial removes every root it uses
 * from the object's private copy, so a second call yields the polynomial 1.
 */
package rootlist;

import algebra2.Polynomial;

import org.apache.commons.math3.complex.Complex;

import java.util.ArrayList;

public class PolynomialFromRoots
{
    final String tag = "EECAL";

    ArrayList<Complex> roots;
    public PolynomialFromRoots(ArrayList<Complex> roots)
    {

        // Each root is copied into a new Complex so the removals done by buildPolynomial never
        // touch the caller's list.
        this.roots = new ArrayList<Complex>();
        for (int i = 0; i < roots.size(); i++)
        {
            Complex num = roots.get(i);
            Complex c =new Complex(num.getReal(), num.getImaginary());
            this.roots.add(c);
        }
    }

    public Polynomial buildPolynomial()
    {
        Polynomial p = new Polynomial(new double[]{1});
        boolean im;

        // multiply in (x - r) for every real root
        for (int i = roots.size() - 1; i >= 0; i--)
        {
            im = (roots.get(i).getImaginary() != 0) ? true : false;
            if (!im)
            {
                p = p.mult(new Polynomial(new double[]{-roots.get(i).getReal(), 1}));
            }
        }

        //remove real roots
        for (int i = roots.size() - 1; i >= 0; i--)
        {
            im = (roots.get(i).getImaginary() != 0) ? true : false;
            if (!im)
            {
                roots.remove(i); //remove
            }
        }

        // multiply in a quadratic factor for every conjugate pair, then restart from the end
        for (int i = roots.size() - 1; i >= 0; i--)
        {
            if (roots.size() == 0)
            {
                break; // finish
            }
            im = (roots.get(i).getImaginary() != 0) ? true : false;
            if (im)
            {
                // A complex root with no exactly equal conjugate in the list is skipped and
                // contributes no factor.
                int pair = indexOfRoot(roots.get(i).conjugate());
                if (pair != -1)
                {
                    Polynomial p_mult = quadraticFactor(roots.get(i));
                    int high = Math.max(pair, i);
                    int low = Math.min(pair, i);
                    p = p.mult(p_mult);
                    roots.remove(high);
                    roots.remove(low);
                    // Set to the size so the loop's decrement restarts at the new last index,
                    // since removing two entries shifts the remaining ones.
                    i = roots.size();
                }
            }
        }
        return p;
    }

    //return index of root match (use real and imaginary). return -1 for no match
    public int indexOfRoot(Complex num)
    {
        int result = -1;
        for (int row = 0; row < roots.size(); row++)
        {
            if (num.getReal() == roots.get(row).getReal())
            {
                if (num.getImaginary() == roots.get(row).getImaginary())
                {
                    // Matching uses exact double equality and keeps overwriting, so with
                    // duplicates the last matching index is returned.
                    result = row;

                }
            }
        }
        return result;
    }

    // x^2 + 2*(-re)*x + (re^2 + im^2) for the root and its conjugate
    public Polynomial quadraticFactor(Complex r)
    {
        // For r = 1 + 2i, rx is -1 and ry is 2, giving {5, -2, 1}, that is x^2 - 2x + 5.
        double rx = -r.getReal();
        double ry = r.getImaginary();
        double[] pol_v = {rx * rx + ry * ry, 2 * (rx), 1};
        Polynomial p = new Polynomial(pol_v);
        return p;
    }


}
