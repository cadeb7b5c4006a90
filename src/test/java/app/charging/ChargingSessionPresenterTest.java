/*
 * Drives ChargingSessionPresenter with the real repositories from PresenterTestGraph and a
 * recorder in place of its view, and asserts on the order and arguments of the view calls. Each
 * test gets a new graph and server. Polling runs on the graph's TestScheduler, so the tests move
 * time 10 seconds at a time to make a poll happen. tearDown stops the polling and detaches the
 * view before it closes the graph and resets the schedulers.
 */
package app.charging;

import static app.PresenterTestGraph.last;
import static app.PresenterTestGraph.names;
import static app.PresenterTestGraph.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.PresenterTestGraph;
import app.station.utils.FlutterMethodChannelHandlers;

import com.evvonia.android.data.models.StationPOI;

import events.ChargingStatusEvent;

import io.flutter.embedding.engine.FlutterEngineCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's charging banner, logout and precheck, through its presenter with the real repositories. */
@RunWith(RobolectricTestRunner.class)
public class ChargingSessionPresenterTest {
    private final List<List<Object>> calls = new ArrayList<>();
    private PresenterTestGraph graph;
    private ChargingSessionPresenter presenter;

    @Before
    public void setUp() throws IOException {
        graph = new PresenterTestGraph();
        // The method channel handlers are given the same auth manager as the presenter.
        presenter = new ChargingSessionPresenter(graph.auth, graph.data, new FlutterMethodChannelHandlers(graph.auth));
        presenter.attachView(recorder(ChargingSessionView.class, calls));
    }

    @After
    public void tearDown() {
        presenter.stopPolling();
        presenter.detachView();
        graph.close();
    }

    @Test
    public void withoutAStoredTokenTheStartLogsOut() {
        // A new graph has no stored token, so start reports logout before loading.
        presenter.start();
        assertEquals(Arrays.asList("logout", "showLoadingState"), names(calls));

        calls.clear();
        // After a login, the same presenter's start only shows loading, and the token stays
        // stored.
        graph.logIn(PresenterTestGraph.DRIVER, "Charge-2024");
        presenter.start();
        assertEquals(Arrays.asList("showLoadingState"), names(calls));
        assertNotNull(graph.auth.getToken());
    }

    @Test
    public void thePollShowsTheActiveSessionItsStationOnATapAndItsEnd() {
        graph.logIn(PresenterTestGraph.DRIVER, "Charge-2024");
        presenter.start();
        presenter.startPolling();
        // triggerActions runs only what is due now without moving the clock; no session exists
        // yet, so there is no showSession.
        graph.time.triggerActions();
        assertNull(last(calls, "showSession"));

        graph.data.remoteStart("st-muc-marienplatz", "sp-muc-1-1").blockingAwait();
        // The session is started straight through the repository; the next 10-second step lets a
        // poll see it.
        graph.time.advanceTimeBy(10, TimeUnit.SECONDS);
        // showSession's first argument is a ChargingStatusEvent carrying the station and spot ids.
        ChargingStatusEvent session = (ChargingStatusEvent) last(calls, "showSession").get(0);
        assertEquals("st-muc-marienplatz", session.getStationId());
        // A tap on the indicator passes the session's station to onShowStationDetails.
        presenter.onChargingIndicatorClick();
        assertEquals("st-muc-marienplatz", ((StationPOI) last(calls, "onShowStationDetails").get(0)).getId());

        graph.data.stopCharging(session.getStationId(), session.getSpotId()).blockingAwait();
        graph.time.advanceTimeBy(10, TimeUnit.SECONDS);
        // After the stop, the next poll ends with showNoSession, and the presenter no longer holds
        // a session.
        assertEquals("showNoSession", names(calls).get(names(calls).size() - 1));
        assertNull(presenter.getChargingSession());
    }

    @Test
    public void anEligibleUserGetsThePrecheckEngineWarmedUp() {
        List<Object> eligible = new ArrayList<>();
        graph.logIn(PresenterTestGraph.GUEST, "Guest-2024");
        // The callback has a Kotlin function type, so the lambda must return Unit.INSTANCE.
        presenter.checkPrecheckEligibility(RuntimeEnvironment.getApplication(), value -> {
            eligible.add(value);
            return Unit.INSTANCE;
        });
        // The guest account is reported as not eligible.
        assertEquals(Arrays.asList(false), eligible);

        graph.logIn(PresenterTestGraph.DRIVER, "Charge-2024");
        presenter.checkPrecheckEligibility(RuntimeEnvironment.getApplication(), value -> {
            eligible.add(value);
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList(false, true), eligible);
        // After logging in as the driver, the same presenter reports eligibility and leaves an
        // engine cached under digital_precheck.
        assertNotNull(FlutterEngineCache.getInstance().get("digital_precheck"));
    }
}
