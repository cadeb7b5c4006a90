/*
 * Provides the HttpLoggingInterceptor that both OkHttpClient builders in NetworkModule add first.
 * Each get() goes through provideLoggingInterceptor and receives a new interceptor set to BASIC
 * level. A null from the module becomes a NullPointerException.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LoggingInterceptorFactory implements Factory {
    private final NetworkModule module;

    public LoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static LoggingInterceptorFactory create(NetworkModule module) {
        return new LoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptorInstance());
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideLoggingInterceptor(this.module);
    }
}
