package app.station.utils;

import java.util.Locale;

/**
 * Formats a distance in metres for the station list and detail: metres below 1 km, else km with one
 * decimal.
 */
public abstract class DistanceFormatter {
    public static final String format(float distanceInM) {
        if (distanceInM < 1000) {
            return String.format(Locale.getDefault(), "%d m", Math.round(distanceInM));
        }
        return String.format(Locale.getDefault(), "%.1f km", distanceInM / 1000);
    }
}
