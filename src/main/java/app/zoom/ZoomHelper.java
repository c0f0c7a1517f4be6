/*
 * Keeps a base transformation matrix for zoomable content and clamps it so that scale stays within
 * per-axis limits and translation stays within the content size plus margins. contentRect holds
 * the content bounds in view pixels and is set from gaps to the four view edges. Callers build a
 * candidate matrix, for example with scaleMatrixAbout or moveTo, and pass it to applyMatrix, which
 * constrains it. The last clamped scale and translation are cached in fields that drive the
 * canScale and isScaleXAtMin/isScaleYAtMin checks.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Handles matrix-constrained zoom/pan logic.
 * Tracks content rect, scale limits, margins, and edge proximity.
 */
public class ZoomHelper {

    // Matrix state
    protected final Matrix baseMatrix = new Matrix();
    /**
     * Set by updateRect and setViewSize from gaps measured inward from each view edge.
     */
    protected RectF contentRect = new RectF();
    protected float viewWidth = 0;
    protected float viewHeight = 0;

    // Scale limits
    private float minScaleY = 1.0f;
    private float maxScaleY = Float.MAX_VALUE;
    private float minScaleX = 1.0f;
    private float maxScaleX = Float.MAX_VALUE;

    // Scale factors
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    // Translation
    private float transX = 0;
    private float transY = 0;

    // Margins
    private float marginX = 0;
    private float marginY = 0;

    // Reusable buffers
    protected float[] tempValues = new float[9];
    protected Matrix tempMatrix = new Matrix();
    protected final float[] matrixValues = new float[9];

    // ---- Edge detection ----

    public boolean isAtRightEdge(float viewWidth) {
        // The view width is truncated to two decimals and allowed 1 px of tolerance; for a width
        // of 1080.456 the right edge must reach 1079.45.
        return contentRect.right >= ((int) (viewWidth * 100)) / 100.0f - 1;
    }

    public boolean isAtTopEdge(float topGap) {
        return contentRect.top <= topGap;
    }

    public boolean isXInBounds(float viewWidth) {
        return (contentRect.left <= viewWidth + 1) && (contentRect.right >= ((int) (viewWidth * 100)) / 100.0f - 1);
    }

    public boolean isYInBounds(float bottomGap) {
        // Both edge checks get the same value, so this is true only when top ≤ the value and
        // bottom ≥ the value truncated to two decimals.
        return isAtTopEdge(bottomGap) && isAtBottomEdge(bottomGap);
    }

    // ---- Matrix constraints ----

    public void constrainMatrix(Matrix m, RectF rect) {
        m.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        float newScaleX = matrixValues[Matrix.MSCALE_X];
        float y = matrixValues[Matrix.MTRANS_Y];
        float newScaleY = matrixValues[Matrix.MSCALE_Y];

        // Scale is clamped first because the translation limits below depend on the clamped scale.
        newScaleX = Math.min(Math.max(minScaleX, newScaleX), maxScaleX);
        scaleX = newScaleX;
        newScaleY = Math.min(Math.max(minScaleY, newScaleY), maxScaleY);
        scaleY = newScaleY;

        float width = 0;
        float height = 0;
        if (rect != null) {
            width = rect.width();
            height = rect.height();
        }

        float maxX = marginX;
        // X may range from -width × (scaleX - 1) - marginX up to marginX; with width 100, scaleX 2
        // and no margin, x is clamped to [-100, 0]. A null rect gives width and height 0, so only
        // the margins limit translation.
        float minX = -width * (scaleX - 1) - marginX;
        x = Math.min(Math.max(x, minX), maxX);
        transX = x;

        // For Y the range is [-marginY, height × (scaleY - 1) + marginY]; with height 100, scaleY
        // 2 and no margin, y is clamped to [0, 100].
        float maxY = height * (scaleY - 1) + marginY;
        float minY = -marginY;
        y = Math.max(Math.min(y, maxY), minY);
        transY = y;

        matrixValues[Matrix.MTRANS_X] = transX;
        matrixValues[Matrix.MSCALE_X] = scaleX;
        matrixValues[Matrix.MTRANS_Y] = y;
        matrixValues[Matrix.MSCALE_Y] = scaleY;
        m.setValues(matrixValues);
    }

    // ---- Gap helpers ----

    public float getBottomGap() {
        return viewHeight - contentRect.bottom;
    }

    public float getLeftGap() {
        return contentRect.left;
    }

    public float getRightGap() {
        return viewWidth - contentRect.right;
    }

    public float getTopGap() {
        return contentRect.top;
    }

    // ---- Core mutation methods ----

    public Matrix applyMatrix(Matrix m, View view, boolean invalidate) {
        // The caller's matrix is copied in, constrained in baseMatrix, and copied back so that the
        // caller sees the clamped result.
        baseMatrix.set(m);
        constrainMatrix(baseMatrix, contentRect);
        if (invalidate) view.invalidate();
        m.set(baseMatrix);
        return m;
    }

    public void updateRect(float leftGap, float topGap, float rightGap, float bottomGap) {
        contentRect.set(leftGap, topGap, viewWidth - rightGap, viewHeight - bottomGap);
    }

