/*
 * Computes exponential reliability e^(-t/mtbf); at t equal to mtbf it gives e^-1, about 0.368.
 */
package com.norritec.act_calculator_adv.act_reliability_graph;

public class ReliabilityCurve {
    int mtbf;
    int points;

    public ReliabilityCurve(int mtbf, int points) {
        this.mtbf = mtbf;
        this.points = points;
    }

    public double reliabilityAt(double t) {
        return Math.pow(Math.exp(1), -1.0 * t / mtbf);
    }
}
