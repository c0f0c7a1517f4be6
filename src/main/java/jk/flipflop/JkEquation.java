/*
 * Holds the minterm and don't-care lists of one flip-flop's J and K inputs as comma-separated
 * strings, along with their simplified expressions. The setters turn integer lists into these
 * strings, and describe prints them in sum-of-minterms form. simplifyExpressions passes each
 * minterm/don't-care pair to QuineMcCluskey. The setters must run first, or simplifyExpressions
 * works on the empty strings set by the constructor.
 */
package jk.flipflop;

import app.qm.QuineMcCluskey;

import java.util.ArrayList;

public class JkEquation {
    final String appName = "EECAL";
    String jMinterms;
    String kMinterms;
    String jDontCare;
    String kDontCare;
    String jExpression;
    String kExpression;

    public JkEquation() {
        jMinterms = "";
        kMinterms = "";
        jDontCare = "";
        kDontCare = "";
        jExpression = "";
        kExpression = "";

    }

    public String describe() {
        String s;
        s = "J : ∑m(" + jMinterms + ") + d(" + jDontCare + ")\n";
        s += "K : ∑m(" + kMinterms + ") + d(" + kDontCare + ")\n";
        return s;
    }

    /**
     * When the QuineMcCluskey object reports an error, this returns the text "ERROR !" in place of
     * an expression, so callers always get a printable string.
     */
    public String simplify(String minterm, String dontcare) {
        QuineMcCluskey qm = new QuineMcCluskey(minterm, dontcare);
        if (qm.hasError())
            return "ERROR !";
        else {
            return qm.solve();
        }
    }

    public void simplifyExpressions() {
        jExpression = simplify(jMinterms, jDontCare);
        kExpression = simplify(kMinterms, kDontCare);
    }

    /**
     * Joins the list with commas and no trailing comma, so [3, 5, 7] gives "3,5,7" and an empty
     * list gives "". The other three setters build their strings the same way.
     */
    public void setJDontCare(ArrayList<Integer> m) {
        jDontCare = "";
        for (int i = 0; i < m.size(); i++) {
            jDontCare += String.valueOf(m.get(i));
            if (i != m.size() - 1)
                jDontCare += ",";
        }
    }

    public void setKDontCare(ArrayList<Integer> m) {
        kDontCare = "";
        for (int i = 0; i < m.size(); i++) {
            kDontCare += String.valueOf(m.get(i));
            if (i != m.size() - 1)
                kDontCare += ",";
        }
    }

    public void setJMinterms(ArrayList<Integer> m) {
        jMinterms = "";
        for (int i = 0; i < m.size(); i++) {
            jMinterms += String.valueOf(m.get(i));
            if (i != m.size() - 1)
                jMinterms += ",";
        }
    }

    public void setKMinterms(ArrayList<Integer> m) {
        kMinterms = "";
        for (int i = 0; i < m.size(); i++) {
            kMinterms += String.valueOf(m.get(i));
            if (i != m.size() - 1)
                kMinterms += ",";
        }
    }
}