    /**
     * The gaps are read before the new size is stored because they are computed from the old size;
     * this keeps each gap fixed. Example: width 1000 with right edge 950 gives a gap of 50, so a
     * new width of 800 moves the right edge to 750.
     */
    public void setViewSize(float w, float h) {
        float leftGap = getLeftGap();
        float topGap = getTopGap();
        float rightGap = getRightGap();
        float bottomGap = getBottomGap();
        viewHeight = h;
        viewWidth = w;
        updateRect(leftGap, topGap, rightGap, bottomGap);
    }

    // ---- Setters ----

    public void setMarginX(float v) {
        // Stored in pixels after dp conversion; unlike the scale setters, this does not
        // re-constrain, so it applies from the next constrainMatrix.
        marginX = UnitConverter.dpToPx(v);
    }

    public void setMarginY(float v) {
        marginY = UnitConverter.dpToPx(v);
    }

    public void setMaxScaleX(float v) {
        // Zero means no upper limit.
        maxScaleX = (v == 0.0f) ? Float.MAX_VALUE : v;
        constrainMatrix(baseMatrix, contentRect);
    }

    public void setMaxScaleY(float v) {
        maxScaleY = (v == 0.0f) ? Float.MAX_VALUE : v;
        constrainMatrix(baseMatrix, contentRect);
    }

    public void setMinScaleX(float v) {
        // Values below 1 are raised to 1.
        minScaleX = (v < 1.0f) ? 1.0f : v;
        constrainMatrix(baseMatrix, contentRect);
    }

    public void setMinScaleY(float v) {
        minScaleY = (v < 1.0f) ? 1.0f : v;
        constrainMatrix(baseMatrix, contentRect);
    }

    public void scaleMatrixAbout(float sx, float sy, float px, float py, Matrix result) {
        // Builds a candidate from baseMatrix without changing it; the result only takes effect
        // when it is passed to applyMatrix.
        result.reset();
        result.set(baseMatrix);
        result.postScale(sx, sy, px, py);
    }

    // ---- Scale predicates ----

    public boolean canScaleUpX() {
        return scaleX < maxScaleX;
    }

    public boolean canScaleUpY() {
        return scaleY < maxScaleY;
    }

    public boolean canScaleDownX() {
        return scaleX > minScaleX;
    }

    public boolean canScaleDownY() {
        return scaleY > minScaleY;
    }

    // ---- Navigation ----

    public boolean isWithinBounds(float innerWidth, float innerHeight) {
        boolean inX = isXInBounds(innerWidth);
        boolean inY = isYInBounds(innerHeight);
        return inX && inY;
    }

    public void moveTo(float[] pos, View view) {
        Matrix m = tempMatrix;
        m.reset();
        m.set(baseMatrix);

        float x = pos[0];
        float y = pos[1];
        // Shifts by the current left and top gaps minus pos, then constrains and redraws; pos
        // needs at least two elements.
        float deltaX = x - getLeftGap();
        float deltaY = y - getTopGap();
        m.postTranslate(-deltaX, -deltaY);

        applyMatrix(m, view, true);
    }

    // ---- Getters ----

    public float getBottom() {
        return contentRect.bottom;
    }

    public float getHeight() {
        return contentRect.height();
    }

    public float getLeft() {
        return contentRect.left;
    }

    public float getRight() {
        return contentRect.right;
    }

    public float getTop() {
        return contentRect.top;
    }

    public float getWidth() {
        return contentRect.width();
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public Point getCenter() {
        return Point.obtain(contentRect.centerX(), contentRect.centerY());
    }

    /**
     * Returns the live rect, not a copy, as getMatrix does for baseMatrix, so changes made by the
     * caller alter this helper's state.
     */
    public RectF getRect() {
        return contentRect;
    }

    public Matrix getMatrix() {
        return baseMatrix;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getMinDimension() {
        float width = contentRect.width();
        float height = contentRect.height();
        return Math.min(width, height);
    }

    // ---- Boolean checks ----

    public boolean hasNoMargin() {
        return marginX <= 0 && marginY <= 0;
    }

    public boolean isAtMinScale() {
        return isScaleXAtMin() && isScaleYAtMin();
    }

    public boolean isScaleXAtMin() {
        float sx = scaleX;
        float msx = minScaleX;
        // minScaleX is never below 1, so this is true only when minScaleX is exactly 1 and the
        // cached scale has not risen above it.
        return !(sx > msx) && !(msx > 1);
    }

    public boolean isScaleYAtMin() {
        float sy = scaleY;
        float msy = minScaleY;
        return !(sy > msy) && !(msy > 1);
    }

    public boolean isAtBottomEdge(float bottomGap) {
        // Truncates to two decimals with no tolerance, while the left and right checks allow 1 px.
        return contentRect.bottom >= (int) (bottomGap * 100) / 100.0f;
    }

    public boolean isAtLeftEdge(float leftGap) {
        float left = contentRect.left;
        return left <= leftGap + 1;
    }
}
