/*
 * Builds distance-sorted station lists for a station-list view from two event streams and one
 * fetch. Map-bounds events are filtered to the visible stations, measured from the event's
 * location and sorted on a computation thread. The result goes to the main thread, where the
 * newest is kept in lastResult and shown unless a full load is running. A camera-circle event that
 * shows the circle starts loadStations, which fetches the station list, measures each station from
 * lastLocation and shows them; hiding the circle replays the kept bounds result and ends the load.
 * The loading flag ties these paths together, and nothing happens until subscribe has run.
 */
package app.station;

import android.location.Location;

import base.BasePresenter;
import app.remote.AppDataManager;
import events.BoundsChangedEvent;
import events.CameraCircleEvent;
import events.EventBus;
import logging.ErrorLogger;

import com.evvonia.android.data.models.StationDistance;
import com.evvonia.android.data.models.StationPOI;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Presents a list of {@link StationDistance}.
 */
public final class StationDistancePresenter extends BasePresenter {

    /**
     * True from a started loadStations until applyPendingResult renders a stored result or the
     * fetch fails; while true, bounds results are only stored.
     */
    private boolean loading;

    /**
     * Newest bounds result, overwritten on each event whether or not it was shown.
     */
    private StationDistanceLocation lastResult;

    /**
     * Last non-null location seen in a bounds event; until one arrives it stays null and loaded
     * stations get null distances.
     */
    private Location lastLocation;

    private final AppDataManager appDataManager;

    private static final void invokeErrorHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    /**
     * Skips results whose list is null; mask 4 lets withError default to false, and the circle
     * flag is passed as animate.
     */
    private final void renderResult(StationDistanceLocation result) {
        if (result.getStationDistances() != null ) {
            StationListView view = (StationListView)this.getView();
            if (view != null) {
                StationListView.DefaultImpls.updateStationList(view, result.getStationDistances(), result.isCameraInCircle(), false, 4, null);
            }
        }

    }

    private static final void invokeVisibilityHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    public StationDistancePresenter(@NotNull AppDataManager appDataManager) {
        Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");
        this.appDataManager = appDataManager;
    }

    private static final StationDistanceLocation mapResult(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (StationDistanceLocation)mapper.invoke(value);
    }

    /**
     * Storing before the loading check means a result that arrives during a load is not lost;
     * applyPendingResult shows it later.
     */
    private static final Unit onLocationResult(StationDistancePresenter this$0, StationDistanceLocation result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.lastResult = result;
        if (!this$0.loading) {
            Intrinsics.checkNotNull(result);
            this$0.renderResult(result);
        }

        return Unit.INSTANCE;
    }

    private static final void invokeCameraHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    /**
     * Showing the circle switches the list to a full load; hiding it goes back to the latest
     * map-bounds result.
     */
    private static final Unit onCircleStateChanged(StationDistancePresenter this$0, CameraCircleEvent it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it.isShown()) {
            this$0.loadStations();
        } else {
            this$0.applyPendingResult();
        }

