/*
 * Dagger factory for EPowerRepositoryImpl: create stores the two providers, and each get call
 * pulls an EPowerApi and a RealmDatabase from them and builds a new repository through
 * newInstance. newInstance can also be called directly with ready objects.
 */
package app.remote;

import network.EPowerApi;

import database.RealmDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EPowerRepositoryFactory implements Factory {
    private final Provider ePowerApiServiceProvider;
    private final Provider realmDatabaseProvider;

    public EPowerRepositoryFactory(Provider ePowerApiServiceProvider, Provider realmDatabaseProvider) {
        this.ePowerApiServiceProvider = ePowerApiServiceProvider;
        this.realmDatabaseProvider = realmDatabaseProvider;
    }

    public static EPowerRepositoryFactory create(Provider ePowerApiServiceProvider, Provider realmDatabaseProvider) {
        return new EPowerRepositoryFactory(ePowerApiServiceProvider, realmDatabaseProvider);
    }

    public static EPowerRepositoryImpl newInstance(EPowerApi ePowerApi, RealmDatabase realmDatabase) {
        return new EPowerRepositoryImpl(ePowerApi, realmDatabase);
    }

    @Override
    public EPowerRepositoryImpl get() {
        // The providers are raw, so a provider of the wrong type fails here with
        // ClassCastException rather than at construction.
        return newInstance((EPowerApi) this.ePowerApiServiceProvider.get(), (RealmDatabase) this.realmDatabaseProvider.get());
    }
}
