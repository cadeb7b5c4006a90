package app.di;

import java.io.File;

import okhttp3.Cache;

import D4.b_2;
import D4.c_2;

/**
 * Provider wrapper that resolves the cache directory first, then builds the cache from it.
 */
public final class CacheFactory implements c_2 {
    private final c_2 cacheDirProvider;
    private final NetworkModule module;

    public CacheFactory(NetworkModule module, c_2 cacheDirProvider) {
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
    }

    public static CacheFactory create(NetworkModule module, c_2 cacheDirProvider) {
        return new CacheFactory(module, cacheDirProvider);
    }

    public static Cache provideCache(NetworkModule module, File dir) {
        return (Cache) b_2.c(module.provideCacheInstance(dir));
    }

    @Override
    public Cache get() {
        // Each get() creates a new Cache object over the same directory, so callers wanting one
        // shared cache must scope this provider.
        return provideCache(this.module, (File) this.cacheDirProvider.get());
    }
}
