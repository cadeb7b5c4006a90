/*
 * Hands a StationDistancePresenter to a StationListFragment by writing it straight into the
 * fragment's presenter field.
 */
package app.station;

import org.jetbrains.annotations.NotNull;

public abstract class PresenterInjector {

    public static void injectPresenter(@NotNull app.station.StationListFragment instance, @NotNull app.station.StationDistancePresenter presenter) {
        instance.presenter = presenter;
    }

}
