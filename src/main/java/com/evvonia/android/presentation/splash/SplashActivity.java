/*
 * Routes the app's first screen by acting as the SplashView for a SplashPresenter. onCreate
 * injects dependencies, attaches this activity to the presenter and starts it. The presenter can
 * then call isFirstRun, openTutorial or openLogin. Each open method starts a two-entry stack with
 * MainActivity underneath and then finishes the splash.
 */
package com.evvonia.android.presentation.splash;

import base.BaseActivity;
import app.di2.ActivityComponent;
import app.splash.SplashPresenter;
import app.splash.SplashView;

import android.content.Intent;
import android.os.Bundle;

import app.station.utils.MapSettings;
import com.evvonia.android.presentation.login.LoginActivity;
import com.evvonia.android.presentation.main.MainActivity;
import com.evvonia.android.presentation.tutorial.TutorialActivity;

public final class SplashActivity extends BaseActivity implements SplashView {
    @org.jetbrains.annotations.NotNull()
    @javax.inject.Inject()
    public SplashPresenter presenter;

    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent component = getActivityComponent();
        // Injection has to happen before getPresenter is used below, because the presenter field
        // is filled only by the component.
        if (component != null) {
            component.injectSplashActivity(this);
        }
        getPresenter().attachView(this);
        getPresenter().start();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with attachView in onCreate.
        getPresenter().detachView();
    }

    @org.jetbrains.annotations.NotNull()
    public final SplashPresenter getPresenter() {
        return presenter;
    }

    @java.lang.Override()
    public boolean isFirstRun() {
        // Reads the same flag that TutorialActivity sets to false when the user skips or finishes
        // the tutorial.
        return MapSettings.isTutorial(this);
    }

    /**
     * The tutorial opens over the main screen, which it leaves the user on.
     */
    @java.lang.Override()
    public void openTutorial() {
        startActivities(new Intent[]{new Intent(this, MainActivity.class), new Intent(this, TutorialActivity.class)});
        // Finishing removes the splash from the back stack, so pressing back from either screen
        // never returns to it.
        finish();
    }

    /**
     * The login screen opens over the main screen, which it leaves the user on once logged in.
     */
    @java.lang.Override()
    public void openLogin() {
        startActivities(new Intent[]{new Intent(this, MainActivity.class), new Intent(this, LoginActivity.class)});
        finish();
    }
}
