/*
 * Supplies the charging-service EPowerApi. It takes a client, a Gson converter factory and an
 * RxJava 2 call adapter factory from its providers and passes them to
 * NetworkModule.provideEPowerApiInstance. It has the same shape as AuthApiFactory; the only
 * difference is the module method, which gives Retrofit a different base URL. A null from the
 * module becomes a NullPointerException.
 */
package app.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import network.EPowerApi;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class EPowerApiFactory implements Factory {
    private final Provider clientProvider;
    private final Provider gsonProvider;
    private final NetworkModule module;
    private final Provider rxAdapterProvider;

    public EPowerApiFactory(NetworkModule module, Provider clientProvider, Provider gsonProvider, Provider rxAdapterProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.rxAdapterProvider = rxAdapterProvider;
    }

    public static EPowerApiFactory create(NetworkModule module, Provider clientProvider, Provider gsonProvider, Provider rxAdapterProvider) {
        return new EPowerApiFactory(module, clientProvider, gsonProvider, rxAdapterProvider);
    }

    public static EPowerApi provideEPowerApi(NetworkModule module, OkHttpClient client, GsonConverterFactory gson, RxJava2CallAdapterFactory rxAdapter) {
        return Preconditions.checkNotNullFromProvides(module.provideEPowerApiInstance(client, gson, rxAdapter));
    }

    @Override
    public EPowerApi get() {
        // Any OkHttpClient passes the cast, so the compiler will not catch a provider wired to the
        // wrong client. The client from EPowerClientFactory is the one built with the
        // refresh-token authenticator and 30-second timeouts.
        return provideEPowerApi(this.module, (OkHttpClient) this.clientProvider.get(), (GsonConverterFactory) this.gsonProvider.get(), (RxJava2CallAdapterFactory) this.rxAdapterProvider.get());
    }
}
