// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Draws the entries as plain slices of a ring (a donut with the set hole radius). */
public class PieChart extends PieRadarChartBase<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Radius of the hole in the middle, in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        IPieDataSet set = mData.getDataSet();
        float total = 0f;
        for (PieEntry e : set.getEntries()) {
            total += e.getY();
        }
        if (total <= 0f) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float ring = r * (1f - holeRadius / 100f);
        // Only coloured arcs: no labels, values, centre text or filled hole, which the library
        // draws.
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeWidth(Math.max(1f, ring));
        float inset = ring / 2f;
        RectF oval = new RectF(getWidth() / 2f - r + inset, getHeight() / 2f - r + inset,
                getWidth() / 2f + r - inset, getHeight() / 2f + r - inset);
        float angle = 270f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getY() / total * 360f * mAnimator.getPhaseY();
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, false, slicePaint);
            angle += sweep;
        }
    }
}
