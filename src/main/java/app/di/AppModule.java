package app.di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import database.RealmDatabase;

/**
 * Holds the application context and hands out fresh Realm database instances; the constructor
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
     * Returns a new RealmDatabase on every call; nothing here caches it.
     */
    public final RealmDatabase provideRealmDatabase() {
        return new RealmDatabase();
    }
}
