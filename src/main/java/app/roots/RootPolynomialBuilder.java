package app.roots;

import algebra2.Polynomial;
import org.apache.commons.math3.complex.Complex;

import java.util.ArrayList;

/**
 * @details Builds a polynomial from its roots.
 * @verbatim
 *          Basic theory : A given polynomial p(x)= (x-r1)(x-r2)(x-r3)...(x-rN).
 *          <p>
 *          If ri is a real root, we have a term (x-ri)
 *          If ri is complex root, we need a quadratic to eliminate conjugate terms
 *          p(x)=x^2-2ax+(a^2+b^2)
 *          p(x)= x^2-2*Re(ri)*x+|ri|^2
 *          If rj=ri.conj(), we found a pair.
 *          @endverbatim
 */
public class RootPolynomialBuilder
{
    final String tag = "EECAL";

    ArrayList<Complex> roots = new ArrayList<>();

    /**
     * Each root is copied into a new list, so the removals done by buildPolynomial leave the
     * caller's list untouched.
     */
    public RootPolynomialBuilder(ArrayList<Complex> init)
    {
        for (int i = 0; i < init.size(); i++)
        {
            Complex cc = init.get(i);
            Complex dd = new Complex(cc.getReal(), cc.getImaginary());
            roots.add(dd);
        }
    }

    /**
     * Coefficient arrays run lowest degree first, so {-r, 1} is x - r. This method empties roots,
     * so a second call returns the constant 1.
     */
    public Polynomial buildPolynomial()
    {
        Polynomial ret, p1, p2;
        Complex rr;

        ret = new Polynomial(new double[]{1});
        // real roots
        for (int i = roots.size() - 1; i >= 0; i--)
        {
            rr = roots.get(i);
            // A root counts as real only when its imaginary part is exactly zero. Each real root,
            // duplicates included, adds its own factor.
            if (rr.getImaginary() != 0) // skip complex roots
            {
                continue;
            }

            p1 = new Polynomial(new double[]{-rr.getReal(), 1});  // x-real(rr) for real roots
            ret = ret.mult(p1);
        }

        //remove all real roots
        for (int i = roots.size() - 1; i >= 0; i--)
        {
            rr = roots.get(i);
            if (rr.getImaginary() == 0)// for all real roots
            {
                roots.remove(i);
            }
        }

        // complex roots
        int i=roots.size()-1;
        while(roots.size()!=0)
        {
            rr=roots.get(i);
            if (rr.getImaginary() == 0)// skip real roots.
            {
                i--;
                continue;
            }
            int j = indexOfRoot(rr.conjugate());

            if(j!=-1) // found a pair of conjugates.
            {
                // The larger index is removed first so the smaller one still points to the same
                // root.
                int idx_lk=Math.max(j,i);
                int idx_sk=Math.min(j,i);

                p2=quadraticFactor(rr);
                ret=ret.mult(p2);
                roots.remove(idx_lk);
                roots.remove(idx_sk);

                i= roots.size()-1;
            }
            else // no conjugate present, drop the unpaired root
            {
                roots.remove(i);
                i= roots.size()-1;
            }
        }
        return ret;
    }

    /**
     * Matches by exact equality of both parts and returns the last match, or -1 if none.
     */
    public int indexOfRoot(Complex rr)
    {
        int idx = -1;
        for (int i = 0; i < roots.size(); i++)
        {
            if ((rr.getReal() == roots.get(i).getReal()) && (rr.getImaginary() == roots.get(i).getImaginary()))
            {
                idx = i;
            }
        }
        return idx;
    }

    /**
     * For a+bi this gives {a²+b², -2a, 1}, e.g. 1+2i gives x² - 2x + 5. The conjugate pair yields
     * the same factor.
     */
    public Polynomial quadraticFactor(Complex rr)
    {
        Polynomial ret;
        double r1=-rr.getReal();
        double r2=rr.getImaginary();
        // x^2+2*r1*x+(r1^2+r2^2)
        ret = new Polynomial(new double[]{r1*r1+r2*r2,2*r1,1});
        return ret;
    }

}
