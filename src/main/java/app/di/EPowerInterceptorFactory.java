/*
 * Supplies the EPowerInterceptor that EPowerClientFactory adds to the charging client. get() goes
 * through the static provideEPowerInterceptor to NetworkModule, which constructs a new interceptor
 * each time. A null result raises a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import network.EPowerInterceptor;

public final class EPowerInterceptorFactory implements Factory {
    private final NetworkModule module;

    public EPowerInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static EPowerInterceptorFactory create(NetworkModule module) {
        return new EPowerInterceptorFactory(module);
    }

    public static EPowerInterceptor provideEPowerInterceptor(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideEPowerInterceptorInstance());
    }

    @Override
    public EPowerInterceptor get() {
        return provideEPowerInterceptor(this.module);
    }
}
