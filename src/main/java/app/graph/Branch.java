/*
 * Represents a directed, weighted edge between two nodes and formats its weight for display.
 */
package app.graph;

import java.util.Locale;

public class Branch {
    private Node from;
    private Node to;
    private Double value;

    public Branch(Node from, Double value, Node to) {
        this.value = value;
        this.to = to;
        this.from = from;
    }

    public Node getFrom() {
        return this.from;
    }

    public Double getValue() {
        return this.value;
    }

    // Uses fixed notation unless the value is too small to show with the given decimals
    public String formatValue(int dp) {
        String fix = "%." + dp + "f";
        String fe = "%." + dp + "e";
        // With dp 2 the cutoff is 0.01, so 0.5 prints as 0.50, while 0.005 or exactly 0.01 switch
        // to exponent form, such as 5.00e-03. The default locale picks the decimal separator.
        if (Math.abs(this.value.doubleValue()) > Math.pow(10.0d, (double) (-dp))) {
            return String.format(Locale.getDefault(), fix, new Object[]{this.value});
        }
        return String.format(Locale.getDefault(), fe, new Object[]{this.value});
    }

    public String describe() {
        return this.from.getName() + " -> " + this.to.getName() + " : " + formatValue(2);
    }

    public Node getTo() {
        return this.to;
    }
}
