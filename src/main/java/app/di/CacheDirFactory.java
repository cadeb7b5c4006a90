/*
 * Resolves the HTTP cache directory. get() takes a Context from its provider, and
 * NetworkModule.provideCacheDirInstance turns it into a File, which CacheFactory then consumes. A
 * null result from the module raises a NullPointerException.
 */
package app.di;

import android.content.Context;

import java.io.File;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CacheDirFactory implements Factory {
    private final Provider contextProvider;
    private final NetworkModule module;

    public CacheDirFactory(NetworkModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CacheDirFactory create(NetworkModule module, Provider contextProvider) {
        return new CacheDirFactory(module, contextProvider);
    }

    public static File provideCacheDir(NetworkModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideCacheDirInstance(context));
    }

    @Override
    public File get() {
        return provideCacheDir(this.module, (Context) this.contextProvider.get());
    }
}
