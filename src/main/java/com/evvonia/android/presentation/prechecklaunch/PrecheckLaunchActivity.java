/*
 * Shows a two-button prompt and routes each choice. onCreate stores false for the precheck-launch
 * setting as soon as the prompt is shown; the first button starts and the second skips. Both
 * handlers finish the activity right away.
 */
package com.evvonia.android.presentation.prechecklaunch;

import app.station.utils.MapSettings;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import base.BaseActivity;
import app.binding.DialogActionsBinding;

import com.evvonia.android.R;

public final class PrecheckLaunchActivity extends BaseActivity {
    private DialogActionsBinding binding;

    private static final void onStartClick(PrecheckLaunchActivity precheckLaunchActivity, View view) {
        Intrinsics.checkNotNullParameter(precheckLaunchActivity, "this$0");
        precheckLaunchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        // Only in tutorial mode is the main screen opened, 3000 ms later; otherwise the start
        // button just closes this prompt.
        if (MapSettings.isTutorial(precheckLaunchActivity)) {
            new Handler().postDelayed(() -> proceedToMain(precheckLaunchActivity), 3000);
        }
        // finish runs at once, before the delayed call; the posted runnable holds this activity
        // and calls openMainScreen on it after it has finished.
        precheckLaunchActivity.finish();
    }

    private static final void proceedToMain(PrecheckLaunchActivity precheckLaunchActivity) {
        Intrinsics.checkNotNullParameter(precheckLaunchActivity, "this$0");
        precheckLaunchActivity.openMainScreen();
    }

    private static final void onSkipClick(PrecheckLaunchActivity precheckLaunchActivity, View view) {
        Intrinsics.checkNotNullParameter(precheckLaunchActivity, "this$0");
        precheckLaunchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        // Skipping goes through skipPrecheck before the prompt closes, with no delay.
        precheckLaunchActivity.skipPrecheck();
        precheckLaunchActivity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DialogActionsBinding.inflate(getLayoutInflater());
        DialogActionsBinding dialogActionsBinding = this.binding;
        DialogActionsBinding dialogActionsBinding3 = null;
        if (dialogActionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogActionsBinding = null;
        }
        setContentView(dialogActionsBinding.getRoot());
        // Cleared before any listener is set, so the flag is false even if neither button is
        // pressed.
        MapSettings.setPrecheckLaunch(this, false);
        DialogActionsBinding dialogActionsBinding2 = this.binding;
        if (dialogActionsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogActionsBinding2 = null;
        }
        dialogActionsBinding2.firstButton.setOnClickListener(view -> onStartClick(this, view));
        DialogActionsBinding dialogActionsBinding4 = this.binding;
        if (dialogActionsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dialogActionsBinding3 = dialogActionsBinding4;
        }
        dialogActionsBinding3.secondButton.setOnClickListener(view -> onSkipClick(this, view));
    }
}
