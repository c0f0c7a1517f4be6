/*
 * Splits a rational function p(s)/q(s) into partial fractions and records the worked steps as
 * jqmath HTML. The constructor finds the roots of the denominator; solve then groups the roots by
 * multiplicity, builds terms with unknown numerators lettered A, B, C, multiplies each by the
 * denominator, compares coefficients with the numerator, solves the linear system by LU
 * decomposition and substitutes the numbers back into the terms. terms, variableCount and
 * htmlBuilder are filled by solve, so the text, HTML and jqmath outputs should be generated after
 * it; get_html_content shows every step appended so far.
 */
package algebra;

import android.content.Context;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import algebra2.ComplexFormat;
import algebra2.Polynomial;
import app.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealVector;

public class PartialFractionSolver implements Serializable {

    /**
     * Log tag shared by all logging in this class.
     */
    public final static String TAG = "EECAL";
    /**
     * numerator
     */
    Polynomial numerator;

    /**
     * denominator
     */
    Polynomial denominator;

    /**
     * no of variables  ,eg . 3 for A B C
     */
    int variableCount;

    /**
     * Root-Multiplicity
     */
    ArrayList<RootMultiplicity> rootData;

    /**
     * term array of partial fraction
     */
    ArrayList<FractionTerm> terms;

    /**
     * solving steps in html format
     */
    StringBuilder htmlBuilder;

    /**
     * roots of denominator
     */
    Complex[] roots;

    /**
     * constructor
     * @param context : context
     * @param n       : numerator
     * @param d       : denominator
     */
    public PartialFractionSolver(Context context, Polynomial n, Polynomial d) {
        numerator = n;
        denominator = d;
        variableCount = 0;
        rootData = new ArrayList<>();
        terms = new ArrayList<>();
        htmlBuilder = new StringBuilder();

        // Single dollar signs delimit inline jqmath; this first line shows the input fraction.
        htmlBuilder.append("$    {p(s)}/{q(s)} = {" + n.get_string("s") + "}/{" + d.get_string("s") + "} $<br>");
        htmlBuilder.append("<br>");

        // Roots are found at construction, so every later step works on the same root array.
        roots = solve_root_of_p1(context);

        //display root
        htmlBuilder.append("$ \\text \"Solving the roots of q(s)\" $<br>");
        for (Complex i : roots) {
            htmlBuilder.append("$" + ComplexFormat.formatComplex(i,4));
            htmlBuilder.append("$<br>");
        }
        htmlBuilder.append("<br>");
    }

    /**
     * build the jqmath equation for display
     *
     * @return  jqmath equation string
     */
    private String buildJqmathEquation() {
        // Double dollar signs make jqmath show the equation as a display formula.
        StringBuilder buf = new StringBuilder("$$H(s)=");
        buf.append("{");
        buf.append(numerator.get_string("s"));
        buf.append("}");
        buf.append("/");
        buf.append("{");
        buf.append(denominator.get_string("s"));
        buf.append("}");
        buf.append("=");

        // Each term uses its full denominator, not the base raised to the power as in
        // get_jqmath_string, joined with "+".
        for (int i = 0; i < terms.size(); i++) {
            FractionTerm tm;
            algebra.Polynomial num = null;
            algebra.Polynomial den = null;
            tm = terms.get(i);
            num = tm.get_numerator();
            den = tm.get_denominator();
            buf.append("{");
            buf.append(num.getString("s", 2));
            buf.append("}");
            buf.append("/");
            buf.append("{");
            buf.append(den.getString("s", 2));
            buf.append("}");
            if (i != terms.size() - 1) {
                buf.append("+");
            }
        }
        buf.append("$$");

        return buf.toString();
    }

