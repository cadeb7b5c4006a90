/*
 * Declares the asynchronous operations the app uses for stations, spots, charging sessions,
 * favourites, account data and statistics. The implementation in this package,
 * EPowerRepositoryImpl, hands almost every call to the network API. The exceptions are clearCache,
 * which goes to the local database, and distanceTo, which is computed on the device.
 */
package app.remote;

import android.location.Location;

import com.evvonia.android.data.models.Co2Savings;
import com.evvonia.android.data.models.CountryResponse;
import com.evvonia.android.data.models.DigitalPrecheckInformation;
import com.evvonia.android.data.models.DriverInformation;
import com.evvonia.android.data.models.MobileDeviceInformation;
import com.evvonia.android.data.models.PlugType;
import com.evvonia.android.data.models.SessionInfo;
import com.evvonia.android.data.models.Spot;
import com.evvonia.android.data.models.Station;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.data.models.Statistic;
import com.google.gson.JsonArray;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Data operations for stations, spots, charging, favourites and the user's account. Results are
 * returned as Observable or Completable rather than plain values.
 */
public interface AppDataManager {
    Observable<List<StationPOI>> getStations();
    Observable<List<Spot>> getSpots();
    Observable<List<PlugType>> getPlugs();
    /**
     * Completes with no value on success, and a failed request arrives as onError.
     */
    Completable startCharging(String stationIdentifier, String spotIdentifier);
    Observable<List<StationPOI>> getFavorites();
    Completable stopCharging(String stationIdentifier, String spotIdentifier);
    Completable registerDevice(MobileDeviceInformation mobileDeviceInformation);
    /**
     * maxKw is boxed; null means no upper limit.
     */
    Observable<List<StationPOI>> searchStations(double latitude, double longitude, int radius, String plugs, int minKw, Integer maxKw);
    Completable reserveSpot(String stationIdentifier, String spotIdentifier);
    Observable<List<SessionInfo>> getHistory();
    Observable<JsonArray> getInvoices();
    Observable<JsonArray> getVehicles();
    Observable<DriverInformation> getProfile();
    Observable<Station> getStation(String stationId);
    /**
     * Takes the whole station, but the implementation sends only its id.
     */
    Completable addFavorite(StationPOI station);
    Observable<List<String>> getFavoriteList();
    /**
     * Synchronous rather than reactive, so the work is done before the call returns.
     */
    void clearCache();
    Completable removeFavorite(StationPOI station);
    /**
     * Returns the straight-line distance in meters from Location.distanceTo, and no request is
     * made.
     */
    float distanceTo(Location userPosition, double latitude, double longitude);
    Observable<Station> getStationByOperatorSpot(String operatorSpotId);
    /**
     * HTTP 404 (retrofit2.HttpException) means there is no active session.
     */
    Observable<SessionInfo> getActiveSession();
    Observable<DigitalPrecheckInformation> getDigitalPrecheckInformation();
    Observable<CountryResponse> getCountries();
    /**
     * The implementation drops anything the underlying request emits, so callers see only
     * completion or an error.
     */
    Completable remoteStart(String stationIdentifier, String spotIdentifier);
    /**
     * period is a usage.chart.ChartType name: WEEK, MONTH or YEAR.
     */
    Observable<Statistic> getStatistics(String period);
    Observable<Co2Savings> getCo2Savings();
}
