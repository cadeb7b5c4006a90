package util;

import android.content.Context;

import app.station.utils.MapSettings;
import prefs.PreferencesKt;

/**
 * Flags of the main screen's one-time prompts, in the default preferences.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    /**
     * The precheck launch dialog is pending until it has been shown once.
     */
    public static boolean isPromptPending(Context context) {
        return MapSettings.isPrecheckLaunch(context);
    }

    /**
     * Set when the precheck is skipped, cleared when its tutorial is closed.
     */
    public static boolean isReminderPending(Context context) {
        // Defaults to false when the flag was never set.
        return PreferencesKt.getDefaultPreferences(context).getBoolean("precheck_reminder", false);
    }

    public static void setReminderPending(Context context, boolean pending) {
        // apply writes to disk in the background; the new value is readable at once.
        PreferencesKt.getDefaultPreferences(context).edit().putBoolean("precheck_reminder", pending).apply();
    }

    public static boolean isFirstStationOpen(Context context) {
        // Defaults to true, so a fresh install counts as the first station open.
        return PreferencesKt.getDefaultPreferences(context).getBoolean("first_station_open", true);
    }

    public static void setFirstStationOpen(Context context, boolean firstOpen) {
        PreferencesKt.getDefaultPreferences(context).edit().putBoolean("first_station_open", firstOpen).apply();
    }
}
