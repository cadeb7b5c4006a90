package com.evvonia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonia.android.presentation.login.LoginActivity;
import com.evvonia.android.presentation.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.slider.RangeSlider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import app.station.utils.MapSettings;

/** The main screen logged in: the map, its filters, the station list and a station's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreensTest extends ScreenTestBase {
    /**
     * LatLng equality compares the doubles exactly, so these must match the seed's positions digit
     * for digit.
     */
    private static final LatLng MARIENPLATZ = new LatLng(48.1374, 11.5755);
    private static final LatLng HBF = new LatLng(48.1402, 11.5586);
    private static final LatLng OFFICE = new LatLng(48.155, 11.605);
    private static final LatLng HOME = new LatLng(48.12, 11.54);
    private static final LatLng SCHWABING = new LatLng(48.162, 11.586);

    @Test
    public void mapShowsStationsAroundStartAndFiltersNarrowThem() {
        logIn();
        MainActivity main = launch(MainActivity.class);
        GoogleMap map = map(main);
        // the stations within the default 10 km of the start position (no location yet: Munich's centre)
        waitUntil(() -> shownStations(map).equals(set(MARIENPLATZ, HBF, OFFICE, HOME, SCHWABING)));

        // quick toggles: CCS and CHADEMO off leave the stations with type 2 plugs
        main.findViewById(R.id.fab_resource_1).performClick();
        main.findViewById(R.id.fab_resource_2).performClick();
        waitUntil(() -> shownStations(map).equals(set(MARIENPLATZ, OFFICE, HOME, SCHWABING)));

        // the filter sheet: CCS back on, the lower kW end moved a quarter along the range (0 to 350)
        main.findViewById(R.id.img_fab).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.price_1).performClick();
        RangeSlider slider = sheet.findViewById(R.id.range_slider_price);
        // A quarter of the track past its padding: with the range 0 to 350 that is 87.5. The
        // assertion allows 5 either way for rounding and step size.
        float x = slider.getTrackSidePadding() + slider.getTrackWidth() / 4f;
        // Down then up at one point makes a tap, which moves the nearer thumb there.
        touch(slider, x, slider.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        touch(slider, x, slider.getHeight() / 2f, MotionEvent.ACTION_UP);
        assertEquals(87, Integer.parseInt(((TextView) sheet.findViewById(R.id.txt_min_price)).getText().toString()), 5);
        // Closing the sheet applies the filter.
        sheet.onBackPressed();
        // only the fast station has a CCS spot above that
        waitUntil(() -> shownStations(map).equals(set(HBF)));

        // every plug switched off in the sheet: the main screen starts again with that filter
        main.findViewById(R.id.img_fab).performClick();
        idle();
        Dialog plugs = ShadowDialog.getLatestDialog();
        // Only selected rows are clicked; clicking an unselected one would switch it on.
        for (int row : new int[]{R.id.price_1, R.id.price_2, R.id.price_3, R.id.price_4, R.id.price_5, R.id.price_6, R.id.price_7, R.id.price_8}) {
            if (plugs.findViewById(row).isSelected()) {
                plugs.findViewById(row).performClick();
            }
        }
        plugs.onBackPressed();
        // A new main screen reads the stored filter, which is now empty.
        launch(MainActivity.class);
        assertEquals(new ArrayList<>(), MapSettings.getFilterConnectorTypes(app()));
    }

    @Test
    public void stationListIsNearestFirstAndARowOpensTheDetail() {
        // Permissions are granted before the launch, so the first search already uses the
        // position.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The time is set to now so the fix counts as current.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(HOME));
        logIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.details_recycler_view);
        // the search goes round the user's position: the stations in the map's bounds, nearest first
        String home = main.getString(R.string.station_place_at_home);
        waitUntil(() -> rows(list).equals(Arrays.asList(home, "Hauptbahnhof Fast Charging", "Marienplatz Garage", "Schwabing Kerbside")));

        // the user has walked to Schwabing and taps "my location": still inside the search circle, so
        // the list keeps the stations found and sorts those now in the bounds from where the user is
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(new LatLng(48.158, 11.598)));
        main.findViewById(R.id.fab_resource_6).performClick();
        waitUntil(() -> rows(list).equals(Arrays.asList("Evvonia Office Park", "Schwabing Kerbside", "Marienplatz Garage", "Hauptbahnhof Fast Charging", home)));
        // From (48.158, 11.598) to the office at (48.155, 11.605): about 334 m north and 520 m
        // east, about 618 m in a straight line.
        assertEquals("618 m", ((TextView) list.getChildAt(0).findViewById(R.id.text_product_quantity)).getText().toString());

        // Row 1 is Schwabing Kerbside in the order just checked.
        list.getChildAt(1).performClick();
        waitUntil(() -> "Schwabing Kerbside".equals(((TextView) main.findViewById(R.id.titleText)).getText().toString()));

        // the location no longer given: a refresh lists the stations with no distance
        main.onBackPressed();
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.progress_button_fab).performClick();
        // The non-empty check keeps an empty list from passing. A set of just "" means no row
        // shows a distance.
        waitUntil(() -> !rows(list).isEmpty() && distances(list).equals(new HashSet<>(Arrays.asList(""))));
    }

    @Test
    public void aMarkerOpensTheDetailWhereTheFavouriteTogglesAndSurvivesAReload() {
        logIn();
        MainActivity main = launch(MainActivity.class);
        // the seed's driver has Marienplatz among the favourites
        openByMarker(main, MARIENPLATZ, "Marienplatz Garage");
        ImageView favourite = main.findViewById(R.id.favorite_button);
        waitUntil(() -> shownIcon(favourite) == R.drawable.ic_favorite);

        favourite.performClick();
        waitUntil(() -> !favouriteIds().contains("st-muc-marienplatz"));
        assertEquals(R.drawable.ic_favorite_border, shownIcon(favourite));
        main.onBackPressed();
        // Reopening loads the station again, so the icon reflects what the replacement holds.
        openByMarker(main, MARIENPLATZ, "Marienplatz Garage");
        ImageView reloaded = main.findViewById(R.id.favorite_button);
        waitUntil(() -> shownIcon(reloaded) == R.drawable.ic_favorite_border);

        reloaded.performClick();
        waitUntil(() -> favouriteIds().contains("st-muc-marienplatz"));
        main.onBackPressed();
        openByMarker(main, MARIENPLATZ, "Marienplatz Garage");
        waitUntil(() -> shownIcon(main.findViewById(R.id.favorite_button)) == R.drawable.ic_favorite);
    }

    @Test
    public void losingTheNetworkShowsOnePromptAndItsReturnClosesIt() throws InterruptedException {
        logIn();
        MainActivity main = launch(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(connectivity).getNetworkCallbacks();
        // Two distinct networks, so the second loss is not taken as a repeat of the first.
        Network network = ShadowNetwork.newInstance(1);
        Network other = ShadowNetwork.newInstance(2);

        // the system calls back on its own thread
        onSystemThread(() -> callbacks.forEach(callback -> callback.onLost(network)));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.location_request), ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // a second network lost: its prompt replaces the first
        onSystemThread(() -> callbacks.forEach(callback -> callback.onLost(other)));
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(prompt.isShowing());

        // The return of the first network also closes the prompt the second loss opened.
        onSystemThread(() -> callbacks.forEach(callback -> callback.onAvailable(network)));
        assertFalse(second.isShowing());
    }

    @Test
    public void aRefusedTokenRefreshOpensTheLoginScreenWithNoTokenLeft() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the access token has run out, and the login host has revoked the refresh token
        clock.addAndGet(3_601_000L);
        server.revokeRefreshTokens(EMAIL);
        // back in the app, the session is polled again
        controller.pause().resume();
        // the login screen opens (over the precheck prompt that the main screen opened at its start)
        waitUntil(() -> {
            // Taking an intent consumes it. The loop passes over the precheck prompt until the
            // login screen's intent comes.
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertNull(app().getAppComponent().authDataManager().getToken());
    }

    private static void onSystemThread(Runnable work) throws InterruptedException {
        // A separate thread keeps the callbacks off the main looper. The join waits for them, and
        // idle then runs what they posted.
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
        idle();
    }

    /** Taps the station's marker on the map as a user does, and waits for the station's detail. */
    private static void openByMarker(MainActivity main, LatLng station, String name) {
        GoogleMap map = map(main);
        waitUntil(() -> shownStations(map).contains(station));
        View mapView = main.findMapFragment().getChildFragmentManager().findFragmentByTag("MAP").getView();
        // The station's position is converted to pixels in the map's view, where the touch is
        // sent.
        Point at = map.getProjection().toScreenLocation(station);
        touch(mapView, at.x, at.y, MotionEvent.ACTION_DOWN);
        touch(mapView, at.x, at.y, MotionEvent.ACTION_UP);
        waitUntil(() -> main.findViewById(R.id.titleText) != null && name.equals(((TextView) main.findViewById(R.id.titleText)).getText().toString()));
    }

    private static int shownIcon(ImageView view) {
        // The resource the shown drawable was created from, for comparison with the icon ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The ids of the account's favourites, as the replacement holds them. */
    private String favouriteIds() {
        try {
            // Failures are wrapped as AssertionError, so waitUntil's lambdas can call this without
            // handling IOException.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "favorites/ids").openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + app().getAppComponent().authDataManager().getToken().getAccess_token());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Location location(LatLng at) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at.latitude);
        location.setLongitude(at.longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The station names the list shows, top first. */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The station's name sits in the row's text_product_date view.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_product_date)).getText().toString());
        }
        return names;
    }

    /** The distances the list's rows show. */
    private static Set<String> distances(RecyclerView list) {
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A set, so equal distances collapse into one entry.
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.text_product_quantity)).getText().toString());
        }
        return shown;
    }

    /** The map stand-in's map, as the map fragment gets it. */
    private static GoogleMap map(MainActivity main) {
        SupportMapFragment fragment = (SupportMapFragment) main.findMapFragment().getChildFragmentManager().findFragmentByTag("MAP");
        // The array holds the result only because a lambda cannot assign a local. The method
        // relies on the callback running before getMapAsync returns; otherwise it returns null.
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(ready -> map[0] = ready);
        return map[0];
    }

    private static Set<LatLng> shownStations(GoogleMap map) {
        Set<LatLng> shown = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.isVisible()) {
                shown.add(marker.getPosition());
            }
        }
        return shown;
    }

    private static Set<LatLng> set(LatLng... positions) {
        return new HashSet<>(Arrays.asList(positions));
    }

    private static void touch(View view, float x, float y, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta keys pressed.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }
}
