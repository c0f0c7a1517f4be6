// Stand-in for achartengine (org.achartengine), not served by any registry: the point shapes.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
