package app.stationdetail;

import base.BaseView;

import com.evvonia.android.data.models.ChargingMode;
import com.evvonia.android.data.models.Spot;
import com.evvonia.android.data.models.Station;
import com.evvonia.android.data.models.StationPOI;

import java.util.Date;
import java.util.List;

/**
 * MVP view of the station detail sheet (StationDetailFragment), driven by StationDetailPresenter.
 */
public interface StationDetailView extends BaseView {

    void setFavoriteState(boolean isFavorite, boolean showMessage);

    void showStationInfo(StationPOI stationPOI, Float distance);

    void showStation(Station station);

    void showStationAvailable(Station station);

    void showStationUnavailable(Station station);

    void showSpinner();

    void showStationLoadError();

    void showSpotList(List<Spot> spots);

    void showSpotStatus(Spot spot);

    void showSpotNotFound();

    void openQrScanner(Station station);

    void showRemoteStartLoading();

    void showRemoteStartError(Spot spot);

    void showChargingSession(Date start, boolean remoteStop, boolean modeAdjustable, ChargingMode chargingMode, boolean isHome);

    void setChargingMode(ChargingMode chargingMode, boolean isAppAuthorized);

    void showConfirmSheet();

    void showStopSheet();

    void showStartChargingLoading();

    void showStartChargingError(boolean isAppAuthorized);

    void showStopChargingLoading();

    void showStopChargingError();

    void closeDetail();

    // Default-argument helper for setFavoriteState: bit 2 of the mask makes showMessage default to false.
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void setFavoriteState$default(StationDetailView view, boolean isFavorite, boolean showMessage, int mask, Object marker) {
            if ((mask & 2) != 0) {
                showMessage = false;
            }
            view.setFavoriteState(isFavorite, showMessage);
        }
    }
}