    private String repeatString(String cell, int num) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < num; i++) {
            sb.append(cell);
        }
        return sb.toString();
    }

    /**
     * 65 is the code of 'A', so 0 gives "A" and 2 gives "C".
     */
    private String indexToLetter(int i) {
        return Character.toString((char) (i + 65));
    }

    /**
     * generate html string of the partial fraction solution
     *
     * @return string
     */
    public String gen_html_text() {
        int i;
        StringBuilder html_text;
        String nstring, dstring;
        nstring = numerator.get_string("s");
        dstring = denominator.get_string("s");
        // Width for the dash line is taken from the plain strings, since HTML markup would inflate
        // the length.
        int col = Math.max(nstring.length(), dstring.length());

        String symbol = repeatString("-", col);
        String nHtml = numerator.getHtml("s");
        String dHtml = denominator.getHtml("s");
        nHtml = TextUtil.padCenter(nHtml, col);
        dHtml = TextUtil.padCenter(dHtml, col);
        html_text = new StringBuilder();
        html_text.append(nHtml + "<br>");
        html_text.append(symbol + "<br>");
        html_text.append(dHtml + "<br>");
        html_text.append("<br>");

        // Each term takes three lines and a blank line; only the middle line carries the "+" that
        // links it to the next term.
        for (i = 0; i < terms.size(); i++) {
            String[] arr;
            FractionTerm tm;
            tm = terms.get(i);
            boolean last_item = (i == terms.size() - 1);
            arr = tm.get_3line_html();

            // Only the first term's middle line starts with "= ", so the sum reads as one equation
            // aligned under the original fraction.
            if (i == 0) {
                html_text.append("  " + arr[0] + "<br>");
                html_text.append("= " + arr[1] + ((last_item == true) ? "" : " + ") + "<br>");
                html_text.append("  " + arr[2] + "<br>");
            } else {
                html_text.append("  " + arr[0] + "<br>");
                html_text.append("  " + arr[1] + ((last_item == true) ? "" : " + ") + "<br>");
                html_text.append("  " + arr[2] + "<br>");
            }

            html_text.append("<br>");
        }
        return html_text.toString();
    }

    /**
     * generate the jqmath-format html
     * @return html formatted string
     */
    public String gen_jqmath_html() {
        // Stylesheet and script names are relative, so they resolve against the folder the page is
        // opened from.
        String html = "<?xml version=\"1.0\"?>\n" +
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n\n" +
                "<head>  \n" +
                "  <title>Demo</title>\n" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/> \n" +
                "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\t\n" +
                "\t<link rel=\"stylesheet\" href=\"my.css\">\n" +
                "\t<link rel=\"stylesheet\" href=\"jqmath-0.4.0.css\">\n" +
                "\t<link rel=\"stylesheet\" href=\"formula.css\">\n\n" +
                "\t<script src=\"jquery-3.4.1.min.js\"></script>\n" +
                "\t<script src=\"jqmath-etc-0.4.0.min.js\"></script>\n" +
                "</head>\n\n" +
                "<body>\n\n" +
                "<p>{jqmath_equation}</p>\n" +
                "<br/><br/>\n" +
                "</body></html>\n  \n  ";

        // Only the placeholder is replaced; the rest of the template stays fixed.
        html = html.replace("{jqmath_equation}", buildJqmathEquation());
        return html;
    }

    /**
     * Generate partial fraction in plain text
     * @return generated text
     */
    public String gen_plain_text() {
        // Same layout as gen_html_text with plain strings and CRLF line ends.
        int i;
        StringBuilder plain_text;
        String nstring, dstring;
        nstring = numerator.get_string("s");
        dstring = denominator.get_string("s");
        int col = Math.max(nstring.length(), dstring.length());

        String symbol = repeatString("-", col);
        String nHtml = nstring;
        String dHtml = dstring;
        nHtml = TextUtil.padCenter(nHtml, col);
        dHtml = TextUtil.padCenter(dHtml, col);
        plain_text = new StringBuilder();
        plain_text.append(nHtml + "\r\n");
        plain_text.append(symbol + "\r\n");
        plain_text.append(dHtml + "\r\n");
        plain_text.append("\r\n");

        for (i = 0; i < terms.size(); i++) {
            String[] arr;
            FractionTerm tm;
            tm = terms.get(i);
            boolean last_item = (i == terms.size() - 1);
            arr = tm.get_3line_text();

            if (i == 0) {
                plain_text.append("  " + arr[0] + "\r\n");
                plain_text.append("= " + arr[1] + ((last_item == true) ? "" : " + ") + "\r\n");
                plain_text.append("  " + arr[2] + "\r\n");
            } else {
                plain_text.append("  " + arr[0] + "\r\n");
                plain_text.append("  " + arr[1] + ((last_item == true) ? "" : " + ") + "\r\n");
                plain_text.append("  " + arr[2] + "\r\n");
            }

            plain_text.append("\r\n");
        }
        return plain_text.toString();
    }

    /**
     * generate character list
     * @return character list , {A,B,C}
     */
    public char[] get_char_list() {
        // Letters start at 'A'; before solve has set variableCount the array is empty.
        char[] yret = new char[variableCount];
        for (int i = 0; i < variableCount; i++) {
            yret[i] = (char) (i + 65);
        }

        return yret;
    }

    /**
     * generate html content
     * @return html content with jqmath css and script
     */
    public String get_html_content() {
        // The body holds every step appended to htmlBuilder by the constructor and solve so far.
        String html = "<?xml version=\"1.0\"?>\n" +
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n\n" +
                "<head>  \n" +
                "  <title>EE</title>\n" +
                "  \t<meta charset=\"utf-8\">\n\t\n" +
                "\t<link rel=\"stylesheet\" href=\"http://fonts.googleapis.com/css?family=UnifrakturMaguntia\">\n" +
                "\t<link rel=\"stylesheet\" href=\"jqmath-0.4.0.css\">\n" +
                "\t<link rel=\"stylesheet\" href=\"formula.css\">\n\t \n" +
                "\t<script src=\"jquery-3.4.1.min.js\"></script>\n" +
                "\t<script src=\"jqmath-etc-0.4.0.min.js\"></script>\n" +
                "</head>\n\n" +
                "<body background=\"img_notebook_paper.png\">\n \n" +
                "{content}<br><br>" +
                "</body>\n" +
                "</html>";
        // Calling this before solve shows only the input fraction and the roots.
        html = html.replace("{content}", htmlBuilder.toString());
        return html;
    }

    public ArrayList<RootMultiplicity> get_rootDataArray() {
        return rootData;
    }

    public Complex[] get_roots() {
        return roots;
    }

    /**
     * multiply every partial fraction term by the denominator and sum them
     * @return sum of the multiplied terms
     */
    public algebra.Polynomial multple_sum_p1() {
        // A copy of the denominator, so the terms cannot alter the stored denominator.
        algebra.Polynomial mult = new algebra.Polynomial(denominator) ;
        algebra.Polynomial[] t;
        algebra.Polynomial result = new algebra.Polynomial();

        Log.d(TAG, "multple_sum_p1: commonFactor=\r\n" + mult.getString("s", 2));

        // Each product is numerator times (denominator / term denominator), e.g. with denominator
        // (s+1)(s+2) the terms A/(s+1) and B/(s+2) give A(s+2) and B(s+1).
        t = new algebra.Polynomial[terms.size()];

        //multiply all terms with commonFactor
        for (int i = 0; i < terms.size(); i++) {
            t[i] = terms.get(i).multiple(mult);
            Log.d(TAG, "multple_sum_p1: term" + String.valueOf(i) + "=" + t[i].getString("s", 2));
        }

        //sum all polynomial
        for (int i = 0; i < t.length; i++) {

            // The first product seeds the sum; with no terms the empty Polynomial created above is
            // returned.
            if (i == 0) {
                result = t[i];
            } else {
                result = result.add_sym(t[i]);    //p1+p2+p3 ...
            }
        }
        Log.d(TAG, "multple_sum_p1 : result=" + result.getString("s", 2));
        return result;
    }

    /**
     * run partial fraction solver
     * @return partial fraction term array (terms)
     */
    public ArrayList<FractionTerm> solve() {
        // The computed roots feed a second solver that derives multiplicities and term shapes.
        PartialFractionSolver2 solver2 = new PartialFractionSolver2(roots);
        // Roots are rounded with argument 4 before countRoots, so the multiplicity count works on
        // the rounded values.
        solver2.roundRoots(4);
        solver2.countRoots();
        rootData = solver2.toRootMultiplicities();

        // The return value is the number of unknown letters; it sizes the linear system, the
        // letter list and the substitution.
        variableCount = solver2.generatePartialFractions(rootData,terms);

        //display partial fraction
        htmlBuilder.append("$  {" + numerator.get_string("s") + "}/{" + denominator.get_string("s") + "} = ");
        // Shows the terms with their letters still unknown.
        for (int i = 0; i < terms.size(); i++) {
            FractionTerm tm = terms.get(i);
            htmlBuilder.append(tm.get_jqmath_string());
            if (i != terms.size() - 1) {
                htmlBuilder.append("+");
            }
        }
        htmlBuilder.append(" $<br>");
        htmlBuilder.append("<br>");
        htmlBuilder.append("$ \\text \"Multiply both sides, \"(" + denominator.get_string("s") + ") $<br>");
        htmlBuilder.append("<br>");

        // The sum of cleared terms must equal the numerator, which yields one linear equation per
        // power of s.
        algebra.Polynomial sum = multple_sum_p1();
        //display sum of partial fraction
        htmlBuilder.append("$  {" + numerator.get_string("s") + "}=");
        htmlBuilder.append("{" + sum.getString_Ex("s", 2,true) + "} $   <br>");

        //compare coefficients of s^k ,and solve the equation

        htmlBuilder.append("<br>");
        htmlBuilder.append("$ \\text \"Comparing the coefficients, \"  $<br>");
        RealVector sv;
        // Writes the equations into htmlBuilder and returns null when the system cannot be solved.
        sv = solve_eqn_var_nullable(sum, 2, htmlBuilder);
        htmlBuilder.append("<br>");
        htmlBuilder.append("$\\text \"Solving the simultaneous equations\"   $   <br>");
        // On failure the terms keep their letters and null is returned instead of the list.
        if (sv == null) {
            htmlBuilder.append("Error in solving equations!<br>");
            return null;
        }

        //get solution from sv
        char[] char_list;
        double[] d;
        char_list = get_char_list();
        d = new double[sv.getDimension()];
        for (int i = 0; i < d.length; i++) {
            d[i] = sv.getEntry(i);
        }

        //print variable value = ...
        for (int i = 0; i < variableCount; i++) {
            // Values are shown with two decimals; the stored values keep full precision.
            String stemp = String.format(Locale.getDefault(), "%.2f", d[i]);
            htmlBuilder.append(char_list[i] + " = " + stemp);
            htmlBuilder.append("<br>");
        }

        //substitution of variable with constant
        substitution(sv);

        // Shows the result again, now with numbers in place of the letters.
        htmlBuilder.append("<br>");
        htmlBuilder.append("$  {" + numerator.get_string("s") + "}/{" + denominator.get_string("s") + "} = ");
        for (int i = 0; i < terms.size(); i++) {
            FractionTerm tm = terms.get(i);
            htmlBuilder.append(tm.get_jqmath_string());
            if (i != terms.size() - 1) {
                htmlBuilder.append("+");
            }
        }
        htmlBuilder.append("$ <br>");


        return terms;
    }

    /**
     * solve equation of multiplied term to get coefficient
     *
     * @param result : multiplied term
     * @param dec    : no of decimal places in display
     * @param buf   : hTML string
     * @return solution vector, null if the equations cannot be solved
     */
    public RealVector solve_eqn_var_nullable(algebra.Polynomial result, int dec, StringBuilder buf) {
        double[][] a;
        int i, j, k;
        double[] b;
        char[] _char_arry;

        // One equation per unknown, so the system is square with variableCount rows and columns.
        a = new double[this.variableCount][this.variableCount];
        b = new double[this.variableCount];

        // Numerator coefficients form the right-hand side; extra ones are dropped and missing ones
        // stay 0.
        double[] t2 = numerator.get_coe();
        for (i = 0; i < b.length; i++) {
            if (i < t2.length) {
                b[i] = t2[i];
            }
        }

        _char_arry = new char[this.variableCount];
        for (i = 0; i < _char_arry.length; i++) {
            _char_arry[i] = (char) ('A' + i);
        }

        // Row i holds the letter coefficients of term i of the summed polynomial, matched against
        // numerator coefficient i; rows with no term stay all zero. E.g. A(s+2)+B(s+1) gives rows
        // [2, 1] and [1, 1], and numerator 1 gives b = [1, 0], so A = 1 and B = -1.
        for (i = 0; i < result.terms.size(); i++) {
            a[i] = result.terms.get(i).get_row_coe(_char_arry);
        }

        // Equations are written from the last row down and numbered from 1 at the top.
        for (k = b.length - 1; k >= 0; k--) {
            buf.append("$");
            for (j = 0; j < _char_arry.length; j++) {
                String format = "%." + dec + "f";
                buf.append(String.format(Locale.getDefault(), format, a[k][j]) + " " + _char_arry[j] + " ");
                if (j != _char_arry.length - 1) {
                    buf.append(" + ");
                }
            }     //=
            // b[k] is shown with Java's default double text, not rounded to dec places.
            buf.append(" = " + b[k] + "......(" + (b.length - k) + ")$<br>");
        }

        // false makes Commons Math use the arrays as they are instead of copying them.
        Array2DRowRealMatrix m = new Array2DRowRealMatrix(a, false);
        final DecompositionSolver solver = new LUDecomposition(m).getSolver();
        RealVector ret;
        ArrayRealVector v = new ArrayRealVector(b, false);

        // A singular matrix, for example one with an all-zero row, makes the LU solver throw; any
        // exception becomes a null return.
        try {
            ret = solver.solve(v);
        } catch (Exception ex) {
            Log.e(TAG, "solve: fail to solve" + ex.getMessage());
            return null;
        }

        Log.d(TAG, "onBtnTest_click: " + ret.toString());
        return ret;
    }

    /**
     * solve denominator roots
     *
     * @param context : context
     * @return root of p1
     */
    public Complex[] solve_root_of_p1(Context context) {
        Complex[] root;

        // Laguerre's method finds all complex roots; Commons Math reads the coefficient array as
        // ascending powers, constant term first, and 0.0 is the starting guess.
        root = new LaguerreSolver().solveAllComplex(denominator.get_coe(), 0.0);

        StringBuilder buf = new StringBuilder();
        // The root list built here is only logged, not added to the HTML.
        buf.append(context.getString(R.string.roots) + " :\n");
        for (Complex i : root) {
            buf.append("  " + ComplexFormat.formatComplex(i,4) + "\n");
        }
        Log.d(TAG, "solve_root_of_p1: roots=" + buf.toString());

        return root;
    }

    /**
     * substitution of term with coefficients and symbols, substitute numerator with (variable ->value) dictionary
     * @param sv : solution vector
     */
    public void substitution(RealVector sv) {
        double values[];
        String[] s;

        // Names A, B, C are paired in order with the solution entries; both arrays have
        // variableCount entries when sv comes from solve.
        values = new double[sv.getDimension()];
        s = new String[this.variableCount];
        for (int i = 0; i < values.length; i++) {
            values[i] = sv.getEntry(i);
            s[i] = indexToLetter(i);
        }

        // Each term substitutes the same name-value pairs into its own numerator.
        for (int j = 0; j < terms.size(); j++) {
            FractionTerm tm = terms.get(j);
            tm.substitute(s, values);
        }

    }

}
