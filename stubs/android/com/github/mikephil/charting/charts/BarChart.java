// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Groups the bars of all data sets, see {@link BarData#groupBars}. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
    }

    @Override
    protected float dataXMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : entries()) {
            // Every bar is widened by half its width on both sides. MPAndroidChart does this only
            // after setFitBars(true); by default it uses the entries' own x range.
            min = Math.min(min, e.getX() - mData.getBarWidth() / 2f);
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    protected float dataXMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : entries()) {
            max = Math.max(max, e.getX() + mData.getBarWidth() / 2f);
        }
        return max == -Float.MAX_VALUE ? 1f : max;
    }

    @Override
    protected float dataYMax() {
        float max = 0f;
        for (BarEntry e : entries()) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    private java.util.List<BarEntry> entries() {
        java.util.List<BarEntry> all = new java.util.ArrayList<>();
        if (mData != null) {
            for (IBarDataSet set : mData.getDataSets()) {
                all.addAll(set.getEntries());
            }
        }
        return all;
    }
}
