package app.station.utils;

import app.remote.AuthDataManager;

import dagger.internal.Provider;

/**
 * Adapts an instance provider of the auth manager into a provider of FlutterMethodChannelHandlers,
 * building a new instance on every get().
 */
public final class FlutterMethodChannelHandlersFactory implements Provider {
    private final Provider provider;

    public FlutterMethodChannelHandlersFactory(Provider provider) {
        this.provider = provider;
    }

    public static FlutterMethodChannelHandlersFactory create(Provider provider) {
        return new FlutterMethodChannelHandlersFactory(provider);
    }

    public static FlutterMethodChannelHandlers newInstance(AuthDataManager authDataManager) {
        return new FlutterMethodChannelHandlers(authDataManager);
    }

    @Override
    public FlutterMethodChannelHandlers get() {
        // The cast fails with ClassCastException if the wrapped provider does not yield an
        // AuthDataManager.
        return newInstance((AuthDataManager) this.provider.get());
    }
}
