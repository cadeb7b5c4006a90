/*
 * Exercises graph.auth and graph.data as PresenterTestGraph assembles them against a server on
 * loopback. The tests cover login and token storage across a rebuilt graph, refreshing an expired
 * access token, station search filters, and starting and stopping a charging session. The graph
 * takes clock::get as its time source, so a test moves time forward by adding to the AtomicLong
 * instead of waiting. Expected failures are checked through httpCode, which blocks on a call and
 * returns the status of the HttpException it throws.
 */
package app.remote;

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

import app.PresenterTestGraph;
import app.di.NetworkModule;
import events.EventBus;
import events.LogoutEvent;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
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

    /**
     * Starts at the real current time and changes only when a test adds to it. The refresh test
     * adds 3_601_000 ms, one hour and one second, to make the stored access token count as
     * expired.
     */
    private final AtomicLong clock = new AtomicLong(System.currentTimeMillis());
    private PresenterTestGraph graph;

    @Before
    public void startServerAndApp() throws IOException {
        graph = new PresenterTestGraph(clock::get);
    }

    @After
    public void stopServer() {
        graph.close();
    }

    /**
     * Accepts a Completable or an Observable; any other object throws ClassCastException. If the
     * call succeeds, the test fails, so the trailing return 0 is never reached. An exception other
     * than HttpException propagates and errors the test.
     */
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
        // Searches around one fixed point. The ids keep the server's order, and the assertions
        // compare whole lists, so they check the ordering as well as membership.
        for (StationPOI station : graph.data.searchStations(48.137154, 11.576124, radius, plugs, minKw, maxKw).blockingFirst()) {
            ids.add(station.getId());
        }
        return ids;
    }

    @Test
    public void logInWithTheRightPasswordOnlyAndTheTokenOutlivesARestart() throws IOException {
        // A wrong password makes the login call fail with 400. A data call made while no token is
        // stored fails with 401.
        assertEquals(400, httpCode(graph.auth.login(EMAIL, "wrong-password")));
        assertEquals(401, httpCode(graph.data.getProfile()));

        UserTokenInfo token = graph.auth.login(EMAIL, PASSWORD).blockingFirst();
        graph.auth.saveToken(token);
        assertEquals("Anna", graph.data.getProfile().blockingFirst().getFirstName());

        // a new graph, as after a restart, finds the token in the store and hands it to the requests
        graph.build();
        UserTokenInfo stored = graph.auth.getToken();
        assertEquals(token.getRefresh_token(), stored.getRefresh_token());
        // The token read back from the store goes to storeAccessToken before the profile call,
        // which then returns the account's email.
        graph.auth.storeAccessToken(stored);
        assertEquals(EMAIL, graph.data.getProfile().blockingFirst().getEmail());

        // the HTTP cache deleted (as OkHttp does with a corrupt journal): the stored token stays
        NetworkModule network = new NetworkModule();
        // Builds the cache from the test application's cache directory and deletes it. The token
        // read afterwards must still carry the same refresh token.
        network.provideCacheInstance(network.provideCacheDirInstance(RuntimeEnvironment.getApplication())).delete();
        assertEquals(token.getRefresh_token(), graph.auth.getToken().getRefresh_token());

        graph.auth.clearSession();
        assertNull(graph.auth.getToken());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        graph.logIn(EMAIL, PASSWORD);
        String expired = graph.auth.getToken().getAccess_token();
        // One hour and one second later the stored access token counts as expired. The profile
        // call still succeeds, so the data layer must refresh the token and retry, and the stored
        // access token is afterwards a different one.
        clock.addAndGet(3_601_000L);

        assertEquals("Berger", graph.data.getProfile().blockingFirst().getLastName());
        assertNotEquals(expired, graph.auth.getToken().getAccess_token());

        // the login host out of reach (no network): no retry, the 401 reaches the caller, the token stays
        String refresh = graph.auth.getToken().getRefresh_token();
        clock.addAndGet(3_601_000L);
        // Port 1 on loopback has no listener, so a refresh request cannot connect. The graph is
        // rebuilt after the property changes. The expected result is a plain 401 with the refresh
        // token left in the store.
        System.setProperty("evvonia.login.url", "http://127.0.0.1:1/");
        graph.build();
        assertEquals(401, httpCode(graph.data.getProfile()));
        assertEquals(refresh, graph.auth.getToken().getRefresh_token());

        // a refresh the login host refuses: the token is dropped and the user logged out
        System.setProperty("evvonia.login.url", graph.server.url());
        graph.build();
        graph.server.revokeRefreshTokens(EMAIL);
        // Subscribed before the call so that the LogoutEvent posted during the refused refresh is
        // captured. A second event would fail assertValueCount(1).
        TestObserver<LogoutEvent> logout = EventBus.INSTANCE.observe(LogoutEvent.class).test();
        assertEquals(401, httpCode(graph.data.getProfile()));
        assertNull(graph.auth.getToken());
        logout.assertValueCount(1);
    }

    @Test
    public void stationSearchHonoursRadiusPlugsAndPower() {
        graph.logIn(EMAIL, PASSWORD);
        // A 5000 m radius finds five stations. A 100000 m radius adds three more after them. Plugs
        // are a comma-separated list. minKw on its own is a lower bound, and minKw with maxKw
        // gives a range, 50 to 100 here.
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
        graph.logIn(EMAIL, PASSWORD);
        // With no session yet, the active-session call fails with 404, which httpCode returns.
        assertEquals(404, httpCode(graph.data.getActiveSession()));

        graph.data.startCharging("st-muc-hbf", "sp-muc-2-1").blockingAwait();
        SessionInfo session = graph.data.getActiveSession().blockingFirst();
        assertEquals("st-muc-hbf", session.getStationId());
        // startCharging is given the spot's id, but the session reports a different identifier
        // string, so the two values are not interchangeable.
        assertEquals("DE*EVV*E1002*1", session.getSpotId());
        assertEquals(ChargingMode.POWER_REQUESTED, session.getChargingMode());
        assertNotNull(session.getStart());

        graph.data.stopCharging(session.getStationId(), session.getSpotId()).blockingAwait();
        assertEquals(404, httpCode(graph.data.getActiveSession()));

        // remoteStart also produces an active session, here at the other station's spot.
        graph.data.remoteStart("st-muc-marienplatz", "sp-muc-1-1").blockingAwait();
        assertEquals("DE*EVV*E1001*1", graph.data.getActiveSession().blockingFirst().getSpotId());
    }
}
