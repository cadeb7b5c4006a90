/*
 * Login screen that serves as the view for an injected LoginPresenter. onCreate injects the
 * presenter, attaches this activity to it, and wires the button, footer, title and focus listeners
 * so that they forward to the presenter. A tap on the login button sends the typed email and
 * password to presenter.login. The LoginView methods below are the callbacks the presenter can
 * use: they drive the CircularProgressButton from spinning to a result icon and back, and set
 * error texts. onDestroy detaches the view before the activity is torn down.
 */
package com.evvonia.android.presentation.login;

import app.binding.LoginFormBinding;

import app.di2.ActivityComponent;
import base.BaseActivity;
import app.login.LoginPresenter;
import app.login.LoginView;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.evvonia.android.R;
import com.evvonia.android.presentation.passwordrequest.PasswordRequestActivity;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

public final class LoginActivity extends BaseActivity implements LoginView {
  /**
   * Set first thing in onCreate; each use reads it again and throws if it is still unset.
   */
  private LoginFormBinding binding;
  /**
   * Public so the activity component can inject it; it is read through getPresenter, which refuses
   * null.
   */
  public LoginPresenter presenter;

  /**
   * Throws through Intrinsics.throwUninitializedPropertyAccessException if the presenter was never injected, instead of returning null.
   */
  public final LoginPresenter getPresenter() {
    LoginPresenter loginPresenter = this.presenter;
    if (loginPresenter != null) {
      return loginPresenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      return null;
    }
  }

