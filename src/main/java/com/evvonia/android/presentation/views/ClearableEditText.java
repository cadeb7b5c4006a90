/*
 * Extends AppCompatEditText with a clear icon drawn as the right compound drawable. A tap inside
 * the right compound area empties the text. Visibility is tracked in showingClear, which
 * setClearIconVisible keeps in step with the drawables. isTouchOnClearIcon reads that flag so taps
 * are only treated as clears while the icon is shown. Focus changes, and text changes while
 * focused, recompute visibility. Styled attributes can supply a custom icon and turn off the
 * focus-only rule.
 */
package com.evvonia.android.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.evvonia.android.R;

/**
 * An EditText that adds a clear button as the right compound drawable.
 * It replaces the drawables when necessary and also resets them if necessary.
 *
 * @see TextView#setCompoundDrawablesWithIntrinsicBounds(Drawable, Drawable, Drawable, Drawable)
 */
public final class ClearableEditText extends androidx.appcompat.widget.AppCompatEditText implements android.text.TextWatcher {
    @org.jetbrains.annotations.NotNull()
    public static final com.evvonia.android.presentation.views.ClearableEditText.Companion Companion = new Companion();
    /**
     * This is passed as a drawable resource id to the int overload of
     * setCompoundDrawablesWithIntrinsicBounds when no custom icon was read.
     */
    private static final int clearIconResId = 2131230940;
    @org.jetbrains.annotations.Nullable()
    private android.graphics.drawable.Drawable clearIcon;
    /**
     * When true, the icon appears only while the field has focus. readAttributes overwrites it
     * from attribute index 0, which defaults to true.
     */
    private boolean clearOnFocusOnly = true;
    private boolean showingClear;

    private final void readAttributes(android.util.AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ClearableEditText, defStyle, 0);
        // A drawable is read only when attribute index 1 is present. Its callback is set to this
        // view so the drawable can ask the view to redraw it.
        if (array.hasValue(1)) {
            Drawable drawable = array.getDrawable(1);
            clearIcon = drawable;
            if (drawable != null) {
                drawable.setCallback(this);
            }
        }
        this.clearOnFocusOnly = array.getBoolean(0, true);
        // The TypedArray must be recycled after reading and must not be used after this call.
        array.recycle();
    }

    private final boolean isTouchOnClearIcon(android.view.MotionEvent event) {
        if (!this.showingClear) {
            return false;
        }
        // Compound padding right covers the drawable plus its padding. For example, with a width
        // of 400 and a compound padding of 60, any touch at x of 340 or more counts.
        return (int) event.getX() >= getWidth() - getCompoundPaddingRight();
    }

    private final void setClearIconVisible(boolean shouldBeVisible) {
        if (shouldBeVisible) {
            Drawable icon = this.clearIcon;
            if (icon != null) {
                // Intrinsic bounds are needed here because setCompoundDrawables would draw a
                // drawable whose bounds were never set at zero size.
                setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, clearIconResId, 0);
            }
        } else {
            // Hiding removes all four compound drawables, not only the right one.
            setCompoundDrawables(null, null, null, null);
        }
        this.showingClear = shouldBeVisible;
    }

    @java.lang.Override()
    protected void onFocusChanged(boolean focused, int direction, @org.jetbrains.annotations.Nullable()
    android.graphics.Rect previouslyFocusedRect) {
        // For example, with clearOnFocusOnly true, losing focus hides the icon. A non-empty field
        // that gains focus shows it.
        setClearIconVisible((!this.clearOnFocusOnly || focused) && !TextUtils.isEmpty(String.valueOf(getText())));
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @java.lang.Override()
    public boolean onTouchEvent(@org.jetbrains.annotations.NotNull()
    android.view.MotionEvent event) {
        if (isTouchOnClearIcon(event)) {
            setText(null);
            // Cancel the gesture so the touch is not handled further
            event.setAction(3);
            setClearIconVisible(false);
            // Returning false after clearing means the tap is not passed on to the base EditText
            // handling.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @java.lang.Override()
    public void afterTextChanged(@org.jetbrains.annotations.NotNull()
    android.text.Editable s) {
    }

    @java.lang.Override()
    public void beforeTextChanged(@org.jetbrains.annotations.NotNull()
    java.lang.CharSequence s, int start, int count, int after) {
    }

    @java.lang.Override()
    public void onTextChanged(@org.jetbrains.annotations.NotNull()
    java.lang.CharSequence s, int start, int before, int count) {
        // Unfocused fields keep their current icon state, and onFocusChanged settles it when focus
        // arrives.
        if (hasFocus()) {
            setClearIconVisible(!TextUtils.isEmpty(s));
        }
    }

    public ClearableEditText(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    public ClearableEditText(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public static final class Companion {

        private Companion() {
            super();
        }
    }
}
