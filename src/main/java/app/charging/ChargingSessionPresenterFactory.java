package app.charging;

import inject.Supplier;

import data.AppDataManager;
import data.AuthDataManager;

import app.station.utils.SpotListProvider;

/**
 * Builds a new presenter on every get(), pulling each dependency from its supplier at that moment.
 */
public final class ChargingSessionPresenterFactory implements Supplier {
   private final Supplier authDataManagerProvider;
   private final Supplier appDataManagerProvider;
   private final Supplier flutterMethodChannelHandlersProvider;

   public ChargingSessionPresenterFactory(Supplier authDataManagerProvider, Supplier appDataManagerProvider, Supplier flutterMethodChannelHandlersProvider) {
      this.authDataManagerProvider = authDataManagerProvider;
      this.appDataManagerProvider = appDataManagerProvider;
      this.flutterMethodChannelHandlersProvider = flutterMethodChannelHandlersProvider;
   }

   public static ChargingSessionPresenterFactory create(Supplier authDataManagerProvider, Supplier appDataManagerProvider, Supplier flutterMethodChannelHandlersProvider) {
      return new ChargingSessionPresenterFactory(authDataManagerProvider, appDataManagerProvider, flutterMethodChannelHandlersProvider);
   }

   /**
    * Static so that callers holding concrete dependencies can build a presenter without suppliers.
    */
   public static ChargingSessionPresenter newInstance(AuthDataManager authDataManager, AppDataManager appDataManager, SpotListProvider flutterMethodChannelHandlers) {
      return new ChargingSessionPresenter(authDataManager, appDataManager, flutterMethodChannelHandlers);
   }

   @Override
   public ChargingSessionPresenter get() {
      // The casts assume each supplier yields the matching type; a mismatch fails here with
      // ClassCastException.
      return newInstance((AuthDataManager)authDataManagerProvider.get(), (AppDataManager)appDataManagerProvider.get(), (SpotListProvider)flutterMethodChannelHandlersProvider.get());
   }
}
