package app.chargingsheet;

import app.station.utils.DateUtils;

import base.BasePresenter;

import events.ChargingStatusEvent;

import java.util.Date;

/**
 * Shows a charging session on the sheet: its station, its start and how long it has run.
 */
public final class ChargingSheetPresenter extends BasePresenter<ChargingSheetView> {

    public void showSession(ChargingStatusEvent session) {
        ChargingSheetView view = getView();
        // Nothing is shown while no view is attached.
        if (view != null) {
            Date start = session.getStartDate();
            // Duration runs up to the moment of this call and does not update afterwards; without
            // a start it is null.
            view.showSession(session.getStationName(), start, start != null ? DateUtils.durationBetween(start, new Date()) : null);
        }
    }
}
