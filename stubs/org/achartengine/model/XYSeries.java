// Stand-in for achartengine (org.achartengine), not served by any registry: one series of x/y values.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class XYSeries implements Serializable {
    public final String title;
    public final ArrayList<Double> xs = new ArrayList<>();
    public final ArrayList<Double> ys = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void add(double x, double y) {
        xs.add(x);
        ys.add(y);
    }
}
