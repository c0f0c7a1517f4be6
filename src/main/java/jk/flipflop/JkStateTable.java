/*
 * Designs JK flip-flop inputs from a state sequence. The constructor creates one JkStateRow for
 * every number from 0 to 2^bits-1 and fills unlisted states with X. build then derives each row's
 * J/K cells, gathers the minterm and don't-care row indices for each flip-flop into a JkEquation,
 * and simplifies them. describeInputs and describeFlipFlops read flipFlops, so they need build to
 * have run first. The sequence builders produce comma-separated counts of preset lengths.
 */
package jk.flipflop;

import java.util.ArrayList;

public class JkStateTable {
    /**
     * Matches the 18 entries of max_state_list used by the sequence builders.
     */
    public static int maxStates = 18;
    ArrayList<JkStateRow> rows;
    int[] currentStates;
    int[] nextStates;
    int numBits;
    ArrayList<JkEquation> flipFlops;

    /**
     * current_list[i] transitions to next_list[i]. Each value must be below 2^MAXBITS so that its
     * binary string can be padded to exactly MAXBITS characters.
     */
    public JkStateTable(int MAXBITS, int[] current_list, int[] next_list) {
        rows = new ArrayList<JkStateRow>();
        numBits = MAXBITS;
        currentStates = current_list;
        nextStates = next_list;
        flipFlops = new ArrayList<JkEquation>();

        // Each row's index equals its state number, so rows.get(j) is state j; for example, 3 bits
        // give 8 rows.
        int max = (int) Math.pow(2, MAXBITS);

        for (int i = 0; i < max; i++) {
            String current = "";
            String next = "";
            int index = indexOfState(i);
            if (index != -1) { //found it in current states
                // With MAXBITS 3, current 2 and next 5, "10" is padded to "010" and "101" stays as
                // it is.
                current = Integer.toBinaryString(current_list[index]);
                next = Integer.toBinaryString(next_list[index]);
                while (current.length() != MAXBITS) {
                    current = "0" + current;
                }
                while (next.length() != MAXBITS) {
                    next = "0" + next;
                }
            } else { //do not care
                // An unlisted state becomes an all-X row, which computeJk turns into X inputs, so
                // it lands in every don't-care list.
                while (current.length() != MAXBITS) {
                    current = "X" + current;
                }
                while (next.length() != MAXBITS) {
                    next = "X" + next;
                }
            }
            JkStateRow row = new JkStateRow(current, next, MAXBITS);
            rows.add(row);
        }

    }

    /**
     * Returns the first matching index, or -1; a repeated current state further down the list is
     * never reached.
     */
    private int indexOfState(int val) {
        int i;
        int ret = -1;
        for (i = 0; i < currentStates.length; i++) {
            if (val == currentStates[i]) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * For flip-flop i (bit i from the left), row index j becomes a minterm when that input is 1
     * and a don't-care when it is X; it is left out when the input is 0. computeRows must run
     * first, otherwise every cell is still "0" and all lists stay empty.
     */
    private void buildFlipFlops() {
        int max = (int) Math.pow(2, numBits);
        for (int i = 0; i < numBits; i++) {
            JkEquation eq = new JkEquation();
            ArrayList<Integer> jMinterm = new ArrayList<Integer>();
            ArrayList<Integer> kMinterm = new ArrayList<Integer>();
            ArrayList<Integer> jDc = new ArrayList<Integer>();
            ArrayList<Integer> kDc = new ArrayList<Integer>();
            for (int j = 0; j < max; j++) {
                JkStateRow row = rows.get(j);
                JkCell cell = row.cells.get(i);
                if (cell.isJDontCare())
                    jDc.add(j);
                if (cell.isJHigh())
                    jMinterm.add(j);
                if (cell.isKDontCare())
                    kDc.add(j);
                if (cell.isKHigh())
                    kMinterm.add(j);

            }
            eq.setJMinterms(jMinterm);
            eq.setKMinterms(kMinterm);
            eq.setJDontCare(jDc);
            eq.setKDontCare(kDc);
            flipFlops.add(eq);
        }
    }

    public void computeRows() {
        int i;
        for (i = 0; i < rows.size(); i++) {
            JkStateRow row = rows.get(i);
            row.computeCells();

        }
    }

    public String describeInputs() {
        StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < numBits; i++) {
            JkEquation eq = flipFlops.get(i);
            // Inputs are named with lower-case letters (Ja, Ka), while flip-flops use upper-case
            // letters in describeFlipFlops and formatTable.
            char nm = (char) ('a' + i);
            sb.append("J" + nm + " = " + eq.jExpression + "\n");
            sb.append("K" + nm + " = " + eq.kExpression + "\n");
            sb.append("\n");
        }
        return sb.toString();
    }

    public String describeFlipFlops() {
        StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < numBits; i++) {
            JkEquation eq = flipFlops.get(i);
            char nm = (char) ('A' + i);
            sb.append("JK-FF " + nm + "\n");
            sb.append(eq.describe() + "\n");
        }
        return sb.toString();
    }

