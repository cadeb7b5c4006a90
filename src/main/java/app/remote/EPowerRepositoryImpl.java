/*
 * Implements AppDataManager mostly by handing each call to EPowerApi and returning its Observable
 * or Completable as is. A few methods do more: addFavorite and removeFavorite send just the
 * station id, and getStationByOperatorSpot wraps its id in a request object. remoteStart reduces
 * its result to completion, distanceTo never touches the network, and clearCache is the sole use
 * of the database in this class.
 */
package app.remote;

import android.location.Location;

import network.EPowerApi;

import com.evvonia.android.data.models.FavoritePostBody;
import com.evvonia.android.data.models.GetStationByOperatorSpotId;
import com.evvonia.android.data.models.MobileDeviceInformation;
import com.evvonia.android.data.models.Co2Savings;
import com.evvonia.android.data.models.CountryResponse;
import com.evvonia.android.data.models.DigitalPrecheckInformation;
import com.evvonia.android.data.models.DriverInformation;
import com.evvonia.android.data.models.PlugType;
import com.evvonia.android.data.models.SessionInfo;
import com.evvonia.android.data.models.Spot;
import com.evvonia.android.data.models.Station;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.data.models.Statistic;
import com.google.gson.JsonArray;

import java.util.List;

import database.RealmDatabase;

import io.reactivex.Completable;
import io.reactivex.Observable;

public final class EPowerRepositoryImpl implements AppDataManager {
    private final EPowerApi ePowerApiService;
    private final RealmDatabase realmDatabase;

    public EPowerRepositoryImpl(EPowerApi ePowerApiService, RealmDatabase realmDatabase) {
        this.ePowerApiService = ePowerApiService;
        this.realmDatabase = realmDatabase;
    }

    @Override
    public Observable<List<StationPOI>> getStations() {
        // No result is cached in this class, and the API's Observable is returned as is.
        return this.ePowerApiService.getStations();
    }

    @Override
    public Observable<List<Spot>> getSpots() {
        return this.ePowerApiService.getSpots();
    }

    @Override
    public Observable<List<PlugType>> getPlugs() {
        return this.ePowerApiService.getPlugs();
    }

    @Override
    public Completable startCharging(String stationIdentifier, String spotIdentifier) {
        return this.ePowerApiService.startCharging(stationIdentifier, spotIdentifier);
    }

    @Override
    public Observable<List<StationPOI>> getFavorites() {
        return this.ePowerApiService.getFavorites();
    }

    @Override
    public Completable stopCharging(String stationIdentifier, String spotIdentifier) {
        return this.ePowerApiService.stopCharging(stationIdentifier, spotIdentifier);
    }

    @Override
    public Completable registerDevice(MobileDeviceInformation mobileDeviceInformation) {
        return this.ePowerApiService.registerDevice(mobileDeviceInformation);
    }

    @Override
    public Observable<List<StationPOI>> searchStations(double latitude, double longitude, int radius, String plugs, int minKw, Integer maxKw) {
        // maxKw goes through unchanged, so a null reaches the API call as null.
        return this.ePowerApiService.searchStations(latitude, longitude, radius, plugs, minKw, maxKw);
    }

    @Override
    public Completable reserveSpot(String stationIdentifier, String spotIdentifier) {
        return this.ePowerApiService.reserveSpot(stationIdentifier, spotIdentifier);
    }

    @Override
    public Observable<List<SessionInfo>> getHistory() {
        return this.ePowerApiService.getHistory();
    }

    @Override
    public Observable<JsonArray> getInvoices() {
        return this.ePowerApiService.getInvoices();
    }

    @Override
    public Observable<JsonArray> getVehicles() {
        return this.ePowerApiService.getVehicles();
    }

    @Override
    public Observable<DriverInformation> getProfile() {
        return this.ePowerApiService.getProfile();
    }

    @Override
    public Observable<Station> getStation(String stationId) {
        return this.ePowerApiService.getStation(stationId);
    }

    @Override
    public Completable addFavorite(StationPOI station) {
        // Only the id is sent, as a plain argument, while removeFavorite sends the same id wrapped
        // in a FavoritePostBody.
        return this.ePowerApiService.addFavorite(station.getId());
    }

    @Override
    public Observable<List<String>> getFavoriteList() {
        return this.ePowerApiService.getFavoriteList();
    }

    @Override
    public void clearCache() {
        // Calls the same clearDatabase that UserTokenRepositoryImpl.clearSession uses, so its
        // effect is no narrower than ending the session.
        this.realmDatabase.clearDatabase();
    }

    @Override
    public Completable removeFavorite(StationPOI station) {
        // The station must be non-null, since getId is called before any request is built.
        return this.ePowerApiService.removeFavorite(new FavoritePostBody(station.getId()));
    }

    @Override
    public float distanceTo(Location userPosition, double latitude, double longitude) {
        // A throwaway Location holds the target point, and its provider name is only a label that
        // plays no part in the distance.
        Location location = new Location("stationProvider");
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        // Location.distanceTo gives meters along the WGS84 ellipsoid, and a null userPosition
        // throws NullPointerException here.
        return userPosition.distanceTo(location);
    }

    @Override
    public Observable<Station> getStationByOperatorSpot(String operatorSpotId) {
        // The operator spot id is sent inside a GetStationByOperatorSpotId body rather than as a
        // bare string.
        return this.ePowerApiService.getStationByOperatorSpot(new GetStationByOperatorSpotId(operatorSpotId));
    }

    @Override
    public Observable<SessionInfo> getActiveSession() {
        // Errors pass through unchanged, including the 404 that signals no active session.
        return this.ePowerApiService.getActiveSession();
    }

    @Override
    public Observable<DigitalPrecheckInformation> getDigitalPrecheckInformation() {
        return this.ePowerApiService.getDigitalPrecheckInformation();
    }

    @Override
    public Observable<CountryResponse> getCountries() {
        return this.ePowerApiService.getCountries();
    }

    /**
     * ignoreElements drops every item the API emits and passes on only completion or an error.
     */
    @Override
    public Completable remoteStart(String stationIdentifier, String spotIdentifier) {
        // The started session is fetched afterwards through getActiveSession.
        return this.ePowerApiService.remoteStart(stationIdentifier, spotIdentifier).ignoreElements();
    }

    @Override
    public Observable<Statistic> getStatistics(String period) {
        // period is passed through as given, and nothing here checks it against the allowed names.
        return this.ePowerApiService.getStatistics(period);
    }

    @Override
    public Observable<Co2Savings> getCo2Savings() {
        return this.ePowerApiService.getCo2Savings();
    }
}
