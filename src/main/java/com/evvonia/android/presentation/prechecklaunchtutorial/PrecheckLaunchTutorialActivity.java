/*
 * Shows a tutorial screen with one action button; its click finishes this activity and then calls
 * closeTutorial.
 */
package com.evvonia.android.presentation.prechecklaunchtutorial;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import app.binding.FabActionBinding;

public final class PrecheckLaunchTutorialActivity extends BaseActivity {
    private FabActionBinding binding;

    private static final void onDoneClick(PrecheckLaunchTutorialActivity precheckLaunchTutorialActivity, View view) {
        Intrinsics.checkNotNullParameter(precheckLaunchTutorialActivity, "this$0");
        precheckLaunchTutorialActivity.finish();
        // finish only schedules the close, so closeTutorial still runs on the live activity.
        precheckLaunchTutorialActivity.closeTutorial();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = FabActionBinding.inflate(getLayoutInflater());
        FabActionBinding fabActionBinding = null;
        FabActionBinding fabActionBinding3 = this.binding;
        if (fabActionBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fabActionBinding3 = null;
        }
        ConstraintLayout root = fabActionBinding3.getRoot();
        // Throws if the binding returns no root view, before it reaches setContentView.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        setContentView(root);
        FabActionBinding fabActionBinding2 = this.binding;
        if (fabActionBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fabActionBinding = fabActionBinding2;
        }
        // The action button is the only view given a listener here.
        fabActionBinding.actionButton.setOnClickListener(view -> onDoneClick(this, view));
    }
}
