package app.di;

import android.content.Context;

import D4.b_2;
import D4.c_2;

/**
 * Provider wrapper that exposes the module's context through get().
 */
public final class ContextFactory implements c_2 {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule module) {
        // The module's context is passed through b_2.c before it is returned to callers.
        return (Context) b_2.c(module.getContext());
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
