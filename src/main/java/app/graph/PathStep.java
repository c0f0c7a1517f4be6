/*
 * Pairs a starting node with the branch taken from it, plus a depth and an index, and renders that
 * step as text.
 */
package app.graph;

public class PathStep {
    private Branch branch;
    private int depth;
    private Node from;
    private int index;

    public PathStep(Node from, Branch branch, int depth, int index) {
        this.from = from;
        this.branch = branch;
        this.depth = depth;
        this.index = index;
    }

    public Branch getBranch() {
        return this.branch;
    }

    public String describe() {
        String str = "";
        // An incomplete step, by the same test isIncomplete uses, renders as an empty string.
        if (this.from == null || this.branch == null) {
            return str;
        }
        return str + this.from.getName() + " -> " + this.branch.getTo().getName() + " : " + this.branch.formatValue(2);
    }

    public boolean isIncomplete() {
        return this.from == null || this.branch == null;
    }
}
