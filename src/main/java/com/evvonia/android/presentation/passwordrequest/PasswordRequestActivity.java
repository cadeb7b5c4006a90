/*
 * Runs a one-field form and hands its text to a presenter, then shows the presenter's callbacks on
 * the progress button and the input field. onCreate inflates the binding, optionally injects
 * through the activity component, attaches this view to the presenter and then wires three
 * listeners: submit sends the field's text to onSubmit, tapping the message text calls
 * onBackToLoginClicked, and losing focus on the field hides the keyboard. The presenter then
 * drives the screen through the show methods and closeScreen. onDestroy detaches the presenter and
 * disposes the button.
 */
package com.evvonia.android.presentation.passwordrequest;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import app.binding.ScrollFormBinding;
import app.passwordrequest.PasswordRequestPresenter;
import app.passwordrequest.PasswordRequestView;
import base.BaseActivity;
import app.di2.ActivityComponent;

import com.evvonia.android.R;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordRequestActivity extends BaseActivity implements PasswordRequestView {
    /**
     * Assigned from outside this class, since nothing here writes it; every read goes through
     * getPresenter.
     */
    public PasswordRequestPresenter presenter;
    /**
     * Holds the inflated views and is assigned at the start of onCreate; each method that reads it
     * throws UninitializedPropertyAccessException while it is still null.
     */
    private app.binding.ScrollFormBinding binding;

    /**
     * Submit click handler: reads the field's current text and passes it on; String.valueOf turns
     * a null Editable into the string "null" rather than failing.
     */
    private static final void submitEmail(PasswordRequestActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PasswordRequestPresenter presenter = activity.getPresenter();
        ScrollFormBinding scrollFormBinding = activity.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        Editable text = scrollFormBinding.inputField.getText();
        presenter.onSubmit(String.valueOf(text));
    }

    private static final void backToLogin(PasswordRequestActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getPresenter().onBackToLoginClicked();
    }

    /**
     * Only focus loss does anything, hiding the keyboard for the view that lost focus; gaining
     * focus is ignored.
     */
    private static final void onEmailFocusChanged(PasswordRequestActivity activity, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!hasFocus) {
            Intrinsics.checkNotNull(view);
            activity.hideKeyboard(view);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come first, because every view access and listener below reads this field.
        this.binding = ScrollFormBinding.inflate(getLayoutInflater());
        // Draw the layout behind a transparent status bar
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(0);
        ScrollFormBinding scrollFormBinding = this.binding;
        ScrollFormBinding scrollFormBinding2 = null;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        setContentView(scrollFormBinding.getRoot());
        // The component is optional; without one the activity still attaches the presenter.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.injectPasswordRequestActivity(this);
        }
        // Attach after injection so getPresenter finds an instance; if presenter is still null
        // here, getPresenter throws and no listeners are wired.
        getPresenter().attachView(this);
        ScrollFormBinding scrollFormBinding3 = this.binding;
        if (scrollFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding3 = null;
        }
        // Listeners are wired after attachView, so the first click already reaches an attached
        // presenter.
        scrollFormBinding3.submitButton.setOnClickListener(view -> submitEmail(this, view));
        ScrollFormBinding scrollFormBinding4 = this.binding;
        if (scrollFormBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding4 = null;
        }
        // Back to the login screen is bound to the message text under the button.
        scrollFormBinding4.messageText.setOnClickListener(view -> backToLogin(this, view));
        ScrollFormBinding scrollFormBinding5 = this.binding;
        if (scrollFormBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            scrollFormBinding2 = scrollFormBinding5;
        }
        scrollFormBinding2.inputField.setOnFocusChangeListener((view, hasFocus) -> onEmailFocusChanged(this, view, hasFocus));
    }

    @Override
    protected void onDestroy() {
        // Detach first, while the binding is still set, then release the button through dispose
        // before super.onDestroy runs.
        getPresenter().detachView();
        ScrollFormBinding scrollFormBinding = this.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        scrollFormBinding.submitButton.dispose();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit transition is only swapped when the activity is really closing, not when
        // another screen merely covers it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
        }
    }

    /**
     * Returns the presenter or throws UninitializedPropertyAccessException when none was assigned;
     * the trailing return is never reached.
     */
    public final PasswordRequestPresenter getPresenter() {
        PasswordRequestPresenter passwordRequestPresenter = this.presenter;
        if (passwordRequestPresenter != null) {
            return passwordRequestPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void showLoading() {
        ScrollFormBinding scrollFormBinding = this.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        // Puts the submit button into its circular progress state; showSuccess or showFailure end
        // it.
        scrollFormBinding.submitButton.startAnimation();
    }

    @Override
    public void showSuccess() {
        ScrollFormBinding scrollFormBinding = this.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        CircularProgressButton circularProgressButton = scrollFormBinding.submitButton;
        // A transparent fill, so only the tick icon shows when the button finishes.
        int color = ContextCompat.getColor(this, R.color.transparent);
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_tick);
        Intrinsics.checkNotNull(drawable);
        // The drawable is drawn at its intrinsic size into a bitmap because doneLoadingAnimation
        // takes a bitmap; nothing reverts it, so the tick stays.
        circularProgressButton.doneLoadingAnimation(color, DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
    }

    @Override
    public void showFailure() {
        ScrollFormBinding scrollFormBinding = this.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        CircularProgressButton circularProgressButton = scrollFormBinding.submitButton;
        int color = ContextCompat.getColor(this, R.color.transparent);
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_cross);
        Intrinsics.checkNotNull(drawable);
        circularProgressButton.doneLoadingAnimation(color, DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        // After 1000 ms the button reverts so the user can submit again; the no-argument Handler
        // uses the calling thread's Looper, so this must run on a Looper thread such as the main
        // one.
        new Handler().postDelayed(() -> stopLoading(this), 1000);
    }

    /**
     * Runs from the delayed post in showFailure; revertAnimation takes the button from the cross
     * icon back to its clickable form.
     */
    private static final void stopLoading(PasswordRequestActivity passwordRequestActivity) {
        Intrinsics.checkNotNullParameter(passwordRequestActivity, "this$0");
        ScrollFormBinding scrollFormBinding = passwordRequestActivity.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        scrollFormBinding.submitButton.revertAnimation();
    }

    @Override
    public void showPasswordError() {
        ScrollFormBinding scrollFormBinding = this.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        // The error is shown on the input field itself, not on the button.
        scrollFormBinding.inputField.setError(getString(R.string.msg_insufficient_password));
    }

    @Override
    public void closeScreen() {
        // The presenter decides when the screen ends; the exit transition is then picked in
        // onPause.
        finish();
    }
}