    public String describeStates() {
        StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < currentStates.length; i++) {
            sb.append("State" + i + ": " + currentStates[i] + " -> " + nextStates[i] + "\n");
        }

        return sb.toString();
    }

    public String formatTable() {
        StringBuilder sb = new StringBuilder();
        int i, j;
        sb.append("\n");

        for (i = 0; i < numBits; i++) {
            char nm = (char) ('A' + i);
            sb.append(nm + " ");
        }
        sb.append("|");

        for (i = 0; i < numBits; i++) {
            char nm = (char) ('A' + i);
            sb.append(" " + nm + "*");
        }
        sb.append(" |");

        for (i = 0; i < numBits; i++) {
            char nm = (char) ('a' + i);
            sb.append(" J" + nm + " " + "K" + nm);
            if (i != numBits - 1) sb.append(" |");
        }

        sb.append("\n");


        // draw separator line
        int total_len = numBits * 2 + 2 + 1 + numBits * 3 + 2 + numBits * 7;
        for (i = 0; i < total_len; i++) {
            sb.append("=");
        }
        sb.append("\n");

        // draw content
        for (j = 0; j < rows.size(); j++) {
            JkStateRow row = rows.get(j);
            sb.append(row.describe());
        }

        return sb.toString();
    }

    /**
     * The order is required: buildFlipFlops reads the cells that computeRows fills, and
     * simplification needs the filled lists. A second call appends another set of equations, while
     * the describe methods read only the first numBits entries.
     */
    public void build() {
        computeRows();
        buildFlipFlops();

        // do flipflop equation simplification
        int i;
        for (i = 0; i < flipFlops.size(); i++) {
            JkEquation eq = flipFlops.get(i);
            eq.simplifyExpressions();
        }
    }


    //first entry = 0
    public String buildSequence(int bits, boolean first_entry_is_zero) {
        // bits is an index into this list, not a bit count. Index 0 gives three states "0,1,2",
        // and index 17 gives 64 states. An index outside 0..17 throws
        // ArrayIndexOutOfBoundsException.
        int[] max_state_list = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 16, 20, 24, 32, 40, 48, 60, 64};
        StringBuilder sb = new StringBuilder();
        int i;
        if (first_entry_is_zero) {
            for (i = 0; i < max_state_list[bits]; i++) {
                sb.append(i);
                if (i != max_state_list[bits] - 1)
                    sb.append(",");
            }
        } else {//first entry is last one
            // Counts down instead; index 0 gives "2,1,0".
            for (i = max_state_list[bits] - 1; i >= 0; i--) {
                sb.append(i);
                if (i != 0)
                    sb.append(",");
            }
        }

        return sb.toString();
    }

    /**
     * Lists each state's successor in the count, wrapping at the end. Index 0 gives "1,2,0"
     * counting up or "1,0,2" counting down. Paired with buildSequence's "0,1,2", this yields the
     * transitions 0→1, 1→2 and 2→0.
     */
    public String buildWrappedSequence(int bits, boolean first_entry_is_zero) {
        int[] max_state_list = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 16, 20, 24, 32, 40, 48, 60, 64};
        StringBuilder sb = new StringBuilder();
        int i;
        if (first_entry_is_zero) {
            for (i = 1; i < max_state_list[bits]; i++) {
                sb.append(i);
                if (i != max_state_list[bits] - 1)
                    sb.append(",");
            }
            sb.append(",0");
        } else {//first entry is last one
            for (i = max_state_list[bits] - 1 - 1; i >= 0; i--) {
                sb.append(i);
                sb.append(",");
            }
            sb.append("" + (max_state_list[bits] - 1));
        }

        return sb.toString();
    }
}
