/*
 * Drives StationDetailPresenter over a logged-in graph with a recording view, and checks
 * favourites, spot choice and charging, and spot lookup by QR code. Each open detaches the
 * previous presenter, clears calls and builds a new presenter, so assertions only see the newest
 * presenter's calls. The favourite test swaps the Rx main-thread scheduler for a TestScheduler and
 * then sets it back to trampoline.
 */
package app.stationdetail;

import static app.PresenterTestGraph.last;
import static app.PresenterTestGraph.names;
import static app.PresenterTestGraph.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.PresenterTestGraph;

import com.evvonia.android.data.models.Spot;
import com.evvonia.android.data.models.StationPOI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import retrofit2.HttpException;

/** A station's detail sheet, through its presenter with the real repository. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailPresenterTest {
    private final List<List<Object>> calls = new ArrayList<>();
    private PresenterTestGraph graph;
    private StationDetailPresenter presenter;

    @Before
    public void setUp() throws IOException {
        graph = new PresenterTestGraph();
        graph.logIn(PresenterTestGraph.DRIVER, "Charge-2024");
    }

    @After
    public void tearDown() {
        // Only open assigns presenter, so every test must open a station before teardown runs.
        presenter.detachView();
        graph.close();
    }

    /** Opens the detail of that station afresh, as the main screen does for a tapped station. */
    private void open(String stationId) {
        if (presenter != null) {
            presenter.detachView();
        }
        calls.clear();
        presenter = new StationDetailPresenter(graph.data);
        presenter.attachView(recorder(StationDetailView.class, calls));
        // The station is looked up in the full station list. An id with no match loads no details.
        for (StationPOI station : graph.data.getStations().blockingFirst()) {
            if (station.getId().equals(stationId)) {
                presenter.loadStationDetails(null, station, null, null);
            }
        }
    }

    @Test
    public void favouriteTogglesSurviveAReload() {
        open("st-muc-hbf");
        // A freshly opened station that is not a favourite reports false for both arguments.
        assertEquals(Arrays.asList(false, false), last(calls, "setFavoriteState"));
        TestScheduler main = new TestScheduler();
        // Main-thread work now waits on main, so right after the click the view holds the state
        // set before that work: both arguments true.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> main);
        presenter.onFavoriteClicked(false);
        // the star is set on the main thread only
        assertEquals(Arrays.asList(true, true), last(calls, "setFavoriteState"));
        // Running the queued main-thread work sets the second argument back to false while the
        // first stays true. Trampoline is restored at once so later steps run in place again.
        main.triggerActions();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        assertEquals(Arrays.asList(true, false), last(calls, "setFavoriteState"));

        open("st-muc-hbf");
        // Reopening shows the station still marked, so the toggle was stored.
        // onFavoriteClicked(true) then removes it, as the next reopen shows.
        assertEquals(Arrays.asList(true, false), last(calls, "setFavoriteState"));
        presenter.onFavoriteClicked(true);
        open("st-muc-hbf");
        assertEquals(Arrays.asList(false, false), last(calls, "setFavoriteState"));
    }

    @Test
    public void aStartOnAChosenSpotGivesTheChargingCallsAndAStopEndsThem() {
        open("st-muc-schwabing");
        // At this station the first charge click lists its two spots.
        presenter.onChargeButtonClicked();
        List<?> spots = (List<?>) last(calls, "showSpotList").get(0);
        assertEquals(2, spots.size());
        presenter.onSpotSelected((Spot) spots.get(0));
        assertEquals(spots.get(0), last(calls, "showSpotStatus").get(0));

        presenter.onChargeButtonClicked();
        assertTrue(names(calls).contains("showRemoteStartLoading"));
        // Advancing graph.time by one second lets the start's delayed steps finish. After that,
        // the third argument of showChargingSession is false.
        graph.time.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(false, last(calls, "showChargingSession").get(2));

        calls.clear();
        presenter.stopCharging();
        assertEquals("showStopChargingLoading", names(calls).get(0));
        assertEquals("closeDetail", names(calls).get(names(calls).size() - 1));
        // The stop must also end the session on the server: the active-session call has to fail
        // with 404, or the test fails.
        try {
            graph.data.getActiveSession().blockingFirst();
        } catch (HttpException e) {
            assertEquals(404, e.code());
            return;
        }
        throw new AssertionError("the session is still active");
    }

    @Test
    public void aQrCodeOfNoSpotOfTheStationGivesTheNotFoundCall() {
        open("st-muc-hbf");
        presenter.onChargeButtonClicked();
        assertEquals("st-muc-hbf", ((com.evvonia.android.data.models.Station) last(calls, "openQrScanner").get(0)).getId());

        // An id that belongs to no spot of this station ends in showSpotNotFound. The station's
        // own second spot is found by its id and shown as the Spot with id sp-muc-2-2.
        presenter.selectSpotById("DE*EVV*E1001*1");
        assertEquals("showSpotNotFound", names(calls).get(names(calls).size() - 1));
        presenter.selectSpotById("DE*EVV*E1002*2");
        assertEquals("sp-muc-2-2", ((Spot) last(calls, "showSpotStatus").get(0)).getId());
    }
}
