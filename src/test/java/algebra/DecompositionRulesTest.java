/*
 * Checks the algebra behind several screens on small inputs whose answers can be worked by hand.
 * It covers partial fractions, rebuilding a polynomial from its roots, Routh tables, Mason's gain
 * over signal flow graphs, iterating a Markov chain and Gaussian solving. Robolectric supplies the
 * application context the solvers need and the main looper on which the Markov task reports back.
 * Partial fraction and root-builder coefficients run lowest power first, while Routh coefficients
 * run highest power first.
 */
package algebra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.apache.commons.math3.complex.Complex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import algebra2.Matrix2;
import app.graph.Branch;
import app.graph.GainCalculator;
import app.graph.Node;
import app.graph.SignalGraph;
import app.roots.RootPolynomialBuilder;
import app.routh.RouthSolver;
import app.sfg.SampleGraphFactory;
import markov.MatrixGenTask;

/**
 * The rules under the partial fraction, root expansion, Routh-Hurwitz, signal flow graph and
 * Markov chain screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DecompositionRulesTest {
    /** Each term as "numerator coefficients / denominator coefficients", lowest power first. */
    static String terms(double[] num, double[] den) {
        // Wraps num/den in Polynomials, solves for the partial fraction terms and flattens them
        // into one comparable string.
        PartialFractionSolver s = new PartialFractionSolver(RuntimeEnvironment.getApplication(),
                new algebra2.Polynomial(num), new algebra2.Polynomial(den));
        StringBuilder sb = new StringBuilder();
        for (FractionTerm t : s.solve()) {
            for (Expression e : t.get_numerator().getCoe()) {
                // Rounding to three decimals keeps floating-point noise out of the string
                // comparison.
                sb.append(Math.round(e.value * 1000) / 1000.0).append(' ');
            }
            sb.append("/ ").append(Arrays.toString(t.get_denominator().get_polynomial_nullable().get_coe())).append("; ");
        }
        return sb.toString();
    }

    @Test
    public void partialFractionsOfDistinctRepeatedAndComplexRoots() {
        // (s+3)/((s+1)(s+2)) = 2/(s+1) - 1/(s+2), since 2(s+2) - (s+1) = s+3. The second case is
        // (s+2)/(s+1)² = 1/(s+1) + 1/(s+1)². The third is 1/(s³+s) = 1/s - s/(s²+1), where the
        // numerator 0 - s is printed as "0.0 -1.0".
        assertEquals("2.0 / [1.0, 1.0]; -1.0 / [2.0, 1.0]; ", terms(new double[]{3, 1}, new double[]{2, 3, 1}));
        assertEquals("1.0 / [1.0, 1.0]; 1.0 / [1.0, 2.0, 1.0]; ", terms(new double[]{2, 1}, new double[]{1, 2, 1}));
        assertEquals("1.0 / [-0.0, 1.0]; 0.0 -1.0 / [1.0, -0.0, 1.0]; ", terms(new double[]{1}, new double[]{0, 1, 0, 1}));
    }

    @Test
    public void partialFractionsOfRootsThatAreNotWholeNumbers() {
        // 1/((s + 0.5)(s + 1)) = 2/(s + 0.5) - 2/(s + 1)
        assertEquals("2.0 / [0.5, 1.0]; -2.0 / [1.0, 1.0]; ", terms(new double[]{1}, new double[]{0.5, 1.5, 1}));
    }

    @Test
    public void polynomialFromRootsPairsConjugates() {
        ArrayList<Complex> roots = new ArrayList<>(Arrays.asList(new Complex(-2, 3), new Complex(1, 0), new Complex(-2, -3)));
        // (s+2-3j)(s+2+3j) = s²+4s+13, and multiplying by (s-1) gives s³+3s²+9s-13, so the result
        // is real despite the complex roots.
        assertArrayEquals(new double[]{-13, 9, 3, 1}, new RootPolynomialBuilder(roots).buildPolynomial().get_coe(), 1e-9);
    }

    @Test
    public void routhTableDecidesStability() {
        double[] coe = {1, 3, 3, 2, 1};
        RouthSolver r = new RouthSolver(coe);
        double[][] t = r.computeTable();
        // Coefficients are read as s⁴+3s³+3s²+2s+1. Row 2 starts (3·3 - 1·2)/3 = 7/3, and row 3
        // starts (7/3·2 - 3·1)/(7/3) = 5/7. Every first entry is positive, so the polynomial is
        // stable.
        assertEquals(7 / 3.0, t[2][0], 1e-9);
        assertEquals(5 / 7.0, t[3][0], 1e-9);
        assertTrue(r.checkStability(t));

        RouthSolver u = new RouthSolver(new double[]{1, 1, 2, 8});
        // s³+s²+2s+8: row 2 starts (1·2 - 1·8)/1 = -6, and that sign change marks an unstable
        // polynomial.
        assertFalse(u.checkStability(u.computeTable()));
        // a zero first entry is replaced by a small epsilon; the sign change below it shows
        RouthSolver z = new RouthSolver(new double[]{1, 1, 2, 2, 3});
        assertFalse(z.checkStability(z.computeTable()));
        // Reports true for an array that contains a zero entry.
        assertTrue(RouthSolver.hasZero(new double[]{1, 0, 1}));
    }

    @Test
    public void masonGainWithNonTouchingLoops() {
        SignalGraph g = SampleGraphFactory.createSampleGraph();
        assertEquals(1.0, gain(g), 1e-9);   // 2 / (1 - (2 * -0.5))

        // Builds a straight chain n0→n1→…→n5 with unit branch gains, so the only forward path has
        // gain 1.
        g = new SignalGraph(6);
        Node[] n = new Node[6];
        for (int i = 0; i < 6; i++) {
            g.addNode(n[i] = new Node("n" + i));
            if (i > 0) {
                n[i - 1].addEdge(new Branch(n[i - 1], 1.0, n[i]));
            }
        }
        // Two loops, n1→n2→n1 and n3→n4→n3, each with gain -1. They share no node, so Δ = 1 -
        // (L1+L2) + L1·L2 = 4. The forward path touches both loops, so its cofactor is 1 and the
        // gain is 1/4.
        n[2].addEdge(new Branch(n[2], -1.0, n[1]));
        n[4].addEdge(new Branch(n[4], -1.0, n[3]));
        assertEquals(0.25, gain(g), 1e-9);   // 1 / (1 + 1 + 1 + 1)
    }

    /**
     * Mason gain from the first to the last node, using the graph's paths, loops and their gains.
     */
    static double gain(SignalGraph g) {
        Node[] n = g.getNodes();
        ArrayList<ArrayList<String>> paths = g.findPaths(n[0], n[n.length - 1]);
        return new GainCalculator(paths, g.getPathGains(), g.findLoops(), g.getLoopGains()).totalGain();
    }

    @Test
    public void markovChainConvergesToSteadyState() throws Exception {
        // A one-element array lets the anonymous handler store a result that the test method can
        // read after the callback.
        final Message[] got = new Message[1];
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                got[0] = Message.obtain(msg);
            }
        };
        // The columns sum to 1. The steady state satisfies 0.1·π0 = 0.6·π1, so π = (6/7, 1/7),
        // starting from state 0.
        Matrix2 p = new Matrix2(new double[][]{{0.9, 0.6}, {0.1, 0.4}});
        new MatrixGenTask(RuntimeEnvironment.getApplication(), null, h, p, new Matrix2(new double[][]{{1}, {0}}), 1000, 1e-6).execute("");
        // Polls up to 100 times, 20 ms apart, idling the main looper each time so that the task's
        // posted result reaches the handler.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(MatrixGenTask.MSG_SUCCESS, got[0].arg1);
        ArrayList<Matrix2> steps = (ArrayList<Matrix2>) got[0].obj;
        Matrix2 last = steps.get(steps.size() - 1);
        assertEquals(6 / 7.0, last.getEntry(0, 0), 1e-5);
        assertEquals(1 / 7.0, last.getEntry(1, 0), 1e-5);
    }

    @Test
    public void gaussSolverKeepsSmallSolutionEntries() throws Exception {
        // 2x = 0.0001, 4y = 8
        Matrix2 a = new Matrix2(new double[][]{{2, 0}, {0, 4}});
        // Each unknown is its right-hand side over the diagonal: 0.0001/2 = 0.00005 and 8/4 = 2.
        // The tight 1e-12 tolerance shows the small entry is neither rounded nor zeroed.
        Matrix2 x = a.guass_solver_nullable(new Matrix2(new double[][]{{0.0001}, {8}}));
        assertEquals(0.00005, x.getEntry(0, 0), 1e-12);
        assertEquals(2, x.getEntry(1, 0), 1e-12);
    }
}
