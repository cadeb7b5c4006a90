/*
 * Provides the UserAgentInterceptor that both client factories add to their interceptor chains.
 * get() calls the static provideUserAgentInterceptor, which asks NetworkModule for a newly
 * constructed interceptor and raises a NullPointerException if the result is null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import network.UserAgentInterceptor;

public final class UserAgentInterceptorFactory implements Factory {
    private final NetworkModule module;

    public UserAgentInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static UserAgentInterceptorFactory create(NetworkModule module) {
        return new UserAgentInterceptorFactory(module);
    }

    public static UserAgentInterceptor provideUserAgentInterceptor(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideUserAgentInterceptorInstance());
    }

    @Override
    public UserAgentInterceptor get() {
        return provideUserAgentInterceptor(this.module);
    }
}
