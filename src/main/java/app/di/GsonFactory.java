/*
 * Supplies the Retrofit Gson converter factory that both API factories take. Each get() calls
 * NetworkModule.provideGsonInstance, which builds a new lenient Gson with a Date deserializer, so
 * this class never reuses a converter.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonFactory implements Factory {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    public static GsonConverterFactory provideGson(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGsonInstance());
    }

    @Override
    public GsonConverterFactory get() {
        return provideGson(this.module);
    }
}
