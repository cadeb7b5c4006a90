package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import database.AppInitializer;

/**
 * Provider wrapper that asks the module for a new AppInitializer on each get().
 */
public final class SettingsStoreFactory implements Factory {
    private final AppModule module;

    public SettingsStoreFactory(AppModule module) {
        this.module = module;
    }

    public static SettingsStoreFactory create(AppModule module) {
        return new SettingsStoreFactory(module);
    }

    public static AppInitializer provideSettingsStore(AppModule module) {
        // Each call builds a new instance because the module method does not cache.
        return Preconditions.checkNotNullFromProvides(module.provideSettingsStore());
    }

    @Override
    public AppInitializer get() {
        return provideSettingsStore(this.module);
    }
}
