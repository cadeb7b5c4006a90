/*
 * Supplies the RxJava 2 call adapter factory that both Retrofit API factories take, so API methods
 * can return RxJava 2 types. Every get() runs through provideRxAdapter to NetworkModule, and a
 * null result is turned into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Provider wrapper for the call adapter factory obtained from RxJava2CallAdapterFactory.create().
 */
public final class RxAdapterFactory implements Factory {
    private final NetworkModule module;

    public RxAdapterFactory(NetworkModule module) {
        this.module = module;
    }

    public static RxAdapterFactory create(NetworkModule module) {
        return new RxAdapterFactory(module);
    }

    public static RxJava2CallAdapterFactory provideRxAdapter(NetworkModule module) {
        return (RxJava2CallAdapterFactory) Preconditions.checkNotNullFromProvides(module.provideRxAdapterInstance());
    }

    @Override
    public RxJava2CallAdapterFactory get() {
        return provideRxAdapter(this.module);
    }
}
