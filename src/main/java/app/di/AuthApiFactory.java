/*
 * Builds the AuthApi by taking an OkHttpClient, a Gson converter factory and an RxJava 2 call
 * adapter factory from its three providers and passing them to
 * NetworkModule.provideAuthApiInstance. get() goes through the static provideAuthApi, which
 * callers that already hold the three objects can also use. If the module returns null, the check
 * throws a NullPointerException.
 */
package app.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import network.AuthApi;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class AuthApiFactory implements Factory {
    private final Provider clientProvider;
    private final Provider gsonProvider;
    private final NetworkModule module;
    private final Provider rxAdapterProvider;

    public AuthApiFactory(NetworkModule module, Provider clientProvider, Provider gsonProvider, Provider rxAdapterProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.rxAdapterProvider = rxAdapterProvider;
    }

    public static AuthApiFactory create(NetworkModule module, Provider clientProvider, Provider gsonProvider, Provider rxAdapterProvider) {
        return new AuthApiFactory(module, clientProvider, gsonProvider, rxAdapterProvider);
    }

    public static AuthApi provideAuthApi(NetworkModule module, OkHttpClient client, GsonConverterFactory gson, RxJava2CallAdapterFactory rxAdapter) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthApiInstance(client, gson, rxAdapter));
    }

    @Override
    public AuthApi get() {
        // Each call asks every provider again and keeps nothing. If providers are passed in the
        // wrong order, the casts throw a ClassCastException here.
        return provideAuthApi(this.module, (OkHttpClient) this.clientProvider.get(), (GsonConverterFactory) this.gsonProvider.get(), (RxJava2CallAdapterFactory) this.rxAdapterProvider.get());
    }
}
