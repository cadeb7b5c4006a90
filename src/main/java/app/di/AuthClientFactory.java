/*
 * Supplies the OkHttpClient for the login API. get() takes a logging interceptor, a user agent
 * interceptor and an HTTP cache from its providers and passes them through the static
 * provideAuthClient to NetworkModule.provideAuthClientInstance. A null result from the module
 * raises a NullPointerException instead of being returned.
 */
package app.di;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import network.UserAgentInterceptor;

public final class AuthClientFactory implements Factory {
    private final Provider cacheProvider;
    private final Provider loggerProvider;
    private final NetworkModule module;
    private final Provider userAgentInterceptorProvider;

    /**
     * Argument order is logger, user agent, cache; all are Providers, so a swapped provider only fails
     * at the cast in get().
     */
    public AuthClientFactory(NetworkModule module, Provider loggerProvider, Provider userAgentInterceptorProvider, Provider cacheProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        this.cacheProvider = cacheProvider;
    }

    public static AuthClientFactory create(NetworkModule module, Provider loggerProvider, Provider userAgentInterceptorProvider, Provider cacheProvider) {
        return new AuthClientFactory(module, loggerProvider, userAgentInterceptorProvider, cacheProvider);
    }

    public static OkHttpClient provideAuthClient(NetworkModule module, HttpLoggingInterceptor logger, UserAgentInterceptor userAgentInterceptor, Cache cache) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthClientInstance(logger, userAgentInterceptor, cache));
    }

    @Override
    public OkHttpClient get() {
        // Each call builds a new client from whatever the providers return at that moment. No
        // instance is kept here, so any reuse of a single client has to come from whatever wraps
        // this factory.
        return provideAuthClient(this.module, (HttpLoggingInterceptor) this.loggerProvider.get(), (UserAgentInterceptor) this.userAgentInterceptorProvider.get(), (Cache) this.cacheProvider.get());
    }
}
