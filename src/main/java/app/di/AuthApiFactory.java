package app.di;

import okhttp3.OkHttpClient;

import D4.b_2;
import D4.c_2;

import network.AuthApi;

import t6.h_2;

import u6.a_2;

/**
 * Provider wrapper building the auth API service from a client, converter factory and call
 * adapter, each taken from its own provider.
 */
public final class AuthApiFactory implements c_2 {
    private final c_2 clientProvider;
    private final c_2 gsonProvider;
    private final NetworkModule module;
    private final c_2 rxAdapterProvider;

    public AuthApiFactory(NetworkModule module, c_2 clientProvider, c_2 gsonProvider, c_2 rxAdapterProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.rxAdapterProvider = rxAdapterProvider;
    }

    public static AuthApiFactory create(NetworkModule module, c_2 clientProvider, c_2 gsonProvider, c_2 rxAdapterProvider) {
        return new AuthApiFactory(module, clientProvider, gsonProvider, rxAdapterProvider);
    }

    public static AuthApi provideAuthApi(NetworkModule module, OkHttpClient client, a_2 gson, h_2 rxAdapter) {
        return (AuthApi) b_2.c(module.provideAuthApiInstance(client, gson, rxAdapter));
    }

    @Override
    public AuthApi get() {
        // The client provider given here decides whether auth calls stay serialized to one at a
        // time.
        return provideAuthApi(this.module, (OkHttpClient) this.clientProvider.get(), (a_2) this.gsonProvider.get(), (h_2) this.rxAdapterProvider.get());
    }
}
