package app.chargingsheet;

import base.BaseView;

import java.util.Date;

import kotlin.Triple;

/**
 * MVP view of the charging sheet (ChargingSheetFragment).
 */
public interface ChargingSheetView extends BaseView {

    /**
     * Null stationName or start when the session does not carry them; duration is null without a start.
     */
    void showSession(String stationName, Date start, Triple<Integer, Integer, Integer> duration);
}
