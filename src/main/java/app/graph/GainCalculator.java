package app.graph;

import java.util.ArrayList;

/**
 * Combines gains in the form of Mason's gain rule. Each loopNodes entry times its cofactor is
 * summed and then divided by the determinant. The determinant is built from the pathNodes entries.
 */
public class GainCalculator {
    private ArrayList<ArrayList<Integer>> combinations;
    private ArrayList<Integer> indexes;
    private ArrayList<ArrayList<String>> loopNodes;
    private ArrayList<ArrayList<Double>> loopGains;
    private ArrayList<ArrayList<String>> pathNodes;
    private ArrayList<ArrayList<Double>> pathGains;
    ArrayList<Double> values;

    public GainCalculator(ArrayList<ArrayList<String>> loopNodes2, ArrayList<ArrayList<Double>> loopGains2, ArrayList<ArrayList<String>> pathNodes2, ArrayList<ArrayList<Double>> pathGains2) {
        this.loopNodes = loopNodes2;
        this.loopGains = loopGains2;
        this.pathNodes = pathNodes2;
        this.pathGains = pathGains2;
        this.indexes = new ArrayList<>();
        this.combinations = new ArrayList<>();
        this.values = new ArrayList<>();
        // Non-touching groups are computed once here. The pathNodes list must not change
        // afterwards, or the stored indexes go stale.
        enumerateNonTouching();
    }

    // Stores the current 1-based index selection as a 0-based combination
    private void addCombination(int count) {
        ArrayList<Integer> path = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // combine picks indexes starting at 1, so subtract 1 to index the lists directly.
            path.add(this.indexes.get(i).intValue() - 1);
        }
        this.combinations.add(path);
    }

    private void enumerateNonTouching() {
        // Only groups of 2 or more are collected; single entries are handled directly in
        // determinant. Groups are added in increasing size, which the sign handling there relies
        // on.
        for (int count = 2; count <= this.pathNodes.size(); count++) {
            combine(1, count);
        }
    }

    // True when no two entries of the selection share a node
    private boolean isNonTouching(ArrayList<Integer> indexList) {
        // Any shared node between any two members rejects the whole group.
        boolean noCommon = true;
        for (int i = 0; i < indexList.size() && noCommon; i++) {
            for (int j = i + 1; j < indexList.size() && noCommon; j++) {
                int n = 0;
                while (true) {
                    if (n >= this.pathNodes.get(indexList.get(j).intValue() - 1).size()) {
                        break;
                    }
                    String nodeName = this.pathNodes.get(indexList.get(j).intValue() - 1).get(n);
                    if (this.pathNodes.get(indexList.get(i).intValue() - 1).indexOf(nodeName) >= 0) {
                        noCommon = false;
                        break;
                    }
                    n++;
                }
            }
        }
        return noCommon;
    }

    /**
     * True on the first node found in both lists. An empty list on either side gives false.
     */
    private boolean sharesNode(ArrayList<String> loopNodes2, ArrayList<String> pathNodes2) {
        boolean common = false;
        for (int index = 0; index < pathNodes2.size(); index++) {
            String pathNode = pathNodes2.get(index);
            int n = 0;
            while (true) {
                if (n >= loopNodes2.size()) {
                    break;
                } else if (pathNode.compareTo(loopNodes2.get(n)) == 0) {
                    common = true;
                    break;
                } else {
                    n++;
                }
            }
            if (common) {
                break;
            }
        }
        return common;
    }

    // Recursively picks count indexes in increasing order
    private void combine(int start, int count) {
        // All subsets of each size are tried, so work grows as 2^n. For example, 3 entries give 3
        // pairs plus 1 triple as candidates.
        if (this.indexes.size() == count) {
            if (isNonTouching(this.indexes)) {
                addCombination(count);
                return;
            }
            return;
        }
        for (int start2 = start; start2 <= this.pathNodes.size(); start2++) {
            this.indexes.add(start2);
            combine(start2 + 1, count);
            // Undo the pick so the next candidate can take this slot.
            this.indexes.remove(this.indexes.size() - 1);
        }
    }

    public Double determinant() {
        double delta = 1.0d;
        for (int i = 0; i < this.pathNodes.size(); i++) {
            double path = 1.0d;
            for (int j = 0; j < this.pathGains.get(i).size(); j++) {
                path *= this.pathGains.get(i).get(j).doubleValue();
            }
            // Subtract each single entry's gain product.
            delta += (-1) * path;
        }
        // The first group size, 2, flips the sign to +1. Size 3 gives -1, and so on. Every subset
        // of a non-touching group is also non-touching, so sizes never skip and one flip per size
        // change matches the rule. Two non-touching entries a and b give 1 - a - b + ab.
        int sign = -1;
        int prevSize = 1;
        for (int i2 = 0; i2 < this.combinations.size(); i2++) {
            if (this.combinations.get(i2).size() != prevSize) {
                sign *= -1;
            }
            prevSize = this.combinations.get(i2).size();
            double group = 1.0d;
            for (int j2 = 0; j2 < this.combinations.get(i2).size(); j2++) {
                double path2 = 1.0d;
                for (int k = 0; k < this.pathGains.get(this.combinations.get(i2).get(j2).intValue()).size(); k++) {
                    path2 *= this.pathGains.get(this.combinations.get(i2).get(j2).intValue()).get(k).doubleValue();
                }
                group *= path2;
            }
            delta += group * ((double) sign);
        }
        return Double.valueOf(delta);
    }

    // Same as determinant, but entries sharing a node with the given list count as zero
    public Double cofactor(ArrayList<String> nodes) {
        double result = 1.0d;
        for (int i = 0; i < this.pathNodes.size(); i++) {
            boolean common = sharesNode(nodes, this.pathNodes.get(i));
            double path = 1.0d;
            for (int j = 0; j < this.pathGains.get(i).size(); j++) {
                if (!common) {
                    path *= this.pathGains.get(i).get(j).doubleValue();
                } else {
                    path = 0.0d;
                }
            }
            result += (-1) * path;
        }
        int sign = -1;
        int prevSize = 1;
        for (int i2 = 0; i2 < this.combinations.size(); i2++) {
            if (this.combinations.get(i2).size() != prevSize) {
                sign *= -1;
            }
            prevSize = this.combinations.get(i2).size();
            double group = 1.0d;
            for (int j2 = 0; j2 < this.combinations.get(i2).size(); j2++) {
                int index = this.combinations.get(i2).get(j2).intValue();
                boolean common2 = sharesNode(nodes, this.pathNodes.get(index));
                double path2 = 1.0d;
                for (int k = 0; k < this.pathGains.get(index).size(); k++) {
                    if (!common2) {
                        path2 *= this.pathGains.get(index).get(k).doubleValue();
                    } else {
                        path2 = 0.0d;
                    }
                }
                group *= path2;
            }
            result += group * ((double) sign);
        }
        return Double.valueOf(result);
    }

    public Double totalGain() {
        double total = 0.0d;
        for (int i = 0; i < this.loopNodes.size(); i++) {
            double gain = 1.0d;
            for (int j = 0; j < this.loopGains.get(i).size(); j++) {
                gain *= this.loopGains.get(i).get(j).doubleValue();
            }
            total += gain * cofactor(this.loopNodes.get(i)).doubleValue();
        }
        // A zero determinant yields an infinite or NaN result rather than an exception. The
        // determinant and each cofactor are recomputed on every call.
        return Double.valueOf(total / determinant().doubleValue());
    }
}
