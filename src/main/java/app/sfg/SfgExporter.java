/*
 * Turns a SignalGraph into export files and a text report. exportByType routes each request to the
 * JSON, YAML, SPICE-style text or PNG writer, and every writer takes the first node from getNodes
 * as the source and the last as the sink. The PNG writer creates a SfgBitmapRenderer and calls
 * render twice, first to measure and then to draw into a bitmap of the adjusted size.
 * exportHtmlReport pairs a timestamped PNG with the text from getCalculationText, which lists
 * forward paths, loops and their gains and applies Mason's gain formula through GainCalculator.
 */
package app.sfg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.graph.Branch;
import app.graph.GainCalculator;
import app.graph.Node;
import app.graph.SignalGraph;
import app.util.BitmapFileUtil;
import app.util.NumberParser2;
import app.util.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Writes a SignalGraph to PNG / TXT / YAML / JSON files, and builds the HTML
 * calculation report.
 */
public class SfgExporter {

    /** Dispatch export by type; anything else is written as PNG. */
    public static int exportByType(Context ctx, Activity act, String fname,
                                   SignalGraph g, int type) {
        // The text writers return 0 on success and -1 when an exception is caught, while the PNG
        // writer returns 0 regardless.
        if (type == ExportFormatDialog.FORMAT_YAML) {
            return writeYamlFile(ctx, act, fname, g);
        } else if (type == ExportFormatDialog.FORMAT_JSON) {
            return writeJsonFile(ctx, act, fname, g);
        } else if (type == ExportFormatDialog.FORMAT_TXT) {
            return writeSpiceFile(ctx, act, fname, g);
        } else {
            return saveGraphPng(ctx, act, fname, g);
        }
    }

    /**
     * Saves a PNG named sfg_ plus a local timestamp to the second in the share folder and returns
     * its path; the writer's result code is dropped.
     */
    public static String exportPngWithTimestamp(Myapp myapp, Context ctx, Activity act, SignalGraph g) {
        String str;
        String timestamp;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long time = System.currentTimeMillis();
        timestamp = sdf.format(time);
        str = myapp.getSharePath() + "/sfg_" + timestamp + ".png";
        // FORMAT_OTHER matches none of the text formats, so exportByType falls through to
        // saveGraphPng.
        exportByType(ctx, act, str, g, ExportFormatDialog.FORMAT_OTHER);
        return str;
    }

    /** Write JSON file for the graph. */
    public static int writeJsonFile(Context ctx, Activity act, String fName, SignalGraph g) {
        int iReturnCode = 0;
        try {
            File csvFile = new File(fName);
            // createNewFile leaves an existing file as it is, and the FileOutputStream opened next
            // truncates it, so the file is overwritten either way.
            csvFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(csvFile);
            OutputStreamWriter osw = new OutputStreamWriter(fileOutputStream, "UTF-8");
            String datetitle;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = System.currentTimeMillis();
            datetitle = sdf.format(time);
            // The JSON is built by hand; a comma follows an element only when its index is not the
            // last one.
            osw.append("{\n");
            osw.append("    \"title\" : \"Signal flow graph\",\n");
            osw.append("    \"date\" : \"" + datetitle + "\",\n");
            Node[] nodes = g.getNodes();
            // An empty node array throws here, and the catch block turns that into -1.
            Node source = nodes[0];
            Node sink = nodes[nodes.length - 1];
            osw.append("    \"start\" : \"" + source.getName() + "\",\n");
            osw.append("    \"end\" : \"" + sink.getName() + "\",\n");
            osw.append("    \"nodes\": [\n");
            for (int i = 0; i < nodes.length; i++) {
                osw.append("    { \n");
                Node n = nodes[i];
                osw.append("      \"node\" : \"" + n.getName() + "\", \n");
                osw.append("      \"edges\" : [  \n");
                for (int j = 0; j < n.getEdges().size(); j++) {
                    osw.append("        { \n");
                    Branch eg = n.getEdges().get(j);
                    // The gain is written unquoted, as the value's string form, so it reads as a
                    // JSON number.
                    osw.append("        \"gain\" : " + eg.getValue() + ", \n");
                    osw.append("        \"to\" : \"" + eg.getTo().getName() + "\"  \n");
                    if (j != n.getEdges().size() - 1) {
                        osw.append("        },\n");
                    } else {
                        osw.append("        }\n");
                    }
                }
                osw.append("      ] \n");
                if (i != nodes.length - 1) {
                    osw.append("     },\n");
                } else {
                    osw.append("     }\n");
                }
            }
            osw.append("    ]\n");
            osw.append("}\n");
            // Closing the writer flushes its buffered characters before the underlying stream is
            // closed.
            osw.close();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("EECAL", "WriteCSV: " + e.getMessage());
            iReturnCode = -1;
        }
        return iReturnCode;
    }

