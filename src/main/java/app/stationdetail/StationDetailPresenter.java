/*
 * Drives a station detail screen, holding the station, chosen spot, charging status and list entry
 * as shared state. loadStationDetails is the entry point: it shows the basic station info, fetches
 * the full station through loadStation, reads favorites and subscribes to ChargingStatusEvent on
 * the EventBus. Network calls run on the io scheduler and deliver on the main thread, where they
 * update the view. Favorites, starting and stopping a charge and spot selection all act on that
 * state. Station, spot and charging status survive recreation through saveState and restoreState.
 */
package app.stationdetail;

import base.BasePresenter;
import app.remote.AppDataManager;
import events.ChargingStatusEvent;
import events.EventBus;
import events.FilterChangedEvent;
import logging.ErrorLogger;
import app.station.utils.MapSettings;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.location.Location;
import android.os.Bundle;

import com.evvonia.android.data.models.AccessCategory;
import com.evvonia.android.data.models.ChargingMode;
import com.evvonia.android.data.models.SessionInfo;
import com.evvonia.android.data.models.Spot;
import com.evvonia.android.data.models.Station;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.data.models.Status;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class StationDetailPresenter extends BasePresenter {
    private final AppDataManager appDataManager;
    /**
     * Distance from the given location to the POI coordinates; null when loadStationDetails gets
     * no location.
     */
    private Float distance;
    /**
     * Full station fetched by loadStation, or read back by restoreState; null until then. Spot
     * lookups, authorization and charging checks read it, and most of them silently do nothing
     * while it is null.
     */
    private Station station;
    /**
     * Currently chosen spot. loadStation clears it before every fetch, and onChargeButtonClicked
     * uses it being null or not to choose between spot selection and remote start.
     */
    private Spot spot;
    /**
     * List entry passed to loadStationDetails; reloadStation and the favorite toggle both reuse
     * it.
     */
    private StationPOI poi;
    private String searchQuery;
    /**
     * Last known charging status. applyChargingStatus compares each incoming event with it before
     * overwriting it, which is how the start and end of charging are detected.
     */
    private ChargingStatusEvent chargingStatus;

    public StationDetailPresenter(AppDataManager appDataManager) {
        super();
        Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");
        this.appDataManager = appDataManager;
    }

    public void openStopSheet() {
        StationDetailView view = (StationDetailView) getView();
        if (view != null) {
            view.showStopSheet();
        }
    }

    /**
     * Station and spot ids come from the latest charging status, not from the shown station or the
     * selected spot. Both are handed to requestStopCharging through MapSettings.ifBothNonNull;
     * with no status stored, both ids are null.
     */
    public void stopCharging() {
        ChargingStatusEvent event = chargingStatus;
        String chargingStationId = event == null ? null : event.getStationId();
        ChargingStatusEvent event2 = chargingStatus;
        String chargingSpotId = event2 == null ? null : event2.getSpotId();
        MapSettings.ifBothNonNull(chargingStationId, chargingSpotId, new Function2<String, String, Boolean>() {
            @Override
            public final Boolean invoke(String stationIdentifier, String spotIdentifier) {
                return requestStopCharging(StationDetailPresenter.this, stationIdentifier, spotIdentifier);
            }
        });
    }

    /**
     * Reads the three keys that saveState writes, and a null bundle changes nothing. poi and
     * searchQuery are not restored, so until loadStationDetails runs again, reloadStation only
     * clears the spot.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            station = (Station) bundle.getParcelable("STATION");
            spot = (Spot) bundle.getParcelable("SPOT");
            chargingStatus = (ChargingStatusEvent) bundle.getParcelable("CHARGING_STATUS_EVENT");
        }
    }

    /**
     * All three fields are stored even when stationPOI is null, but then nothing is shown, loaded
     * or subscribed.
     */
    public void loadStationDetails(String searchQuery, StationPOI stationPOI, Location location, ChargingStatusEvent chargingStatusEvent) {
        this.poi = stationPOI;
        this.searchQuery = searchQuery;
        this.chargingStatus = chargingStatusEvent;
        if (stationPOI != null) {
            // The distance is only computed when a location exists. Otherwise showStationInfo
            // receives null.
            Float fDistance = location != null ? this.appDataManager.distanceTo(location, stationPOI.getLat(), stationPOI.getLng()) : null;
            this.distance = fDistance;
            StationDetailView view = (StationDetailView) getView();
            if (view != null) {
                view.showStationInfo(stationPOI, fDistance);
            }
            // Both loads are asynchronous, so the quick info above is visible before the full
            // station and the favorite flag arrive.
            loadStation(stationPOI, searchQuery, chargingStatusEvent);
            loadFavorites(stationPOI);
            // The bus subscription is kept in the composite disposable with the station request.
            // onChargingStatusEvent drops events whose station id does not match the loaded
            // station.
            getCompositeDisposable().add(EventBus.INSTANCE.observe(ChargingStatusEvent.class).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    final ChargingStatusEvent event = (ChargingStatusEvent) obj;
                    onChargingStatusEvent(StationDetailPresenter.this, event);
                }
            }));
        }
    }

    /**
     * Always takes the first spot of the loaded station, replacing any spot the user picked, and
     * then goes through checkStartCharging rather than the remote start path. With no station, or
     * an empty spot list, the spot becomes null.
     */
    public void onStartChargingClicked() {
        Station station = this.station;
        List<Spot> spots;
        this.spot = station != null && (spots = station.getSpots()) != null ? CollectionsKt.firstOrNull(spots) : null;
        MapSettings.ifBothNonNull(this.station, this.spot, new Function2<Station, Spot, Boolean>() {
            @Override
            public final Boolean invoke(Station currentStation, Spot currentSpot) {
                return checkStartCharging(StationDetailPresenter.this, currentStation, currentSpot);
            }
        });
    }

    /**
     * Repeats the last request with the stored POI, query and charging status. loadStation clears
     * the selected spot first.
     */
    public void reloadStation() {
        loadStation(this.poi, this.searchQuery, this.chargingStatus);
    }

    /**
     * Uses the same keys restoreState reads, so a key renamed in one method must also be renamed
     * in the other.
     */
    public void saveState(Bundle instanceState) {
        Intrinsics.checkNotNullParameter(instanceState, "instanceState");
        instanceState.putParcelable("STATION", this.station);
        instanceState.putParcelable("SPOT", this.spot);
        instanceState.putParcelable("CHARGING_STATUS_EVENT", this.chargingStatus);
    }

    /**
     * Fetches the whole favorites list and lets updateFavoriteFlag find this station in it by id.
     * A failure is only logged, and the star keeps whatever state it had.
     */
    public void loadFavorites(final StationPOI station) {
        Intrinsics.checkNotNullParameter(station, "station");
        this.appDataManager.getFavorites().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                final List<StationPOI> favorites = (List<StationPOI>) obj;
                updateFavoriteFlag(station, StationDetailPresenter.this, favorites);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                final Throwable error = (Throwable) obj;
                handleLoadFavoritesError(error);
            }
        });
    }

    public void openConfirmSheet() {
        StationDetailView view = (StationDetailView) getView();
        if (view != null) {
            view.showConfirmSheet();
        }
    }

    public void detachView() {
        super.detachView();
    }

    /**
     * Public stations show the spot's spotId, while every other access category shows its name.
     * With no station loaded, the comparison is null == PUBLIC, which is false, so the name is
     * used.
     */
    public String getSpotDisplayId(Spot spot) {
        Intrinsics.checkNotNullParameter(spot, "spot");
        Station station = this.station;
        return (station == null ? null : station.getAccessCategory()) == AccessCategory.PUBLIC ? spot.getSpotId() : spot.getName();
    }

    public StationPOI getStationPoi() {
        return this.poi;
    }

    /**
     * Stores the spot before the view shows it, so a later charge button press goes to remote
     * start instead of spot selection.
     */
    public void onSpotSelected(Spot spot) {
        Intrinsics.checkNotNullParameter(spot, "spot");
        this.spot = spot;
        StationDetailView view = (StationDetailView) getView();
        if (view != null) {
            view.showSpotStatus(spot);
        }
    }

    /**
     * Gives one of three results once a station is loaded: a null id shows the available spots, an
     * exact spotId match selects that spot, and anything else shows "not found". With no station
     * nothing happens.
     */
    public void selectSpotById(final String spotId) {
        Station station = this.station;
        if (station != null) {
            if (spotId == null) {
                showAvailableSpots(station);
                return;
            }
            Object obj = null;
            Iterable<Spot> iterable = station.getSpots();
            if (iterable != null) {
                // The first spot whose spotId equals the argument exactly is taken, and later
                // duplicates are ignored.
                for (Object element : iterable) {
                    Spot it = (Spot) element;
                    if (Intrinsics.areEqual(it.getSpotId(), spotId)) {
                        obj = element;
                        break;
                    }
                }
            }
            Spot spot2 = (Spot) obj;
            if (spot2 != null) {
                onSpotSelected(spot2);
                return;
            }
            StationDetailView view = (StationDetailView) getView();
            if (view != null) {
                view.showSpotNotFound();
            }
        }
    }

    /**
     * With no spot chosen, the user first picks one by QR scan or list. With one chosen, remote
     * start is requested for it.
     */
    public void onChargeButtonClicked() {
        if (this.spot == null) {
            showSpotSelection();
        } else {
            requestRemoteStart();
        }
    }

    /**
     * The favorite star first shows the flipped state. toggleFavorite then sets it again before the
     * add or delete finishes, and the error handlers set it back to the prior value.
     */
    public void onFavoriteClicked(boolean isFavorite) {
        StationDetailView view = (StationDetailView) getView();
        if (view != null) {
            view.setFavoriteState(!isFavorite, true);
        }
        // Without a POI the star has already been flipped, but no request is made and nothing sets
        // it back.
        final StationPOI it = this.poi;
        if (it != null) {
            // Favorites are read again on each click, so the add or remove choice in
            // toggleFavorite follows the stored list rather than the isFavorite argument.
            this.appDataManager.getFavorites().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    final List<StationPOI> favorites = (List<StationPOI>) obj;
                    toggleFavorite(it, StationDetailPresenter.this, favorites);
                }
            }, new Consumer() {
                @Override
                public final void accept(Object obj) {
                    final Throwable error = (Throwable) obj;
                    handleToggleFavoriteError(error);
                }
            });
        }
    }

    /**
     * Only HOME stations are restricted. They need "APP" among their auth modes, and a null list
     * counts as not authorized. For example, HOME with ["RFID"] gives false, and any non-HOME
     * station gives true.
     */
    public boolean isAppAuthorized(Station station) {
        Intrinsics.checkNotNullParameter(station, "station");
        AccessCategory accessCategory = station.getAccessCategory();
        switch (accessCategory) {
            case HOME: {
                List<String> auth = station.getAuthModes();
                return auth == null ? false : auth.contains("APP");
            }
            default:
                return true;
        }
    }

    /**
     * Applies a status event for this station by comparing it with the previous one. Active after
     * none or after inactive shows the session, and active after active changes nothing there.
     * Inactive after active reloads the station. A non-DEFAULT mode that differs from the previous
     * mode is pushed to the view.
     */
    private final void applyChargingStatus(ChargingStatusEvent chargingStatusEvent) {
        boolean showCharging;
        if (chargingStatusEvent.isActive()) {
            ChargingStatusEvent chargingStatusEvent2 = this.chargingStatus;
            if (chargingStatusEvent2 == null) {
                showCharging = true;
            } else {
                showCharging = (chargingStatusEvent2 != null) && !chargingStatusEvent2.isActive();
            }
            if (showCharging) {
                showActiveCharging(chargingStatusEvent);
            }
        } else if (!chargingStatusEvent.isActive() && this.chargingStatus != null) {
            ChargingStatusEvent chargingStatusEvent3 = this.chargingStatus;
            // charging has just ended, so the station is loaded again
            if (chargingStatusEvent3 == null ? false : chargingStatusEvent3.isActive()) {
                // The search query is dropped so that no spot is preselected. Because the passed
                // event is inactive, setStation treats the reload as a normal station view.
                loadStation(this.poi, null, chargingStatusEvent);
            }
        }
        Station station = this.station;
        boolean authorized = station != null && isAppAuthorized(station);
        // DEFAULT mode is never pushed to the view, even when it replaces another mode.
        if (chargingStatusEvent.getChargingMode() != ChargingMode.DEFAULT) {
            ChargingMode newMode = chargingStatusEvent.getChargingMode();
            ChargingStatusEvent chargingStatusEvent4 = this.chargingStatus;
            ChargingMode currentMode = chargingStatusEvent4 == null ? null : chargingStatusEvent4.getChargingMode();
            if (newMode != currentMode) {
                StationDetailView view = (StationDetailView) getView();
                if (view != null) {
                    view.setChargingMode(chargingStatusEvent.getChargingMode(), authorized);
                }
            }
        }
        // The event must be stored last, because every comparison above reads the previous value.
        this.chargingStatus = chargingStatusEvent;
    }

    /**
     * Keeps spots whose status string equals Status.Available.toString(). A null spot list is
     * passed on as a null list, while an empty result is passed as an empty list. Nothing runs
     * without a view.
     */
    private final void showAvailableSpots(Station station) {
        StationDetailView view = (StationDetailView) getView();
        if (view != null) {
            Iterable<Spot> spots = station.getSpots();
            ArrayList data = null;
            if (spots != null) {
                data = new ArrayList();
                for (Object element : spots) {
                    Spot it = (Spot) element;
                    if (Intrinsics.areEqual(it.getStatus(), Status.Available.toString())) {
                        data.add(element);
                    }
                }
            }
            view.showSpotList(data);
        }
    }

    /**
     * Matches the event's spotId against each spot's getId, exactly and first match only, not
     * against getSpotId. The session is shown only when the event has a start date. The last
     * argument tells the view whether the station is HOME.
     */
    private final void showActiveCharging(ChargingStatusEvent chargingStatusEvent) {
        Spot spot = null;
        Station station = this.station;
        Iterable<Spot> spots = station == null ? null : station.getSpots();
        String spotId = chargingStatusEvent.getSpotId();
        if (spots != null) {
            for (Object element : spots) {
                Spot it = (Spot) element;
                if (StringsKt.equals(it.getId(), spotId, false)) {
                    spot = (Spot) element;
                    break;
                }
            }
        }
        // Overwritten even when no spot matched, so the selection becomes null in that case.
        this.spot = spot;
        Station station2 = this.station;
        boolean modeAdjustable = station2 == null ? false : station2.getModeAdjustable();
        Date start = chargingStatusEvent.getStartDate();
        if (start != null) {
            StationDetailView view = (StationDetailView) getView();
            if (view != null) {
                view.showChargingSession(start, chargingStatusEvent.isRemoteStop(), modeAdjustable, chargingStatusEvent.getChargingMode(), (station == null ? null : station.getAccessCategory()) == AccessCategory.HOME);
            }
        }
    }

    /**
     * Stations flagged for QR codes open the scanner, and others list their available spots. With
     * no station loaded nothing happens.
     */
    private final void showSpotSelection() {
        Station station = this.station;
        if (station != null) {
            if (station.getQrCode()) {
                StationDetailView view = (StationDetailView) getView();
                if (view != null) {
                    view.openQrScanner(station);
                }
            } else {
                showAvailableSpots(station);
            }
        }
    }

    /**
     * Both the loaded station and the chosen spot are handed to checkRemoteStart through
     * MapSettings.ifBothNonNull.
     */
    private final void requestRemoteStart() {
        MapSettings.ifBothNonNull(this.station, this.spot, new Function2<Station, Spot, Boolean>() {
            @Override
            public final Boolean invoke(Station currentStation, Spot currentSpot) {
                return checkRemoteStart(StationDetailPresenter.this, currentStation, currentSpot);
            }
        });
    }

    /**
     * Clears the spot even when stationPOI is null, and then only fetches when a POI exists. The
     * request is held in the composite disposable. Success goes to onStationLoaded and failure to
     * onLoadStationError, both on the main thread.
     */
    private final void loadStation(StationPOI stationPOI, final String searchQuery, final ChargingStatusEvent chargingStatusEvent) {
        this.spot = null;
        if (stationPOI != null) {
            getCompositeDisposable().add(this.appDataManager.getStation(stationPOI.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    final Station loaded = (Station) obj;
                    onStationLoaded(StationDetailPresenter.this, searchQuery, chargingStatusEvent, loaded);
                }
            }, new Consumer() {
                @Override
                public final void accept(Object obj) {
                    final Throwable error = (Throwable) obj;
                    onLoadStationError(StationDetailPresenter.this, error);
                }
            }));
        }
    }

    /**
     * Stores the station and picks one view state, in this priority: active charging here, then
     * the spot matching the search query, then available, then unavailable. A FilterChangedEvent
     * is posted on every load, reloads included.
     */
    private final void setStation(Station station, String searchQuery, ChargingStatusEvent chargingStatusEvent) {
        Object obj = null;
        // True only when the event is active and its station id equals the loaded id. For example,
        // an active event for station "A" while "B" loads gives false, so "B" is shown normally.
        boolean isChargingSession = chargingStatusEvent == null ? false : (!chargingStatusEvent.isActive() || !Intrinsics.areEqual(chargingStatusEvent.getStationId(), station.getId())) ? false : true;
        this.station = station;
        if (!isChargingSession) {
            StationDetailView view = (StationDetailView) getView();
            if (view != null) {
                view.showStation(station);
            }
        }
        Spot selectedSpot = null;
        // The query is matched against spotId exactly, and the first hit wins. Without a query no
        // spot is looked up.
        if (searchQuery != null) {
            Iterable<Spot> spots = station.getSpots();
            if (spots != null) {
                for (Object element : spots) {
                    Spot it = (Spot) element;
                    if (StringsKt.equals(it.getSpotId(), searchQuery, false)) {
                        obj = element;
                        break;
                    }
                }
            }
            selectedSpot = (Spot) obj;
        }
        if (isChargingSession) {
            showActiveCharging(chargingStatusEvent);
        } else if (selectedSpot != null) {
            onSpotSelected(selectedSpot);
        } else if (station.getStatus() == Status.Available) {
            StationDetailView view2 = (StationDetailView) getView();
            if (view2 != null) {
                view2.showStationAvailable(station);
            }
        } else {
            StationDetailView view3 = (StationDetailView) getView();
            if (view3 != null) {
                view3.showStationUnavailable(station);
            }
        }
        EventBus.INSTANCE.post(new FilterChangedEvent(station));
    }

    /**
     * The loaded station is applied first, and showSpinner is called only after that.
     */
    private static final Unit onStationLoaded(StationDetailPresenter this$0, String searchQuery, ChargingStatusEvent chargingStatusEvent, Station it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNull(it);
        this$0.setStation(it, searchQuery, chargingStatusEvent);
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showSpinner();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onLoadStationError(StationDetailPresenter this$0, Throwable t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showStationLoadError();
        }
        return Unit.INSTANCE;
    }

    /**
     * Events for other stations are ignored. While no station is loaded, the null id only matches
     * events whose station id is also null.
     */
    private static final Unit onChargingStatusEvent(StationDetailPresenter this$0, ChargingStatusEvent it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Station station = this$0.station;
        if (Intrinsics.areEqual(station != null ? station.getId() : null, it.getStationId())) {
            Intrinsics.checkNotNull(it);
            this$0.applyChargingStatus(it);
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the star to true when any favorite has this station's id. An empty list gives false.
     * Nothing is done without a view.
     */
    private static final Unit updateFavoriteFlag(StationPOI station, StationDetailPresenter this$0, List stations) {
        Intrinsics.checkNotNullParameter(station, "$station");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            Intrinsics.checkNotNull(stations);
            Iterable items = stations;
            boolean isFavorite = false;
            Iterator<Object> iterator = items.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object element = iterator.next();
                boolean it = Intrinsics.areEqual(((StationPOI) element).getId(), station.getId());
                if (it) {
                    isFavorite = true;
                    break;
                }
            }

            StationDetailView.DefaultImpls.setFavoriteState$default(view, isFavorite, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    private static final Unit handleLoadFavoritesError(Throwable t) {
        // Only logs the error; the star state is left unchanged.
        ErrorLogger.INSTANCE.logError(Intrinsics.stringPlus("Unexpected error during setting station favorite ", t.getMessage()));
        return Unit.INSTANCE;
    }

    /**
     * Membership is decided by the list's contains, so by StationPOI equality, while
     * updateFavoriteFlag compares ids. The final star state is set before the remove or add
     * request starts, and each error handler reverts its own direction.
     */
    private static final Unit toggleFavorite(StationPOI stationPOI, final StationDetailPresenter this$0, List stations) {
        if (stations.contains(stationPOI)) {
            StationDetailView view = (StationDetailView) this$0.getView();
            if (view != null) {
                StationDetailView.DefaultImpls.setFavoriteState$default(view, false, false, 2, null);
            }
            this$0.appDataManager.removeFavorite(stationPOI).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public final void run() {
                    onFavoriteRemoveComplete();
                }
            }, new Consumer() {
                @Override
                public final void accept(Object obj) {
                    final Throwable error = (Throwable) obj;
                    handleDeleteFavoriteError(this$0, error);
                }
            });
            return Unit.INSTANCE;
        }
        StationDetailView view2 = (StationDetailView) this$0.getView();
        if (view2 != null) {
            StationDetailView.DefaultImpls.setFavoriteState$default(view2, true, false, 2, null);
        }
        this$0.appDataManager.addFavorite(stationPOI).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                onFavoriteAddComplete();
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                final Throwable error = (Throwable) obj;
                handleAddFavoriteError(this$0, error);
            }
        });
        return Unit.INSTANCE;
    }

    private static final Unit handleToggleFavoriteError(Throwable t) {
        // Only logs the error; the star stays flipped from onFavoriteClicked.
        ErrorLogger.INSTANCE.logError(Intrinsics.stringPlus("Unexpected error toggling favorite ", t.getMessage()));
        return Unit.INSTANCE;
    }

    /**
     * Nothing is done on completion, because toggleFavorite has already set the final star state.
     */
    private static final void onFavoriteAddComplete() {
    }

    private static final void onFavoriteRemoveComplete() {
    }

    /**
     * The add failed, so the star goes back to not favorite, and the error is logged.
     */
    private static final Unit handleAddFavoriteError(StationDetailPresenter this$0, Throwable t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            StationDetailView.DefaultImpls.setFavoriteState$default(view, false, false, 2, null);
        }
        ErrorLogger.INSTANCE.logError(Intrinsics.stringPlus("Unexpected error adding favorite ", t.getMessage()));
        return Unit.INSTANCE;
    }

    /**
     * The removal failed, so the star goes back to favorite, and the error is logged.
     */
    private static final Unit handleDeleteFavoriteError(StationDetailPresenter this$0, Throwable t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            StationDetailView.DefaultImpls.setFavoriteState$default(view, true, false, 2, null);
        }
        ErrorLogger.INSTANCE.logError(Intrinsics.stringPlus("Unexpected error deleting favorite ", t.getMessage()));
        return Unit.INSTANCE;
    }

    /**
     * Passes the station and spot ids on to startCharging through MapSettings.ifBothNonNull; the
     * Boolean returned is whatever that call returns.
     */
    private static final Boolean checkStartCharging(final StationDetailPresenter this$0, final Station station, Spot spot) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(station, "station");
        Intrinsics.checkNotNullParameter(spot, "spot");
        return (Boolean) MapSettings.ifBothNonNull(station.getId(), spot.getId(), new Function2<String, String, Boolean>() {
            @Override
            public final Boolean invoke(String stationIdentifier, String spotIdentifier) {
                return startCharging(this$0, station, stationIdentifier, spotIdentifier);
            }
        });
    }

    /**
     * Shows a loading state, then starts the charge request. The Boolean returned is the composite
     * disposable's result for adding the subscription. Success sets the power-requested mode, and
     * failure shows an error that depends on app authorization.
     */
    private static final Boolean startCharging(final StationDetailPresenter this$0, final Station $station, String stationIdentifier, String spotIdentifier) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($station, "$station");
        Intrinsics.checkNotNullParameter(stationIdentifier, "stationIdentifier");
        Intrinsics.checkNotNullParameter(spotIdentifier, "spotIdentifier");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showStartChargingLoading();
        }
        return this$0.getCompositeDisposable().add(this$0.appDataManager.startCharging(stationIdentifier, spotIdentifier).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                notifyPowerRequested(this$0, $station);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                final Throwable error = (Throwable) obj;
                onStartChargingError(this$0, $station, error);
            }
        }));
    }

    /**
     * Sets the mode on the view directly and leaves chargingStatus unchanged. A later bus event
     * with POWER_REQUESTED would therefore still count as a mode change in applyChargingStatus.
     */
    private static final void notifyPowerRequested(StationDetailPresenter this$0, Station $station) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($station, "$station");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.setChargingMode(ChargingMode.POWER_REQUESTED, this$0.isAppAuthorized($station));
        }
    }

    /**
     * Passes the authorization result along, so the view can word the error differently for HOME
     * stations that lack app access.
     */
    private static final Unit onStartChargingError(StationDetailPresenter this$0, Station $station, Throwable t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($station, "$station");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showStartChargingError(this$0.isAppAuthorized($station));
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the station and spot ids on to startRemoteStart, and keeps the spot so that a failure
     * can name it.
     */
    private static final Boolean checkRemoteStart(final StationDetailPresenter this$0, Station station, final Spot spot) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(station, "station");
        Intrinsics.checkNotNullParameter(spot, "spot");
        return (Boolean) MapSettings.ifBothNonNull(station.getId(), spot.getId(), new Function2<String, String, Boolean>() {
            @Override
            public final Boolean invoke(String stationIdentifier, String spotIdentifier) {
                return startRemoteStart(this$0, spot, stationIdentifier, spotIdentifier);
            }
        });
    }

    /**
     * Shows a loading state and requests remote start. Completion does not update the view
     * directly; it fetches the active session, which comes back through the bus.
     */
    private static final Boolean startRemoteStart(final StationDetailPresenter this$0, final Spot $spot, String stationIdentifier, String spotIdentifier) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($spot, "$spot");
        Intrinsics.checkNotNullParameter(stationIdentifier, "stationIdentifier");
        Intrinsics.checkNotNullParameter(spotIdentifier, "spotIdentifier");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showRemoteStartLoading();
        }
        return this$0.getCompositeDisposable().add(this$0.appDataManager.remoteStart(stationIdentifier, spotIdentifier).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                pollActiveSession(this$0);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                final Throwable error = (Throwable) obj;
                handleRemoteStartError(this$0, $spot, error);
            }
        }));
    }

    /**
     * Fetches the active session once. delay holds each emitted session back one second before
     * handleActiveSession runs on the main thread, and failures are only logged.
     */
    private static final void pollActiveSession(StationDetailPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.appDataManager.getActiveSession().delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                final SessionInfo sessionInfo = (SessionInfo) obj;
                handleActiveSession(sessionInfo);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                final Throwable error = (Throwable) obj;
                handlePollingError(error);
            }
        });
    }

    /**
     * Logs the error before telling the view which spot failed.
     */
    private static final Unit handleRemoteStartError(StationDetailPresenter this$0, Spot $spot, Throwable t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($spot, "$spot");
        ErrorLogger.INSTANCE.logError(Intrinsics.stringPlus("Error when trying remotestart ", t.getMessage()));
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showRemoteStartError($spot);
        }
        return Unit.INSTANCE;
    }

    /**
     * Turns the session into an active ChargingStatusEvent and posts it. This presenter's own bus
     * subscription receives it, and when the station ids match, applyChargingStatus shows the
     * running session.
     */
    private static final Unit handleActiveSession(SessionInfo sessionInfo) {
        ErrorLogger.INSTANCE.logInfo("Session is active");
        ChargingStatusEvent event = new ChargingStatusEvent(true, sessionInfo.getStationId(), sessionInfo.getSpotId(), sessionInfo.getStart(), sessionInfo.getRemoteStop(), sessionInfo.getId(), sessionInfo.getName(), Double.valueOf(sessionInfo.getLat()), Double.valueOf(sessionInfo.getLng()), Boolean.valueOf(sessionInfo.getFast()), sessionInfo.getAccess(), sessionInfo.getChargingMode());
        EventBus.INSTANCE.post(event);
        return Unit.INSTANCE;
    }

    private static final Unit handlePollingError(Throwable t) {
        // Only logs the error; the view keeps its remote start loading state.
        ErrorLogger.INSTANCE.logError(Intrinsics.stringPlus("Unexpected error during station polling ", t.getMessage()));
        return Unit.INSTANCE;
    }

    /**
     * Shows a loading state and sends the stop request for both ids, keeping the subscription in
     * the composite disposable. Success posts an end of charging and closes the screen, and
     * failure shows an error.
     */
    private static final Boolean requestStopCharging(final StationDetailPresenter this$0, final String stationIdentifier, final String spotIdentifier) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(stationIdentifier, "stationIdentifier");
        Intrinsics.checkNotNullParameter(spotIdentifier, "spotIdentifier");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showStopChargingLoading();
        }
        return this$0.getCompositeDisposable().add(this$0.appDataManager.stopCharging(stationIdentifier, spotIdentifier).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                onStopChargingSuccess(stationIdentifier, this$0);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                final Throwable error = (Throwable) obj;
                onStopChargingError(this$0, error);
            }
        }));
    }

    /**
     * Posts an inactive event that carries only the station id, with every other field left at its
     * default. Bus listeners, this presenter's onChargingStatusEvent included, see charging end
     * before the detail view is asked to close.
     */
    private static final void onStopChargingSuccess(String $stationIdentifier, StationDetailPresenter this$0) {
        Intrinsics.checkNotNullParameter($stationIdentifier, "$stationIdentifier");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventBus.INSTANCE.post(new ChargingStatusEvent(false, $stationIdentifier, null, null, false, null, null, null, null, null, null, null, 4092, null));
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.closeDetail();
        }
    }

    /**
     * Only the view is told; the charging status is kept, so stopCharging can be tried again with
     * the same ids.
     */
    private static final Unit onStopChargingError(StationDetailPresenter this$0, Throwable t) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StationDetailView view = (StationDetailView) this$0.getView();
        if (view != null) {
            view.showStopChargingError();
        }
        return Unit.INSTANCE;
    }

}
