/*
 * Holds scatter-chart entries together with the style used to draw their points: size, border
 * width, colour and the renderer that draws each point's shape. setShape turns a shape enum into a
 * renderer through createShapeRenderer, and the chart reads the style back through the
 * IScatterDataSet getters.
 */
package app.chart.scatter;

import app.chart.interfaces.IScatterDataSet;
import app.chart.renderer.ChevronDownShapeRenderer;
import app.chart.renderer.ChevronUpShapeRenderer;
import app.chart.renderer.CircleShapeRenderer;
import app.chart.renderer.CrossShapeRenderer;
import app.chart.renderer.IShapeRenderer;
import app.chart.renderer.SquareShapeRenderer;
import app.chart.renderer.TriangleShapeRenderer;
import app.chart.renderer.XShapeRenderer;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ScatterDataSet extends EntryDataSet<Entry> implements IScatterDataSet
{
    // shape size
    private float shapeSize = 15f;

    // shape renderer
    protected IShapeRenderer shapeRenderer = new SquareShapeRenderer();

    // shape border width
    private float shapeBorderWidth = 0f;

    // shape color
    private int color = 0x112233;


    public ScatterDataSet(List<Entry> yVals, String label)
    {
        // The entries and label go straight to the base class, and the style fields keep their
        // defaults until the setters run.
        super(yVals, label);
    }

    /**
     * Each call builds a new renderer instance, and a shape with no case in the switch yields
     * null.
     */
    public static IShapeRenderer createShapeRenderer(ScatterChart.ScatterShape shape)
    {
        switch (shape) {
            case SQUARE:
                return new SquareShapeRenderer();
            case CIRCLE:
                return new CircleShapeRenderer();
            case TRIANGLE:
                return new TriangleShapeRenderer();
            case CROSS:
                return new CrossShapeRenderer();
            case X:
                return new XShapeRenderer();
            case CHEVRON_UP:
                return new ChevronUpShapeRenderer();
            case CHEVRON_DOWN:
                return new ChevronDownShapeRenderer();
        }

        return null;
    }

    @Override
    public float getShapeSize()
    {
        return shapeSize;
    }

    @Override
    public float getShapeBorderWidth()
    {
        return shapeBorderWidth;
    }

    @Override
    public int getShapeColor()
    {
        return color;
    }

    @Override
    public IShapeRenderer getShapeRenderer()
    {
        return shapeRenderer;
    }

    /**
     * Sets the renderer used to draw the given shape.
     *
     * @param shape
     */
    public void setShape(ScatterChart.ScatterShape shape)
    {
        // This replaces the renderer outright, so a shape with no case leaves it null rather than
        // keeping the previous one.
        this.shapeRenderer = createShapeRenderer(shape);
    }

    /**
     * Sets the shape color.
     *
     * @param color
     */
    public void setShapeColor(int color)
    {
        this.color = color;
    }

    /**
     * Sets the shape border width.
     *
     * @param width
     */
    public void setShapeBorderWidth(float width)
    {
        this.shapeBorderWidth = width;
    }

    /**
     * Sets the shape size.
     *
     * @param size
     */
    public void setShapeSize(float size)
    {
        this.shapeSize = size;
    }

}
