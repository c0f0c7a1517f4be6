/*
 * Stores a fixed number of named nodes and uses depth-first search with backtracking to find every
 * simple path between two nodes and every distinct loop. Each result is a list of node names with
 * a parallel list of branch gains that is one entry shorter. Results accumulate across calls to
 * findPaths and findLoops until resetPaths clears them. The node array must be full before
 * countEdges or findLoops, which visit every slot.
 */
package app.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SignalGraph {
    private int added;
    private int nodeCount;
    private Node[] nodes;
    private ArrayList<ArrayList<String>> paths;
    private ArrayList<ArrayList<Double>> pathGains;
    private ArrayList<ArrayList<String>> loops;
    private ArrayList<ArrayList<Double>> loopGains;
    /**
     * Maps each node name to its slot in nodes; adding a second node under an existing name remaps
     * that name to the newer slot.
     */
    private HashMap<String, Integer> indexByName;

    public SignalGraph(int nodeCount) {
        this.nodeCount = nodeCount;
        this.added = 0;
        this.nodes = new Node[nodeCount];
        this.indexByName = new HashMap<>();
        this.paths = new ArrayList<>();
        this.pathGains = new ArrayList<>();
        this.loops = new ArrayList<>();
        this.loopGains = new ArrayList<>();
    }

    // Adds the loop unless one visiting the same nodes in the same cyclic order is already stored
    private void addUniqueLoop(ArrayList<String> loop, ArrayList<Double> gains) {
        boolean exists = false;
        for (ArrayList<String> existing : this.loops) {
            // A loop list repeats its start node at the end, so n counts its distinct nodes, and
            // the new loop is rotated to line up with the stored loop's first node. For stored
            // A,B,C,A and new B,C,A,B, shift is 2, and loop[2], loop[0] and loop[1] give A, B, C,
            // so the new loop is a duplicate.
            if (existing.size() == loop.size()) {
                int n = existing.size() - 1;
                int shift = loop.indexOf(existing.get(0));
                int matches = 0;
                for (int j = 0; j < n && shift >= 0; j++) {
                    if (loop.get((j + shift) % n).equals(existing.get(j))) {
                        matches++;
                    }
                }
                if (matches == n) {
                    exists = true;
                }
            }
            if (exists) {
                break;
            }
        }
        if (!exists) {
            this.loops.add(new ArrayList<>(loop));
            this.loopGains.add(new ArrayList<>(gains));
        }
    }

    private void searchPaths(Node current, Node end, boolean[] visited, ArrayList<String> path, ArrayList<Double> gain) {
        int index = this.indexByName.get(current.getName()).intValue();
        // visited covers only the current path, so once this call clears a node, a later branch of
        // the search can use it again.
        visited[index] = true;
        path.add(current.getName());
        if (current.getName().equals(end.getName())) {
            this.paths.add(new ArrayList<>(path));
            this.pathGains.add(new ArrayList<>(gain));
        } else {
            Iterator iterator = this.nodes[index].getEdges().listIterator();
            while (iterator.hasNext()) {
                Branch edge = (Branch) iterator.next();
                Node next = edge.getTo();
                if (!visited[this.indexByName.get(next.getName()).intValue()]) {
                    // Pushes the gain of the edge leading into next; the child call pops it on
                    // return.
                    gain.add(edge.getValue());
                    searchPaths(next, end, visited, path, gain);
                }
            }
        }
        path.remove(path.size() - 1);
        // The start frame never had a gain pushed for it, so the list can be empty here.
        if (!gain.isEmpty()) {
            gain.remove(gain.size() - 1);
        }
        visited[index] = false;
    }

    // The start node is left unvisited on the first call so the search can return to it
    private void searchLoops(Node current, Node start, boolean hasCycle, boolean[] visited, ArrayList<String> path, ArrayList<Double> gain) {
        int index = this.indexByName.get(current.getName()).intValue();
        // The recorded path therefore holds start at both ends, such as A, B, A, with one gain per
        // edge.
        visited[index] = hasCycle;
        path.add(current.getName());
        if (current.getName().equals(start.getName()) && hasCycle) {
            addUniqueLoop(path, gain);
        } else {
            Iterator iterator = this.nodes[index].getEdges().listIterator();
            while (iterator.hasNext()) {
                Branch edge = (Branch) iterator.next();
                Node next = edge.getTo();
                if (!visited[this.indexByName.get(next.getName()).intValue()]) {
                    gain.add(edge.getValue());
                    searchLoops(next, start, true, visited, path, gain);
                }
            }
        }
        path.remove(path.size() - 1);
        if (!gain.isEmpty()) {
            gain.remove(gain.size() - 1);
        }
        visited[index] = false;
    }

    public void addNode(Node node) {
        // Slots fill in call order, and adding more than nodeCount nodes overruns the array.
        this.indexByName.put(node.getName(), Integer.valueOf(this.added));
        Node[] nodeArr = this.nodes;
        int i = this.added;
        nodeArr[i] = node;
        this.added = i + 1;
    }

    public void resetPaths() {
        this.paths = new ArrayList<>();
        this.pathGains = new ArrayList<>();
        this.loops = new ArrayList<>();
        this.loopGains = new ArrayList<>();
    }

    public ArrayList<ArrayList<Double>> getPathGains() {
        return this.pathGains;
    }

    public ArrayList<ArrayList<String>> findPaths(Node start, Node end) {
        // Each call gets fresh visited and working lists, but the paths it finds are appended to
        // the stored list.
        searchPaths(start, end, new boolean[this.nodeCount], new ArrayList<>(), new ArrayList<>());
        return this.paths;
    }

    public int indexOfNode(String name) {
        return this.indexByName.get(name).intValue();
    }

    public Node getNode(String name) {
        return this.nodes[this.indexByName.get(name).intValue()];
    }

    public Node[] getNodes() {
        return this.nodes;
    }

    public int countEdges() {
        int n = 0;
        for (int index = 0; index < this.nodes.length; index++) {
            n += this.nodes[index].edgeCount();
        }
        return n;
    }

    public ArrayList<ArrayList<Double>> getLoopGains() {
        return this.loopGains;
    }

    public ArrayList<ArrayList<String>> findLoops() {
        boolean[] visited = new boolean[this.nodeCount];
        int i = 0;
        while (true) {
            Node[] nodeArr = this.nodes;
            if (i >= nodeArr.length) {
                return this.loops;
            }
            // Each start node finds every loop through it again, and addUniqueLoop drops the
            // rotated copies. The visited array can be shared because each search clears what it
            // marks.
            searchLoops(nodeArr[i], nodeArr[i], false, visited, new ArrayList<>(), new ArrayList<>());
            i++;
        }
    }
}
