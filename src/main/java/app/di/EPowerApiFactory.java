package app.di;

import okhttp3.OkHttpClient;

import D4.b_2;
import D4.c_2;

import network.EPowerApi;

import t6.h_2;

import u6.a_2;

/**
 * Provider wrapper building the charging API service from a client, converter factory and call
 * adapter, each taken from its own provider.
 */
public final class EPowerApiFactory implements c_2 {
    private final c_2 clientProvider;
    private final c_2 gsonProvider;
    private final NetworkModule module;
    private final c_2 rxAdapterProvider;

    public EPowerApiFactory(NetworkModule module, c_2 clientProvider, c_2 gsonProvider, c_2 rxAdapterProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.rxAdapterProvider = rxAdapterProvider;
    }

    public static EPowerApiFactory create(NetworkModule module, c_2 clientProvider, c_2 gsonProvider, c_2 rxAdapterProvider) {
        return new EPowerApiFactory(module, clientProvider, gsonProvider, rxAdapterProvider);
    }

    public static EPowerApi provideEPowerApi(NetworkModule module, OkHttpClient client, a_2 gson, h_2 rxAdapter) {
        return (EPowerApi) b_2.c(module.provideEPowerApiInstance(client, gson, rxAdapter));
    }

    @Override
    public EPowerApi get() {
        // All three dependencies are fetched afresh per call; passing the auth client's provider
        // here would lose the refresh authenticator.
        return provideEPowerApi(this.module, (OkHttpClient) this.clientProvider.get(), (a_2) this.gsonProvider.get(), (h_2) this.rxAdapterProvider.get());
    }
}
