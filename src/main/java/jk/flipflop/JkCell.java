/*
 * Holds the J and K inputs of one JK flip-flop for one state transition, each as "0", "1" or "X"
 * (don't care). computeJk derives them from a current and next bit, and the predicates let callers
 * sort each input into minterms or don't-cares.
 */
package jk.flipflop;

public class JkCell {
    String jValue;
    String kValue;

    public JkCell(String j, String k) {
        jValue = j;
        kValue = k;
    }

    public boolean isJDontCare() {
        return jValue.equals("X");
    }

    public boolean isJHigh() {
        return jValue.equals("1");
    }

    public boolean isKDontCare() {
        return kValue.equals("X");
    }

    public boolean isKHigh() {
        return kValue.equals("1");
    }

    /**
     * For example, current "0" and next "1" give J=1, K=X. A current "X" makes both X whatever the
     * next bit is. Any other pair matches no case and leaves the previous values in place.
     */
    public void computeJk(String current_state, String next_state) {
        if (current_state.equals("X")) {
            jValue = "X";
            kValue = "X";
            return;
        }

        if (current_state.equals("0") && next_state.equals("0"))//hold
        {
            jValue = "0";
            kValue = "X";
        }
        if (current_state.equals("0") && next_state.equals("1"))//set
        {
            jValue = "1";
            kValue = "X";
        }
        if (current_state.equals("1") && next_state.equals("0"))//reset
        {
            jValue = "X";
            kValue = "1";
        }
        if (current_state.equals("1") && next_state.equals("1"))//hold
        {
            jValue = "X";
            kValue = "0";
        }
    }
}
