/*
 * Represents one row of a JK excitation table: a current and a next state string of bitCount
 * characters, plus one JkCell per bit. computeCells derives each cell from the matching pair of
 * bits. describe renders the row as the current bits, the next bits and each bit's J/K pair,
 * separated by bars.
 */
package jk.flipflop;

import java.util.ArrayList;

public class JkStateRow {
    String currentState;
    String nextState;
    String jText;
    String kText;
    int bitCount;
    ArrayList<JkCell> cells;

    /**
     * Every cell starts as "0","0" and holds meaningful values only after computeCells has run.
     */
    public JkStateRow(String cur, String next, int bits) {
        currentState = cur;
        nextState = next;
        bitCount = bits;
        jText = "";
        kText = "";
        cells = new ArrayList<JkCell>();
        int i;
        for (i = 0; i < bits; i++) {
            JkCell cell = new JkCell("0", "0");
            cells.add(cell);
        }
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        int i;

        // current state bits
        for (i = 0; i < bitCount; i++) {
            // Index 0 is the leftmost, most significant character, so cell 0 belongs to the first
            // flip-flop (A).
            sb.append(currentState.substring(i, i + 1) + " ");
        }
        sb.append("|");

        // next state bits
        for (i = 0; i < bitCount; i++) {
            sb.append(" " + nextState.substring(i, i + 1) + " ");
        }
        sb.append(" |");

        // print J and K cell
        for (i = 0; i < bitCount; i++) {
            JkCell cell = cells.get(i);
            sb.append(" " + cell.jValue + "  " + cell.kValue);
            if (i != bitCount - 1) sb.append("  |");
        }

        sb.append("\n");
        return sb.toString();
    }

    /**
     * For example, current "01" and next "10" give cell 0 J=1 K=X and cell 1 J=X K=1.
     */
    public void computeCells() {
        int i;
        for (i = 0; i < bitCount; i++) {
            String current = currentState.substring(i, i + 1);
            String next = nextState.substring(i, i + 1);

            JkCell cell = cells.get(i);
            cell.computeJk(current, next);
            cells.set(i, cell);
        }
    }

}
