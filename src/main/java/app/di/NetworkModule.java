/*
 * Builds the networking objects for two HTTP backends, a login service and a charging service,
 * each with its own OkHttpClient and Retrofit API. The factory classes call these methods in
 * dependency order. The context yields a cache directory, and the directory yields a Cache. The
 * interceptors, cache and authenticator feed the clients, which together with the Gson and RxJava
 * 2 adapter factories feed the Retrofit APIs. The class has no fields, so nothing is shared
 * between calls except what callers pass in.
 */
package app.di;

import android.content.Context;

import com.evvonia.android.data.network.DateDeserializer;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

import app.remote.AuthDataManager;

import network.AuthApi;
import network.EPowerApi;
import network.EPowerInterceptor;
import network.RefreshTokenAuthenticator;
import network.UserAgentInterceptor;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    public final UserAgentInterceptor provideUserAgentInterceptorInstance() {
        return new UserAgentInterceptor();
    }

    public final RxJava2CallAdapterFactory provideRxAdapterInstance() {
        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        Intrinsics.checkNotNullExpressionValue(adapterFactory, "create(...)");
        return adapterFactory;
    }

    public final Cache provideCacheInstance(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // The second argument is the maximum cache size in bytes: 100000, or about 97.7 KiB. Once
        // stored responses exceed it, OkHttp evicts the least recently used entries.
        return new Cache(file, 100000L);
    }

    public final File provideCacheDirInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The cache lives in internal files storage, not the cache dir, so the system will not
        // clear it under storage pressure; in a folder of its own, as clearing the cache deletes
        // everything in its folder.
        File filesDir = context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
        return new File(filesDir, "http_cache");
    }

    public final AuthApi provideAuthApiInstance(OkHttpClient client, GsonConverterFactory gson, RxJava2CallAdapterFactory rxAdapter) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(rxAdapter, "rxAdapter");
        // The base URL is read from a JVM system property on every call and falls back to a fixed
        // default when the property is unset. A value with a path must end in a slash, or
        // Retrofit's baseUrl throws an IllegalArgumentException.
        AuthApi api = new Retrofit.Builder().client(client).baseUrl(System.getProperty("evvonia.login.url", "https://login.example")).addConverterFactory(gson).addCallAdapterFactory(rxAdapter).build().create(AuthApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        return api;
    }

    public final GsonConverterFactory provideGsonInstance() {
        // setLenient lets Gson accept loosely formed JSON, such as unquoted names. Every Date
        // field in a response is parsed by DateDeserializer instead of Gson's built-in date
        // handling.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().setLenient().registerTypeAdapter(Date.class, new DateDeserializer()).create());
        Intrinsics.checkNotNullExpressionValue(converterFactory, "create(...)");
        return converterFactory;
    }

    public final HttpLoggingInterceptor provideLoggingInterceptorInstance() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Only request lines and status codes; bodies and headers carry credentials and tokens.
        interceptor.level(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    public final EPowerApi provideEPowerApiInstance(OkHttpClient client, GsonConverterFactory gson, RxJava2CallAdapterFactory rxAdapter) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(rxAdapter, "rxAdapter");
        EPowerApi api = new Retrofit.Builder().client(client).baseUrl(System.getProperty("evvonia.charging.url", "https://charging.example")).addConverterFactory(gson).addCallAdapterFactory(rxAdapter).build().create(EPowerApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        return api;
    }

    public final OkHttpClient provideAuthClientInstance(HttpLoggingInterceptor logger, UserAgentInterceptor userAgentInterceptor, Cache cache) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentInterceptor");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Dispatcher dispatcher = new Dispatcher();
        // With one allowed running request, asynchronous calls on the login client run one after
        // another while the rest wait in the queue. Synchronous execute() calls are not limited by
        // this.
        dispatcher.setMaxRequests(1);
        // Starting from a default client leaves the login client with OkHttp's 10-second timeouts,
        // unlike the charging client.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Application interceptors run in the order added, so the logger sees each request before
        // the user agent interceptor changes it.
        builder.addInterceptor(logger);
        builder.dispatcher(dispatcher);
        builder.addInterceptor(userAgentInterceptor);
        builder.cache(cache);
        return builder.build();
    }

    public final OkHttpClient provideEPowerClientInstance(HttpLoggingInterceptor logger, EPowerInterceptor ePowerInterceptor, UserAgentInterceptor userAgentInterceptor, Cache cache, RefreshTokenAuthenticator refreshTokenAuthenticator) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(ePowerInterceptor, "ePowerInterceptor");
        Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentInterceptor");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(refreshTokenAuthenticator, "refreshTokenAuthenticator");
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(logger);
        // Each interceptor sees the request as changed by those before it: logger first, then
        // EPowerInterceptor, then the user agent interceptor.
        builder.addInterceptor(ePowerInterceptor);
        builder.addInterceptor(userAgentInterceptor);
        // OkHttp asks the authenticator for a retry request when a response returns 401, and gives
        // up if it returns null. The login client has no authenticator, so a 401 there goes
        // straight to the caller.
        builder.authenticator(refreshTokenAuthenticator);
        builder.cache(cache);
        TimeUnit unit = TimeUnit.SECONDS;
        // Read and connect timeouts of 30 seconds each replace OkHttp's 10-second defaults. The
        // write timeout keeps its default.
        builder.readTimeout(30, unit);
        builder.connectTimeout(30, unit);
        return builder.build();
    }

    public final EPowerInterceptor provideEPowerInterceptorInstance() {
        return new EPowerInterceptor();
    }

    public final RefreshTokenAuthenticator provideRefreshTokenAuthenticatorInstance(AuthDataManager authDataManager) {
        Intrinsics.checkNotNullParameter(authDataManager, "authDataManager");
        return new RefreshTokenAuthenticator(authDataManager);
    }
}
