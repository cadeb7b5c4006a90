// Stand-in for loading-button-android's CircularProgressButton (com.github.leandroborgesferreira:loading-button-android),
// which the registry does not serve: a button that shows progress, then a done colour and icon, and reverts.
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private static final int IDLE = 0, PROGRESS = 1, DONE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = IDLE;
    private CharSequence idleText;
    private int doneColor;
    private Bitmap doneImage;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hides the text and shows a progress ring; the button takes no clicks meanwhile. */
    public void startAnimation() {
        // Switches at once and keeps the button's shape; the library's button shrinks into a
        // circle with an animation.
        if (state == IDLE) {
            idleText = getText();
        }
        state = PROGRESS;
        setText("");
        setEnabled(false);
        invalidate();
    }

    /** Fills the button with the given colour and shows the image in its middle. */
    public void doneLoadingAnimation(int fillColor, Bitmap image) {
        if (state == IDLE) {
            idleText = getText();
        }
        state = DONE;
        doneColor = fillColor;
        doneImage = image;
        setText("");
        setEnabled(false);
        invalidate();
    }

    /** Back to the plain button with its text. */
    public void revertAnimation() {
        if (state != IDLE) {
            setText(idleText);
        }
        state = IDLE;
        doneImage = null;
        setEnabled(true);
        invalidate();
    }

    /** Drops the done image. */
    public void dispose() {
        doneImage = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        if (state == PROGRESS) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2f, r / 6f));
            paint.setColor(getCurrentTextColor());
            float s = r * 0.6f;
            canvas.drawArc(new RectF(w / 2 - s, h / 2 - s, w / 2 + s, h / 2 + s), -90f, 270f, false, paint);
        } else if (state == DONE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(doneColor);
            canvas.drawRect(0f, 0f, w, h, paint);
            if (doneImage != null) {
                canvas.drawBitmap(doneImage, (w - doneImage.getWidth()) / 2f, (h - doneImage.getHeight()) / 2f, null);
            }
        }
    }
}
