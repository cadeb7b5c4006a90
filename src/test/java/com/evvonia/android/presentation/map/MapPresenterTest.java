/*
 * Drives MapPresenter against the server replacement and records every view call in
 * RecordingMapView. The presenter is built on the graph's data together with a MessagingService
 * that shares that data. setUp logs in and attaches the view before each test, and tearDown
 * detaches it and closes the graph. The tests cover filtered searches, station selection, bounds
 * events on EventBus, errors once the server stops, polling driven by the graph's virtual clock
 * and reactions to FilterChangedEvent.
 */
package com.evvonia.android.presentation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvonia.android.data.models.PlugType;
import com.evvonia.android.data.models.StationPOI;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.PresenterTestGraph;
import app.map.MapPresenterFactory;
import app.maphelper.MessagingServiceFactory;
import events.BoundsChangedEvent;
import events.EventBus;
import events.FilterChangedEvent;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import marker.CountryMarker;
import marker.StationMarker;

/** MapPresenter with the real repository against the servers' replacement. */
@RunWith(RobolectricTestRunner.class)
public class MapPresenterTest {
    private static final LatLng MUNICH = new LatLng(48.137154, 11.576124);
    /**
     * A comma-separated plug list used wherever the plug filter itself is not under test.
     */
    private static final String ALL_PLUGS = "CCS,CHADEMO,SCHUKO,TYPE_1,TYPE_2,TYPE_3,UNSPECIFIED,OTHER";

    private PresenterTestGraph graph;
    private MapPresenter presenter;
    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with an empty
     * recorder.
     */
    private final RecordingMapView view = new RecordingMapView();

    @Before
    public void setUp() throws Exception {
        graph = new PresenterTestGraph();
        graph.logIn(PresenterTestGraph.DRIVER, "Charge-2024");
        // The presenter and the messaging service share graph.data, so the token registered by
        // subscribeToEvents reaches the same server replacement.
        presenter = MapPresenterFactory.newInstance(graph.data, MessagingServiceFactory.newInstance(graph.data));
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.detachView();
        graph.close();
    }

    /**
     * Searches around MUNICH with false as the second argument. The first test shows that such
     * searches add no polling refresh, unlike the call made with true.
     */
    private void search(String plugs, int minKw, int maxKw) {
        presenter.search(MUNICH, false, plugs, minKw, maxKw);
    }

    @Test
    public void aSearchRendersJustTheMatchingStationsAndFeedsSelectionAndBounds() {
        // With true, the presenter also shows the search area (radius 100000) and refreshes
        // polling once.
        presenter.search(MUNICH, true, "CHADEMO", 0, 350);
        assertEquals(Arrays.asList("st-muc-hbf", "st-aug-center"), view.lastRenderedIds());
        assertEquals(1, view.pollingRefreshes);
        assertEquals(Arrays.asList("area " + MUNICH + " 100000"), view.searchAreas);

        // 350 kW is "no upper limit"; any lower maximum is sent
        search(ALL_PLUGS, 100, 350);
        // A minimum of 100 with the open maximum keeps hbf and airport. A range of 50 to 100 swaps
        // airport for aug-center, which shows the upper limit is applied.
        assertEquals(Arrays.asList("st-muc-hbf", "st-muc-airport"), view.lastRenderedIds());
        search(ALL_PLUGS, 50, 100);
        assertEquals(Arrays.asList("st-muc-hbf", "st-aug-center"), view.lastRenderedIds());
        assertEquals(1, view.pollingRefreshes);

        // Selecting a station from the last result shows its details. st-muc-home cannot be found,
        // so only the not-found counter grows.
        presenter.selectStation("st-aug-center");
        assertEquals("st-aug-center", view.details.getId());
        presenter.selectStation("st-muc-home");
        assertEquals(1, view.notFound);

        List<BoundsChangedEvent> published = new ArrayList<>();
        // EventBus.INSTANCE is a single shared bus, so the test subscribes just before publishing
        // and disposes right after.
        Disposable subscription = EventBus.INSTANCE.observe(BoundsChangedEvent.class).subscribe(published::add);
        LatLngBounds bounds = new LatLngBounds(new LatLng(48.0, 11.0), new LatLng(48.5, 12.0));
        presenter.publishBounds(bounds, null, true);
        subscription.dispose();
        assertSame(bounds, published.get(0).getBounds());
        // The event carries the two stations of the last search, hbf and aug-center.
        assertEquals(2, published.get(0).getStations().size());
        assertTrue(published.get(0).isInCircle());
    }

