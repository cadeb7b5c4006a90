package app.remote;

import api.EPowerApi;

import database.AppInitializer;

import di.Supplier;

/**
 * Each get() resolves both providers and builds a new repository; nothing is cached here.
 */
public final class EPowerRepositoryFactory implements Supplier {
    private final Supplier ePowerApiServiceProvider;
    private final Supplier realmDatabaseProvider;

    public EPowerRepositoryFactory(Supplier ePowerApiServiceProvider, Supplier realmDatabaseProvider) {
        this.ePowerApiServiceProvider = ePowerApiServiceProvider;
        this.realmDatabaseProvider = realmDatabaseProvider;
    }

    public static EPowerRepositoryFactory create(Supplier ePowerApiServiceProvider, Supplier realmDatabaseProvider) {
        return new EPowerRepositoryFactory(ePowerApiServiceProvider, realmDatabaseProvider);
    }

    /**
     * Direct construction, usable without providers.
     */
    public static EPowerRepositoryImpl newInstance(EPowerApi ePowerApi, AppInitializer appInitializer) {
        return new EPowerRepositoryImpl(ePowerApi, appInitializer);
    }

    @Override
    public EPowerRepositoryImpl get() {
        // The casts throw ClassCastException if a provider yields another type.
        return newInstance((EPowerApi) this.ePowerApiServiceProvider.get(), (AppInitializer) this.realmDatabaseProvider.get());
    }
}
