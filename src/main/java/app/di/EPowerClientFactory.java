package app.di;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import D4.b_2;
import D4.c_2;

import network.EPowerInterceptor;
import network.RefreshTokenAuthenticator;
import network.UserAgentInterceptor;

/**
 * Provider wrapper assembling the charging HTTP client from five separately provided parts.
 */
public final class EPowerClientFactory implements c_2 {
    private final c_2 cacheProvider;
    private final c_2 ePowerInterceptorProvider;
    private final c_2 loggerProvider;
    private final NetworkModule module;
    private final c_2 refreshTokenAuthenticatorProvider;
    private final c_2 userAgentInterceptorProvider;

    /**
     * Constructor argument order matters: logger, charging interceptor, user agent, cache,
     * authenticator; swapping two providers of type c_2 compiles but fails at the casts in get().
     */
    public EPowerClientFactory(NetworkModule module, c_2 loggerProvider, c_2 ePowerInterceptorProvider, c_2 userAgentInterceptorProvider, c_2 cacheProvider, c_2 refreshTokenAuthenticatorProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.ePowerInterceptorProvider = ePowerInterceptorProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        this.cacheProvider = cacheProvider;
        this.refreshTokenAuthenticatorProvider = refreshTokenAuthenticatorProvider;
    }

    public static EPowerClientFactory create(NetworkModule module, c_2 loggerProvider, c_2 ePowerInterceptorProvider, c_2 userAgentInterceptorProvider, c_2 cacheProvider, c_2 refreshTokenAuthenticatorProvider) {
        return new EPowerClientFactory(module, loggerProvider, ePowerInterceptorProvider, userAgentInterceptorProvider, cacheProvider, refreshTokenAuthenticatorProvider);
    }

    public static OkHttpClient provideEPowerClient(NetworkModule module, HttpLoggingInterceptor logger, EPowerInterceptor ePowerInterceptor, UserAgentInterceptor userAgentInterceptor, Cache cache, RefreshTokenAuthenticator refreshTokenAuthenticator) {
        return (OkHttpClient) b_2.c(module.provideEPowerClientInstance(logger, ePowerInterceptor, userAgentInterceptor, cache, refreshTokenAuthenticator));
    }

    @Override
    public OkHttpClient get() {
        // Each dependency provider is queried on every call, so without scoping a new client with
        // its own connection pool is built each time.
        return provideEPowerClient(this.module, (HttpLoggingInterceptor) this.loggerProvider.get(), (EPowerInterceptor) this.ePowerInterceptorProvider.get(), (UserAgentInterceptor) this.userAgentInterceptorProvider.get(), (Cache) this.cacheProvider.get(), (RefreshTokenAuthenticator) this.refreshTokenAuthenticatorProvider.get());
    }
}
