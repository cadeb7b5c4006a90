/*
 * Wraps NetworkModule.provideCacheInstance so the OkHttp Cache is built from whatever directory
 * the cache-dir provider returns. get() resolves that File on each call and passes it on.
 * provideCache rejects a null module result with a NullPointerException.
 */
package app.di;

import java.io.File;

import okhttp3.Cache;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CacheFactory implements Factory {
    private final Provider cacheDirProvider;
    private final NetworkModule module;

    public CacheFactory(NetworkModule module, Provider cacheDirProvider) {
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
    }

    public static CacheFactory create(NetworkModule module, Provider cacheDirProvider) {
        return new CacheFactory(module, cacheDirProvider);
    }

    public static Cache provideCache(NetworkModule module, File dir) {
        return Preconditions.checkNotNullFromProvides(module.provideCacheInstance(dir));
    }

    @Override
    public Cache get() {
        return provideCache(this.module, (File) this.cacheDirProvider.get());
    }
}
