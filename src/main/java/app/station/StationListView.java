package app.station;

import base.BaseView;

import java.util.List;

/**
 * MVP view for a station distance list.
 */
public interface StationListView extends BaseView {

    public void showProgress();

    public void clearStations();

    public void setLoading(boolean loading);

    /**
     * In the full load the flags are passed as animate, then withError, matching this signature.
     */
    public void updateStationList(List stations, boolean animate, boolean withError);


    // Applies default arguments: bit 4 of the mask makes withError default to false.
    public abstract class DefaultImpls {

        /**
         * The marker must be null; a non-null marker means an unsupported super call with defaults
         * and throws. Only bit 4 is checked here.
         */
        public static void updateStationList(StationListView view, List stations, boolean animate, boolean withError, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateStationList");
            } else {
                if ((mask & 4) != 0) {
                    withError = false;
                }

                view.updateStationList(stations, animate, withError);
            }
        }
    }
}
