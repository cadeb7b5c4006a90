/*
 * Dagger factory for MapPresenter. It keeps providers for the app data manager and the messaging
 * service, and on every get() builds a new presenter from each provider's current value. Both
 * providers are Dagger's internal Provider type, not javax.inject.Provider.
 */
package app.map;

import com.evvonia.android.notification.MessagingService;
import com.evvonia.android.presentation.map.MapPresenter;

import app.remote.AppDataManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new presenter on every get(), pulling each dependency from its provider at that moment.
 */
public final class MapPresenterFactory implements Factory<MapPresenter> {
    private final Provider<AppDataManager> dataManagerProvider;
    private final Provider<MessagingService> messagingServiceProvider;

    public MapPresenterFactory(Provider<AppDataManager> dataManagerProvider, Provider<MessagingService> messagingServiceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.messagingServiceProvider = messagingServiceProvider;
    }

    public static MapPresenterFactory create(Provider<AppDataManager> dataManagerProvider, Provider<MessagingService> messagingServiceProvider) {
        return new MapPresenterFactory(dataManagerProvider, messagingServiceProvider);
    }

    /**
     * Static path for callers that already hold both dependencies. The argument order must match
     * the MapPresenter constructor.
     */
    public static MapPresenter newInstance(AppDataManager dataManager, MessagingService messagingService) {
        return new MapPresenter(dataManager, messagingService);
    }

    @Override
    public MapPresenter get() {
        // Both providers are read on each call. Whether successive presenters share the same data
        // manager or service depends on how those bindings are scoped.
        return newInstance(dataManagerProvider.get(), messagingServiceProvider.get());
    }
}
