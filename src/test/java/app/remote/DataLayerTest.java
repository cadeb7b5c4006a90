package app.remote;

import android.app.Application;

import com.evvonia.android.data.models.ChargingMode;
import com.evvonia.android.data.models.SessionInfo;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.data.models.UserTokenInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import io.reactivex.Completable;
import io.reactivex.Observable;
import replacement.ReplacementServer;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The data layer as the app's graph builds it, against the servers' replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String EMAIL = "driver@evvonia.example";
    private static final String PASSWORD = "Charge-2024";
    private static final String ALL_PLUGS = "CCS,CHADEMO,SCHUKO,TYPE_1,TYPE_2,TYPE_3,UNSPECIFIED,OTHER";

    private final AtomicLong clock = new AtomicLong(System.currentTimeMillis());
    private ReplacementServer server;
    private AuthDataManager auth;
    private AppDataManager data;

    @Before
    public void startServerAndApp() throws IOException {
        server = ReplacementServer.start(ReplacementServer.DEFAULT_SEED, clock::get, 0);
        System.setProperty("evvonia.login.url", server.url());
        System.setProperty("evvonia.charging.url", server.url());
        buildGraph();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("evvonia.login.url");
        System.clearProperty("evvonia.charging.url");
    }

    /** App.onCreate's order: libraries, then the providers as AppComponentBuilder wires them. */
    @SuppressWarnings("unchecked")
    private void buildGraph() {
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
        Provider authenticator = DoubleCheck.provider(RefreshTokenAuthenticatorFactory.create(network, authProvider));
        Provider client = EPowerClientFactory.create(network, logger, interceptor, userAgent, cache, authenticator);
        Provider ePowerApi = DoubleCheck.provider(EPowerApiFactory.create(network, client, gson, rx));
        auth = (AuthDataManager) authProvider.get();
        data = (AppDataManager) DoubleCheck.provider(EPowerRepositoryFactory.create(ePowerApi, store)).get();
    }

    private void logIn() {
        auth.saveToken(auth.login(EMAIL, PASSWORD).blockingFirst());
    }

    private static int httpCode(Object call) {
        try {
            if (call instanceof Completable) {
                ((Completable) call).blockingAwait();
            } else {
                ((Observable<?>) call).blockingFirst();
            }
        } catch (HttpException e) {
            return e.code();
        }
        fail("the call succeeded");
        return 0;
    }

    private List<String> search(int radius, String plugs, int minKw, Integer maxKw) {
        List<String> ids = new ArrayList<>();
        for (StationPOI station : data.searchStations(48.137154, 11.576124, radius, plugs, minKw, maxKw).blockingFirst()) {
            ids.add(station.getId());
        }
        return ids;
    }

    @Test
    public void logInWithTheRightPasswordOnlyAndTheTokenOutlivesARestart() {
        assertEquals(400, httpCode(auth.login(EMAIL, "wrong-password")));
        assertEquals(401, httpCode(data.getProfile()));

        UserTokenInfo token = auth.login(EMAIL, PASSWORD).blockingFirst();
        auth.saveToken(token);
        assertEquals("Anna", data.getProfile().blockingFirst().getFirstName());

        // a new graph, as after a restart, finds the token in the store and hands it to the requests
        buildGraph();
        UserTokenInfo stored = auth.getToken();
        assertEquals(token.getRefresh_token(), stored.getRefresh_token());
        auth.storeAccessToken(stored);
        assertEquals(EMAIL, data.getProfile().blockingFirst().getEmail());

        auth.clearSession();
        assertNull(auth.getToken());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        logIn();
        String expired = auth.getToken().getAccess_token();
        clock.addAndGet(3_601_000L);

        assertEquals("Berger", data.getProfile().blockingFirst().getLastName());
        assertNotEquals(expired, auth.getToken().getAccess_token());

        // a refresh the login host refuses: no retry, the 401 reaches the caller
        UserTokenInfo revoked = auth.getToken();
        revoked.setRefresh_token("revoked");
        auth.saveToken(revoked);
        clock.addAndGet(3_601_000L);
        assertEquals(401, httpCode(data.getProfile()));
        assertEquals("revoked", auth.getToken().getRefresh_token());
    }

    @Test
    public void stationSearchHonoursRadiusPlugsAndPower() {
        logIn();
        assertEquals(Arrays.asList("st-muc-marienplatz", "st-muc-hbf", "st-muc-schwabing", "st-muc-office", "st-muc-home"),
                search(5000, ALL_PLUGS, 0, null));
        assertEquals(Arrays.asList("st-muc-marienplatz", "st-muc-hbf", "st-muc-schwabing", "st-muc-office", "st-muc-home",
                "st-muc-garching", "st-muc-airport", "st-aug-center"), search(100000, ALL_PLUGS, 0, null));
        assertEquals(Arrays.asList("st-muc-hbf", "st-aug-center"), search(100000, "CHADEMO", 0, null));
        assertEquals(Arrays.asList("st-muc-hbf", "st-muc-airport"), search(100000, ALL_PLUGS, 100, null));
        assertEquals(Arrays.asList("st-muc-hbf", "st-aug-center"), search(100000, ALL_PLUGS, 50, 100));
        assertEquals(Arrays.asList("st-muc-schwabing"), search(100000, "SCHUKO,TYPE_1", 0, null));
    }

    @Test
    public void startingChargingGivesTheActiveSessionAndStoppingEndsIt() {
        logIn();
        assertEquals(404, httpCode(data.getActiveSession()));

        data.startCharging("st-muc-hbf", "sp-muc-2-1").blockingAwait();
        SessionInfo session = data.getActiveSession().blockingFirst();
        assertEquals("st-muc-hbf", session.getStationId());
        assertEquals("DE*EVV*E1002*1", session.getSpotId());
        assertEquals(ChargingMode.POWER_REQUESTED, session.getChargingMode());
        assertNotNull(session.getStart());

        data.stopCharging(session.getStationId(), session.getSpotId()).blockingAwait();
        assertEquals(404, httpCode(data.getActiveSession()));

        data.remoteStart("st-muc-marienplatz", "sp-muc-1-1").blockingAwait();
        assertEquals("DE*EVV*E1001*1", data.getActiveSession().blockingFirst().getSpotId());
    }
}
