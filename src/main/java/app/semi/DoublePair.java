/*
 * Holds two public, mutable double values with no further behaviour.
 */
package app.semi;

public class DoublePair {
    public double first;
    public double second;

    public DoublePair(double v1, double v2) {
        this.first = v1;
        this.second = v2;
    }
}
