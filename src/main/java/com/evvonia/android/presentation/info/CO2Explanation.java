/*
 * Info screen that reads an HTML text from a raw resource and shows it in a WebView, with an up
 * arrow and a slide-out-right exit animation. onCreate inflates the binding that onDestroy later
 * clears and destroys, so the binding must be set before either of the later methods reads it.
 */
package com.evvonia.android.presentation.info;

import app.binding.WebViewBinding;
import app.station.utils.MapSettings;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import base.BaseActivity;

public final class CO2Explanation extends BaseActivity {
  /**
   * Set in onCreate; every later read checks it and throws rather than going on with null.
   */
  private WebViewBinding binding;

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
    androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    String infoText = MapSettings.readRawResource(this, 2131820544);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    WebView webView = currentBinding.webView;
    // With a null base URL, relative links in the HTML have no base to resolve against; the text
    // is declared as UTF-8.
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

    // Child views are removed first, and the WebView is then destroyed after the activity's own
    // destroy work in super.onDestroy().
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
    // The up arrow finishes the screen; super still runs for every item, including this one.
    if (item.getItemId() == android.R.id.home) {
      this.finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (this.isFinishing()) {
      this.overridePendingTransition(com.evvonia.android.R.anim.stay, com.evvonia.android.R.anim.slide_out_right);
    }
  }
}
