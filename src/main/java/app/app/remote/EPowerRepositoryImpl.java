package app.remote;

import android.location.Location;

import api.EPowerApi;

import com.evvonia.android.data.models.FavoritePostBody;
import com.evvonia.android.data.models.GetStationByOperatorSpotId;
import com.evvonia.android.data.models.MobileDeviceInformation;
import com.evvonia.android.data.models.StationPOI;

import database.AppInitializer;

import reactive.AsyncAction;
import reactive.AsyncResult;

/**
 * Every call except clearCache and distanceTo is forwarded to the API unchanged. clearCache
 * touches only local storage, and distanceTo is computed on the device.
 */
public final class EPowerRepositoryImpl implements AppDataManager {
    private final EPowerApi ePowerApiService;
    private final AppInitializer realmDatabase;

    public EPowerRepositoryImpl(EPowerApi ePowerApiService, AppInitializer realmDatabase) {
        this.ePowerApiService = ePowerApiService;
        this.realmDatabase = realmDatabase;
    }

    @Override
    public AsyncResult getStations() {
        return this.ePowerApiService.getStations();
    }

    @Override
    public AsyncResult getSpots() {
        return this.ePowerApiService.getSpots();
    }

    @Override
    public AsyncResult getPlugs() {
        return this.ePowerApiService.getPlugs();
    }

    @Override
    public AsyncAction startCharging(String stationIdentifier, String spotIdentifier) {
        return this.ePowerApiService.startCharging(stationIdentifier, spotIdentifier);
    }

    @Override
    public AsyncResult getFavorites() {
        return this.ePowerApiService.getFavorites();
    }

    @Override
    public AsyncAction stopCharging(String stationIdentifier, String spotIdentifier) {
        return this.ePowerApiService.stopCharging(stationIdentifier, spotIdentifier);
    }

    @Override
    public AsyncAction registerDevice(MobileDeviceInformation mobileDeviceInformation) {
        return this.ePowerApiService.registerDevice(mobileDeviceInformation);
    }

    @Override
    public AsyncResult searchStations(double latitude, double longitude, int radius, String plug, int limit, Integer page) {
        return this.ePowerApiService.searchStations(latitude, longitude, radius, plug, limit, page);
    }

    @Override
    public AsyncAction reserveSpot(String stationIdentifier, String spotIdentifier) {
        return this.ePowerApiService.reserveSpot(stationIdentifier, spotIdentifier);
    }

    @Override
    public AsyncResult getHistory() {
        return this.ePowerApiService.getHistory();
    }

    @Override
    public AsyncResult getInvoices() {
        return this.ePowerApiService.getInvoices();
    }

    @Override
    public AsyncResult getVehicles() {
        return this.ePowerApiService.getVehicles();
    }

    @Override
    public AsyncResult getProfile() {
        return this.ePowerApiService.getProfile();
    }

    @Override
    public AsyncResult getStation(String stationId) {
        return this.ePowerApiService.getStation(stationId);
    }

    @Override
    public AsyncAction addFavorite(StationPOI station) {
        // Only the station id is sent. station must not be null.
        return this.ePowerApiService.addFavorite(station.getId());
    }

    @Override
    public AsyncResult getFavoriteList() {
        return this.ePowerApiService.getFavoriteList();
    }

    @Override
    public void clearCache() {
        // This clears the whole local database, not just cached responses.
        this.realmDatabase.clearDatabase();
    }

    @Override
    public AsyncAction removeFavorite(StationPOI station) {
        // Unlike addFavorite, the removal endpoint takes the id wrapped in a request body.
        return this.ePowerApiService.removeFavorite(new FavoritePostBody(station.getId()));
    }

    @Override
    public float distanceTo(Location userPosition, double latitude, double longitude) {
        // The provider name is only a label; distance depends on the coordinates alone.
        Location location = new Location("stationProvider");
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        // Android's Location.distanceTo returns the distance in metres as a float.
        return userPosition.distanceTo(location);
    }

    @Override
    public AsyncResult getStationByOperatorSpot(String operatorSpotId) {
        return this.ePowerApiService.getStationByOperatorSpot(new GetStationByOperatorSpotId(operatorSpotId));
    }
}
