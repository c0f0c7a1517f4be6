/*
 * Evaluates a gain ratio from paths and loops, each given as a node-name list plus a parallel gain
 * list at the same index, where an entry's gain is the product of its list. The constructor
 * enumerates, once, every group of two or more loops that share no node. determinant and cofactor
 * then reuse those groups, and totalGain combines both.
 */
package app.graph;

import java.util.ArrayList;

/**
 * Combines gains in the form of Mason's gain rule. Each pathNodes entry times its cofactor is
 * summed and then divided by the determinant. The determinant is built from the loopNodes entries.
 */
public class GainCalculator {
    /**
     * Holds 0-based loop indexes for each non-touching group, ordered by group size because
     * enumerateNonTouching runs sizes from 2 upward.
     */
    private ArrayList<ArrayList<Integer>> combinations;
    /**
     * Working stack of 1-based indexes for the recursive combine; it is empty again each time
     * combine returns.
     */
    private ArrayList<Integer> indexes;
    private ArrayList<ArrayList<String>> pathNodes;
    private ArrayList<ArrayList<Double>> pathGains;
    private ArrayList<ArrayList<String>> loopNodes;
    private ArrayList<ArrayList<Double>> loopGains;
    ArrayList<Double> values;

    public GainCalculator(ArrayList<ArrayList<String>> pathNodes, ArrayList<ArrayList<Double>> pathGains, ArrayList<ArrayList<String>> loopNodes, ArrayList<ArrayList<Double>> loopGains) {
        this.pathNodes = pathNodes;
        this.pathGains = pathGains;
        this.loopNodes = loopNodes;
        this.loopGains = loopGains;
        this.indexes = new ArrayList<>();
        this.combinations = new ArrayList<>();
        this.values = new ArrayList<>();
        // Non-touching groups are computed once here. The loopNodes list must not change
        // afterwards, or the stored indexes go stale.
        enumerateNonTouching();
    }

