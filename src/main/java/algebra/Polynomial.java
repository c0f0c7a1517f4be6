/*
 * Stores a polynomial as a list of Expression coefficients indexed by exponent, with index 0 the
 * constant, where a coefficient may be an unknown symbol. Coefficients come from add_coe or are
 * copied from a numeric algebra2.Polynomial. substitute fills in unknowns, and
 * get_polynomial_nullable turns the result back into a numeric polynomial once every term is
 * numeric. add_sym and multiple combine two polynomials, and the getString methods render them
 * highest power first.
 */
package algebra;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class Polynomial implements Serializable
{
    final String logTag = "EECAL";
    /**
     * terms.get(i) is the coefficient of x^i.
     */
    ArrayList<Expression>terms;

    public Polynomial() {
        terms = new ArrayList<Expression>();
    }
    public Polynomial(Expression[] coe) {
        terms = new ArrayList<Expression>();
        for (int i = 0; i < coe.length; i++) {
            terms.add(coe[i]);
        }
    }

    public Polynomial(algebra2.Polynomial p) {
        terms = new ArrayList<Expression>();
        double[] coe = p.get_coe();
        for (int i = 0; i < coe.length; i++) {
            terms.add(new Expression(coe[i]));
        }
    }

    /**
     * Appends the coefficient of the next higher power and returns this, so calls can be chained
     * from the constant upward.
     */
    public Polynomial add_coe(Expression e) {
        terms.add(e);
        return this;
    }

    /**
     * Adds coefficients pairwise into the polynomial of higher order and returns that same object,
     * not a new one; on equal orders p is the one that receives the sums and is returned.
     */
    public Polynomial add_sym(Polynomial p) {
        Polynomial r;

        Log.d(logTag, "p1="+getString("x", 2));
        Log.d(logTag, "p2="+p.getString("x", 2));
        if (this.order() > p.order()) {
            r = this;
            for (int i=0; i<terms.size(); i++) {
                if (i < p.terms.size()) {
                    Expression a = terms.get(i);
                    a.add_sym(p.terms.get(i));
                    terms.set(i, a);
                }
            }
        } else {
            r = p;
            for (int i=0; i<p.terms.size(); i++) {
                if (i < terms.size()) {
                    Expression a = p.terms.get(i);
                    a.add_sym(terms.get(i));
                    p.terms.set(i, a);
                }
            }
        }
        return r;
    }

    public ArrayList<Expression> getCoe() {
        return terms;
    }

    /**
     * Writes terms from highest power down; for coefficients c0, c1, c2 it gives "c2 x^2 + c1 x +
     * c0 ", with no power mark on x^1 and no symbol on the constant.
     */
    public String getString(String sym, int dec) {
        int ord = terms.size() - 1;
        int exp;
        StringBuilder buf = new StringBuilder();

        for (int i=ord; i >= 0; i--) {
            exp = i;
            String s = terms.get(i).getString(dec);
            if (i != ord) {
                buf.append(" + " + s + " ");
            } else {
                buf.append(s + " ");
            }

            if (i != 0) {
                buf.append(sym);
            } else {
                continue;
            }
            if (i > 1) {
                buf.append("^" + exp);
            }
        }
        return buf.toString();
    }

    /**
     * Like getString, but a coefficient of 1 is left out except on the constant or a lone term, -1
     * becomes a bare "-", and negative terms get no " + " since their text carries the sign.
     */
    public String getString_Ex(String sym, int dec, boolean isSimpHtml) {
        int ord = terms.size() - 1;
        StringBuilder buf = new StringBuilder();

        for (int i=ord; i >= 0; i--) {
            Expression t = terms.get(i);
            String s = t.getString(dec);
            if (!t.isNegative()) {
                if (i != ord) {
                    buf.append(" + ");
                }
                if (t.numeric) {
                    if (t.compare_with_double(1.0, 2) == false) {
                        buf.append(s + " ");
                    } else {
                        if (terms.size() == 1 || i == 0) {
                            buf.append(s);
                        }
                    }
                } else {
                    buf.append(t.getString(dec) + " ");
                }
            } else {
                if (t.numeric) {
                    if (t.compare_with_double(-1.0, 2) == false) {
                        buf.append(s + " ");
                    } else {
                        if (terms.size() == 1) {
                            buf.append(s + " ");
                        } else if (i != 0) {
                            buf.append("-");
                        } else if (i == 0) {
                            buf.append(s + " ");
                        }
                    }
                } else {
                    buf.append(t.getString(dec) + " ");
                }
            }

            if (i >= 1) {
                buf.append(sym);
            } else {
                continue;
            }
            if (i > 1) {
                // When isSimpHtml is true the power is written as "^i"; otherwise it uses <sup>
                // tags.
                if (isSimpHtml) {
                    buf.append("^" + i);
                } else {
                    buf.append("<sup>" + i + "</sup>");
                }
            }
        }
        return buf.toString();
    }
    /**
     * An empty polynomial gives -1.
     */
    public int order() {
        return terms.size() - 1;
    }

    /**
     * Returns null as soon as any coefficient is still symbolic; values of symbolic terms are
     * copied into c but discarded.
     */
    public algebra2.Polynomial get_polynomial_nullable() {
        double[]c = new double[terms.size()];
        boolean isrun = true;
        for (int i=0; i < terms.size(); i++) {
            Expression e = terms.get(i);
            if (e.numeric == false) {
                isrun = false;
            }
            c[i] = e.value;
        }
        if (isrun) {
            return new algebra2.Polynomial(c);
        } else {
            return null;
        }
    }

    /**
     * vars and v are matched by index, so v must be at least as long as vars.
     */
    public void substitute(String[] vars, double[] v)
    {
        int i, j;
        String s;

        for (i = 0; i < vars.length; i++) {
            s = vars[i];
            for (j = 0; j < terms.size(); j++) {
                Expression e = terms.get(j);
                // String.contains matches the name anywhere in the symbol, not only as the whole
                // symbol.
                if (e.symbol.contains(s)) {
                    e.value = v[i];
                    e.numeric = true;
                }
            }
        }
    }

    /**
     * Long multiplication: each product of coefficient i and coefficient j goes into cell i+j.
     */
    public Polynomial multiple(Polynomial p) {
        // The product of degrees m and n needs m+n+1 cells; for degrees 1 and 2 that is 4 cells,
        // indexes 0 to 3.
        int order = order() + p.order() + 1;
        Expression[]coe = new Expression[order];
        int i, j;

        Log.d(logTag, "p1="+getString("x", 2));
        Log.d(logTag, "p2="+p.getString("x", 2));

        for (i = 0; i < order; i++) {
            coe[i] = new Expression();
        }

        ArrayList<Expression>c2 = p.getCoe();

        for (i = 0; i < terms.size(); i++) {
            for (j = 0; j < c2.size(); j++) {
                Expression.sum(coe[i+j], terms.get(i), c2.get(j));
            }
        }
        return new Polynomial(coe);
    }
}
