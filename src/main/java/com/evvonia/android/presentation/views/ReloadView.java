/*
 * A ConstraintLayout that inflates a fixed layout resource into itself when constructed. It only
 * has the constructor that takes attributes.
 */
package com.evvonia.android.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReloadView extends androidx.constraintlayout.widget.ConstraintLayout {

    private final void inflateLayout() {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        View.inflate(getContext(), 2131558592, this);
    }

    public ReloadView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }
}