    // Stores the current 1-based index selection as a 0-based combination
    private void addCombination(int count) {
        ArrayList<Integer> combination = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            combination.add(this.indexes.get(i).intValue() - 1);
        }
        this.combinations.add(combination);
    }

    private void enumerateNonTouching() {
        // With three loops this tries the pairs and then the single triple; with fewer than two
        // loops no group is stored.
        for (int count = 2; count <= this.loopNodes.size(); count++) {
            combine(1, count);
        }
    }

    // True when no two entries of the selection share a node
    private boolean isNonTouching(ArrayList<Integer> indexList) {
        boolean noCommon = true;
        // Compares each pair of selected loops by node name and stops as soon as one pair shares a
        // node. The indexes are 1-based, hence the minus one.
        for (int i = 0; i < indexList.size() && noCommon; i++) {
            for (int j = i + 1; j < indexList.size() && noCommon; j++) {
                int n = 0;
                while (true) {
                    if (n >= this.loopNodes.get(indexList.get(j).intValue() - 1).size()) {
                        break;
                    }
                    String nodeName = this.loopNodes.get(indexList.get(j).intValue() - 1).get(n);
                    if (this.loopNodes.get(indexList.get(i).intValue() - 1).indexOf(nodeName) >= 0) {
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
     * Returns true as soon as any loop node name equals a path node name; an empty list on either
     * side gives false.
     */
    private boolean sharesNode(ArrayList<String> path, ArrayList<String> loop) {
        boolean common = false;
        for (int index = 0; index < loop.size(); index++) {
            String loopNode = loop.get(index);
            int n = 0;
            while (true) {
                if (n >= path.size()) {
                    break;
                } else if (loopNode.compareTo(path.get(n)) == 0) {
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
        // Once count indexes are chosen, the selection is kept only if non-touching. Otherwise the
        // loop below extends it with larger indexes and undoes each choice on return, so three
        // loops with count 2 visit {1,2}, {1,3} and {2,3}.
        if (this.indexes.size() == count) {
            if (isNonTouching(this.indexes)) {
                addCombination(count);
                return;
            }
            return;
        }
        for (int i = start; i <= this.loopNodes.size(); i++) {
            this.indexes.add(i);
            combine(i + 1, count);
            this.indexes.remove(this.indexes.size() - 1);
        }
    }

    public Double determinant() {
        double delta = 1.0d;
        for (int i = 0; i < this.loopNodes.size(); i++) {
            double gain = 1.0d;
            for (int j = 0; j < this.loopGains.get(i).size(); j++) {
                gain *= this.loopGains.get(i).get(j).doubleValue();
            }
            // Subtracts each single loop's gain, so loops with gains 0.5 and 0.2 leave delta at 1
            // - 0.5 - 0.2 = 0.3.
            delta += (-1) * gain;
        }
        // Sign starts at -1 so the first size change, to pairs, flips it to +1, and each larger
        // size flips it again, so pairs are added and triples subtracted. This depends on
        // combinations being ordered by size. If the two loops above share no node, their pair
        // adds 0.5 * 0.2 for a delta of 0.4.
        int sign = -1;
        int prevSize = 1;
        for (int i = 0; i < this.combinations.size(); i++) {
            if (this.combinations.get(i).size() != prevSize) {
                sign *= -1;
            }
            prevSize = this.combinations.get(i).size();
            double group = 1.0d;
            for (int j = 0; j < this.combinations.get(i).size(); j++) {
                double gain = 1.0d;
                for (int k = 0; k < this.loopGains.get(this.combinations.get(i).get(j).intValue()).size(); k++) {
                    gain *= this.loopGains.get(this.combinations.get(i).get(j).intValue()).get(k).doubleValue();
                }
                group *= gain;
            }
            delta += group * ((double) sign);
        }
        return Double.valueOf(delta);
    }

    // Same as determinant, but entries sharing a node with the given list count as zero
    public Double cofactor(ArrayList<String> nodes) {
        double result = 1.0d;
        for (int i = 0; i < this.loopNodes.size(); i++) {
            boolean common = sharesNode(nodes, this.loopNodes.get(i));
            double gain = 1.0d;
            for (int j = 0; j < this.loopGains.get(i).size(); j++) {
                // A loop that touches the given nodes has its product forced to zero, which
                // removes its own term and any group term that contains it.
                if (!common) {
                    gain *= this.loopGains.get(i).get(j).doubleValue();
                } else {
                    gain = 0.0d;
                }
            }
            result += (-1) * gain;
        }
        int sign = -1;
        int prevSize = 1;
        for (int i = 0; i < this.combinations.size(); i++) {
            if (this.combinations.get(i).size() != prevSize) {
                sign *= -1;
            }
            prevSize = this.combinations.get(i).size();
            double group = 1.0d;
            for (int j = 0; j < this.combinations.get(i).size(); j++) {
                int index = this.combinations.get(i).get(j).intValue();
                boolean common = sharesNode(nodes, this.loopNodes.get(index));
                double gain = 1.0d;
                for (int k = 0; k < this.loopGains.get(index).size(); k++) {
                    if (!common) {
                        gain *= this.loopGains.get(index).get(k).doubleValue();
                    } else {
                        gain = 0.0d;
                    }
                }
                group *= gain;
            }
            result += group * ((double) sign);
        }
        return Double.valueOf(result);
    }

    /**
     * Sums each path's gain product times that path's cofactor, then divides by the determinant. A
     * zero determinant yields an infinite or NaN result under double division rather than an
     * exception.
     */
    public Double totalGain() {
        double total = 0.0d;
        for (int i = 0; i < this.pathNodes.size(); i++) {
            double gain = 1.0d;
            for (int j = 0; j < this.pathGains.get(i).size(); j++) {
                gain *= this.pathGains.get(i).get(j).doubleValue();
            }
            total += gain * cofactor(this.pathNodes.get(i)).doubleValue();
        }
        return Double.valueOf(total / determinant().doubleValue());
    }
}
