// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: only the members the app calls.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A pending "move the view to x/y" for a chart; this stand-in keeps no pool, so nothing outlives its chart. */
public class MoveViewJob {
    private final float xValue, yValue;
    private final View view;

    private MoveViewJob(float xValue, float yValue, View view) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.view = view;
    }

    /**
     * Ignores viewPortHandler and trans and has no run(), unlike MPAndroidChart's Runnable job.
     */
    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        return new MoveViewJob(xValue, yValue, v);
    }
}
