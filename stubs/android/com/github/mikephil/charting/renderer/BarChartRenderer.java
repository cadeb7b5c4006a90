// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each entry as a plain bar from zero, centred on its x value. */
public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSets().size(); i++) {
            drawDataSet(c, data.getDataSets().get(i), i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        float barWidth = mChart.getBarData().getBarWidth();
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            BarEntry e = dataSet.getEntries().get(i);
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawRect(barRect(e.getX(), e.getY() * mAnimator.getPhaseY(), barWidth), mRenderPaint);
        }
    }

    /** Pixel rectangle of a bar of the given value and width centred on x. */
    protected RectF barRect(float x, float y, float width) {
        RectF content = mViewPortHandler.getContentRect();
        float xMin = mChart.getLowestVisibleX(), xRange = Math.max(1e-6f, mChart.getHighestVisibleX() - xMin);
        float yMax = Math.max(1e-6f, mChart.getYChartMax());
        float left = content.left + (x - width / 2f - xMin) / xRange * content.width();
        float right = content.left + (x + width / 2f - xMin) / xRange * content.width();
        float zero = content.bottom;
        // Negative values give a bar of no height here; MPAndroidChart draws them below the zero
        // line.
        float top = content.bottom - Math.max(0f, y) / yMax * content.height();
        return new RectF(left, top, right, zero);
    }
}
