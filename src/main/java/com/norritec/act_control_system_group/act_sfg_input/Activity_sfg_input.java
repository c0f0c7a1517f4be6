/*
 * Builds and edits a signal flow graph, draws it, and shows the total gain from its first node to
 * its last. The graph lives in signalGraph and appears edge by edge through SfgInputAdapter. A tap
 * edits an edge, a long press deletes one, and menu items start a new graph or add an edge. Each
 * change ends in refreshGraph, which finds the paths again, renders the bitmap into the PhotoView
 * and works out the gain with GainCalculator. The GroupData extra carries the purchase state, and
 * in preview mode new graphs are limited to four nodes. The export buttons write the graph in one
 * of four formats or open an HTML report.
 */
package com.norritec.act_control_system_group.act_sfg_input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.sfg.EdgeDialog;
import app.sfg.ExportFormatDialog;
import app.sfg.SampleGraphFactory;
import app.sfg.SfgBitmapRenderer;
import app.sfg.SfgExporter;
import app.sfg.SfgInputAdapter;
import app.sfg.Bounds;

import app.graph.Branch;
import app.graph.GainCalculator;
import app.graph.Node;
import app.graph.PathStep;
import app.graph.SignalGraph;

import com.github.chrisbanes.photoview.PhotoView;
import com.norritec.act_group.GroupData;
import com.norritec.act_print.Activity_score_sheet;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DialogHelper;
import app.util.ShareUtil;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import dialog2.IntInputDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/*
    Signal flow graph :
    - list of nodes
    - each node contains list of edges
    - each edge = (source node) -> (coe) -> (dest node)
 */
