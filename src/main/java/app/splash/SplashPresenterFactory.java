package app.splash;

import app.remote.AuthDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(), with the AuthDataManager its provider gives at that moment.
 */
public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final Provider<AuthDataManager> authDataManagerProvider;

    public SplashPresenterFactory(Provider<AuthDataManager> authDataManagerProvider) {
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static SplashPresenterFactory create(Provider<AuthDataManager> authDataManagerProvider) {
        return new SplashPresenterFactory(authDataManagerProvider);
    }

    public static SplashPresenter newInstance(AuthDataManager authDataManager) {
        return new SplashPresenter(authDataManager);
    }

    @Override
    public SplashPresenter get() {
        return newInstance(authDataManagerProvider.get());
    }
}
