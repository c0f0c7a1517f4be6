/*
 * Collects one branch of a signal graph: two spinners listing the graph's node names in graph
 * order, and a gain field. init fills the view, preselecting the ends and gain of an edited
 * branch, or gain 1 for a new one. show must come after init and installs its own button handlers.
 * On OK a new Branch is built from the graph's own Node objects, so the branch being edited is
 * never changed in place.
 */
package app.sfg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.R;

import app.graph.Branch;
import app.graph.Node;
import app.graph.SignalGraph;
import app.util.NumberParser2;

import dialog2.DialogListener;

/**
 * Asks for the two nodes and the gain of a branch of the graph. After RESULT_ADD, getEdge() gives
 * the branch, joined to the graph's own nodes.
 */
public class EdgeDialog {
    public static final int RESULT_ADD = 0;
    public static final int RESULT_CANCEL = 1;

    Context context;
    Activity activity;
    SignalGraph graph;
    Branch edge;
    AlertDialog.Builder builder;
    View view;
    Spinner fromSpinner, toSpinner;
    EditText gainInput;
    private DialogListener listener;

    /**
     * @param src   the branch to edit, or null for a new one
     * @param isNew whether the dialog adds a branch rather than edits one
     */
    public void init(Context c, Activity a, String title, SignalGraph g, Branch src, boolean isNew) {
        context = c;
        activity = a;
        graph = g;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_sfg_edge, null);
        builder.setView(view);
        fromSpinner = view.findViewById(R.id.sp_from);
        toSpinner = view.findViewById(R.id.sp_to);
        gainInput = view.findViewById(R.id.et_gain);

        Node[] nodes = graph.getNodes();
        String[] names = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            names[i] = nodes[i].getName();
        }
        fromSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        toSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        // Edit mode selects each end by the name of the src node through indexOfNode. When isNew
        // is true, any given src is ignored and the gain starts at 1.
        if (src != null && !isNew) {
            fromSpinner.setSelection(graph.indexOfNode(src.getFrom().getName()));
            toSpinner.setSelection(graph.indexOfNode(src.getTo().getName()));
            gainInput.setText(String.valueOf(src.getValue()));
        } else {
            gainInput.setText("1");
        }
    }

    public void show() {
        // The null listeners here only create the buttons. Their real handlers are set after show,
        // when getButton can return them, and those handlers dismiss the dialog themselves.
        builder.setPositiveButton(context.getString(R.string.OK), null);
        builder.setNegativeButton(context.getString(R.string.CANCEL), null);
        final AlertDialog dialog = builder.create();
        // Not cancelable, so the dialog closes only through OK or Cancel, and the listener hears
        // one of the two results.
        dialog.setCancelable(false);
        dialog.show();

        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spinner positions index straight into the node array, which matches the spinner
                // entries as long as the graph's nodes have not changed since init filled them.
                Node from = graph.getNodes()[fromSpinner.getSelectedItemPosition()];
                Node to = graph.getNodes()[toSpinner.getSelectedItemPosition()];
                // The trimmed text is parsed with 1 as the second argument, the same value a new
                // branch starts with.
                double gain = NumberParser2.parseDouble(gainInput.getText().toString().trim(), 1);
                edge = new Branch(from, gain, to);
                dialog.dismiss();
                // edge is set before this call, so the listener can read the new branch through
                // getEdge. On cancel, edge keeps whatever it held before.
                listener.onResult("", RESULT_ADD);
            }
        });
        b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", RESULT_CANCEL);
            }
        });
    }

    /**
     * Returns null until OK has been pressed at least once.
     */
    public Branch getEdge() {
        return edge;
    }

    public void setListener(DialogListener l) {
        listener = l;
    }
}