public class Activity_sfg_input extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    /**
     * Comes from the intent's "GroupData" parcel; its iapData.purchased flag turns on preview
     * mode.
     */
    GroupData gdata;

    TextView tvOutput;
    ListView lv;
    ImageButton ibtnExport, ibtnReport;
    PhotoView photo_view;
    Myapp app;

    /**
     * buildGraph can replace this object, and refreshGraph passes the current one to the adapter
     * each time.
     */
    SignalGraph signalGraph;
    SfgInputAdapter adapter;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfg_input);
        app = (Myapp) getApplication();
        this.setTitle(getString(R.string.sfg));
        initViews();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            gdata = b.getParcelable("GroupData");
            // If the extras exist but hold no GroupData, the activity closes at once.
            if (gdata == null) {
                finish();
                return;
            }
        }
        if (gdata.iapData.purchased == false) {
            getSupportActionBar().setSubtitle(getString(R.string.preview));
        }

        // A sample graph is loaded first; the adapter and list must be set up before onResume
        // calls refreshGraph.
        signalGraph = SampleGraphFactory.createSampleGraph();
        adapter = new SfgInputAdapter(context, signalGraph);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                editEdge(i);
            }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmDeleteEdge(i);
                return true;
            }
        });
    }   // onCreate


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate on first start as well, so the first drawing and gain come
        // from here.
        refreshGraph();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_sfg_input, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_new:
                confirmNewGraph();
                return true;

            case R.id.menu_new_edge:
                // Passes null because this handler needs no view.
                onAddEdge_click(null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * initialize views
     */
    public void initViews() {
        photo_view = (PhotoView) findViewById(R.id.photo_view);
        // The user can zoom the drawing to at most five times its size.
        photo_view.setMaximumScale(5);

        tvOutput = (TextView) findViewById(R.id.tv_output);
        lv = (ListView) findViewById(R.id.lv);

        ibtnExport = (ImageButton) findViewById(R.id.ibtn_export);
        ibtnExport.setOnClickListener(this);

        ibtnReport = (ImageButton) findViewById(R.id.ibtn_report);
        ibtnReport.setOnClickListener(this);
    }

    /**
     * show gain to tvOutput widget
     *
     * @param paths path list. Each contains node names
     */
    public void showGain(ArrayList<ArrayList<String>> paths) {
        // The gain is worked out from the paths the caller found, plus the loops and the path and
        // loop gains that signalGraph supplies.
        GainCalculator gainCalculator = new GainCalculator(paths, signalGraph.getPathGains(),
                signalGraph.findLoops(), signalGraph.getLoopGains());
        // The gain is printed with four decimals in the default locale.
        String output_str = String.format(Locale.getDefault(), "%s = %.4f",
                getString(R.string.gain),
                gainCalculator.totalGain());
        tvOutput.setText(output_str);
    }

    /**
     * Add an edge to the graph. Refresh the display afterward.
     *
     * @param edge edge to be added
     */
    public void addEdge(Branch edge) {
        // A dialog that produced no edge adds nothing.
        if (edge == null) return;
        // The edge goes into the edge list of the node that signalGraph holds under the source
        // node's name.
        Node new_edge_from_node = signalGraph.getNode(edge.getFrom().getName());
        new_edge_from_node.addEdge(edge);
        refreshGraph();
    }


    /**
     * handle add new edge button
     *
     * @param view
     */
    public void onAddEdge_click(View view) {
        Log.d("EECAL", "onAddEdge_click: ");
        final EdgeDialog edgeDialog = new EdgeDialog();
        edgeDialog.init(context, this, getString(R.string.new_an_edge), signalGraph, null, true);
        edgeDialog.show();
        edgeDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if(resultCode==edgeDialog.RESULT_ADD) {
                    addEdge(edgeDialog.getEdge());
                }
            }
        });
    }

    /**
     * set up a graph
     *
     * @param node_cnt No. of node for the graph
     */
    public void buildGraph(int node_cnt) {
        // In preview mode a graph may have at most four nodes; a larger count only shows a
        // message.
        if ((gdata.iapData.purchased == false) && (node_cnt > 4)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.SFG_PREVIEW_MAX_NODES_ERR));
            return;
        }

        // A path needs both a start and an end node, so counts below 2 are ignored.
        if (node_cnt < 2) {
            return;
        }

        signalGraph = new SignalGraph(node_cnt);
        Node[] n = new Node[node_cnt];

        // add nodes and edges
        for (int i = 0; i < node_cnt; i++) {
            // Nodes are named from 1: a count of 3 gives n1, n2 and n3.
            n[i] = new Node("n" + (i + 1));
            signalGraph.addNode(n[i]);
        }

        for (int i = 0; i < node_cnt - 1; i++) {
            // Neighbouring nodes are linked in order with gain 1.0, so 3 nodes give n1→n2 and
            // n2→n3, the main path from the first node to the last.
            Branch edge = new Branch(n[i], 1.0, n[i + 1]);
            n[i].addEdge(edge);
        }
        Node[] list = signalGraph.getNodes();
        ArrayList<ArrayList<String>> paths = signalGraph.findPaths(list[0], list[list.length - 1]);
        showGain(paths);
        refreshGraph();
    }

    public void confirmDeleteEdge(int i) {
        PathStep edgeNodes= findEdgeAt(i);

        // A position past the last edge yields an incomplete step, and then nothing is done.
        if (edgeNodes.isIncomplete()) return;

        String s = edgeNodes.getBranch().describe();
        IconMessageDialog dlg = new IconMessageDialog();

        // The dialog shows the edge's own description so the user can see which edge will be
        // removed.
        dlg.init(context, this, getString(R.string.ask_del_edge), s, getString(R.string.OK),
                getString(R.string.CANCEL), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == IconMessageDialog.resultOk) {
                    deleteEdge(edgeNodes);
                }
            }
        });
    }


    /**
     *  delete an edge unless it joins two consecutive nodes of the main path
     * @param edgeNodes  containing an edge and belonging node
     */
    public void deleteEdge(PathStep edgeNodes) {
        Branch edge = edgeNodes.getBranch();
        String fromName= edge.getFrom().getName();
        Node fromM = signalGraph.getNode(fromName);
        // Node indices are looked up so the edge can be tested against the main path.
        int fromIdx = signalGraph.indexOfNode(fromName);

        String toName = edge.getTo().getName();
        Node toM = signalGraph.getNode(toName);
        int toIdx = signalGraph.indexOfNode(toName);

        // can't delete from the mandatory edge sequence
        if (fromIdx + 1 == toIdx) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.main_path_cannot_be_deleted));
            return;
        }

        // The edge is removed from its source node's list only.
        fromM.removeEdge(edge);
        refreshGraph();
    }


    /**
     * Using the new edge to replace source edge.
     *
     * @param src_edge
     * @param ned_edge
     */
    public void replaceEdge(Branch src_edge, Branch ned_edge)
    {
        Log.d("EECAL", "edit_new_edge: src_edge=" + src_edge.describe());
        Log.d("EECAL", "edit_new_edge: ned_edge=" + ned_edge.describe());
        // remove old branches and add new ones
        Node old_edge_from_node = signalGraph.getNode(src_edge.getFrom().getName());
        // The old edge is taken from its source node and the new one is added to its own source
        // node, which may be a different node if the dialog changed the source.
        old_edge_from_node.removeEdge(src_edge);
        Node new_edge_from_node = signalGraph.getNode(ned_edge.getFrom().getName());
        new_edge_from_node.addEdge(ned_edge);
        refreshGraph();
    }

    /**
     * edit the edge at position= i
     *
     * @param i zero based index of ListView.
     */
    public void editEdge(int i) {
        Log.d("EECAL", "listview_item_click: pos=" + i);
        PathStep edgeNodes= findEdgeAt(i);
        // As in confirmDeleteEdge, a position past the last edge is ignored.
        if (edgeNodes.isIncomplete()) return;

        final EdgeDialog edgeDialog = new EdgeDialog();
        // The final argument is false here and true when adding, which sets the dialog up for
        // editing the given branch.
        edgeDialog.init(context, this, getString(R.string.edit_an_edge), signalGraph,
                edgeNodes.getBranch(), false);
        edgeDialog.show();
        edgeDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int res) {
                if (res == edgeDialog.RESULT_ADD) {
                    // remove old branches and add new ones
                    replaceEdge(edgeNodes.getBranch(), edgeDialog.getEdge());

                }
            }
        });
    }

    /**
     * show dialog to confirm deletion
     */
    public void confirmNewGraph() {
        IconMessageDialog dlg = new IconMessageDialog();

        dlg.init(context, this, getString(R.string.new_a_graph), getString(R.string.sft_delete), getString(R.string.YES),
                getString(R.string.NO), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int res) {
                if (res == IconMessageDialog.resultOk) {
                    // Only after the user confirms is a node count asked for, and buildGraph then
                    // replaces the current graph.
                    askNodeCount();
                }
            }
        });
    }

    /**
     * ask no. of nodes of the graph
     */
    public void askNodeCount() {
        IntInputDialog dlg = new IntInputDialog();
        // The dialog starts at four nodes, which is also the preview limit in buildGraph.
        dlg.setup(context, this, getString(R.string.no_of_nodes), 4);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == dlg.okCode) {
                    int node_cnt = dlg.parseValue();
                    buildGraph(node_cnt);
                }
            }
        });
    }

    /**
     * View export dialog to get file type
     */
    public void askExportType() {
        final ExportFormatDialog exportFormatDialog = new ExportFormatDialog();
        exportFormatDialog.init(context, this, getString(R.string.export_file_type));
        exportFormatDialog.show();
        exportFormatDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String name, int resultCode) {
                if (resultCode == exportFormatDialog.RESULT_OK) {
                    exportFile(exportFormatDialog.getFormat());
                }
            }
        });
    }


    /**
     * export file
     *
     * @param ntype type of export file
     */
    public void exportFile(int ntype) {
        // ntype picks the extension: 0 gives .txt, 1 .json, 2 .yaml and 3 .png.
        String file_type[] = {".txt", ".json", ".yaml", ".png"};
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The timestamp runs down to the second, so exports in different seconds get different
        // files.
        String path = app.getSharePath() + "/sfg_" + sdf.format(System.currentTimeMillis()) + file_type[ntype];

        int res = SfgExporter.exportByType(context, this, path, signalGraph, ntype);
        // -1 from the exporter means failure, and any other value shares the file.
        if (res == -1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_gen_file));
        } else {
            ShareUtil.shareFile(context, path);
        }
    }


    /**
     * Export report to html share intent
     */
    public void exportHtml() {
        // The exporter returns two strings; both go into the files list, and the second is also
        // passed as strHtml.
        String html[] = SfgExporter.exportHtmlReport(app, context, this, signalGraph);
        Log.d("EECAL", "onBtnExportHtml_click: files[0]=" + html[0]);
        Log.d("EECAL", "onBtnExportHtml_click: files[1]=" + html[1]);

        ArrayList<String> files = new ArrayList<>();
        files.add(html[0]);
        files.add(html[1]);
        Bundle b1 = new Bundle();
        b1.putBoolean("bAssetFile", false);
        b1.putString("strHtml", html[1]);
        b1.putStringArrayList("files", files);
        // Activity_score_sheet receives the report through these extras; bAssetFile is false and
        // CALLER_KEY is 0.
        b1.putInt("CALLER_KEY", 0);

        Intent i = new Intent(context, Activity_score_sheet.class);
        i.putExtras(b1);
        startActivity(i);
    }


    /**
     * find edge position in the list adapter
     * @param position position in the list adapter
     * @return the edge with its node and indices, or an incomplete step if not found
     */
    public PathStep findEdgeAt(int position) {
        // List rows show the edges of every node, one after another in node order; accnum counts
        // the rows of the nodes already passed.
        Node[] nodes= signalGraph.getNodes();
        int accnum = 0;

        for (int i=0;i<nodes.length;i++) {
            Node n = nodes[i];
            ArrayList<Branch> edges = n.getEdges();

            // position falls inside this node's edges
            if (position >= accnum && position < accnum + edges.size()) {
                int idx = position - accnum;
                Branch e = edges.get(idx);
                return new PathStep(n, e, i, idx);
            }


            accnum += edges.size();
        }
        // Callers test this all-null step with isIncomplete before using it.
        return new PathStep(null, null, -1, -1);
    }

    /**
     * recompute paths in the graph. Refresh list and image.
     */
    public void refreshGraph() {
        // signalGraph may be a new object after buildGraph, so the adapter is given it again.
        adapter.setGraph(signalGraph);
        adapter.notifyDataSetChanged();

        Node[] n= signalGraph.getNodes();
        // Paths are cleared before they are searched again, so paths from an earlier graph are not
        // carried over.
        signalGraph.resetPaths();
        // Paths run from the first node to the last, matching the main path that buildGraph
        // builds.
        ArrayList<ArrayList<String>> paths = signalGraph.findPaths(n[0], n[n.length - 1]);

        SfgBitmapRenderer generator = new SfgBitmapRenderer(context, signalGraph, paths);
        Bounds size = new Bounds(0, 0, 160, 160);
        int i_margin = 80;
        // This first pass is kept only for what it does to size, whose bounds are logged and read
        // below; its bitmap is thrown away.
        generator.render(context, size, i_margin, true);

        Log.d("EECAL", "show_data_to_control: mysize=" + size.describe());

        int margin = 80;
        // If the drawing reaches above zero, the top margin grows by that overshoot: a top of -30
        // gives 80 + 30 = 110.
        int margin_top = size.getTop() < 0 ? (int) (margin + (-size.getTop())) : margin;
        if (size.getLeft() < 0) {
            // If the drawing reaches left of zero, the width right - left is passed to includeX.
            size.includeX(size.getRight() - size.getLeft());
        }

        // The second pass, with the adjusted bounds and top margin, makes the bitmap that is
        // shown.
        Bitmap sfg_bmp = generator.render(context, size, margin_top, false);

        photo_view.setImageBitmap(sfg_bmp);
        // The gain is worked out from the paths just found, so it matches the graph in the
        // drawing.
        showGain(paths);
    }

    @Override
    public void onClick(View view) {
        if (view == ibtnExport) {
            askExportType();

        }
        if (view == ibtnReport) {
            exportHtml();
        }
    }
}
