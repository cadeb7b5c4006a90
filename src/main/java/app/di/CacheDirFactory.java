package app.di;

import android.content.Context;

import java.io.File;

import D4.b_2;
import D4.c_2;

/**
 * Provider wrapper that turns the context from its provider into the files directory used for the
 * cache.
 */
public final class CacheDirFactory implements c_2 {
    private final c_2 contextProvider;
    private final NetworkModule module;

    public CacheDirFactory(NetworkModule module, c_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CacheDirFactory create(NetworkModule module, c_2 contextProvider) {
        return new CacheDirFactory(module, contextProvider);
    }

    public static File provideCacheDir(NetworkModule module, Context context) {
        return (File) b_2.c(module.provideCacheDirInstance(context));
    }

    @Override
    public File get() {
        // The context provider is queried on every get(), so the directory follows whatever
        // context it supplies.
        return provideCacheDir(this.module, (Context) this.contextProvider.get());
    }
}