    @Test
    public void noResultGivesAnEmptyMapAndAFailureTheErrorCall() {
        // No stations around (0, 0) gives an empty render and no error.
        presenter.search(new LatLng(0.0, 0.0), true, ALL_PLUGS, 0, 350);
        assertEquals(new ArrayList<String>(), view.lastRenderedIds());
        assertEquals(0, view.errors);

        // With the server stopped, the search calls showError. resume loads again and fails again,
        // so the error count reaches 2.
        graph.server.stop();
        search(ALL_PLUGS, 0, 350);
        assertEquals(1, view.errors);
        presenter.resume();
        assertEquals(2, view.errors);
    }

    @Test
    public void pauseAndResumeStopAndRestartPolling() {
        // Main-thread work goes to a TestScheduler, so a polling tick on graph.time touches the
        // view only once triggerActions runs.
        TestScheduler main = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> main);
        presenter.startPolling();
        graph.time.advanceTimeBy(2, TimeUnit.SECONDS);
        // a tick touches the map on the main thread only
        assertEquals(0, view.cleared);
        main.triggerActions();
        assertEquals(1, view.cleared);
        // From here on, main-thread work runs at once, so later ticks render without a trigger.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        assertEquals(1, view.rendered.size());
        // The single 2 s tick rendered eight station markers.
        assertEquals(8, view.lastRenderedIds().size());

        presenter.pause();
        // While the presenter is paused, 120 s of virtual time bring no new render.
        graph.time.advanceTimeBy(120, TimeUnit.SECONDS);
        assertEquals(1, view.rendered.size());

        presenter.resume();
        // resume renders the four country markers at once; the next 60 s tick adds a second
        // station render.
        assertEquals(4, view.countries.size());
        graph.time.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(2, view.rendered.size());

        presenter.stopPolling();
        // After stopPolling, further virtual time brings no render.
        graph.time.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(2, view.rendered.size());
    }

    @Test
    public void subscribingRegistersThePushTokenAndTakesTheDetailStationsConnectors() {
        presenter.subscribeToEvents();
        // The push registration is logged through the main looper, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(graph.log.contains("Device successfully registered"));

        EventBus.INSTANCE.post(new FilterChangedEvent(graph.data.getStation("st-muc-schwabing").blockingFirst()));
        // A FilterChangedEvent with a station sets the view's connectors to that station's plug
        // types.
        assertEquals(Arrays.asList(PlugType.SCHUKO, PlugType.TYPE_1, PlugType.TYPE_2), view.connectors);

        presenter.detachView();
        EventBus.INSTANCE.post(new FilterChangedEvent(graph.data.getStation("st-muc-hbf").blockingFirst()));
        // After detachView, the event for st-muc-hbf leaves the recorded connectors unchanged and
        // getView returns null.
        assertEquals(Arrays.asList(PlugType.SCHUKO, PlugType.TYPE_1, PlugType.TYPE_2), view.connectors);
        assertNull(presenter.getView());
    }

    /** Records what the presenter asks of the map. */
    private static final class RecordingMapView implements mapview.MapView {
        /**
         * Keeps every renderStations list in call order. lastRenderedIds reads the newest one and
         * throws IndexOutOfBoundsException if nothing has been rendered yet.
         */
        final List<List<StationMarker>> rendered = new ArrayList<>();
        final List<String> searchAreas = new ArrayList<>();
        List<CountryMarker> countries = new ArrayList<>();
        List<PlugType> connectors;
        StationPOI details;
        int pollingRefreshes;
        int errors;
        int notFound;
        int cleared;

        List<String> lastRenderedIds() {
            List<String> ids = new ArrayList<>();
            for (StationMarker marker : rendered.get(rendered.size() - 1)) {
                ids.add(marker.getId());
            }
            return ids;
        }

        @Override public void renderStations(List<StationMarker> stations) { rendered.add(stations); }
        @Override public void showSearchArea(LatLng center, int radius) { searchAreas.add("area " + center + " " + radius); }
        @Override public void refreshPolling() { pollingRefreshes++; }
        @Override public void showError() { errors++; }
        @Override public void renderCountries(List<CountryMarker> countries) { this.countries = countries; }
        /**
         * The list is copied, so a later change to the presenter's list cannot alter what was
         * recorded.
         */
        @Override public void setFilterConnectors(List<? extends PlugType> connectors) { this.connectors = new ArrayList<>(connectors); }
        @Override public void showStationDetails(StationPOI stationPOI) { details = stationPOI; }
        @Override public void showStationNotFound() { notFound++; }
        /**
         * The remaining callbacks are accepted and ignored, since no test asserts on them.
         */
        @Override public void moveCamera(LatLng latLng) { }
        @Override public void selectMarker(StationPOI stationPOI) { }
        @Override public void clearSelection() { }
        @Override public void hideDetails() { }
        @Override public void setLoading(boolean loading) { }
        @Override public void restoreFilters() { }
        @Override public void clearStations() { cleared++; }
        @Override public void logout(boolean openLogin) { }
    }
}
