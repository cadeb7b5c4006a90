/*
 * Shows an HTML text read from a raw resource in a WebView, with an up arrow that finishes the
 * screen. The caller can pass an ANIMATION extra: onCreate stores it, and onPause, once the screen
 * is finishing, uses it to pick a slide-down exit when it equals DockSide.Bottom's name and a
 * slide-right exit otherwise. onDestroy clears and then destroys the WebView.
 */
package com.evvonia.android.presentation.info;

import app.binding.WebViewBinding;
import app.station.utils.DockSide;
import app.station.utils.MapSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import base.BaseActivity;

public final class ImpressumActivity extends BaseActivity {
  private WebViewBinding binding;
  /**
   * Null when no extras or no ANIMATION key were passed, in which case the right-hand exit is
   * used.
   */
  private String animationType;
  /**
   * Holds no state; it exists only as this static instance.
   */
  public static final ImpressumActivity.Companion Companion = new ImpressumActivity.Companion((DefaultConstructorMarker)null);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = WebViewBinding.inflate(this.getLayoutInflater());
    WebViewBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    this.setContentView(currentBinding.getRootView());
    BaseBundle extras = this.getIntent().getExtras();
    // getString gives null for a missing key, and that null is stored as it is.
    this.animationType = extras != null ? extras.getString("ANIMATION") : null;
    androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    String infoText = MapSettings.readRawResource(this, 2131820547);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    WebView webView = currentBinding.webView;
    webView.loadDataWithBaseURL(null, infoText, "text/html; charset=utf-8", "utf-8", null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    WebViewBinding currentBinding = this.binding;
    WebViewBinding webViewBinding = null;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.webView.removeAllViews();
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      webViewBinding = currentBinding;
    }

    webViewBinding.webView.destroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    if (item.getItemId() == android.R.id.home) {
      this.finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (this.isFinishing()) {
      // areEqual accepts a null animationType, so a missing extra falls to the else branch. For
      // example, an extra equal to DockSide.Bottom.toString() makes the screen slide down on exit,
      // while any other value slides it right.
      if (Intrinsics.areEqual(this.animationType, DockSide.Bottom.toString())) {
        this.overridePendingTransition(com.evvonia.android.R.anim.stay, com.evvonia.android.R.anim.slide_out_down);
      } else {
        this.overridePendingTransition(com.evvonia.android.R.anim.stay, com.evvonia.android.R.anim.slide_out_right);
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    // Accessor for the private constructor
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
