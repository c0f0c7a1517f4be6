/*
 * Draws a signal flow graph into a Bitmap. The nodes of the longest source-to-sink path sit on one
 * horizontal line and are joined by straight edges, arcs above and arcs below. Every drawing
 * method takes a bMeasurement flag: when true it only widens the shared Bounds with the points it
 * would touch, and when false it paints onto the Canvas. The caller therefore runs render once to
 * measure and again to draw with the adjusted bounds and baseline. render fills nodeIndex and
 * nodePositions, which getNodePosition reads while edges are routed, and the constructor converts
 * all layout sizes to pixels by multiplying by the screen density.
 */
package app.sfg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.norritec.eecalculatorpro.R;

import app.graph.Branch;
import app.graph.Node;
import app.graph.SignalGraph;
import app.util.DisplayUtil;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SfgBitmapRenderer {
    public static String TAG = "EECAL";
    /**
     * Unscaled spacing between neighbouring nodes; it also seeds baseY before render overwrites
     * it.
     */
    final int defaultSpacing = 80;
    /**
     * Horizontal distance between consecutive nodes; scaled by density at the end of the
     * constructor, so 80 becomes 160 at density 2.
     */
    float nodeSpacing=defaultSpacing;

    final int padLeft = 16;
    final int padTop = 16;
    final int padRight = 16;
    final int padBottom = 16;
    final int markerSize = 20;
    /**
     * x of the first node, scaled by density in the constructor (20 becomes 40 at density 2).
     */
    float startX = 20;
    /**
     * y of the node line; render replaces it with its base_y argument, so this starting value is
     * never scaled.
     */
    float baseY=defaultSpacing;
    float labelGapTop=16;
    float labelOffsetX=16;
    float labelGapBottom = 16;
    float labelGapSide = 16;

    int textSize;
    float density;

    private SignalGraph graph;
    private ArrayList<ArrayList<String>> paths;

    private HashMap<String, Integer> nodeIndex;  // node name to index
    /**
     * Positions of placed nodes, indexed by the values in nodeIndex; each render call appends a
     * fresh set and remaps the names to the newest entries.
     */
    private ArrayList<FloatPoint> nodePositions;
    Paint orangePaint;
    Paint bluePaint;
    Paint textPaint;
    Paint strokePaint;


    /**
     * Reads the text size and density from resources and converts the spacing fields into pixels;
     * render relies on these scaled values, so it must run after construction.
     */
    public SfgBitmapRenderer(Context ctx, SignalGraph g, ArrayList<ArrayList<String>> plist)
    {
        Resources resources = ctx.getResources();
        textSize = resources.getDimensionPixelSize(R.dimen.myFontSize);
        Log.d(TAG, "SfgBitmap: scaledSize="+textSize);
        density = DisplayUtil.getDensity(ctx);
        Log.d(TAG, "SfgBitmap: density="+density);
        startX = startX*density;
        labelGapTop = labelGapTop * density;
        labelOffsetX = labelOffsetX*density;
        labelGapBottom = labelGapBottom*density;
        labelGapSide = labelGapSide*density;

        this.graph = g;
        this.paths = plist;
        nodeIndex = new HashMap<>();
        nodePositions  = new ArrayList<>();

        int iOrange = ResourcesCompat.getColor(resources,R.color.circuit_orange, null);
        int iBlue =  ResourcesCompat.getColor(resources,R.color.circuit_blue, null);
        orangePaint=new Paint();
        orangePaint.setColor(iOrange);
        orangePaint.setStyle(Paint.Style.FILL);
        orangePaint.setAntiAlias(true);

        bluePaint=new Paint();
        bluePaint.setColor(iBlue);
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(iBlue);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // strokePaint draws every line, arc and arrow head, 2 density units wide.
        strokePaint = new Paint();
        strokePaint.setColor(iOrange);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2*density);
        strokePaint.setAntiAlias(true);

        nodeSpacing = nodeSpacing * density;
    }


    /**
     * Draws a chevron with its tip at p; when bLeft is true the wings reach 5 density units left
     * so the tip points right, otherwise they reach right and the tip points left. In measurement
     * only the wing ends are included, since the tip lies on the already included edge.
     */
    private void drawArrowHead(Canvas canvas, FloatPoint p, boolean bLeft, boolean bMeasurement, Bounds mybound) {
        float x = p.getX();
        float y = p.getY();
        if (bLeft) {
            if (bMeasurement) {
                mybound.include(x - 5*density, y - 5*density);
                mybound.include(x - 5*density, y + 5*density);
            } else {
                canvas.drawLine(x - 5 * density, y - 5 * density, x, y, strokePaint);
                canvas.drawLine(x, y, x - 5 * density, y + 5 * density, strokePaint);
            }
        } else {
            if (bMeasurement) {
                mybound.include(x + 5*density, y - 5*density);
                mybound.include(x + 5*density, y + 5*density);
            } else {
                canvas.drawLine(x + 5 * density, y - 5 * density, x, y, strokePaint);
                canvas.drawLine(x, y, x + 5 * density, y + 5 * density, strokePaint);
            }
        }
    }

    /**
     * Draws a return edge from srcpos back to the dstpos on its left as the lower half of an oval
     * spanning both nodes, with the arrow at its lowest point pointing left and the gain label
     * beneath.
     */
    private void drawArcBelow(Canvas canvas, Branch eg, int nodeindex1, int nodeindex2, FloatPoint srcpos, FloatPoint dstpos, boolean bMeasurement, Bounds mybound) {
        Rect myrect;
        // Quarter of the span: indexes 3 and 1 with nodeSpacing 160 give 2·160/4 = 80, so the arc
        // dips 80 px, half its horizontal half-width of 160.
        float radius = (float) ((nodeindex1 - nodeindex2) * nodeSpacing / 2.0 / 2.0);
        if (bMeasurement) {
            mybound.include( (srcpos.getX() + dstpos.getX())*0.5, dstpos.getY() - radius);
        } else {
            // Android arc angles run clockwise from three o'clock with y pointing down, so start 0
            // and sweep 180 pass through 90, the bottom of the oval; the rectangle starts at
            // dstpos because that node is on the left.
            canvas.drawArc(new RectF(dstpos.getX(), dstpos.getY() - radius, srcpos.getX(), srcpos.getY() + radius),
                    0, 180, false, strokePaint);
        }

        FloatPoint arrowpoint = srcpos.midpoint(dstpos);
        arrowpoint.setY(srcpos.getY() + radius);
        drawArrowHead(canvas, arrowpoint, false, bMeasurement, mybound);
        myrect = measureText(textPaint, eg.formatValue(2));

        if (bMeasurement) {
            // The label bottom is its baseline (10 density units below the arc plus the text
            // height), with labelGapSide added as extra margin.
            mybound.include( arrowpoint.getX() - myrect.width() / 2.0,srcpos.getY() + radius + ( 10*density) + myrect.height() + labelGapSide);
            mybound.include( arrowpoint.getX() + myrect.width() / 2.0,srcpos.getY() + radius + (10*density) + myrect.height() + labelGapSide);

        } else {
            // textPaint centres text horizontally; the baseline sits one text height below the
            // 10-unit gap, so the glyph tops clear the arc.
            canvas.drawText(eg.formatValue(2),
                    arrowpoint.getX(),
                    srcpos.getY() + radius + (10*density) + myrect.height(),
                    textPaint);
        }
    }

    /**
     * Forward edge that skips at least one node: the upper half of an oval, with the arrow at the
     * top pointing right and the label above it.
     */
    private void drawArcAbove(Canvas canvas, Branch eg, int nodeindex1, int nodeindex2, FloatPoint srcpos, FloatPoint dstpos,  boolean bMeasurement, Bounds mybound) {
        Rect myrect;
        float radius = (float) ((nodeindex2-nodeindex1) * nodeSpacing / 2.0 / 2.0);
        if (bMeasurement) {
            mybound.include( (srcpos.getX() + dstpos.getX())*0.5,srcpos.getY() - radius);
        } else {
            // Start 180 (left) and a clockwise sweep of 180 pass through 270, the top of the oval.
            canvas.drawArc(new RectF(srcpos.getX(), srcpos.getY() - radius, dstpos.getX(), dstpos.getY() + radius),
                    180, 180, false, strokePaint);
        }

        FloatPoint arrowpoint = srcpos.midpoint(dstpos);
        arrowpoint.setY(srcpos.getY() - radius);
        drawArrowHead(canvas, arrowpoint, true,bMeasurement,mybound);
        myrect = measureText(textPaint, eg.formatValue(2));

        if (bMeasurement) {
            // The label baseline sits 10 density units above the arc top, and labelGapBottom adds
            // margin above that baseline.
            mybound.include( arrowpoint.getX() - myrect.width() / 2.0,srcpos.getY() - radius - (10*density) - labelGapBottom);
            mybound.include(arrowpoint.getX() + myrect.width() / 2.0,srcpos.getY() - radius - (10*density) - labelGapBottom);
        } else {
            canvas.drawText(eg.formatValue(2),
                    arrowpoint.getX(),
                    srcpos.getY() - radius - (10*density),
                    textPaint);
        }
    }

    /**
     * Writes each node name centred under its node, with the baseline 10 px (not scaled) plus the
     * text height below baseY.
     */
    private void drawNodeLabels(Canvas canvas, ArrayList<String> pathnames,boolean bMeasurement, Bounds mybound) {
        float labelx;
        Rect myrect;
        for (int i=0;i<pathnames.size();i++) {
            Node n1 = graph.getNode(pathnames.get(i));
            labelx = startX + nodeSpacing * i;
            myrect = measureText(textPaint, n1.getName());
            if (bMeasurement) {
                // Measurement shifts both corners right by labelOffsetX, widening the right side
                // of the bounds.
                mybound.include( labelx - myrect.width()/2.0 + labelOffsetX, baseY+10+myrect.height());
                mybound.include( labelx + myrect.width()/2.0 + labelOffsetX,baseY + 10+myrect.height());

            } else {
                canvas.drawText(n1.getName(), labelx,
                        baseY + 10+myrect.height(), textPaint);
            }
        }
    }

    /**
     * Edge between adjacent nodes: a straight line, an arrow at the midpoint pointing right, and
     * the gain label centred above.
     */
    private void drawStraightEdge(Canvas canvas, Branch eg, FloatPoint srcpos, FloatPoint dstpos, boolean bMeasurement, Bounds mybound) {
        Rect myrect;
        if (bMeasurement) {
            mybound.include(srcpos.getX(),srcpos.getY() );
            mybound.include(dstpos.getX(), dstpos.getY());
        } else {
            canvas.drawLine(srcpos.getX(), srcpos.getY(), dstpos.getX(), dstpos.getY(), strokePaint);
        }
        FloatPoint arrowpoint = srcpos.midpoint(dstpos);
        drawArrowHead(canvas, arrowpoint, true,bMeasurement,mybound);
        myrect = measureText(textPaint, eg.formatValue(2));;
        if (bMeasurement) {
            // The label top in measurement is arrowpoint's y minus 10 density units minus the text
            // height; this matches the drawn baseline at baseY because every node shares baseY.
            mybound.include( arrowpoint.getX() - myrect.width() / 2.0,arrowpoint.getY() - (10f*density) - myrect.height());
            mybound.include(arrowpoint.getX() + myrect.width() / 2.0 + labelOffsetX,arrowpoint.getY() - (10f*density) - myrect.height());
        } else {
            canvas.drawText(eg.formatValue(2),
                    arrowpoint.getX(),
                    baseY - (10f *density),
                    textPaint);
        }
    }

    /**
     * Returns the pixel bounding box of txt as laid out by paint; label placement uses its width
     * and height.
     */
    private Rect measureText(Paint paint, String txt) {
        Rect myrect = new Rect();
        paint.getTextBounds(txt, 0, txt.length(), myrect);
        return myrect;
    }

    /**
     * Unboxing throws NullPointerException for a name that was never placed, so only names from
     * the longest path may be passed.
     */
    public FloatPoint getNodePosition(String name) {
        int nodeidx = nodeIndex.get(name);
        return nodePositions.get(nodeidx);
    }

    /**
     * Measures or paints the whole layout. The returned bitmap takes the bounds' size at call
     * time, truncated to int, so the caller passes the grown bounds back for the drawing pass.
     */
    public Bitmap  render(Context ctx, Bounds mybound, double base_y, boolean bMeasurement) {
        // The launcher icon is decoded only to copy its pixel config for the new bitmap.
        Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
        Bitmap bmp2 = Bitmap.createBitmap((int) mybound.getWidth(), (int) mybound.getHeight(), bmp.getConfig());
        baseY = (float) base_y;
        Canvas cv = new Canvas(bmp2);

        Node[] nodes = graph.getNodes();
        // Only the longest path is laid out; nodes off it are logged through nonMajorPathName but
        // get no position.
        int longest_path_index = findLongestPathIndex(paths);
        ArrayList<String> major_path = paths.get(longest_path_index);

        Set<String> allNodesName = new HashSet<>();
        Set<String> majorPathName = new HashSet<>();
        Set<String> nonMajorPathName = new HashSet<>();

        for (int i = 0; i < nodes.length; i++) {
            allNodesName.add(nodes[i].getName());
        }
        for (int i = 0; i < major_path.size(); i++) {
            majorPathName.add(major_path.get(i));
        }
        nonMajorPathName = Sets.difference(allNodesName, majorPathName);
        Log.d(TAG, "nonMajorPathName: " + nonMajorPathName);

        float x, y;
        FloatPoint pos;

        // Node i goes at startX + i·nodeSpacing; with startX 40 and spacing 160, the third node
        // lands at x = 360.
        for (int i = 0; i < major_path.size(); i++) {
            Node n = graph.getNode(major_path.get(i));
            x = startX + nodeSpacing * i;
            y = baseY;
            if (bMeasurement) {
                mybound.include(x,y);
            } else {
                cv.drawCircle(x, y, 4*density, orangePaint);
            }
            pos = new FloatPoint(x, y);
            // The index is taken before add, so it equals the position of the new element.
            nodeIndex.put(n.getName(), nodePositions.size());
            nodePositions.add(pos);
            Log.d(TAG, "node:" + n.getName() + ", x=" + pos.getX() + ", y=" + pos.getY());
        }

        for (int i=0;i<nodePositions.size();i++) {
            pos = nodePositions.get(i);
            Log.d(TAG,"nodePosArray:  x=" + pos.getX() + ", y=" + pos.getY());
        }

        for (int i = 0; i < major_path.size(); i++) {
            Node srcnode = graph.getNode(major_path.get(i));
            FloatPoint srcpos = getNodePosition(srcnode.getName());
            // Destinations off the longest path are skipped, since getNodePosition would throw
            // for them.
            for (int j = 0; j < srcnode.getEdges().size(); j++) {
                Branch eg = srcnode.getEdges().get(j);
                Node dstnode = eg.getTo();
                if (!majorPathName.contains(dstnode.getName())) continue;
                FloatPoint dstpos = getNodePosition(dstnode.getName());

                Log.d(TAG,"srcNode=" + srcnode.getName() + "->" + dstnode.getName() +", (" + srcpos.getX() + "," + srcpos.getY()+ "->" +dstpos.getX() + "," +dstpos.getY() );
                // node_index2 cannot be -1 here, because the destination was already checked
                // against majorPathName.
                int node_index2 = indexOfNode(major_path, dstnode.getName());
                // The index gap picks the shape: the next node gets a straight line, a node
                // further right an arc above, a node to the left an arc below; an edge to itself
                // matches none of these and is not drawn.
                if (i + 1 == node_index2) {  // straight line
                    drawStraightEdge(cv, eg, srcpos, dstpos, bMeasurement, mybound);
                }

                if (node_index2 - i > 1) {   // arc (above middle line)
                    drawArcAbove(cv, eg, i, node_index2, srcpos, dstpos, bMeasurement, mybound);
                }

                if (node_index2 < i) {  // arc (below middle line)
                    drawArcBelow(cv, eg, i, node_index2, srcpos, dstpos, bMeasurement, mybound);
                }
            }
        }
        // Labels are drawn last, so they paint over the edges.
        drawNodeLabels(cv, major_path, bMeasurement, mybound);
        return bmp2;
    }


    /**
     * Returns the index of the first entry equal to nodename, or -1 when none matches.
     */
    public  int indexOfNode(ArrayList<String> plist, String nodename)
    {
        for(int i=0;i<plist.size();i++)
        {
            if (plist.get(i).compareTo(nodename) == 0)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first path of maximal size, since a later path of equal length does not replace
     * it; sizes 3, 5, 5 give 1, and an empty list gives 0.
     */
    public int findLongestPathIndex(ArrayList<ArrayList<String>> paths) {
        int ml = 0;
        int index = 0;
        for (int i = 0; i < paths.size(); i++) {
            ArrayList<String> p = paths.get(i);
            if (i == 0) {
                ml = p.size();
            } else {
                if (p.size() > ml) {
                    ml = p.size();
                    index = i;
                }
            }
        }
        return index;
    }
}
