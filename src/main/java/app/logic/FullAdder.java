/*
 * Models a one-bit full adder with inputs A, B and carry-in, each toggled individually. compute
 * derives the sum and carry-out, and the format methods and toString render each bit as 0 or 1, so
 * compute must be called after any toggle or the outputs stay stale.
 */
package app.logic;

public class FullAdder {
    boolean inputA;
    boolean inputB;
    boolean carryIn;
    boolean sum;
    boolean carryOut;

    public FullAdder(boolean a, boolean b, boolean cin) {
        inputA = a;
        inputB = b;
        carryIn = cin;
    }

    /**
     * Sum is the XOR of all three inputs and carry-out is true when at least two inputs are set,
     * e.g. A=1, B=1, Cin=0 gives Sum=0, Cout=1.
     */
    public void compute() {
        sum = (inputA ^ inputB ^ carryIn);
        carryOut = ((inputA & carryIn) | (inputB & carryIn) | (inputA & inputB));
    }

    public String formatCarryOut() {
        return "Cout=" + (carryOut ? "1" : "0");
    }

    public String formatA() {
        return "A=" + (inputA ? "1" : "0");
    }

    public String formatB() {
        return "B=" + (inputB ? "1" : "0");
    }

    public String formatCarryIn() {
        return "Cin=" + (carryIn ? "1" : "0");
    }

    public String formatSum() {
        return "Sum=" + (sum ? "1" : "0");
    }


    public void toggleA() {
        inputA = !inputA;
    }

    public void toggleB() {
        inputB = !inputB;
    }

    public void toggleCarryIn() {
        carryIn = !carryIn;
    }

    @Override
    public String toString() {
        return "A=" + (inputA ? "1" : "0") + ", " +
                "B=" + (inputB ? "1" : "0") + ", " +
                "Cin=" + (carryIn ? "1" : "0") + ", " +
                "Cout=" + (carryOut ? "1" : "0") + ", " +
                "S=" + (sum ? "1" : "0");

    }
}
