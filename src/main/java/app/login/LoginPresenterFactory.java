/*
 * Dagger factory for LoginPresenter. It keeps a provider of AuthDataManager and builds a new
 * presenter from that provider's current value on every get().
 */
package app.login;

import app.remote.AuthDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(), with the AuthDataManager its provider gives at that moment.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    private final Provider<AuthDataManager> authDataManagerProvider;

    public LoginPresenterFactory(Provider<AuthDataManager> authDataManagerProvider) {
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static LoginPresenterFactory create(Provider<AuthDataManager> authDataManagerProvider) {
        return new LoginPresenterFactory(authDataManagerProvider);
    }

    /**
     * Static path used when the dependency is already at hand, bypassing the provider.
     */
    public static LoginPresenter newInstance(AuthDataManager authDataManager) {
        return new LoginPresenter(authDataManager);
    }

    @Override
    public LoginPresenter get() {
        // The provider is asked again on each call, so scoping of AuthDataManager decides whether
        // presenters share one.
        return newInstance(authDataManagerProvider.get());
    }
}
