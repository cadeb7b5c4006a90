/*
 * Drives a map screen by searching for charging stations around a center point, turning them into
 * markers for the view, re-running the same query on a timer, and loading country markers once.
 * Search results and every poll overwrite the shared stations list, which selectStation,
 * showAllStations and publishBounds all read. Polling reads the filter fields and searchCenter,
 * while search takes its own plug and kW arguments but moves searchCenter. The paused flag gates
 * polling ticks, and the filters survive recreation through saveState and restoreState.
 */
package com.evvonia.android.presentation.map

import android.location.Location
import android.os.Bundle
import base.BasePresenter
import com.evvonia.android.data.models.Country
import com.evvonia.android.data.models.CountryResponse
import com.evvonia.android.data.models.PlugType
import com.evvonia.android.data.models.StationPOI
import com.evvonia.android.notification.MessagingService
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.remote.AppDataManager
import events.BoundsChangedEvent
import events.EventBus
import events.FilterChangedEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mapview.MapView
import marker.CountryMarker
import marker.StationMarker
import logging.ErrorLogger
import java.util.concurrent.TimeUnit

class MapPresenter(
    private val dataManager: AppDataManager, private val messagingService: MessagingService
) : BasePresenter<MapView>() {

    /**
     * Raw results of the latest search or poll. While it is null, selectStation reports not found
     * and showAllStations draws nothing.
     */
    private var stations: List<StationPOI>? = null

    private var paused = false

    private var countries: List<Country>? = null

    /**
     * 0 and 350 mean unfiltered. hasActiveFilters and the null-maximum rule compare against these
     * same literals.
     */
    var minKw = 0
    var maxKw = 350

    /**
     * Shared by search, showAllStations and polling, so changing it affects the next query and the
     * drawn search circle.
     */
    var searchRadius = 100000

    /**
     * Polling queries around this point until a search or restoreState replaces it.
     */
    var searchCenter = LatLng(48.137154, 11.576124)
        private set

    /**
     * toMutableList makes a new list, so changes here leave defaultPlugTypes untouched.
     */
    var selectedConnectors = defaultPlugTypes.toMutableList()
        private set

    private var pollingSubscription: Disposable? = null

    private var lastQuery: String = ""

    companion object {
        val defaultPlugTypes = arrayListOf(PlugType.CHADEMO, PlugType.TYPE_2, PlugType.CCS, PlugType.OTHER)
    }

    /**
     * True when either kW bound has moved or any default plug type is missing. For example, minKw
     * 50 gives true, and connectors [CCS] gives true. Extra connectors beyond the defaults do not
     * count.
     */
    fun hasActiveFilters(): Boolean = maxKw != 350 || minKw != 0 || !selectedConnectors.containsAll(
        defaultPlugTypes
    )

    fun focusStation(stationPOI: StationPOI) {
        // The station must have coordinates, because !! throws on a null lat or lng.
        view?.moveCamera(LatLng(stationPOI.lat!!, stationPOI.lng!!))
        view?.selectMarker(stationPOI)
    }

    fun search(searchAddress: LatLng, shouldRefreshPolling: Boolean, plug: String, minKw: Int, maxKw: Int) {

        // 350 kW stands for "no upper limit", so no maximum is sent
        val max = if (maxKw == 350) null else maxKw

        searchCenter = searchAddress

        view?.showSearchArea(searchAddress, searchRadius)

        // The request runs on an io thread, and mapping and rendering run on the main thread. An
        // error shows an error and leaves the previous stations in place.
        compositeDisposable.add(
            dataManager.searchStations(
                searchAddress.latitude, searchAddress.longitude, searchRadius, plug, minKw, max
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { mapStationsFromSearch(it) }
                .subscribe({ showSearchResults(shouldRefreshPolling, it) }, { view?.showError() })
        )
    }

    private fun mapStationsFromSearch(it: List<StationPOI>): List<StationMarker> {
        // The full POI list is kept so that later lookups by id and bounds events can reach data
        // the markers drop.
        stations = it
        return it.map { item ->
            StationMarker(
                item.id, item.lat!!, item.lng!!, item.accessCategory, item.status, item.fast, item.lms
            )
        }
    }

    private fun showSearchResults(shouldRefreshPolling: Boolean, result: List<StationMarker>) {
        view?.renderStations(result)
        if (shouldRefreshPolling) view?.refreshPolling()
    }

    fun publishBounds(
        latLngBounds: LatLngBounds, center: Location?, inCircle: Boolean
    ) {
        // Listeners get the current stations, which are null before any results arrive.
        EventBus.post(BoundsChangedEvent(latLngBounds, center, stations, inCircle))
    }

    fun clearMapSelection() {
        view?.clearSelection()
        view?.hideDetails()
    }

    fun subscribeToEvents() {
        // Filter events only update the view's connectors, not selectedConnectors, so polling
        // keeps its own filter until restoreState or other code changes it.
        compositeDisposable.add(EventBus.observe(FilterChangedEvent::class.java).subscribe { onFilterChanged(it) })
        messagingService.requestToken()
    }

    private fun onFilterChanged(it: FilterChangedEvent) = view?.setFilterConnectors(it.connectors.toList())

    fun showLoading() {
        view?.setLoading(true)
    }

    fun pause() {
        // Polling ticks are dropped until resume() or showAllStations().
        paused = true
    }

    fun resume() {
        paused = false

        // Countries are fetched only once, and later resumes re-render the cached list. If the
        // response carries null countries, countries stays null and the next resume fetches again.
        if (countries == null) {
            compositeDisposable.add(
                dataManager.getCountries().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { onCountriesLoaded(it) }, { onCountriesError(it) })
            )
        } else {
            countries?.map { CountryMarker(it.lat, it.lng, it.count) }?.let { view?.renderCountries(it) }
        }
    }

    private fun onCountriesLoaded(response: CountryResponse) {
        countries = response.countries

        response.countries?.map { CountryMarker(it.lat, it.lng, it.count) }?.let { view?.renderCountries(it) }
    }

    private fun onCountriesError(it: Throwable) {
        view?.showError()
    }

    fun selectStation(stationId: String) {
        // Looks up the id in the latest list. A null list or no match falls through to
        // showStationNotFound.
        stations?.firstOrNull { it.id == stationId }?.let { view?.showStationDetails(it) } ?: view?.showStationNotFound()
    }

    /**
     * Redraws the cached stations without a network call and also lifts the pause.
     */
    fun showAllStations() {
        paused = false

        view?.showSearchArea(searchCenter, searchRadius)

        stations?.let { list ->
            view?.renderStations(list.map {
                StationMarker(
                    it.id, it.lat!!, it.lng!!, it.accessCategory, it.status, it.fast, it.lms
                )
            }.toList())
        }

    }

    fun stopPolling() {
        pollingSubscription?.dispose()
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // The keys must match saveState. The !! throws if the bundle has no saved center. A
            // missing kW entry reads as 0.
            selectedConnectors = it.getParcelableArrayList<PlugType>("FILTER_CONNECTORS") as MutableList<PlugType>

            searchCenter = it.getParcelable<LatLng>("LAST_SEARCH_CENTER")!!
            minKw = it.getInt("FILTER_KW_MIN")
            maxKw = it.getInt("FILTER_KW_MAX")

            view?.restoreFilters()
        }
    }

    fun saveState(instanceState: Bundle) {
        instanceState.apply {
            // Copied into an ArrayList because putParcelableArrayList takes that type.
            putParcelableArrayList("FILTER_CONNECTORS", ArrayList(selectedConnectors))

            putParcelable("LAST_SEARCH_CENTER", searchCenter)

            putInt("FILTER_KW_MIN", minKw)
            putInt("FILTER_KW_MAX", maxKw)
        }
    }

    fun startPolling() {
        // Polls every 60 seconds, first after 2 seconds; ticks are dropped while paused, so
        // pause() stops refreshes and resume() or showAllStations() lets them run again.
        pollingSubscription = Observable.interval(2L, 60L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .filter { !paused }
            .flatMap {
                // Runs on the io thread; the view is cleared on the main thread, before the result
                // arrives there.
                AndroidSchedulers.mainThread().scheduleDirect { view?.clearStations() }
                // Applies the same rule as search: 350 sends no maximum.
                val maxC = if (maxKw == 350) null else maxKw
                return@flatMap dataManager.searchStations(
                    searchCenter.latitude, searchCenter.longitude, searchRadius, connectorsParam, minKw, maxC
                ).observeOn(AndroidSchedulers.mainThread())
                    .doOnError { ErrorLogger.log("Sessions status polling failed") }
                    .onErrorResumeNext(Observable.empty())
            }.map {
                // This runs after observeOn, so stations is replaced on the main thread, as it is
                // in search.
                stations = it
                return@map it.map { item ->
                    StationMarker(
                        item.id, item.lat!!, item.lng!!, item.accessCategory, item.status, item.fast, item.lms
                    )
                }
            }.subscribe { showStations(it) }
    }

    private fun showStations(stations: List<StationMarker>) {
        view?.renderStations(stations)
    }

    /**
     * Joins each selected PlugType's toString with commas and no spaces. The result is the plug
     * parameter polling sends.
     */
    val connectorsParam
        get() = selectedConnectors.joinToString(",") { it.toString() }
}
