/*
 * Dagger factory for MessagingService. It keeps a provider of AppDataManager and builds a new
 * service around its current value on every get().
 */
package app.maphelper;

import com.evvonia.android.notification.MessagingService;

import app.remote.AppDataManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the messaging service the map presenter registers the device's push token with.
 */
public final class MessagingServiceFactory implements Factory<MessagingService> {
    private final Provider<AppDataManager> dataManagerProvider;

    public MessagingServiceFactory(Provider<AppDataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MessagingServiceFactory create(Provider<AppDataManager> dataManagerProvider) {
        return new MessagingServiceFactory(dataManagerProvider);
    }

    /**
     * Static path for a caller that already holds the data manager.
     */
    public static MessagingService newInstance(AppDataManager dataManager) {
        return new MessagingService(dataManager);
    }

    @Override
    public MessagingService get() {
        // The provider is consulted on each call, and the result is not cached here.
        return newInstance(dataManagerProvider.get());
    }
}
