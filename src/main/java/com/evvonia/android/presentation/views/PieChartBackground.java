/*
 * Draws a static chart backdrop made of a stroked circle centred in the padded content area. A
 * label sits up and to the left of the circle's top, and a thick vertical tick crosses that top
 * point. Field initializers load both colors, the constructor builds the paints, and onDraw only
 * configures those paints and draws with them.
 */
package com.evvonia.android.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.ranges.RangesKt;

/**
 * Pie chart background canvas.
 * Uses colors to mark the circle and object marker.
 */
public final class PieChartBackground extends android.view.View {
    private android.graphics.Paint circlePaint;
    private android.graphics.Paint linePaint;
    private android.text.TextPaint textPaint;
    /**
     * Field initializers run after super(context, attrs), so getContext is already valid. They
     * also run before initPaints, which copies this color into the text paint.
     */
    private int textColor = ContextCompat.getColor(getContext(), 2131099797);
    private int lineColor = ContextCompat.getColor(getContext(), 2131099789);

    private final void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        linePaint = new Paint();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        Paint text = this.textPaint;
        if (text != null) {
            // The text size is 12 scaled by screen density, so a density of 2 gives 24 px.
            text.setTextSize(12 * getResources().getDisplayMetrics().density);
        }
        Paint text1 = this.textPaint;
        if (text1 != null) {
            text1.setColor(textColor);
        }
    }

    /**
     * Sets the line color.
     */
    private final void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    @java.lang.Override()
    protected void onDraw(@org.jetbrains.annotations.NotNull()
    android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int contentWidth = width - (paddingRight + paddingLeft);
        int contentHeight = height - (paddingBottom + paddingTop);
        // The radius is half the smaller content side, using integer division. For example, a 300
        // by 300 view with 50 padding on each side gives a 200 by 200 content area, a radius of
        // 100 and a centre at 150, 150.
        int radius = RangesKt.coerceAtMost(contentWidth, contentHeight) / 2;
        int centerX = paddingLeft + contentWidth / 2;
        int centerY = paddingTop + contentHeight / 2;
        Paint circle = this.circlePaint;
        if (circle != null) {
            // The circle uses the text color, with a 1 px stroke outline rather than a fill.
            circle.setColor(textColor);
        }
        Paint circle1 = this.circlePaint;
        if (circle1 != null) {
            circle1.setStrokeWidth(1.0F);
        }
        Paint circle2 = this.circlePaint;
        if (circle2 != null) {
            circle2.setStyle(Paint.Style.STROKE);
        }
        float cx = centerX;
        float cy = centerY;
        float r = radius;
        canvas.drawCircle(cx, cy, r, this.circlePaint);
        String label = getContext().getString(2131889047);
        Paint text = this.textPaint;
        // The label's right edge ends 10 px left of the centre line. In the example, a 60 px wide
        // label starts at x of 80.
        float textX = cx - (text != null ? text.measureText(label) : 0.0F) - 10.0F;
        float circleTop = centerY - radius;
        // In the example, the circle top is at 50, so the text baseline sits at 25.
        float textY = circleTop - 25.0F;
        canvas.drawText(label, textX, textY, this.textPaint);
        Paint line = this.linePaint;
        if (line != null) {
            line.setColor(lineColor);
        }
        Paint line1 = this.linePaint;
        if (line1 != null) {
            line1.setStrokeWidth(5.0F);
        }
        float lineStartY = circleTop + 8.0F;
        // The 5 px wide tick runs from 8 px below the circle top to 45 px above it, which is y
        // from 58 to 5 in the example.
        float lineEndY = circleTop - 45.0F;
        canvas.drawLine(cx, lineStartY, cx, lineEndY, this.linePaint);
    }

    public PieChartBackground(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
}
