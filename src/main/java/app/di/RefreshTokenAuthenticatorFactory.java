/*
 * Provides the RefreshTokenAuthenticator that EPowerClientFactory sets on the charging client,
 * built from an AuthDataManager resolved through its provider. get() casts the provider's value
 * and calls provideRefreshTokenAuthenticator, which goes to NetworkModule. A null AuthDataManager
 * fails the module's parameter check with an exception, and a null result becomes a
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.remote.AuthDataManager;

import network.RefreshTokenAuthenticator;

public final class RefreshTokenAuthenticatorFactory implements Factory {
    private final Provider authDataManagerProvider;
    private final NetworkModule module;

    public RefreshTokenAuthenticatorFactory(NetworkModule module, Provider authDataManagerProvider) {
        this.module = module;
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static RefreshTokenAuthenticatorFactory create(NetworkModule module, Provider authDataManagerProvider) {
        return new RefreshTokenAuthenticatorFactory(module, authDataManagerProvider);
    }

    public static RefreshTokenAuthenticator provideRefreshTokenAuthenticator(NetworkModule module, AuthDataManager authDataManager) {
        return Preconditions.checkNotNullFromProvides(module.provideRefreshTokenAuthenticatorInstance(authDataManager));
    }

    @Override
    public RefreshTokenAuthenticator get() {
        return provideRefreshTokenAuthenticator(this.module, (AuthDataManager) this.authDataManagerProvider.get());
    }
}
