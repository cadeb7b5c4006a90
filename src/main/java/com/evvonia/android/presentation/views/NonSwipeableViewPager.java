/*
 * A ViewPager whose touch handlers always return false, so user swipes are never intercepted or
 * consumed and pages change only through calls such as setCurrentItem. At construction, reflection
 * swaps ViewPager's private mScroller for FixedSpeedScroller. As a result, every programmatic page
 * change animates over the same 350 ms.
 */
package com.evvonia.android.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * View pager that can not be swiped, only addressed via callbacks.
 * With a fixed scrolling animation duration.
 */
public final class NonSwipeableViewPager extends androidx.viewpager.widget.ViewPager {

    private final void initScroller() {
        try {
            // If the field lookup or the assignment throws, the stack trace is printed and the
            // pager keeps its default scroller.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Context context = getContext();
            declaredField.set(this, new FixedSpeedScroller(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @java.lang.Override()
    public boolean onInterceptTouchEvent(@org.jetbrains.annotations.NotNull()
    android.view.MotionEvent event) {
        return false;
    }

    @java.lang.Override()
    public boolean onTouchEvent(@org.jetbrains.annotations.NotNull()
    android.view.MotionEvent event) {
        return false;
    }

    public NonSwipeableViewPager(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * Fixed scrolling duration for scrolled pager.
     */
    public final class FixedSpeedScroller extends android.widget.Scroller {

        public FixedSpeedScroller(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            super(context, new DecelerateInterpolator());
        }

        @java.lang.Override()
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the caller requested is ignored, and the Scroller duration is in
            // milliseconds.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
