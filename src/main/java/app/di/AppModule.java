package app.di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import database.AppInitializer;

/**
 * Holds the application context and hands out fresh settings-store instances; the constructor
 * rejects a null context.
 */
public final class AppModule {
    private final Context context;

    public AppModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns a new AppInitializer on every call; nothing here caches it.
     */
    public final AppInitializer provideSettingsStore() {
        return new AppInitializer();
    }
}