        return Unit.INSTANCE;
    }

    /**
     * Success path of loadStations: loading stays true here, so this full list stays on screen
     * while later bounds events are only stored.
     */
    private static final Unit onStationsLoaded(StationDistancePresenter this$0, List stations) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StationListView view = (StationListView)this$0.getView();
        if (view != null) {
            Intrinsics.checkNotNull(stations);
            Iterable stationItems = (Iterable)stations;
            Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(stationItems, 10)));
            Iterator iterator = stationItems.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                StationPOI station = (StationPOI)item;
                // Without a stored location every distance is null, and because sortedWith is
                // stable the stations then keep their fetched order.
                destination.add(new StationDistance(this$0.lastLocation != null ? this$0.appDataManager.distanceTo(this$0.lastLocation, station.getLat(), station.getLng()) : null, station));
            }

            List distances = (List)CollectionsKt.sortedWith((List)destination, new NearestFirstComparatorAlt());
            // The flags are passed in the order animate then withError: animated, with no error.
            boolean animate = true;
            view.updateStationList(distances, animate, false);
        }

        return Unit.INSTANCE;
    }

    private static final void invokeStationsHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    private static final Unit onStationsError(StationDistancePresenter this$0, Throwable it) {
        ErrorLogger.INSTANCE.log("Unexpected error during loading stations " + it.getMessage());
        // The failed load ends here: the list shows the error and belongs to the map's bounds again.
        this$0.loading = false;
        StationListView view = (StationListView)this$0.getView();
        if (view != null) {
            view.updateStationList(CollectionsKt.emptyList(), true, true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs on the computation scheduler and also records the event's location in lastLocation for
     * later loads.
     */
    private static final StationDistanceLocation computeStationDistances(StationDistancePresenter this$0, BoundsChangedEvent it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        LatLngBounds bounds = it.getBounds();
        List list = null;
        Iterable stations = (Iterable)it.getStations();
        if (stations != null) {
            // keep only the stations inside the visible map bounds
            Collection visible = (Collection)(new ArrayList());
            Iterator iterator = stations.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                StationPOI station = (StationPOI)element;
                // Example: bounds spanning latitude 10 to 11 keep a station at 10.5 that lies
                // inside the longitude range and drop one at 11.2.
                if (bounds.contains(new LatLng((double)station.getLat(), (double)station.getLng()))) {
                    visible.add(element);
                }
            }

            Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(visible, 10)));
            Iterator visibleIterator = visible.iterator();

            while(visibleIterator.hasNext()) {
                StationPOI station = (StationPOI)visibleIterator.next();
                Location location = it.getLocation();
                Float distance;
                // A null location gives null distances, which the comparator sorts first.
                if (location != null) {
                    this$0.lastLocation = location;
                    distance = this$0.appDataManager.distanceTo(location, station.getLat(), station.getLng());
                } else {
                    distance = null;
                }
                destination.add(new StationDistance(distance, station));
            }

            // Example: visible stations 500 m and 120 m away come out in the order 120, then 500.
            list = (List)CollectionsKt.sortedWith(destination, new NearestFirstComparator());
        }

        boolean inCircle = it.isInCircle();
        return new StationDistanceLocation(list, inCircle);
    }

    /**
     * Does nothing unless a load is running; if no bounds result has arrived yet, loading stays
     * true.
     */
    public final void applyPendingResult() {
        if (!this.loading) {
        } else {
            StationDistanceLocation pending = this.lastResult;
            if (pending != null) {
                this.renderResult(pending);
                this.loading = false;
            }
        }
    }

    /**
     * Both subscriptions go into the base composite disposable, and each handler that reads or
     * writes loading and lastResult is observed on the main thread.
     */
    public final void subscribe() {
        CompositeDisposable disposables = this.getCompositeDisposable();
        EventBus bus = EventBus.INSTANCE;
        Observable cameraEvents = bus.observe(BoundsChangedEvent.class).observeOn(Schedulers.computation());
        Function1 locResult = event -> computeStationDistances(this, (BoundsChangedEvent)event);
        Observable cameraLocationEvent = cameraEvents.map(n -> mapResult(locResult, n)).observeOn(AndroidSchedulers.mainThread());
        Function1 cameraHandler = result -> onLocationResult(this, (StationDistanceLocation)result);
        disposables.add(cameraLocationEvent.subscribe(x -> invokeCameraHandler(cameraHandler, x)));
        CompositeDisposable disposables1 = this.getCompositeDisposable();
        Observable stateEvents = bus.observe(CameraCircleEvent.class).observeOn(AndroidSchedulers.mainThread());
        Function1 handler = event -> onCircleStateChanged(this, (CameraCircleEvent)event);
        disposables1.add(stateEvents.subscribe(x -> invokeVisibilityHandler(handler, x)));
    }

    /**
     * Ignored while a load is running, so repeated circle-shown events start only one fetch.
     */
    public final void loadStations() {
        if (!this.loading) {
            StationListView clearView = (StationListView)this.getView();
            if (clearView != null) {
                clearView.clearStations();
            }

            StationListView progressView = (StationListView)this.getView();
            if (progressView != null) {
                progressView.showProgress();
            }

            CompositeDisposable disposables = this.getCompositeDisposable();
            // The fetch runs on the io scheduler, and its result or error is delivered on the main
            // thread.
            Observable observables = this.appDataManager.getStations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Function1 result = stations -> onStationsLoaded(this, (List)stations);
            Consumer stationsConsumer = (value) -> invokeStationsHandler(result, value);
            Function1 error = err -> onStationsError(this, (Throwable)err);
            Disposable d = observables.subscribe(stationsConsumer, (value) -> invokeErrorHandler(error, value));
            disposables.add(d);
            StationListView loadingView = (StationListView)this.getView();
            if (loadingView != null) {
                loadingView.setLoading(true);
            }

            // Set only after subscribing; a failed load clears it, and after a successful one hiding
            // the circle does.
            this.loading = true;
        }
    }
}
