package app.di;

import D4.b_2;
import D4.c_2;

import auth.AuthDataManager;

import network.RefreshTokenAuthenticator;

/**
 * Provider wrapper creating the authenticator from the provided AuthDataManager.
 */
public final class RefreshTokenAuthenticatorFactory implements c_2 {
    private final c_2 authDataManagerProvider;
    private final NetworkModule module;

    public RefreshTokenAuthenticatorFactory(NetworkModule module, c_2 authDataManagerProvider) {
        this.module = module;
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static RefreshTokenAuthenticatorFactory create(NetworkModule module, c_2 authDataManagerProvider) {
        return new RefreshTokenAuthenticatorFactory(module, authDataManagerProvider);
    }

    /**
     * The authenticator receives whatever AuthDataManager instance the provider yields; it gets a
     * new one unless that provider is scoped.
     */
    public static RefreshTokenAuthenticator provideRefreshTokenAuthenticator(NetworkModule module, AuthDataManager authDataManager) {
        return (RefreshTokenAuthenticator) b_2.c(module.provideRefreshTokenAuthenticatorInstance(authDataManager));
    }

    @Override
    public RefreshTokenAuthenticator get() {
        return provideRefreshTokenAuthenticator(this.module, (AuthDataManager) this.authDataManagerProvider.get());
    }
}
