package app.sfg;

/**
 * A point of the signal flow graph drawing, in pixels.
 */
public class FloatPoint {
    private float x;
    private float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * A new point half way between this one and p.
     */
    public FloatPoint midpoint(FloatPoint p) {
        return new FloatPoint((x + p.x) / 2f, (y + p.y) / 2f);
    }
}
