/*
 * Dagger factory for UserTokenRepositoryImpl. create stores providers for the auth API, the
 * interceptor and the database, and each get call pulls one object from each and builds a new
 * repository through newInstance. newInstance also lets code build the repository from ready
 * objects without providers.
 */
package app.remote;

import network.AuthApi;
import network.EPowerInterceptor;

import database.RealmDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserTokenRepositoryFactory implements Factory {
    private final Provider authServiceProvider;
    private final Provider ePowerInterceptorProvider;
    private final Provider realmDatabaseProvider;

    public UserTokenRepositoryFactory(Provider authServiceProvider, Provider ePowerInterceptorProvider, Provider realmDatabaseProvider) {
        this.authServiceProvider = authServiceProvider;
        this.ePowerInterceptorProvider = ePowerInterceptorProvider;
        this.realmDatabaseProvider = realmDatabaseProvider;
    }

    public static UserTokenRepositoryFactory create(Provider authServiceProvider, Provider ePowerInterceptorProvider, Provider realmDatabaseProvider) {
        return new UserTokenRepositoryFactory(authServiceProvider, ePowerInterceptorProvider, realmDatabaseProvider);
    }

    public static UserTokenRepositoryImpl newInstance(AuthApi authApi, EPowerInterceptor ePowerInterceptor, RealmDatabase realmDatabase) {
        return new UserTokenRepositoryImpl(authApi, ePowerInterceptor, realmDatabase);
    }

    @Override
    public UserTokenRepositoryImpl get() {
        // Raw providers are cast here, so a provider of the wrong type fails with
        // ClassCastException only when get runs.
        return newInstance((AuthApi) this.authServiceProvider.get(), (EPowerInterceptor) this.ePowerInterceptorProvider.get(), (RealmDatabase) this.realmDatabaseProvider.get());
    }
}
