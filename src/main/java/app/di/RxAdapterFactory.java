package app.di;

import D4.b_2;
import D4.c_2;

import t6.h_2;

/**
 * Provider wrapper for the call adapter factory obtained from h_2.d().
 */
public final class RxAdapterFactory implements c_2 {
    private final NetworkModule module;

    public RxAdapterFactory(NetworkModule module) {
        this.module = module;
    }

    public static RxAdapterFactory create(NetworkModule module) {
        return new RxAdapterFactory(module);
    }

    public static h_2 provideRxAdapter(NetworkModule module) {
        // A new adapter factory is requested from the module on each call.
        return (h_2) b_2.c(module.provideRxAdapterInstance());
    }

    @Override
    public h_2 get() {
        return provideRxAdapter(this.module);
    }
}
