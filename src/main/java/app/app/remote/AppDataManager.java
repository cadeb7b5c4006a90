package app.remote;

import android.location.Location;

import com.evvonia.android.data.models.MobileDeviceInformation;
import com.evvonia.android.data.models.StationPOI;

import reactive.AsyncAction;
import reactive.AsyncResult;

/**
 * Data operations for stations, spots, charging, favourites and the user's account. Results are
 * returned as AsyncResult or AsyncAction rather than plain values.
 */
public interface AppDataManager {
    AsyncResult getStations();
    AsyncResult getSpots();
    AsyncResult getPlugs();
    AsyncAction startCharging(String stationIdentifier, String spotIdentifier);
    AsyncResult getFavorites();
    AsyncAction stopCharging(String stationIdentifier, String spotIdentifier);
    AsyncAction registerDevice(MobileDeviceInformation mobileDeviceInformation);
    /**
     * page is boxed, so callers may pass null.
     */
    AsyncResult searchStations(double latitude, double longitude, int radius, String plug, int limit, Integer page);
    AsyncAction reserveSpot(String stationIdentifier, String spotIdentifier);
    AsyncResult getHistory();
    AsyncResult getInvoices();
    AsyncResult getVehicles();
    AsyncResult getProfile();
    AsyncResult getStation(String stationId);
    AsyncAction addFavorite(StationPOI station);
    AsyncResult getFavoriteList();
    void clearCache();
    AsyncAction removeFavorite(StationPOI station);
    float distanceTo(Location userPosition, double latitude, double longitude);
    AsyncResult getStationByOperatorSpot(String operatorSpotId);
}
