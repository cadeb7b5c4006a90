/*
 * Declares the charging host's REST calls for Retrofit. Reads of stations, spots, plugs,
 * favorites, sessions, profile, statistics and countries come back as Observables of model types
 * or of raw Gson JsonArrays. Actions on one spot of a station (start, stop, reserve, remote start)
 * post to paths built from the two identifiers. Calls typed Completable report only completion or
 * an error, and any response body is dropped.
 */
package network;

import com.evvonia.android.data.models.Co2Savings;
import com.evvonia.android.data.models.CountryResponse;
import com.evvonia.android.data.models.DigitalPrecheckInformation;
import com.evvonia.android.data.models.DriverInformation;
import com.evvonia.android.data.models.FavoritePostBody;
import com.evvonia.android.data.models.GetStationByOperatorSpotId;
import com.evvonia.android.data.models.MobileDeviceInformation;
import com.evvonia.android.data.models.PlugType;
import com.evvonia.android.data.models.RemoteStartResponse;
import com.evvonia.android.data.models.SessionInfo;
import com.evvonia.android.data.models.Spot;
import com.evvonia.android.data.models.Station;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.data.models.Statistic;
import com.google.gson.JsonArray;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The charging host. Every call carries the bearer token that EPowerInterceptor adds.
 */
public interface EPowerApi {
    @GET("stations")
    Observable<List<StationPOI>> getStations();

    @GET("spots")
    Observable<List<Spot>> getSpots();

    @GET("plugs")
    Observable<List<PlugType>> getPlugs();

    @POST("stations/{stationId}/spots/{spotId}/start")
    Completable startCharging(@Path("stationId") String stationIdentifier, @Path("spotId") String spotIdentifier);

    /**
     * Returns whole stations, while getFavoriteList below returns only their ids.
     */
    @GET("favorites")
    Observable<List<StationPOI>> getFavorites();

    @POST("stations/{stationId}/spots/{spotId}/stop")
    Completable stopCharging(@Path("stationId") String stationIdentifier, @Path("spotId") String spotIdentifier);

    /**
     * The body is serialized by the converter the Retrofit instance is built with.
     */
    @POST("devices")
    Completable registerDevice(@Body MobileDeviceInformation mobileDeviceInformation);

    /**
     * plugs is a comma-separated list of PlugType names; maxKw null means no upper limit.
     */
    @GET("stations/search")
    Observable<List<StationPOI>> searchStations(@Query("lat") double latitude, @Query("lng") double longitude, @Query("radius") int radius,
                                                @Query("plugs") String plugs, @Query("minKw") int minKw, @Query("maxKw") Integer maxKw);

    @POST("stations/{stationId}/spots/{spotId}/reserve")
    Completable reserveSpot(@Path("stationId") String stationIdentifier, @Path("spotId") String spotIdentifier);

    @GET("sessions")
    Observable<List<SessionInfo>> getHistory();

    /**
     * Invoices and vehicles stay untyped JSON arrays for the caller to read.
     */
    @GET("invoices")
    Observable<JsonArray> getInvoices();

    @GET("vehicles")
    Observable<JsonArray> getVehicles();

    @GET("profile")
    Observable<DriverInformation> getProfile();

    @GET("stations/{stationId}")
    Observable<Station> getStation(@Path("stationId") String stationId);

    /**
     * Adding passes the station in the path, while removing sends it in a body.
     */
    @POST("favorites/{stationUuid}")
    Completable addFavorite(@Path("stationUuid") String stationId);

    @GET("favorites/ids")
    Observable<List<String>> getFavoriteList();

    @HTTP(method = "DELETE", path = "favorites", hasBody = true)
    Completable removeFavorite(@Body FavoritePostBody body);

    /**
     * A lookup that is sent as a POST, with the operator's spot identifiers in the body rather
     * than in the URL.
     */
    @POST("stations/by-evse")
    Observable<Station> getStationByOperatorSpot(@Body GetStationByOperatorSpotId body);

    /**
     * 404 when the account has no active session.
     */
    @GET("sessions/active")
    Observable<SessionInfo> getActiveSession();

    @GET("precheck")
    Observable<DigitalPrecheckInformation> getDigitalPrecheckInformation();

    @GET("countries")
    Observable<CountryResponse> getCountries();

    /**
     * Unlike startCharging, this action answers with a typed response instead of a bare
     * completion.
     */
    @POST("stations/{stationId}/spots/{spotId}/remote-start")
    Observable<RemoteStartResponse> remoteStart(@Path("stationId") String stationIdentifier, @Path("spotId") String spotIdentifier);

    /**
     * The period is sent as the query string period=<value>; which values are accepted is up to
     * the server.
     */
    @GET("statistics")
    Observable<Statistic> getStatistics(@Query("period") String period);

    @GET("co2")
    Observable<Co2Savings> getCo2Savings();
}
