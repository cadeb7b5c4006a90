package app.charging;

import events.ChargingStatusEvent;

import com.evvonia.android.data.models.StationPOI;

import base.BaseView;

public interface ChargingSessionView extends BaseView {

   void showStoppedSession(ChargingStatusEvent session);

   void updateLocationState();

   void onShowStationDetails(StationPOI stationPOI, String stationId);

   void showLoadingState();

   void showStationError();

   void showSession(ChargingStatusEvent session);

   void showNoSession();

   // Default-argument helper for onShowStationDetails.
   public abstract static class ViewDefaults {
      /**
       * Mask bit 2 sets stationId to null; any non-null marker is rejected, because super calls with
       * defaults cannot go through this helper.
       */
      public static void showStationDetailsWithDefaults(ChargingSessionView view, StationPOI stationPOI, String stationId, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShowStationDetails");
         }

         if ((mask & 2) != 0) {
            stationId = null;
         }

         view.onShowStationDetails(stationPOI, stationId);
      }
   }
}