    public static int saveGraphPng(Context ctx, Activity act, String fName, SignalGraph g) {
        Node[] nodes = g.getNodes();
        // resetPaths runs before findPaths, in the same order getCalculationText uses.
        g.resetPaths();
        ArrayList<ArrayList<String>> plist = g.findPaths(nodes[0], nodes[nodes.length - 1]);
        SfgBitmapRenderer gbr = new SfgBitmapRenderer(ctx, g, plist);
        // Starting bounds are 300 × 160 with the baseline at 150; the measurement pass grows the
        // bounds to cover everything the layout reaches.
        Bounds mybounds = new Bounds(0, 0, 300.0, 160.0);
        int base_y = 150;

        gbr.render(ctx, mybounds, base_y, true);

        Log.d("EECAL", "show_data_to_control: mysize=" + mybounds.describe());
        // Arcs and labels above the line can make the top negative; moving the baseline down by
        // that amount keeps them inside the bitmap, so a top of -90 moves 150 to 240.
        if (mybounds.getTop() < 0) {
            base_y = (int) (base_y + (-mybounds.getTop()));

        }
        if (mybounds.getLeft() < 0) {
            // When content reaches left of 0, the span right − left is passed as an x to include;
            // a left of -10 and a right of 400 give 410.
            mybounds.includeX(mybounds.getRight() - mybounds.getLeft());
        }

        // The second call paints with the measured bounds and baseline, reusing the same renderer,
        // which appends a new set of node positions.
        Bitmap bmp = gbr.render(ctx, mybounds, base_y, false);
        Log.d("EECAL", "onBtnGraph_click: bmp=" + bmp.getWidth() + " x " + bmp.getHeight());

        try {
            BitmapFileUtil.saveBitmap(fName, bmp);
        } catch (IOException e) {
            Log.e("EECAL", "saveGraphPng: " + e.getMessage());
        }
        // Returns 0 even when saving fails; the failure is only logged.
        return 0;
    }

    /** Write SPICE file for the graph. */
    public static int writeSpiceFile(Context ctx, Activity act, String fName, SignalGraph g) {
        int iReturnCode = 0;
        try {
            File csvFile = new File(fName);
            csvFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(csvFile);
            OutputStreamWriter osw = new OutputStreamWriter(fileOutputStream, "UTF-8");

            String datetitle;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = System.currentTimeMillis();
            datetitle = sdf.format(time);
            osw.append("* Signal flow graph\n");
            osw.append("* " + datetitle + "\n");
            osw.append("*====================\n");

            Node[] narray;
            narray = g.getNodes();
            Node source_node = narray[0];
            Node sink_node = narray[narray.length - 1];

            int idx = 1;
            for (Node n : narray) {
                for (int j = 0; j < n.getEdges().size(); j++) {
                    Branch eg = n.getEdges().get(j);
                    // Writes one line per branch as E<n> from to gain, numbered across the whole
                    // graph from 1; the third branch, from a to b with gain 2.0, becomes "E3 a b
                    // 2.0".
                    osw.append(String.format(Locale.getDefault(), "E%d %s %s ", idx, eg.getFrom().getName(), eg.getTo().getName()) + eg.getValue() + "\n");
                    idx++;
                }
            }
            // The source and sink named here are simply the first and last entries of the node
            // array.
            osw.append(".PATH " + source_node.getName() + " " + sink_node.getName() + "\n");
            osw.append(".END" + "\n");

            osw.close();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("EECAL", "WriteCSV: " + e.getMessage());
            iReturnCode = -1;
        }
        return iReturnCode;
    }

    /** Write YAML file for the graph. */
    public static int writeYamlFile(Context ctx, Activity act, String fName, SignalGraph g) {
        int iReturnCode = 0;
        try {
            File csvFile = new File(fName);
            csvFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(csvFile);
            OutputStreamWriter osw = new OutputStreamWriter(fileOutputStream, "UTF-8");

            String datetitle;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = System.currentTimeMillis();
            datetitle = sdf.format(time);
            osw.append("# Signal flow graph\n");
            osw.append("# " + datetitle + "\n");
            osw.append("#====================\n");

            Node[] narray;
            narray = g.getNodes();
            Node source_node = narray[0];
            Node sink_node = narray[narray.length - 1];

            osw.append("sources:\n");
            osw.append("    - " + source_node.getName() + "\n");
            osw.append("sinks:\n");
            osw.append("    - " + sink_node.getName() + "\n");
            osw.append("nodes:\n");
            for (Node n : narray) {
                // Nodes are compared by identity; in a one-node graph that node is both source and
                // sink and is left out of the nodes list.
                if ((n == source_node) || (n == sink_node)) continue;
                osw.append("    - " + n.getName() + "\n");
            }
            osw.append("edges:\n");
            for (Node n : narray) {
                for (int j = 0; j < n.getEdges().size(); j++) {
                    Branch eg = n.getEdges().get(j);
                    // Each edge is written as "from ~> to : gain".
                    osw.append("    " + String.format(Locale.getDefault(), "%s ~> %s : ",
                            eg.getFrom().getName(), eg.getTo().getName()) + eg.getValue() + "\n");
                }
            }
            osw.close();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("EECAL", "WriteCSV: " + e.getMessage());
            iReturnCode = -1;
        }
        return iReturnCode;
    }

