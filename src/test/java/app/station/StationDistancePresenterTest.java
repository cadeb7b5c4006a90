/*
 * Feeds map events to the station-list presenter through EventBus and checks what it hands the
 * view. The view records every call in calls. last(calls, name) gives the arguments of the latest
 * call with that name, or null when there is none. Each BoundsChangedEvent carries the visible
 * bounds, a location and the stations, and graph.time.triggerActions runs the work the event
 * queued before the assertions read the result.
 */
package app.station;

import static app.PresenterTestGraph.last;
import static app.PresenterTestGraph.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import app.PresenterTestGraph;

import com.evvonia.android.data.models.StationDistance;
import com.evvonia.android.data.models.StationPOI;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import events.BoundsChangedEvent;
import events.CameraCircleEvent;
import events.EventBus;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The station list of the main screen's panel, through its presenter with the real repository. */
@RunWith(RobolectricTestRunner.class)
public class StationDistancePresenterTest {
    private final List<List<Object>> calls = new ArrayList<>();
    private PresenterTestGraph graph;
    private StationDistancePresenter presenter;

    @Before
    public void setUp() throws IOException {
        graph = new PresenterTestGraph();
        // Logging in first lets both getStations and the presenter's full load reach the server.
        graph.logIn(PresenterTestGraph.DRIVER, "Charge-2024");
        presenter = new StationDistancePresenter(graph.data);
        presenter.attachView(recorder(StationListView.class, calls));
        presenter.subscribe();
    }

    @After
    public void tearDown() {
        presenter.detachView();
        graph.close();
    }

    private List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        // The first argument of the latest updateStationList is the shown list of StationDistance
        // items. Only their station ids are compared.
        for (Object item : (List<?>) last(calls, "updateStationList").get(0)) {
            ids.add(((StationDistance) item).getStation().getId());
        }
        return ids;
    }

    private void mapSettles(double south, double west, double north, double east, List<StationPOI> stations) {
        // Every bounds event uses this same location, so every distance and ordering in the test
        // is measured from it.
        Location atCentralStation = new Location("test");
        atCentralStation.setLatitude(48.1402);
        atCentralStation.setLongitude(11.5586);
        EventBus.INSTANCE.post(new BoundsChangedEvent(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), atCentralStation, stations, false));
        // Runs the actions queued on graph.time, so the list update is recorded before the caller
        // asserts on it.
        graph.time.triggerActions();
    }

    @Test
    public void theListKeepsTheStationsInsideTheBoundsNearestFirstAndAllOfThemWhileExpanded() {
        List<StationPOI> stations = graph.data.getStations().blockingFirst();
        mapSettles(48.11, 11.53, 48.17, 11.61, stations);
        List<String> inBounds = Arrays.asList("st-muc-hbf", "st-muc-marienplatz", "st-muc-home", "st-muc-schwabing", "st-muc-office");
        // Five stations lie inside these bounds, listed nearest first from the location.
        assertEquals(inBounds, shownIds());

        // the panel expanded: every station, nearest first
        EventBus.INSTANCE.post(new CameraCircleEvent(true));
        List<?> all = (List<?>) last(calls, "updateStationList").get(0);
        // The third argument is false for this successful expanded list; the failed load further
        // down gives true.
        assertEquals(false, last(calls, "updateStationList").get(2));
        assertEquals(stations.size(), all.size());
        // The five in-bounds stations are also the five nearest, so they head the full list in the
        // same order.
        assertEquals(inBounds, shownIds().subList(0, 5));
        for (int i = 1; i < all.size(); i++) {
            assertTrue(((StationDistance) all.get(i - 1)).getDistanceInM() <= ((StationDistance) all.get(i)).getDistanceInM());
        }

        // while expanded, the map's new bounds wait; collapsed, the list is the latest bounds' again
        calls.clear();
        mapSettles(48.13, 11.55, 48.145, 11.58, stations);
        // While the panel is expanded, new bounds produce no update at all.
        assertNull(last(calls, "updateStationList"));
        EventBus.INSTANCE.post(new CameraCircleEvent(false));
        assertEquals(Arrays.asList("st-muc-hbf", "st-muc-marienplatz"), shownIds());

        // a full load that fails says so, and the list is the map's bounds' again
        graph.server.stop();
        // The server is stopped, and IO work is routed to graph.time so that the failing load runs
        // only at triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> graph.time);
        EventBus.INSTANCE.post(new CameraCircleEvent(true));
        graph.time.triggerActions();
        // A failed full load shows an empty list, with both of the other arguments true.
        assertEquals(Arrays.asList(Collections.emptyList(), true, true), last(calls, "updateStationList"));
        mapSettles(48.11, 11.53, 48.17, 11.61, stations);
        // The next bounds event shows the in-bounds list again, with no collapse event in between.
        assertEquals(inBounds, shownIds());
    }
}
