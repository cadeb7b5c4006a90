package mvp;

import base.BaseView;

import com.evvonia.android.data.models.DriverInformation;
import com.evvonia.android.data.models.Statistic;

/**
 * View of the settings screen (SettingsActivity): the three statistics pages, the empty state of
 * the statistics, the error state of the CO2 card, the CO2 savings and the driver's profile.
 */
public interface SettingsView extends BaseView {

    void showDailyStatistics(Statistic statistic);

    void showWeeklyStatistics(Statistic statistic);

    void showYearlyStatistics(Statistic statistic);

    /**
     * The statistics' empty state, distinct from showErrorState, which concerns the CO2 card.
     */
    void showEmptyState();

    void showErrorState();

    void showCo2Savings(double savings);

    void showDriverInformation(DriverInformation driverInformation);
}
