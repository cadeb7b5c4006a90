/*
 * Dagger factory for the Realm database binding. It holds the module that declares the binding and
 * calls that module's provideRealmDatabase each time a value is asked for. It does not cache the
 * result.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import database.RealmDatabase;

/**
 * Provider wrapper that asks the module for a new RealmDatabase on each get().
 */
public final class RealmDatabaseFactory implements Factory {
    private final AppModule module;

    public RealmDatabaseFactory(AppModule module) {
        this.module = module;
    }

    public static RealmDatabaseFactory create(AppModule module) {
        return new RealmDatabaseFactory(module);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null, so a null database never reaches
     * an injection site.
     */
    public static RealmDatabase provideRealmDatabase(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRealmDatabase());
    }

    @Override
    public RealmDatabase get() {
        // Delegates on every call; whether the result is a new instance is up to the module.
        return provideRealmDatabase(this.module);
    }
}
