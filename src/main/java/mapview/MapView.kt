package mapview

import base.BaseView
import com.evvonia.android.data.models.PlugType
import com.evvonia.android.data.models.StationPOI
import com.google.android.gms.maps.model.LatLng
import marker.CountryMarker
import marker.StationMarker

/**
 * The station map as MapPresenter drives it.
 */
interface MapView : BaseView {
    fun moveCamera(latLng: LatLng)

    fun selectMarker(stationPOI: StationPOI)

    /** Radius in metres, as sent to the search. */
    fun showSearchArea(center: LatLng, radius: Int)

    /**
     * StationPOI reaches the view only through selectMarker and showStationDetails; the markers
     * carry just what drawing needs.
     */
    fun renderStations(stations: List<StationMarker>)

    /** Restarts the periodic reload of the stations. */
    fun refreshPolling()

    fun showError()

    fun clearSelection()

    fun hideDetails()

    fun setFilterConnectors(connectors: List<PlugType>)

    fun setLoading(loading: Boolean)

    fun renderCountries(countries: List<CountryMarker>)

    fun showStationDetails(stationPOI: StationPOI)

    fun showStationNotFound()

    /** Shows the presenter's filters (connectors, kW range) in the filter controls. */
    fun restoreFilters()

    fun clearStations()
}
