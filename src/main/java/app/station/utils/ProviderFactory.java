package app.station.utils;

import app.remote.AuthDataManager;

import dagger.internal.Provider;

/**
 * Adapts an instance provider of the auth manager into a provider of SpotListProvider, building a
 * new instance on every get().
 */
public final class ProviderFactory implements Provider {
    private final Provider provider;

    public ProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static ProviderFactory of(Provider provider) {
        return new ProviderFactory(provider);
    }

    public static SpotListProvider create(AuthDataManager authDataManager) {
        return new SpotListProvider(authDataManager);
    }

    @Override
    public SpotListProvider get() {
        // The cast fails with ClassCastException if the wrapped provider does not yield an
        // AuthDataManager.
        return create((AuthDataManager) this.provider.get());
    }
}
