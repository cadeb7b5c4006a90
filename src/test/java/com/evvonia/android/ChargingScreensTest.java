/*
 * Runs MainActivity under Robolectric at a fixed screen size, logged in through ScreenTestBase
 * against a server on loopback. It walks through the charging UI by clicking views and dialog rows
 * and polling with waitUntil. What the screens show is compared with the active session the server
 * holds, which is read over HTTP with the account's stored token. A session's elapsed time is set
 * by moving the shared clock back before the start. Some tests post ChargingStatusEvent on
 * EventBus directly, the way the session poll would.
 */
package com.evvonia.android;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.evvonia.android.data.models.AccessCategory;
import com.evvonia.android.data.models.ChargingMode;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.presentation.main.MainActivity;
import com.evvonia.android.presentation.qrscanner.QRScannerActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.chargingsheet.ChargingSheetFragment;
import app.remote.AuthDataManager;
import camera.QrCodeReader;
import events.ChargingStatusEvent;
import events.EventBus;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * The charging flow of the main screen, logged in: a spot chosen from the list or by QR code, the
 * session started, shown in the banner with its timer, stopped; the precheck prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChargingScreensTest extends ScreenTestBase {

    @Test
    public void spotFromListStartsChargingTheBannerTimesItAndStopEndsIt() throws IOException {
        // The charge click on this detail opens the spot dialog. Choosing the Bay A row closes the
        // dialog, and the status line then names that spot.
        MainActivity main = openDetail("st-muc-office", "BUSINESS", 48.155, 11.605);
        click(main, R.id.charge_button);
        Dialog spots = ShadowDialog.getLatestDialog();
        clickText(spots.getWindow().getDecorView(), "Bay A");
        assertFalse(spots.isShowing());
        assertEquals("Spot Bay A", text(main, R.id.status_text));

        clock.addAndGet(-65 * 60_000L); // the replacement starts the session 65 minutes back
        click(main, R.id.charge_button);
        // The second charge click starts the session. With the clock moved back 65 minutes, the
        // subtitle is polled until it reads 01:05, which starts with "01:0".
        waitUntil(() -> text(main, R.id.subtitleText).startsWith("01:0"));
        // The server's active-session JSON contains the identifier of the chosen spot.
        assertTrue(activeSession().contains("DE*EVV*E1003*1"));

        main.onBackPressed(); // the detail closes: the banner shows the session
        waitUntil(() -> main.findViewById(R.id.main_content_container).getVisibility() == View.VISIBLE);
        assertTrue(text(main, R.id.charging_banner_time).startsWith("Charging for 01:0"));

        main.findViewById(R.id.main_content_container).performClick(); // back to the station
        // Clicking the banner reopens the station. row_three exists only while a session is shown,
        // so the wait covers it together with the timer.
        waitUntil(() -> main.findViewById(R.id.row_three) != null && text(main, R.id.subtitleText).startsWith("01:0"));
        click(main, R.id.row_three);
        // Row three opens a confirmation dialog. Its stop row ends the session, after which
        // row_three is gone, the banner is hidden and the server reports no active session.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.stop_charging));
        waitUntil(() -> main.findViewById(R.id.row_three) == null);
        assertEquals(View.GONE, main.findViewById(R.id.main_content_container).getVisibility());
        assertNull(activeSession());
    }

    @Test
    public void aSessionAtAStationOfFixedModeShowsOnlyItsStopButtonWhichEndsIt() throws IOException {
        // At this station the chosen spot's session shows only row_two. Every other row and both
        // footers are checked as not shown.
        MainActivity main = openDetail("st-muc-schwabing", "PUBLIC", 48.162, 11.586);
        click(main, R.id.charge_button);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "DE*EVV*E1005*2");
        click(main, R.id.charge_button);
        waitUntil(() -> main.findViewById(R.id.row_two) != null && main.findViewById(R.id.row_two).isShown());
        for (int other : new int[]{R.id.row_one, R.id.row_three, R.id.row_four, R.id.footer_one, R.id.footer_two}) {
            assertFalse(main.findViewById(other).isShown());
        }

        // Stop is clicked inside row_two first, then confirmed in the dialog that opens.
        clickText(main.findViewById(R.id.row_two), main.getString(R.string.stop_charging));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.stop_charging));
        waitUntil(() -> main.findViewById(R.id.row_two) == null);
        assertNull(activeSession());
    }

    @Test
    public void aSessionEndingWhileItsStationIsShownListsTheStationOnceMore() {
        MainActivity main = openDetail("st-muc-office", "BUSINESS", 48.155, 11.605);
        ViewGroup spots = main.findViewById(R.id.spot_rows_container);
        ViewGroup modes = main.findViewById(R.id.auth_modes_container);
        // Child counts taken before the events. Equal counts after the reload mean the station's
        // spot and mode rows were replaced, not added again.
        int spotRows = spots.getChildCount();
        int modeRows = modes.getChildCount();
        ViewAnimator state = main.findViewById(R.id.switcher);
        // as the session poll posts them: a session at the station, then its end (the station loads again)
        EventBus.INSTANCE.post(new ChargingStatusEvent(true, "st-muc-office", "DE*EVV*E1003*1", new Date(), true, "session-1",
                "Evvonia Office Park", null, null, false, AccessCategory.BUSINESS, ChargingMode.DEFAULT));
        // A session at the displayed station switches the animator to child 1 at once.
        assertEquals(1, state.getDisplayedChild());
        EventBus.INSTANCE.post(new ChargingStatusEvent(false, "st-muc-office", null, null, false, null, null, null, null, null, null, null, 4092, null));
        // After the end event for the same station, the animator returns to child 0 once the
        // station has loaded again.
        waitUntil(() -> state.getDisplayedChild() == 0);
        assertEquals(spotRows, spots.getChildCount());
        assertEquals(modeRows, modes.getChildCount());
    }

    @Test
    public void aSessionRunningAtLaunchShowsInTheBannerWithItsTimer() throws IOException {
        logIn();
        // The clock goes back 20 minutes before the start is sent straight to the server, so the
        // banner at launch reads 00:20, which starts with "00:2".
        clock.addAndGet(-20 * 60_000L);
        // Starts the session over HTTP with POST and the account's token, without going through
        // the UI.
        HttpURLConnection start = replacement("stations/st-muc-office/spots/sp-muc-3-2/remote-start");
        start.setRequestMethod("POST");
        assertEquals(200, start.getResponseCode());
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.main_content_container).getVisibility() == View.VISIBLE);
        assertTrue(text(main, R.id.charging_banner_time).startsWith("Charging for 00:2"));
    }

    @Test
    public void qrCodeChoosesTheSpotAnUnknownCodeIsNotFoundAnOccupiedSpotIsRefused() {
        MainActivity main = openDetail("st-muc-marienplatz", "PUBLIC", 48.1374, 11.5755);
        // A code that matches no spot of this station shows the generic error dialog message.
        scan(main, "DE*EVV*E9999*1");
        assertEquals(main.getString(R.string.error_dialog_message), messageOf(ShadowDialog.getLatestDialog()));

        scan(main, "DE*EVV*E1001*2");
        assertEquals("Spot DE*EVV*E1001*2", text(main, R.id.status_text));
        click(main, R.id.charge_button); // the spot is occupied: the replacement refuses the start
        // Waits for the dialog with the refusal message. The status line still names the scanned
        // spot.
        waitUntil(() -> main.getString(R.string.message_stop_charging).equals(messageOf(ShadowDialog.getLatestDialog())));
        assertEquals("Spot DE*EVV*E1001*2", text(main, R.id.status_text));
    }

    @Test
    public void aSessionOfNoKnownStationOpensTheChargingSheet() {
        logIn();
        MainActivity main = launch(MainActivity.class);
        // Ninety minutes back, so the sheet's timer reads 01:30, which starts with "01:3".
        Date start = new Date(System.currentTimeMillis() - 90 * 60_000L);
        // as the session poll posts it
        EventBus.INSTANCE.post(new ChargingStatusEvent(true, null, "DE*EVV*E1003*1", start, true, "session-1",
                "Evvonia Office Park", null, null, false, AccessCategory.BUSINESS, ChargingMode.DEFAULT));
        View banner = main.findViewById(R.id.main_content_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("STATION_DETAIL") instanceof ChargingSheetFragment);
        View sheet = main.getSupportFragmentManager().findFragmentByTag("STATION_DETAIL").requireView();
        assertEquals("Evvonia Office Park", ((TextView) sheet.findViewById(R.id.details_header_text)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.details_title_view)).getText().toString().startsWith("Charging for 01:3"));
        TextView shownStart = (TextView) ((TextSwitcher) sheet.findViewById(R.id.details_status_text)).getCurrentView();
        // The start is shown in the activity's date format, a space, then its time format.
        assertEquals(DateFormat.getDateFormat(main).format(start) + " " + DateFormat.getTimeFormat(main).format(start), shownStart.getText().toString());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void onlyAnEligibleAccountWarmsThePrecheckEngine() {
        // The engine cached under this key before either launch, possibly null.
        FlutterEngine before = FlutterEngineCache.getInstance().get("digital_precheck");
        AuthDataManager auth = app().getAppComponent().authDataManager();
        // The guest account logs in through the app's own AuthDataManager and its token is saved,
        // so MainActivity starts logged in as that account.
        auth.saveToken(auth.login("guest@evvonia.example", "Guest-2024").blockingFirst());
        MainActivity guest = launch(MainActivity.class);
        // not eligible: no prompt, the location permission is asked for instead
        waitUntil(() -> shadowOf(guest).getLastRequestedPermission() != null);
        assertSame(before, FlutterEngineCache.getInstance().get("digital_precheck"));

        logIn();
        launch(MainActivity.class);
        // After logIn, the next launch must put a different engine into the cache.
        waitUntil(() -> FlutterEngineCache.getInstance().get("digital_precheck") != before);
        assertNotNull(FlutterEngineCache.getInstance().get("digital_precheck"));
    }

    /** Logged in, the main screen; the station's detail opened as the map opens it for a tapped marker. */
    private MainActivity openDetail(String stationId, String access, double lat, double lng) {
        logIn();
        MainActivity main = launch(MainActivity.class);
        // Passes a StationPOI holding only the id, position and access string, with zero, false or
        // null elsewhere. The method then waits until the charge button is visible.
        main.onShowStationDetails(new StationPOI(stationId, null, lat, lng, false, access, 0, 0, false), null);
        waitUntil(() -> main.findViewById(R.id.charge_button) != null && main.findViewById(R.id.charge_button).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The scanner the detail starts reads the code; its answer goes back to the detail. */
    private static void scan(MainActivity main, String code) {
        click(main, R.id.charge_button);
        // The charge click must start QRScannerActivity for a result. That intent is then launched
        // as an activity.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QRScannerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The scanner reads this code. The code is set back to null once the scanner has run, so
        // it does not reach a later scanner.
        QrCodeReader.setText(code);
        Activity scanner = launch(request.intent);
        QrCodeReader.setText(null);
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are delivered to main explicitly, then idle lets
        // the detail react to them.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    private static String messageOf(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Null when the dialog has no view with the standard message id.
        return message == null ? null : message.getText().toString();
    }

    /** The account's active session as the replacement holds it (its JSON), null when there is none. */
    private String activeSession() throws IOException {
        HttpURLConnection connection = replacement("sessions/active");
        // Any status other than 200, such as 404 when there is no session, gives null. The body is
        // decoded as UTF-8.
        return connection.getResponseCode() == 200 ? new String(connection.getInputStream().readAllBytes(), UTF_8) : null;
    }

    /** A call to the replacement with the stored token of the account. */
    private HttpURLConnection replacement(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Reads the access token the app has stored at the moment of the call, so a token must be
        // stored first.
        connection.setRequestProperty("Authorization", "Bearer " + app().getAppComponent().authDataManager().getToken().getAccess_token());
        return connection;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs pending posted work before the test continues.
        idle();
    }

    /** Clicks the clickable view that holds the text (a row of a sheet). */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        // Climbs from the matched text to the nearest clickable ancestor. If no view holds the
        // text, find returns null and this loop throws NullPointerException.
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // The whole text must match: contentEquals compares the full character sequence, so a
        // partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth first, children in order; the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