    /** Build the text block of forward paths, loops, gains and determinant. */
    public static String getCalculationText(Context ctx, SignalGraph g) {
        Log.d("EECAL", "get_calculation_text: ");
        StringBuilder sb = new StringBuilder();
        Node[] narray = g.getNodes();
        g.resetPaths();
        // These paths serve both for the listing and for the cofactors computed by GainCalculator.
        ArrayList<ArrayList<String>> as_paths = g.findPaths(narray[0], narray[narray.length - 1]);

        sb.append(ctx.getString(R.string.forward_paths) + "\r\n");
        sb.append(formatPathList(as_paths, "P"));
        sb.append("\r\n");

        sb.append(ctx.getString(R.string.loops) + "\r\n");
        sb.append(formatPathList(g.findLoops(), "L"));
        sb.append("\r\n");

        sb.append(ctx.getString(R.string.forward_gains) + "\r\n");
        sb.append(formatPathList(g.getPathGains(), "P"));
        sb.append("\r\n");

        sb.append(ctx.getString(R.string.loops_gains) + "\r\n");
        sb.append(formatPathList(g.getLoopGains(), "L"));
        sb.append("\r\n");

        // Mason's formula is TF = (1/Δ)·Σ PiΔi, where Δ comes from the loops and Δi is the
        // cofactor of path i; findLoops is called again here.
        GainCalculator gc = new GainCalculator(as_paths, g.getPathGains(), g.findLoops(), g.getLoopGains());
        sb.append("\u0394 : " + gc.determinant() + "\r\n");
        for (int i = 0; i < as_paths.size(); i++) {
            // Cofactors are numbered from 1 to match the P labels produced by formatPathList.
            sb.append("\u0394" + (i + 1) + " : " + gc.cofactor(as_paths.get(i)) + "\r\n");
        }
        // Formatted with three decimals in the default locale, so the decimal separator can be a
        // comma.
        sb.append("TF : 1/\u0394\u2211(Pi\u0394i) = ").append(String.format(Locale.getDefault(), "%.3f", gc.totalGain()));
        return sb.toString();
    }

    /** Generate the HTML calculation report for the current graph. */
    public static String[] exportHtmlReport(Myapp myapp, Context ctx, Activity act, SignalGraph g) {
        String[] output_files = new String[2];
        // The PNG is written first, so its file name is known for the img tag.
        output_files[0] = exportPngWithTimestamp(myapp, ctx, act, g);  // png
        String txt;
        String template_htm, output_html, output_htm;
        String calculationtext = getCalculationText(ctx, g);

        template_htm = "<?xml version=\"1.0\"?>\n" +
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                "\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "\n" +
                "<head>  \n" +
                "  <title>Demo</title>\n" +
                "  \t<meta charset=\"utf-8\">\t\n" +
                "  \t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "\t<link rel=\"stylesheet\" href=\"my_light.css\">\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "<!-- en -->\n" +
                "<img src = \"{sfg_graph}\" width=\"360px\"    />\n" +
                " \n" +
                " <PRE>\n" +
                "{calculation} </PRE>\n" +
                " \n" +
                "  </body>\n" +
                "</html>";
        // Only the file name goes into src, so the page finds the image only while both files
        // share the folder; both are written to the share path.
        output_html = template_htm.replace("{sfg_graph}", NumberParser2.getFileName(output_files[0]));
        // The calculation text is inserted unchanged inside the PRE block.
        output_html = output_html.replace("{calculation}", calculationtext);
        // The .htm name comes from the PNG file name passed through toSafeName.
        txt = NumberParser2.toSafeName(NumberParser2.getFileName(output_files[0]));
        output_htm = myapp.getSharePath() + "/" + txt + ".htm";
        ZipUtil.writeTextFile(ctx, output_html, output_htm);
        // Element 0 holds the PNG path and element 1 the HTML path.
        output_files[1] = output_htm;
        return output_files;
    }

    /**
     * Puts each inner list on its own CRLF-ended line as prefix, 1-based number, " : ", then each
     * element followed by a space; [[a,b],[c]] with "L" gives "L1 : a b \r\nL2 : c \r\n", and an
     * empty list gives "".
     */
    public static <T> String formatPathList(ArrayList<ArrayList<T>> list, String prefix) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(prefix + (i + 1) + " : ");
            for (int j = 0; j < list.get(i).size(); j++) {
                sb.append(list.get(i).get(j) + " ");
            }
            sb.append("\r\n");
        }
        return sb.toString();
    }
}
