package app.sfg;

import app.graph.Branch;
import app.graph.Node;
import app.graph.SignalGraph;

/**
 * The graph the signal flow graph screen opens with: the main path n1 -> n2 -> n3 -> n4 and one
 * feedback loop n3 -> n2.
 */
public class SampleGraphFactory {
    public static SignalGraph createSampleGraph() {
        SignalGraph g = new SignalGraph(4);
        Node[] n = new Node[4];
        for (int i = 0; i < n.length; i++) {
            n[i] = new Node("n" + (i + 1));
            g.addNode(n[i]);
        }
        n[0].addEdge(new Branch(n[0], 1.0, n[1]));
        n[1].addEdge(new Branch(n[1], 2.0, n[2]));
        n[2].addEdge(new Branch(n[2], 1.0, n[3]));
        n[2].addEdge(new Branch(n[2], -0.5, n[1]));
        return g;
    }
}
