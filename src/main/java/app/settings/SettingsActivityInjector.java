/*
 * Sets SettingsActivity's presenter field directly, so that field must stay public.
 */
package app.settings;

import com.evvonia.android.presentation.settings.SettingsActivity;

public abstract class SettingsActivityInjector {
    public static void injectPresenter(SettingsActivity activity, SettingsPresenter presenter) {
        activity.presenter = presenter;
    }
}
