/*
 * Shows one of two raw HTML texts in a WebView, picked by the language of the current
 * configuration, with an up arrow and a slide-right exit animation that plays once the screen is
 * finishing.
 */
package com.evvonia.android.presentation.info;

import app.binding.WebViewBinding;
import app.station.utils.MapSettings;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import base.BaseActivity;

public final class PrivacyPolicyActivity extends BaseActivity {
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

    // Only the language code "en" picks the first resource; every other code, such as "de" or
    // "fr", gets the second. An English locale with a region, such as en-GB, still counts as "en"
    // because getLanguage returns only the language part.
    String infoText = MapSettings.readRawResource(this, this.getResources().getConfiguration().locale.getLanguage().equals("en") ? 2131820549 : 2131820550);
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

    // Clearing the children and then destroying the WebView releases it after the activity's own
    // destroy work.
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
    // The exit slides right only when the screen is leaving for good; a pause caused by another
    // screen opening on top keeps the default transition.
    if (this.isFinishing()) {
      this.overridePendingTransition(com.evvonia.android.R.anim.stay, com.evvonia.android.R.anim.slide_out_right);
    }
  }
}
