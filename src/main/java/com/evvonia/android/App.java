/*
 * Application subclass whose onCreate runs the library initializer first, then builds the
 * dependency graph from an AppModule wrapping this instance and has the component inject into this
 * object, then runs an empty hook step. The component lives in a public field, and its getter
 * throws if it is read before onCreate has set it.
 */
package com.evvonia.android;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import appinit.AppInitializer;

import app.di2.AppComponent;
import app.di2.AppComponentBuilder;

import app.di.AppModule;

/** App root class. */
public final class App extends Application {

    public AppComponent appComponent;

    private void initAppComponent() {
        setAppComponent(AppComponentBuilder.builder()
                .setAppModule(new AppModule(this))
                .build());
        getAppComponent().injectApp(this);
    }

    private void initOptionalHooks() {
    }

    private void initLibraries() {
        AppInitializer.INSTANCE.initialize(this);
    }

    public final AppComponent getAppComponent() {
        AppComponent component = this.appComponent;
        if (component == null) {
            // The Kotlin intrinsic throws, naming the property, so this getter never returns null.
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        return component;
    }

    public final void setAppComponent(final AppComponent appComponent) {
        Intrinsics.checkNotNullParameter(appComponent, "<set-?>");
        this.appComponent = appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Libraries are set up before the component is built; swapping these calls would build the
        // graph before AppInitializer has run.
        initLibraries();
        initAppComponent();
        initOptionalHooks();
    }
}
