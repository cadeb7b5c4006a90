/*
 * Exposes the Context held by AppModule to the dependency graph, where CacheDirFactory uses it to
 * place the HTTP cache. get() has no state of its own and returns the module's stored context each
 * time, never creating a new one.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule module) {
        // The module's context is passed through Preconditions.checkNotNullFromProvides before it is returned to callers.
        return Preconditions.checkNotNullFromProvides(module.getContext());
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
