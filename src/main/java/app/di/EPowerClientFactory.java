/*
 * Assembles the OkHttpClient for the charging API from five providers: logger, EPowerInterceptor,
 * user agent interceptor, cache and RefreshTokenAuthenticator. get() resolves all five left to
 * right, casts them and hands them to the static provideEPowerClient. That method calls
 * NetworkModule.provideEPowerClientInstance and turns a null result into a NullPointerException.
 * This is the only client factory that attaches an authenticator.
 */
package app.di;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import network.EPowerInterceptor;
import network.RefreshTokenAuthenticator;
import network.UserAgentInterceptor;

public final class EPowerClientFactory implements Factory {
    private final Provider cacheProvider;
    private final Provider ePowerInterceptorProvider;
    private final Provider loggerProvider;
    private final NetworkModule module;
    private final Provider refreshTokenAuthenticatorProvider;
    private final Provider userAgentInterceptorProvider;

    /**
     * Constructor argument order matters: logger, charging interceptor, user agent, cache,
     * authenticator; swapping two providers of type Provider compiles but fails at the casts in get().
     */
    public EPowerClientFactory(NetworkModule module, Provider loggerProvider, Provider ePowerInterceptorProvider, Provider userAgentInterceptorProvider, Provider cacheProvider, Provider refreshTokenAuthenticatorProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.ePowerInterceptorProvider = ePowerInterceptorProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        this.cacheProvider = cacheProvider;
        this.refreshTokenAuthenticatorProvider = refreshTokenAuthenticatorProvider;
    }

    public static EPowerClientFactory create(NetworkModule module, Provider loggerProvider, Provider ePowerInterceptorProvider, Provider userAgentInterceptorProvider, Provider cacheProvider, Provider refreshTokenAuthenticatorProvider) {
        return new EPowerClientFactory(module, loggerProvider, ePowerInterceptorProvider, userAgentInterceptorProvider, cacheProvider, refreshTokenAuthenticatorProvider);
    }

    public static OkHttpClient provideEPowerClient(NetworkModule module, HttpLoggingInterceptor logger, EPowerInterceptor ePowerInterceptor, UserAgentInterceptor userAgentInterceptor, Cache cache, RefreshTokenAuthenticator refreshTokenAuthenticator) {
        // Here every parameter has a distinct type, so unlike the constructor, a mismatch fails to
        // compile. The order matches NetworkModule.provideEPowerClientInstance, which adds the
        // three interceptors in this same order.
        return Preconditions.checkNotNullFromProvides(module.provideEPowerClientInstance(logger, ePowerInterceptor, userAgentInterceptor, cache, refreshTokenAuthenticator));
    }

    @Override
    public OkHttpClient get() {
        // If any provider throws, the build stops before the module receives any argument. Nothing
        // is cached between calls, so each call yields a separate client. That client comes from
        // its own new OkHttpClient(), so it does not share a connection pool with earlier ones.
        return provideEPowerClient(this.module, (HttpLoggingInterceptor) this.loggerProvider.get(), (EPowerInterceptor) this.ePowerInterceptorProvider.get(), (UserAgentInterceptor) this.userAgentInterceptorProvider.get(), (Cache) this.cacheProvider.get(), (RefreshTokenAuthenticator) this.refreshTokenAuthenticatorProvider.get());
    }
}
