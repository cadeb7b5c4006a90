// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

public abstract class BarLineChartBase<T> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean highlightPerDrag = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The value is only stored and nothing here reads it, whereas MPAndroidChart uses it when
     * highlighting on drag.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** Scrolls so that the left edge of the view shows x. */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    /** Smallest and largest x of the data (for an axis without a set minimum or maximum). */
    protected abstract float dataXMin();

    protected abstract float dataXMax();

    protected abstract float dataYMax();

    public float getLowestVisibleX() {
        float min = mXAxis.getAxisMinimum(dataXMin());
        float max = mXAxis.getAxisMaximum(dataXMax());
        if (Float.isNaN(viewX) || max - min <= visibleXRangeMaximum) {
            return min;
        }
        return Math.max(min, Math.min(viewX, max - visibleXRangeMaximum));
    }

    public float getHighestVisibleX() {
        float max = mXAxis.getAxisMaximum(dataXMax());
        return Math.min(max, getLowestVisibleX() + visibleXRangeMaximum);
    }

    public float getYChartMax() {
        // Only the right axis counts here; MPAndroidChart returns the larger maximum of the left
        // and right axes.
        return axisRight.getAxisMaximum(dataYMax() * (1f + axisRight.getSpaceTop() / 100f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float yMax = Math.max(1e-6f, getYChartMax());
        // Only the right axis's limit lines are drawn, with no axes or grid, whereas
        // MPAndroidChart draws both axes.
        for (LimitLine line : axisRight.getLimitLines()) {
            float y = content.bottom - line.getLimit() / yMax * content.height();
            linePaint.setColor(line.getLineColor());
            linePaint.setStrokeWidth(line.getLineWidth());
            linePaint.setPathEffect(line.isDashedLineEnabled() ? new DashPathEffect(new float[] {10f, 10f}, 0f) : null);
            canvas.drawLine(content.left, y, content.right, y, linePaint);
            if (!line.getLabel().isEmpty()) {
                linePaint.setColor(line.getTextColor());
                canvas.drawText(line.getLabel(), content.right - linePaint.measureText(line.getLabel()), y + linePaint.getTextSize(), linePaint);
            }
        }
    }
}
