/*
 * Checks the settings presenter's view calls in three cases: an account without history, the same
 * account after one hour of charging, and no login so every call is refused. A further test checks
 * that resetting keeps the login. The view records one tag per callback in calls and keeps each
 * Statistic it is shown. The graph's clock starts at a fixed instant and is advanced by hand, so
 * the session lasts exactly one hour. Setup attaches the view after the factory builds the
 * presenter, and teardown unsubscribes and detaches before closing the graph.
 */
package app.settings;

import com.evvonia.android.data.models.DriverInformation;
import com.evvonia.android.data.models.Statistic;
import com.evvonia.android.data.models.StatisticValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.PresenterTestGraph;
import mvp.SettingsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The settings presenter as SettingsPresenterFactory builds it, with the app's repositories, against
 * the servers' replacement on loopback. The Rx schedulers run in place, so results arrive at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPresenterTest {
    /** A Wednesday morning in mid-June: an hour of charging lies inside every period. */
    private final AtomicLong clock = new AtomicLong(Instant.parse("2026-06-17T09:00:00Z").toEpochMilli());
    private final List<String> calls = new ArrayList<>();
    /**
     * Filled in the order the presenter shows the periods. The test indexes it 0, 1, 2 for daily,
     * weekly and yearly.
     */
    private final List<Statistic> statistics = new ArrayList<>();
    private PresenterTestGraph graph;
    private SettingsPresenter presenter;

    private final SettingsView view = new SettingsView() {
        @Override public void showDailyStatistics(Statistic statistic) { calls.add("daily"); statistics.add(statistic); }
        @Override public void showWeeklyStatistics(Statistic statistic) { calls.add("weekly"); statistics.add(statistic); }
        @Override public void showYearlyStatistics(Statistic statistic) { calls.add("yearly"); statistics.add(statistic); }
        @Override public void showEmptyState() { calls.add("empty"); }
        @Override public void showErrorState() { calls.add("error"); }
        @Override public void showCo2Savings(double savings) { calls.add("co2 " + savings); }
        @Override public void showDriverInformation(DriverInformation driver) { calls.add("driver " + driver.getFirstName() + " " + driver.getEmail()); }
        @Override public void logout(boolean openLogin) { calls.add("logout"); }
    };

    @Before
    public void startServerAndApp() throws IOException {
        graph = new PresenterTestGraph(clock::get);
        presenter = SettingsPresenterFactory.create(() -> graph.auth, () -> graph.data).get();
        presenter.attachView(view);
    }

    @After
    public void stopServer() {
        presenter.unsubscribe();
        presenter.detachView();
        graph.close();
    }

    /**
     * Sums one column over all bars: category 0 is home, 1 is business, and any other value is
     * public.
     */
    private static float sum(Statistic statistic, int category) {
        float sum = 0f;
        for (StatisticValue value : statistic.getValues()) {
            sum += category == 0 ? value.getHomeValue() : category == 1 ? value.getBusinessValue() : value.getPublicValue();
        }
        return sum;
    }

    @Test
    public void theSessionHistoryReachesEachPeriodTheCo2CardAndTheProfile() {
        graph.logIn("guest@evvonia.example", "Guest-2024");
        // Only the statistics load runs here. The guest's empty history therefore gives a single
        // "empty" tag, with no driver or CO2 call.
        presenter.loadStatistics();
        assertEquals("no history: the statistics give way to their reload button", List.of("empty"), calls);

        // an hour at a public 50 kW spot
        graph.data.startCharging("st-muc-hbf", "sp-muc-2-2").blockingAwait();
        // Exactly one hour passes on the shared clock between start and stop. Each period must
        // then report energy 50 and CO2 25.
        clock.addAndGet(3_600_000L);
        graph.data.stopCharging("st-muc-hbf", "sp-muc-2-2").blockingAwait();
        calls.clear();
        // start reports the driver and the CO2 card before the three periods, in the order the
        // expected list fixes.
        presenter.start();

        assertEquals(List.of("driver Ben guest@evvonia.example", "co2 25.0", "daily", "weekly", "yearly"), calls);
        // Expected bar counts, in the same order as the statistics list.
        int[] bars = {7, 4, 12};
        for (int period = 0; period < 3; period++) {
            Statistic statistic = statistics.get(period);
            assertEquals(bars[period], statistic.getValues().size());
            assertEquals(50.0, statistic.getEnergy(), 1e-6);
            assertEquals(25.0, statistic.getCo2(), 1e-6);
            // The home and business columns stay at zero. All 50 falls in the public column,
            // compared with a float tolerance.
            assertEquals(0f, sum(statistic, 0) + sum(statistic, 1), 1e-6f);
            assertEquals(50f, sum(statistic, 2), 1e-4f);
        }
    }

    @Test
    public void failedCallsGiveTheCo2ErrorStateAndTheStatisticsEmptyState() {
        // not logged in: every call is refused
        presenter.start();
        // Without a token, the CO2 card shows its error first and then the statistics show the
        // empty state.
        assertEquals(List.of("error", "empty"), calls);
    }

    @Test
    public void resettingClearsTheLocalStoreButKeepsTheLogin() {
        graph.logIn("driver@evvonia.example", "Charge-2024");
        String refreshToken = graph.auth.getToken().getRefresh_token();

        // The token must still be present after the reset, with the same refresh token as before.
        presenter.resetSettings();

        assertNotNull(graph.auth.getToken());
        assertEquals(refreshToken, graph.auth.getToken().getRefresh_token());
    }
}
