/*
 * Forwards nearly every Drawable call to one wrapped drawable, and registers itself as that
 * drawable's callback so the child's invalidate and schedule requests are re-issued as the
 * wrapper's own. Tint, hotspot and auto-mirror calls go through DrawableCompat. Bounds and level
 * changes reach the child through onBoundsChange and onLevelChange.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class WrappingDrawable extends Drawable implements Drawable.Callback {
    private Drawable wrapped;

    public WrappingDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    /**
     * Clears the old drawable's callback before switching, so the old one stops invalidating this
     * wrapper. A null argument leaves nothing wrapped.
     */
    public void setDrawable(Drawable drawable) {
        if (wrapped != null) {
            wrapped.setCallback(null);
        }

        wrapped = drawable;

        if (wrapped != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Every forwarding method below reads wrapped directly, so each one requires that a
        // drawable has been set.
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return wrapped.getPadding(rect);
    }

    @Override
    public int[] getState() {
        // State is read back from the wrapped drawable, because setState forwards without calling
        // super and so never stores a state array on this wrapper.
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Any child invalidation becomes an invalidation of this wrapper, whichever drawable is
        // passed, so this wrapper's own callback is notified.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrapped);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds set on the wrapper are copied to the child on every change, so both draw in the
        // same rectangle.
        wrapped.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        // Scheduled runnables go through this wrapper's own callback. The drawable argument is
        // ignored, as it is in unscheduleDrawable.
        scheduleSelf(runnable, l);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean b) {
        DrawableCompat.setAutoMirrored(wrapped, b);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean b) {
        wrapped.setDither(b);
    }

    @Override
    public void setFilterBitmap(boolean b) {
        wrapped.setFilterBitmap(b);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        // Forwards without super, so this wrapper's own onStateChange never runs from here. The
        // return value is the child's.
        return wrapped.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(wrapped, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrapped, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrapped, tintMode);
    }

    /**
     * super runs first, so this drawable's own visibility flag is always updated; the wrapped
     * drawable is always told too.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The result is true if either the wrapper's visibility or the child's visibility changed.
        return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