  /**
   * Whatever success is, the button ends with the close icon on a white fill; success only decides
   * which of two string resources the message shows. The message, footer and title then become
   * visible, the message gets the shake animation, and 500 ms later the button reverts so the form
   * can be sent again.
   */
  @Override
  public void showLoginResult(boolean success) {
    LoginFormBinding currentBinding;
    LoginFormBinding loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    CircularProgressButton loginButton = loginFormBinding.loginButton;
    int fillColor = ContextCompat.getColor(this, R.color.dynamo_white);
    Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_baseline_close_dynamo_blue_48);
    // checkNotNull throws if the drawable cannot be loaded; toBitmap then draws the icon at its
    // intrinsic width and height.
    Intrinsics.checkNotNull(icon);
    loginButton.doneLoadingAnimation(fillColor, DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null));
    if (success) {
      currentBinding = this.binding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        currentBinding = null;
      }

      currentBinding.messageText.setText(this.getText(2131888879));
    } else {
      currentBinding = this.binding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        currentBinding = null;
      }

      currentBinding.messageText.setText(this.getText(2131888878));
    }

    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.messageText.setVisibility(View.VISIBLE);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.footerText.setVisibility(View.VISIBLE);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.titleText.setVisibility(View.VISIBLE);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.messageText.setAnimation(AnimationUtils.loadAnimation(this, com.evvonia.android.R.anim.shake));
    (new Handler()).postDelayed(() -> {
      showLoginResult$lambda$1(this);
    }, 500L);
  }

  /**
   * Ends the spinner with the done icon on a white fill, then 500 ms later calls closeScreen
   * through a Handler on the calling thread.
   */
  @Override
  public void showLoginSuccess() {
    LoginFormBinding loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    CircularProgressButton loginButton = loginFormBinding.loginButton;
    int fillColor = ContextCompat.getColor(this, R.color.dynamo_white);
    Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_baseline_done_dynamo_blue_48);
    Intrinsics.checkNotNull(icon);
    loginButton.doneLoadingAnimation(fillColor, DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null));
    (new Handler()).postDelayed(() -> {
      showLoginSuccess$lambda$2(this);
    }, 500L);
  }

  /**
   * The password request screen slides up from the bottom while this screen stays in place beneath
   * it.
   */
  @Override
  public void openPasswordRequest() {
    this.startActivity(new Intent(this, PasswordRequestActivity.class));
    this.overridePendingTransition(com.evvonia.android.R.anim.slide_in_up, com.evvonia.android.R.anim.stay);
  }

  /**
   * Puts an error string resource on the password field only; the email field is left as it is.
   */
  @Override
  public void showPasswordError() {
    LoginFormBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.passwordInput.setError(this.getString(2131888993));
  }

  /**
   * Counterpart of showPasswordError for the email field.
   */
  @Override
  public void showEmailError() {
    LoginFormBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.emailInput.setError(this.getString(2131888992));
  }

  /**
   * Prepares the form for a new attempt. The message becomes INVISIBLE, so it keeps its space,
   * while the footer and title become GONE and give up theirs. The button starts spinning, and
   * clearing focus on both inputs fires their focus listeners, which hide the keyboard.
   */
  @Override
  public void resetLoginForm() {
    LoginFormBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.messageText.setVisibility(View.INVISIBLE);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.footerText.setVisibility(View.GONE);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.titleText.setVisibility(View.GONE);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.loginButton.startAnimation();
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.emailInput.clearFocus();
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.passwordInput.clearFocus();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = LoginFormBinding.inflate(this.getLayoutInflater());
    this.getWindow().getDecorView().setSystemUiVisibility(1280);
    this.getWindow().setStatusBarColor(0);
    LoginFormBinding loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    this.setContentView(loginFormBinding.getRoot());
    // If there is no activity component, nothing is injected and getPresenter below throws, so
    // injection must come before attachView.
    ActivityComponent activityComponent = this.getActivityComponent();
    if (activityComponent != null) {
      activityComponent.injectLoginActivity(this);
    }

    this.getPresenter().attachView(this);
    loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    // Each tap reads both fields again and passes them to presenter.login.
    loginFormBinding.loginButton.setOnClickListener(view -> onCreate$lambda$3(this, view));
    loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    // Footer and title taps go straight to the presenter, which decides what they do.
    loginFormBinding.footerText.setOnClickListener(view -> onCreate$lambda$4(this, view));
    loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    loginFormBinding.titleText.setOnClickListener(view -> onCreate$lambda$5(this, view));
    loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    // Losing focus on either input hides the soft keyboard; gaining focus does nothing.
    loginFormBinding.emailInput.setOnFocusChangeListener((view, hasFocus) -> onCreate$lambda$6(this, view, hasFocus));
    loginFormBinding = this.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    loginFormBinding.passwordInput.setOnFocusChangeListener((view, hasFocus) -> onCreate$lambda$7(this, view, hasFocus));
  }

  @Override
  protected void onDestroy() {
    // The view is detached and the button disposed before super.onDestroy(), while the binding and
    // the presenter can still be used.
    this.getPresenter().detachView();
    LoginFormBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.loginButton.dispose();
    super.onDestroy();
  }

  /**
   * Runs 500 ms after showLoginResult and returns the button from its result icon to its starting
   * look.
   */
  private static final void showLoginResult$lambda$1(LoginActivity this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    LoginFormBinding currentBinding = this$0.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.loginButton.revertAnimation();
  }

  /**
   * Runs 500 ms after showLoginSuccess; closeScreen comes from BaseActivity.
   */
  private static final void showLoginSuccess$lambda$2(LoginActivity this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.closeScreen();
  }

  private static final void onCreate$lambda$3(LoginActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    LoginPresenter loginPresenter = this$0.getPresenter();
    LoginFormBinding loginFormBinding = this$0.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    // String.valueOf turns null text into the string "null" instead of throwing, and an empty
    // field gives an empty string.
    String email = String.valueOf(loginFormBinding.emailInput.getText());
    loginFormBinding = this$0.binding;
    if (loginFormBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding = null;
    }

    // Neither value is trimmed or checked here.
    loginPresenter.login(email, String.valueOf(loginFormBinding.passwordInput.getText()));
  }

  /**
   * The clicked view argument is not used; only the presenter call matters.
   */
  private static final void onCreate$lambda$4(LoginActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getPresenter().onFooterTextClicked();
  }

  private static final void onCreate$lambda$5(LoginActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getPresenter().onTitleTextClicked();
  }

  /**
   * The view that lost focus is the one passed to hideKeyboard.
   */
  private static final void onCreate$lambda$6(LoginActivity this$0, View view, boolean hasFocus) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    if (!hasFocus) {
      Intrinsics.checkNotNull(view);
      this$0.hideKeyboard(view);
    }
  }

  /**
   * Same body as the email field's listener, so a change to one should be repeated in the other.
   */
  private static final void onCreate$lambda$7(LoginActivity this$0, View view, boolean hasFocus) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    if (!hasFocus) {
      Intrinsics.checkNotNull(view);
      this$0.hideKeyboard(view);
    }
  }
}
