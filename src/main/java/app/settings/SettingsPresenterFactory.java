package app.settings;

import app.remote.AppDataManager;
import app.remote.AuthDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new settings presenter on every get(), pulling each dependency from its provider at
 * that moment.
 */
public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
    private final Provider<AuthDataManager> authDataManagerProvider;
    private final Provider<AppDataManager> appDataManagerProvider;

    public SettingsPresenterFactory(Provider<AuthDataManager> authDataManagerProvider, Provider<AppDataManager> appDataManagerProvider) {
        this.authDataManagerProvider = authDataManagerProvider;
        this.appDataManagerProvider = appDataManagerProvider;
    }

    public static SettingsPresenterFactory create(Provider<AuthDataManager> authDataManagerProvider, Provider<AppDataManager> appDataManagerProvider) {
        return new SettingsPresenterFactory(authDataManagerProvider, appDataManagerProvider);
    }

    public static SettingsPresenter newInstance(AuthDataManager authDataManager, AppDataManager appDataManager) {
        return new SettingsPresenter(authDataManager, appDataManager);
    }

    @Override
    public SettingsPresenter get() {
        return newInstance(authDataManagerProvider.get(), appDataManagerProvider.get());
    }
}
