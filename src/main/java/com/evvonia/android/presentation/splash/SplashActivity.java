package com.evvonia.android.presentation.splash;

import base.BaseActivity;
import di.ActivityComponent;
import presenter.SplashPresenter;

import android.os.Bundle;

public final class SplashActivity extends BaseActivity {
    @org.jetbrains.annotations.NotNull()
    @javax.inject.Inject()
    public SplashPresenter presenter;

    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection is skipped when no component is available, so the presenter must already be
        // set by other means or the calls below fail.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
        }
        getPresenter().attachView(this);
        getPresenter().start();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super keeps the presenter from calling back into a destroyed view.
        getPresenter().detachView();
    }

    @org.jetbrains.annotations.NotNull()
    public final SplashPresenter getPresenter() {
        return presenter;
    }
}
