/*
 * Finds the most probable hidden state sequence for a sequence of observation indices with the
 * Viterbi algorithm. V[t][y] holds the highest probability of any path that ends in state y at
 * step t, and path[y] holds that path; each step extends the best predecessor path for every
 * state. The states array must contain 0..n-1, since its values index the probability arrays, and
 * obs must be non-empty.
 */
package app.hmm;

public class ViterbiDecoder {

    public static int[] decode(
            int[] obs,
            int[] states,
            double[] start_p,
            double[][] trans_p,
            double[][] emit_p) {

        double[][] V = new double[obs.length][states.length];
        int[][] path = new int[states.length][obs.length];

        // With the sample weather model and first observation walk: Rainy gets 0.6*0.3 = 0.18 and
        // Sunny gets 0.4*0.8 = 0.32.
        for (int y : states) {
            V[0][y] = start_p[y] * emit_p[y][obs[0]];
            path[y][0] = y;
        }

        for (int t = 1; t < obs.length; ++t) {
            // A fresh path table per step keeps this step's copies from overwriting predecessor
            // paths that other states still read.
            int[][] newpath = new int[states.length][obs.length];
            for (int y : states) {
                // Starting at -1 makes the first predecessor win even when every probability is 0,
                // so a path entry is always written.
                double prob = -1;
                int state;
                for (int y0 : states) {
                    double nprob = V[t - 1][y0] * trans_p[y0][y] * emit_p[y][obs[t]];
                    if (nprob > prob) {
                        prob = nprob;
                        state = y0;
                        V[t][y] = prob;
                        // Copies the first t entries of the winning predecessor's path, then
                        // appends y at position t.
                        System.arraycopy(path[state], 0, newpath[y], 0, t);
                        newpath[y][t] = y;
                    }
                }
            }
            path = newpath;
        }

        // Picks the state with the highest final probability; on ties the earliest state wins.
        double prob = -1;
        int state = 0;
        for (int y : states) {
            if (V[obs.length - 1][y] > prob) {
                prob = V[obs.length - 1][y];
                state = y;
            }
        }

        return path[state];
    }
}
