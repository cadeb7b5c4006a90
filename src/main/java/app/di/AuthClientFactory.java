package app.di;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import D4.b_2;
import D4.c_2;

import network.UserAgentInterceptor;

/**
 * Provider wrapper assembling the auth HTTP client, which has no authenticator and allows one
 * request in flight.
 */
public final class AuthClientFactory implements c_2 {
    private final c_2 cacheProvider;
    private final c_2 loggerProvider;
    private final NetworkModule module;
    private final c_2 userAgentInterceptorProvider;

    /**
     * Argument order is logger, user agent, cache; all are c_2, so a swapped provider only fails
     * at the cast in get().
     */
    public AuthClientFactory(NetworkModule module, c_2 loggerProvider, c_2 userAgentInterceptorProvider, c_2 cacheProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        this.cacheProvider = cacheProvider;
    }

    public static AuthClientFactory create(NetworkModule module, c_2 loggerProvider, c_2 userAgentInterceptorProvider, c_2 cacheProvider) {
        return new AuthClientFactory(module, loggerProvider, userAgentInterceptorProvider, cacheProvider);
    }

    public static OkHttpClient provideAuthClient(NetworkModule module, HttpLoggingInterceptor logger, UserAgentInterceptor userAgentInterceptor, Cache cache) {
        return (OkHttpClient) b_2.c(module.provideAuthClientInstance(logger, userAgentInterceptor, cache));
    }

    @Override
    public OkHttpClient get() {
        // Dependencies are fetched per call, so unscoped use builds a new client and dispatcher
        // each time.
        return provideAuthClient(this.module, (HttpLoggingInterceptor) this.loggerProvider.get(), (UserAgentInterceptor) this.userAgentInterceptorProvider.get(), (Cache) this.cacheProvider.get());
    }
}
