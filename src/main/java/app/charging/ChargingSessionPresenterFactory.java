/*
 * Builds ChargingSessionPresenter instances for Dagger. get asks each of the three providers for
 * its dependency at call time and passes them to newInstance. newInstance can also be called
 * directly with dependencies that are already resolved.
 */
package app.charging;

import dagger.internal.Provider;

import app.remote.AppDataManager;
import app.remote.AuthDataManager;

import app.station.utils.FlutterMethodChannelHandlers;

public final class ChargingSessionPresenterFactory implements Provider {
   private final Provider authDataManagerProvider;
   private final Provider appDataManagerProvider;
   private final Provider flutterMethodChannelHandlersProvider;

   public ChargingSessionPresenterFactory(Provider authDataManagerProvider, Provider appDataManagerProvider, Provider flutterMethodChannelHandlersProvider) {
      this.authDataManagerProvider = authDataManagerProvider;
      this.appDataManagerProvider = appDataManagerProvider;
      this.flutterMethodChannelHandlersProvider = flutterMethodChannelHandlersProvider;
   }

   public static ChargingSessionPresenterFactory create(Provider authDataManagerProvider, Provider appDataManagerProvider, Provider flutterMethodChannelHandlersProvider) {
      return new ChargingSessionPresenterFactory(authDataManagerProvider, appDataManagerProvider, flutterMethodChannelHandlersProvider);
   }

   public static ChargingSessionPresenter newInstance(AuthDataManager authDataManager, AppDataManager appDataManager, FlutterMethodChannelHandlers flutterMethodChannelHandlers) {
      return new ChargingSessionPresenter(authDataManager, appDataManager, flutterMethodChannelHandlers);
   }

   @Override
   public ChargingSessionPresenter get() {
      // Providers are asked again on every call and nothing is cached here, so each get returns a
      // new presenter. The casts fail if a provider was passed in the wrong position.
      return newInstance((AuthDataManager)authDataManagerProvider.get(), (AppDataManager)appDataManagerProvider.get(), (FlutterMethodChannelHandlers)flutterMethodChannelHandlersProvider.get());
   }
}
