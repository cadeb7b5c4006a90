package prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default preferences, where the settings and one-time flags are kept.
 */
@Suppress("DEPRECATION")
fun getDefaultPreferences(context: Context): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(context)
