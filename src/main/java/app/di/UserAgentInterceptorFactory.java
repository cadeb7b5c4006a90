package app.di;

import D4.b_2;
import D4.c_2;

import network.UserAgentInterceptor;

/**
 * Provider wrapper producing a new UserAgentInterceptor from the module on each get().
 */
public final class UserAgentInterceptorFactory implements c_2 {
    private final NetworkModule module;

    public UserAgentInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static UserAgentInterceptorFactory create(NetworkModule module) {
        return new UserAgentInterceptorFactory(module);
    }

    public static UserAgentInterceptor provideUserAgentInterceptor(NetworkModule module) {
        // No caching here: every call yields a separate interceptor instance.
        return (UserAgentInterceptor) b_2.c(module.provideUserAgentInterceptorInstance());
    }

    @Override
    public UserAgentInterceptor get() {
        return provideUserAgentInterceptor(this.module);
    }
}
