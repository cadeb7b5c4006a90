package app.di;

import D4.b_2;
import D4.c_2;

import core.AppInitializer;

/**
 * Provider wrapper that asks the module for a new AppInitializer on each get().
 */
public final class SettingsStoreFactory implements c_2 {
    private final AppModule module;

    public SettingsStoreFactory(AppModule module) {
        this.module = module;
    }

    public static SettingsStoreFactory create(AppModule module) {
        return new SettingsStoreFactory(module);
    }

    public static AppInitializer provideSettingsStore(AppModule module) {
        // Each call builds a new instance because the module method does not cache.
        return (AppInitializer) b_2.c(module.provideSettingsStore());
    }

    @Override
    public AppInitializer get() {
        return provideSettingsStore(this.module);
    }
}
