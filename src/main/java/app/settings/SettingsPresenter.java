package app.settings;

import app.remote.AppDataManager;
import app.remote.AuthDataManager;

import base.BasePresenter;

import com.evvonia.android.data.models.Statistic;
import com.evvonia.android.data.models.StatisticValue;
import com.evvonia.android.data.models.UserTokenInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import mvp.SettingsView;

import usage.chart.ChartType;

/**
 * Presenter of the settings screen: the driver's profile, the CO2 savings and the usage
 * statistics of the last days, weeks and months, and the reset of the locally stored data.
 */
public final class SettingsPresenter extends BasePresenter<SettingsView> {
    private final AuthDataManager authDataManager;
    private final AppDataManager appDataManager;

    public SettingsPresenter(AuthDataManager authDataManager, AppDataManager appDataManager) {
        this.authDataManager = authDataManager;
        this.appDataManager = appDataManager;
    }

    /**
     * The three loads are independent, so one failing leaves the others shown.
     */
    public final void start() {
        loadDriverInformation();
        loadCo2Savings();
        loadStatistics();
    }

    private void loadDriverInformation() {
        getCompositeDisposable().add(appDataManager.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(driverInformation -> {
                    SettingsView view = getView();
                    if (view != null) {
                        view.showDriverInformation(driverInformation);
                    }
                    // Without a profile the name and e-mail stay blank.
                }, error -> { }));
    }

    /** A failure hides the CO2 card behind its reload button (the error state). */
    public final void loadCo2Savings() {
        getCompositeDisposable().add(appDataManager.getCo2Savings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savings -> {
                    SettingsView view = getView();
                    if (view != null) {
                        // Only the co2 figure of the response reaches the view.
                        view.showCo2Savings(savings.getCo2());
                    }
                }, error -> {
                    SettingsView view = getView();
                    if (view != null) {
                        view.showErrorState();
                    }
                }));
    }

    /**
     * The three periods arrive together. With no usage in any of them, or when a call fails, the
     * statistics give way to their reload button (the empty state).
     */
    public final void loadStatistics() {
        // daily is the week of days (7 bars), weekly the month of weeks (4), yearly the year of months (12)
        getCompositeDisposable().add(Observable.zip(appDataManager.getStatistics(ChartType.WEEK.name()),
                        appDataManager.getStatistics(ChartType.MONTH.name()), appDataManager.getStatistics(ChartType.YEAR.name()),
                        (Statistic daily, Statistic weekly, Statistic yearly) -> Arrays.asList(daily, weekly, yearly))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showStatistics, error -> {
                    // Any one of the three calls failing ends the whole zip here, so no period is
                    // shown.
                    SettingsView view = getView();
                    if (view != null) {
                        view.showEmptyState();
                    }
                }));
    }

    /**
     * Reads by index in the order the zip builds: 0 daily, 1 weekly, 2 yearly.
     */
    private void showStatistics(List<Statistic> statistics) {
        SettingsView view = getView();
        if (view == null) {
            return;
        }
        // Empty only when no period has usage. If one has any, all three are shown, the empty ones
        // too.
        if (!hasUsage(statistics.get(0)) && !hasUsage(statistics.get(1)) && !hasUsage(statistics.get(2))) {
            view.showEmptyState();
            return;
        }
        view.showDailyStatistics(statistics.get(0));
        view.showWeeklyStatistics(statistics.get(1));
        view.showYearlyStatistics(statistics.get(2));
    }

    /**
     * A statistic without values has no usage. Example: home 0, business 0.5, public 0 sums to
     * 0.5, which is above zero, so true.
     */
    private static boolean hasUsage(Statistic statistic) {
        for (StatisticValue value : statistic.getValues()) {
            if (value.getHomeValue() + value.getBusinessValue() + value.getPublicValue() > 0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the locally stored data. That store holds the login too, so the token is read first
     * and saved again: the user stays logged in.
     */
    public final void resetSettings() {
        // Read before clearCache, which wipes the stored token with the rest of the local data.
        UserTokenInfo token = authDataManager.getToken();
        // Runs on the calling thread. No scheduler is used in this method.
        appDataManager.clearCache();
        if (token != null) {
            // saveToken stores the token again and hands it to the request interceptor.
            authDataManager.saveToken(token);
        }
    }

    /**
     * clear, not dispose: the composite stays usable, so a later start() can subscribe again.
     */
    public final void unsubscribe() {
        getCompositeDisposable().clear();
    }
}
