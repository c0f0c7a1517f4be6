package com.norritec.act_calculator.act_rlc_impedance.plot;

/**
 * Point of the frequency plot: x is the frequency (or its log10), y the magnitude.
 */
public class PlotPoint {
    /**
     * x is log10 of the frequency in log sweeps and Hz in linear sweeps.
     */
    double x, y;
    public PlotPoint(double xx, double yy){
        x = xx;
        y = yy;
    }
}
