/*
 * Mutable pair of ints with public fields first and second.
 */
package app.resistor;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
