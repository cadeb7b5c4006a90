package app.remote;

import api.AuthApi;
import api.EPowerInterceptor;

import database.AppInitializer;

import di.Supplier;

/**
 * Each get() resolves all three providers and returns a new repository, so separate calls never
 * share an instance through this factory.
 */
public final class UserTokenRepositoryFactory implements Supplier {
    private final Supplier authServiceProvider;
    private final Supplier ePowerInterceptorProvider;
    private final Supplier realmDatabaseProvider;

    public UserTokenRepositoryFactory(Supplier authServiceProvider, Supplier ePowerInterceptorProvider, Supplier realmDatabaseProvider) {
        this.authServiceProvider = authServiceProvider;
        this.ePowerInterceptorProvider = ePowerInterceptorProvider;
        this.realmDatabaseProvider = realmDatabaseProvider;
    }

    public static UserTokenRepositoryFactory create(Supplier authServiceProvider, Supplier ePowerInterceptorProvider, Supplier realmDatabaseProvider) {
        return new UserTokenRepositoryFactory(authServiceProvider, ePowerInterceptorProvider, realmDatabaseProvider);
    }

    /**
     * Direct construction, usable without providers.
     */
    public static UserTokenRepositoryImpl newInstance(AuthApi authApi, EPowerInterceptor ePowerInterceptor, AppInitializer appInitializer) {
        return new UserTokenRepositoryImpl(authApi, ePowerInterceptor, appInitializer);
    }

    @Override
    public UserTokenRepositoryImpl get() {
        // The casts throw ClassCastException if a provider yields another type.
        return newInstance((AuthApi) this.authServiceProvider.get(), (EPowerInterceptor) this.ePowerInterceptorProvider.get(), (AppInitializer) this.realmDatabaseProvider.get());
    }
}
