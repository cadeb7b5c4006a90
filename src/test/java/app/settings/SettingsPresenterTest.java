package app.settings;

import android.app.Application;

import com.evvonia.android.data.models.DriverInformation;
import com.evvonia.android.data.models.Statistic;
import com.evvonia.android.data.models.StatisticValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.di.AppModule;
import app.di.AuthApiFactory;
import app.di.AuthClientFactory;
import app.di.CacheDirFactory;
import app.di.CacheFactory;
import app.di.ContextFactory;
import app.di.EPowerApiFactory;
import app.di.EPowerClientFactory;
import app.di.EPowerInterceptorFactory;
import app.di.GsonFactory;
import app.di.LoggingInterceptorFactory;
import app.di.NetworkModule;
import app.di.RefreshTokenAuthenticatorFactory;
import app.di.RxAdapterFactory;
import app.di.SettingsStoreFactory;
import app.di.UserAgentInterceptorFactory;
import app.remote.AppDataManager;
import app.remote.AuthDataManager;
import app.remote.EPowerRepositoryFactory;
import app.remote.UserTokenRepositoryFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mvp.SectionHeaderBinding;
import replacement.ReplacementServer;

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
    private final List<Statistic> statistics = new ArrayList<>();
    private ReplacementServer server;
    private AuthDataManager auth;
    private AppDataManager data;
    private FooterBinding presenter;

    private final SectionHeaderBinding view = new SectionHeaderBinding() {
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
    @SuppressWarnings("unchecked")
    public void startServerAndApp() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = ReplacementServer.start(ReplacementServer.DEFAULT_SEED, clock::get, 0);
        System.setProperty("evvonia.login.url", server.url());
        System.setProperty("evvonia.charging.url", server.url());
        // App.onCreate's order: libraries, then the providers as AppComponentBuilder wires them
        Application app = RuntimeEnvironment.getApplication();
        appinit.AppInitializer.INSTANCE.initialize(app);
        NetworkModule network = new NetworkModule();
        AppModule module = new AppModule(app);
        Provider logger = DoubleCheck.provider(LoggingInterceptorFactory.create(network));
        Provider userAgent = DoubleCheck.provider(UserAgentInterceptorFactory.create(network));
        Provider cache = DoubleCheck.provider(CacheFactory.create(network, DoubleCheck.provider(CacheDirFactory.create(network, ContextFactory.create(module)))));
        Provider gson = DoubleCheck.provider(GsonFactory.create(network));
        Provider rx = DoubleCheck.provider(RxAdapterFactory.create(network));
        Provider authApi = DoubleCheck.provider(AuthApiFactory.create(network, AuthClientFactory.create(network, logger, userAgent, cache), gson, rx));
        Provider interceptor = DoubleCheck.provider(EPowerInterceptorFactory.create(network));
        SettingsStoreFactory store = SettingsStoreFactory.create(module);
        Provider authProvider = DoubleCheck.provider(UserTokenRepositoryFactory.create(authApi, interceptor, store));
        Provider client = EPowerClientFactory.create(network, logger, interceptor, userAgent, cache,
                DoubleCheck.provider(RefreshTokenAuthenticatorFactory.create(network, authProvider)));
        Provider dataProvider = DoubleCheck.provider(EPowerRepositoryFactory.create(DoubleCheck.provider(EPowerApiFactory.create(network, client, gson, rx)), store));
        auth = (AuthDataManager) authProvider.get();
        data = (AppDataManager) dataProvider.get();
        presenter = SettingsPresenterFactory.create(authProvider, dataProvider).get();
        presenter.attachView(view);
    }

    @After
    public void stopServer() {
        presenter.unsubscribe();
        presenter.detachView();
        server.stop();
        System.clearProperty("evvonia.login.url");
        System.clearProperty("evvonia.charging.url");
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void logIn(String email, String password) {
        auth.saveToken(auth.login(email, password).blockingFirst());
    }

    private static float sum(Statistic statistic, int category) {
        float sum = 0f;
        for (StatisticValue value : statistic.getValues()) {
            sum += category == 0 ? value.getHomeValue() : category == 1 ? value.getBusinessValue() : value.getPublicValue();
        }
        return sum;
    }

    @Test
    public void theSessionHistoryReachesEachPeriodTheCo2CardAndTheProfile() {
        logIn("guest@evvonia.example", "Guest-2024");
        presenter.loadStatistics();
        assertEquals("no history: the statistics give way to their reload button", List.of("empty"), calls);

        // an hour at a public 50 kW spot
        data.startCharging("st-muc-hbf", "sp-muc-2-2").blockingAwait();
        clock.addAndGet(3_600_000L);
        data.stopCharging("st-muc-hbf", "sp-muc-2-2").blockingAwait();
        calls.clear();
        presenter.start();

        assertEquals(List.of("driver Ben guest@evvonia.example", "co2 25.0", "daily", "weekly", "yearly"), calls);
        int[] bars = {7, 4, 12};
        for (int period = 0; period < 3; period++) {
            Statistic statistic = statistics.get(period);
            assertEquals(bars[period], statistic.getValues().size());
            assertEquals(50.0, statistic.getEnergy(), 1e-6);
            assertEquals(25.0, statistic.getCo2(), 1e-6);
            assertEquals(0f, sum(statistic, 0) + sum(statistic, 1), 1e-6f);
            assertEquals(50f, sum(statistic, 2), 1e-4f);
        }
    }

    @Test
    public void failedCallsGiveTheCo2ErrorStateAndTheStatisticsEmptyState() {
        // not logged in: every call is refused
        presenter.start();
        assertEquals(List.of("error", "empty"), calls);
    }

    @Test
    public void resettingClearsTheLocalStoreButKeepsTheLogin() {
        logIn("driver@evvonia.example", "Charge-2024");
        String refreshToken = auth.getToken().getRefresh_token();

        presenter.resetSettings();

        assertNotNull(auth.getToken());
        assertEquals(refreshToken, auth.getToken().getRefresh_token());
    }
}
