/*
 * Represents a named graph node that keeps its outgoing branches in a list, holding at most one
 * branch for each pair of endpoints.
 */
package app.graph;

import java.util.ArrayList;

public class Node {
    final String tag = "EECAL";
    private ArrayList<Branch> edges;
    private String name;

    public Node(String name) {
        this.name = name;
        this.edges = new ArrayList<>();
    }

    /**
     * Returns false without adding when a branch with the same endpoints is already present, even
     * if its value differs.
     */
    public boolean addEdge(Branch edge) {
        if (indexOfEdge(edge) != -1) {
            return false;
        }
        this.edges.add(edge);
        return true;
    }

    public void removeEdge(Branch edge) {
        int index = indexOfEdge(edge);
        if (index != -1) {
            this.edges.remove(index);
        }
    }

    public ArrayList<Branch> getEdges() {
        return this.edges;
    }

    public int indexOfEdge(Branch edge) {
        int ret = -1;
        for (int i = 0; i < this.edges.size(); i++) {
            Branch e = this.edges.get(i);
            // Endpoints are compared by reference, not by name, and the loop keeps scanning, so
            // the index of the last match is returned.
            if (e.getFrom() == edge.getFrom() && e.getTo() == edge.getTo()) {
                ret = i;
            }
        }
        return ret;
    }

    public int edgeCount() {
        return this.edges.size();
    }

    public String getName() {
        return this.name;
    }
}
