package app.di;

import D4.b_2;
import D4.c_2;

import u6.a_2;

/**
 * Provider wrapper returning the Gson converter factory configured with the date deserializer.
 */
public final class GsonFactory implements c_2 {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    public static a_2 provideGson(NetworkModule module) {
        // A new converter factory and Gson instance are built per call.
        return (a_2) b_2.c(module.provideGsonInstance());
    }

    @Override
    public a_2 get() {
        return provideGson(this.module);
    }
}
