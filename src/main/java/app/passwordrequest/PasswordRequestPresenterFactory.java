/*
 * Dagger factory for PasswordRequestPresenter. It keeps a provider of AuthDataManager and builds a
 * new presenter from the provider's current value on every get().
 */
package app.passwordrequest;

import app.remote.AuthDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(), with the AuthDataManager its provider gives at that moment.
 */
public final class PasswordRequestPresenterFactory implements Factory<PasswordRequestPresenter> {
    private final Provider<AuthDataManager> authDataManagerProvider;

    public PasswordRequestPresenterFactory(Provider<AuthDataManager> authDataManagerProvider) {
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static PasswordRequestPresenterFactory create(Provider<AuthDataManager> authDataManagerProvider) {
        return new PasswordRequestPresenterFactory(authDataManagerProvider);
    }

    /**
     * Static path for a caller that already holds the data manager, bypassing the provider.
     */
    public static PasswordRequestPresenter newInstance(AuthDataManager authDataManager) {
        return new PasswordRequestPresenter(authDataManager);
    }

    @Override
    public PasswordRequestPresenter get() {
        // The provider is asked on each call, so its scoping decides whether presenters share one
        // AuthDataManager.
        return newInstance(authDataManagerProvider.get());
    }
}
