/*
 * Tests the settings screens, the map settings screen, the licences screen and push notifications
 * end to end under Robolectric, against the replacement server that the base class starts for each
 * test. Screens that need a session log in first through the app's own AuthDataManager. Where a
 * figure depends on the server's seed, the test fetches it from the server with the same access
 * token and compares it with what the screen shows. Map preferences are written and read back
 * through MapSettings, and launch and next start screens the way Android does, so a test can
 * follow whichever screen one of them opens.
 */
package com.evvonia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvonia.android.notification.MessagingService;
import com.evvonia.android.presentation.main.MainActivity;
import com.evvonia.android.presentation.settings.MapSettingsActivity;
import com.evvonia.android.presentation.settings.SettingsActivity;
import com.evvonia.android.presentation.splash.SplashActivity;
import com.evvonia.android.presentation.tutorial.TutorialActivity;
import com.github.mikephil.charting.data.BarEntry;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.binding.ChartSectionBinding;
import app.binding.LabelValueBinding;
import app.binding.ActivitySettingsBinding;
import app.binding.SettingsBinding;
import app.station.utils.MapSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends ScreenTestBase {

    /**
     * Returns the first child of the window's content frame, which is the activity's own layout
     * root, so that a generated binding class can bind to it.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Binds the view of the pager fragment at the given position. requireView throws unless that
     * fragment's view has already been created, so call this only after the pager has laid out its
     * pages.
     */
    private static ChartSectionBinding page(ViewPager pager, int position) {
        return ChartSectionBinding.bind(((SettingsActivity.SettingsPagerAdapter) pager.getAdapter()).getItem(position).requireView());
    }

    /** What the replacement holds, read through its own API with the app's stored token. */
    private JsonObject get(String path) throws IOException {
        // Points at the replacement server's base URL, so the path is resolved against that server
        // and never against the app's configured hosts.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + app().getAppComponent().authDataManager().getToken().getAccess_token());
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void settingsShowTheProfileTheCo2SavingsAndTheUsageOfEachPeriod() throws IOException {
        logIn();
        // created, then shown only after the network had time to answer (a slow first frame)
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).create();
        // Keeps the main looper idle for a full second between create and start, so network
        // answers can arrive before the first frame appears. This tests the path where the data is
        // already in place by the time the screen becomes visible.
        for (long end = System.currentTimeMillis() + 1_000; System.currentTimeMillis() < end; ) {
            idle();
        }
        SettingsActivity settings = controller.start().resume().visible().get();
        ActivitySettingsBinding screen = ActivitySettingsBinding.bind(content(settings));
        ViewPager pager = screen.statistics.viewPager;
        // Waits until the profile has loaded and the CO2 card no longer shows the 0 kg
        // placeholder. The statistics have finished when either the reload button appears or the
        // year page, index 2, shows a summary, so the wait ends on failure as well as on success.
        waitUntil(() -> screen.profile.profileEmail.length() > 0 && !"0 kg".contentEquals(screen.co2Card.co2AmountText.getText())
                && (screen.statistics.reloadButton.getVisibility() == View.VISIBLE || page(pager, 2).summary.length() > 0));

        assertEquals("Anna Berger", screen.profile.profileName.getText().toString());
        assertEquals(EMAIL, screen.profile.profileEmail.getText().toString());
        double co2 = get("co2").get("co2").getAsDouble();
        assertTrue(co2 > 0);
        // Rounds the server's value up, so 12.3 from the server must appear on screen as "13 kg".
        assertEquals((int) Math.ceil(co2) + " kg", screen.co2Card.co2AmountText.getText().toString());

        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        String[] periods = {"WEEK", "MONTH", "YEAR"};
        for (int page = 0; page < 3; page++) {
            JsonObject statistic = get("statistics?period=" + periods[page]);
            ChartSectionBinding chart = page(pager, page);
            // Uses the period name as the failure message. The expected text formats the server's
            // energy figure to one decimal place, so 42.05 becomes "42.1 kWh" under the default
            // locale.
            assertEquals(periods[page], String.format("%.1f kWh", statistic.get("energy").getAsDouble()), chart.summary.getText().toString());
            assertEquals(0, chart.flipper.getDisplayedChild());
            assertNotNull(chart.barChart.getBarData());
        }

        // every category shows at first: the first tap on the home chip hides its bars, the second brings them back
        ChartSectionBinding week = page(pager, 0);
        float home = highestHomeBar(week);
        week.toggleSecond.performClick();
        // Allows for a residual bar height, requiring only that the tallest home bar falls below a
        // tenth of its earlier height rather than reaching exactly zero.
        assertTrue(highestHomeBar(week) < home / 10);
        week.toggleSecond.performClick();
        assertEquals(home, highestHomeBar(week), 0f);
    }

    /**
     * Returns the tallest bar in data set 0, the set that the chip tests treat as the home
     * category. An empty set gives 0.
     */
    private static float highestHomeBar(ChartSectionBinding chart) {
        float highest = 0;
        for (BarEntry bar : chart.barChart.getBarData().getDataSets().get(0).getEntries()) {
            highest = Math.max(highest, bar.getY());
        }
        return highest;
    }

    @Test
    public void resetSettingsPutsTheMapSettingsBackAndKeepsTheDriverLoggedIn() throws IOException {
        logIn();
        // Moves each value away from the value the reset is expected to restore, so every
        // assertion after the reset proves that something actually changed.
        MapSettings.setRadius(app(), 30);
        MapSettings.setMapType(app(), 4);
        MapSettings.setCrossHair(app(), true);
        MapSettings.setTutorial(app(), false);
        SettingsActivity settings = launch(SettingsActivity.class);
        ActivitySettingsBinding.bind(content(settings)).resetSettingsButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Reaches the confirm button by going up two parents from the sheet_reset_confirm view and
        // binding that container as the label/value layout.
        LabelValueBinding.bind((View) sheet.findViewById(R.id.sheet_reset_confirm).getParent().getParent()).confirmButton.performClick();
        idle();

        assertFalse(sheet.isShowing());
        assertEquals(50, MapSettings.getRadius(app()));
        assertEquals(1, MapSettings.getMapType(app()));
        assertFalse(MapSettings.isCrossHair(app()));
        assertTrue(MapSettings.isTutorial(app()));
        // Checks that the reset kept the session: the stored token is still accepted by the server
        // and still belongs to the same driver.
        assertEquals(EMAIL, get("profile").get("email").getAsString());
        // the next start shows the tutorial again
        assertEquals(TutorialActivity.class, next(launch(SplashActivity.class)).getClass());
    }

    @Test
    public void resetTutorialsSetsTheirFlagsAndGoesBackToTheMap() {
        logIn();
        MapSettings.setQrTutorial(app(), false);
        MapSettings.setDetailTutorial(app(), false);
        SettingsActivity settings = launch(SettingsActivity.class);
        ActivitySettingsBinding.bind(content(settings)).resetTutorialsButton.performClick();

        assertTrue(MapSettings.isQrTutorial(app()));
        assertTrue(MapSettings.isDetailTutorial(app()));
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapSettingsChangedByTheUserAreKeptForTheNextLaunch() {
        // Uses no login, because this screen is tested only on the preferences it writes.
        SettingsBinding first = SettingsBinding.bind(content(launch(MapSettingsActivity.class)));
        // Sets progress step 4, which the assertions below expect to give a 30 km radius. Clicking
        // iconLeft selects map type 4.
        first.radiusSeekBar.setProgress(4);
        first.crosshairSwitch.performClick();
        first.iconLeft.performClick();

        SettingsBinding again = SettingsBinding.bind(content(launch(MapSettingsActivity.class)));
        // Reads the values only after a second launch, so the test proves they were persisted and
        // did not merely live on the first screen's state.
        assertEquals(30, MapSettings.getRadius(app()));
        assertEquals(4, MapSettings.getMapType(app()));
        assertTrue(MapSettings.isCrossHair(app()));
        assertEquals(4, again.radiusSeekBar.getProgress());
        assertEquals("30 km", again.titleText.getText().toString());
        assertTrue(again.crosshairSwitch.isChecked());
    }

    @Test
    public void licencesOpenTheLibrariesScreenWithItsTheme() {
        logIn();
        SettingsActivity settings = launch(SettingsActivity.class);
        ActivitySettingsBinding.bind(content(settings)).licensesButton.performClick();
        Intent libraries = shadowOf(settings).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), libraries.getComponent().getClassName());

        Activity shown = launch(libraries);
        // Checks that the intent built by the licences button carries the theme the libraries
        // screen should use.
        assertEquals(R.style.LicensesTheme, (int) shadowOf(shown).callGetThemeResId());
        RecyclerView list = shown.findViewById(com.mikepenz.aboutlibraries.R.id.cardListView);
        // the header, then the libraries read from the string resources
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void aPushMessageIsPostedAsANotificationThatOpensTheApp() {
        logIn();
        // Creates the service directly and hands it a message built only from data keys. The title
        // and body come from the data payload, and no notification block is involved.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Charging finished");
        data.putString("body", "Your car is ready.");
        service.onMessageReceived(new RemoteMessage(data));

        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Charging finished", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your car is ready.", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Launches the intent saved in the notification's PendingIntent and checks that tapping
        // the notification starts at the splash screen.
        Activity opened = launch(shadowOf(posted.get(0).contentIntent).getSavedIntent());
        assertEquals(SplashActivity.class, opened.getClass());
        // Requires the splash screen to move on to some other screen. The test does not depend on
        // which screen that is.
        assertNotNull(next(opened));
    }
}
