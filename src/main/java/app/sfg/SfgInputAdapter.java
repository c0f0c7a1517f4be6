/*
 * Feeds a SignalGraph to a list, one row per branch. getItem maps a flat row index onto the node
 * whose branches cover it, and getView shows that branch's describe text.
 */
package app.sfg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.graph.Branch;
import app.graph.Node;
import app.graph.SignalGraph;

/**
 * Lists every branch of the graph, node by node in getNodes order, as "from -> to : gain".
 */
public class SfgInputAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private SignalGraph graph;

    public SfgInputAdapter(Context context, SignalGraph g) {
        inflater = LayoutInflater.from(context);
        graph = g;
    }

    public void setGraph(SignalGraph g) {
        graph = g;
    }

    @Override
    public int getCount() {
        return graph.countEdges();
    }

    @Override
    public Object getItem(int position) {
        // acc counts the branches of earlier nodes. For example, with branch counts 1, 1, 2, 0 as
        // in the sample graph, position 3 passes n1 and n2 (acc 2) and returns index 1 of n3's
        // branches.
        int acc = 0;
        for (Node n : graph.getNodes()) {
            if (position < acc + n.edgeCount()) {
                return n.getEdges().get(position - acc);
            }
            acc += n.edgeCount();
        }
        // Reached only when the position is at or past the total branch count.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(((Branch) getItem(position)).describe());
        return convertView;
    }
}
