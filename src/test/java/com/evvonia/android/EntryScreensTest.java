package com.evvonia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.binding.DialogActionsBinding;
import app.binding.FabActionBinding;
import app.binding.LoginFormBinding;
import app.binding.ActivitySettingsBinding;
import app.binding.ScrollFormBinding;
import app.binding.ActivityTutorialBinding;
import app.binding.WebViewBinding;
import app.station.utils.MapSettings;
import com.evvonia.android.presentation.info.CO2Explanation;
import com.evvonia.android.presentation.info.ImpressumActivity;
import com.evvonia.android.presentation.info.PrivacyPolicyActivity;
import com.evvonia.android.presentation.login.LoginActivity;
import com.evvonia.android.presentation.main.MainActivity;
import com.evvonia.android.presentation.passwordrequest.PasswordRequestActivity;
import com.evvonia.android.presentation.prechecklaunch.PrecheckLaunchActivity;
import com.evvonia.android.presentation.prechecklaunchtutorial.PrecheckLaunchTutorialActivity;
import com.evvonia.android.presentation.settings.SettingsActivity;
import com.evvonia.android.presentation.tutorial.TutorialActivity;
import util.AppPreferences;

/** The entry screens as the program opens them, against the servers' replacement. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest extends ScreenTestBase {

    /**
     * The binding is read by reflection from a private field named "binding", so a rename of that
     * field breaks these tests.
     */
    private static <T> T binding(Activity activity) {
        return field(activity, "binding");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked; a wrong type shows as ClassCastException where the caller
            // assigns it.
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    private static Activity splash() {
        // The launcher intent, so the activity the manifest marks as launcher is the one that
        // starts.
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** GET on the charging host with the token; the HTTP code. */
    private int get(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return connection.getResponseCode();
    }

    private String requestPassword(String email) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "password/request").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(("email=" + email).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // "\\A" makes the whole body one token. An empty body makes next() throw
            // NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    @Test
    public void splashOpensTutorialOnFirstRunThenLoginWithoutTokenThenMain() {
        // On a first run the tutorial flag is still set.
        assertTrue(next(splash()) instanceof TutorialActivity);
        MapSettings.setTutorial(app(), false);
        assertTrue(next(splash()) instanceof LoginActivity);
        logIn();
        Activity splash = splash();
        idle();
        // The main screen is checked only by its class name on the started intent; it is not
        // launched here.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialNextSkipAndFinishLeadOnToTheApp() {
        TutorialActivity tutorial = launch(TutorialActivity.class);
        ActivityTutorialBinding pages = binding(tutorial);
        // The pager starts on page 0, so the loop clicks "next" once per page after it.
        int last = pages.viewPager.getAdapter().getCount() - 1;
        // Child 0 of the flipper holds next and skip; child 1, shown on the last page, holds
        // finish.
        assertEquals(0, pages.buttonFlipper.getDisplayedChild());
        for (int page = 1; page <= last; page++) {
            pages.nextButton.performClick();
            assertEquals(page, pages.viewPager.getCurrentItem());
        }
        assertEquals(1, pages.buttonFlipper.getDisplayedChild());
        pages.finishButton.performClick();
        assertTrue(tutorial.isFinishing());
        assertFalse(MapSettings.isTutorial(app()));

        // The flag is set again so that the skip path starts as on a first run.
        MapSettings.setTutorial(app(), true);
        TutorialActivity skipped = launch(TutorialActivity.class);
        ActivityTutorialBinding skippedPages = binding(skipped);
        skippedPages.skipButton.performClick();
        assertTrue(skipped.isFinishing());
        assertFalse(MapSettings.isTutorial(app()));
    }

    @Test
    public void loginStoresTheIssuedTokenOrShowsTheFailureOrTheFieldError() throws IOException {
        LoginActivity login = launch(LoginActivity.class);
        LoginFormBinding form = binding(login);
        // An empty form reports the email first. The password error shows only once an email is
        // given.
        form.loginButton.performClick();
        assertEquals(login.getString(R.string.validation_email), form.emailInput.getError().toString());
        form.emailInput.setText(EMAIL);
        form.loginButton.performClick();
        assertEquals(login.getString(R.string.validation_password), form.passwordInput.getError().toString());

        form.passwordInput.setText("wrong");
        form.loginButton.performClick();
        waitUntil(() -> form.messageText.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.login_failed), form.messageText.getText().toString());
        // A failed login stores no token.
        assertNull(app().getAppComponent().authDataManager().getToken());

        form.passwordInput.setText(PASSWORD);
        form.loginButton.performClick();
        waitUntil(() -> app().getAppComponent().authDataManager().getToken() != null);
        // the screen closes half a second after the success is shown, leaving the main screen below
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
        String token = app().getAppComponent().authDataManager().getToken().getAccess_token();
        // The charging host accepts the stored token, so it is the one the login host issued.
        assertEquals(200, get("favorites/ids", token));
    }

    @Test
    public void passwordRequestFromLoginShowsFieldErrorThenSuccess() throws IOException {
        Activity login = launch(LoginActivity.class);
        ((LoginFormBinding) binding(login)).footerText.performClick();
        PasswordRequestActivity request = (PasswordRequestActivity) next(login);
        ScrollFormBinding form = binding(request);
        form.submitButton.performClick();
        // An empty address shows the msg_insufficient_password text.
        assertEquals(request.getString(R.string.msg_insufficient_password), form.inputField.getError().toString());

        form.inputField.setText(EMAIL);
        form.submitButton.performClick();
        // the button shows its done image (state 2); a failure would revert it a second later
        waitUntil(() -> (int) field(form.submitButton, "state") == 2);
        // Two seconds pass the one-second revert, so a button still disabled means the request
        // succeeded.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(form.submitButton.isEnabled());
        // the replacement took the request: the next one is the address's second
        assertTrue(requestPassword(EMAIL).contains("\"requests\":2"));
    }

    @Test
    public void precheckPromptSkipSetsTheReminderWhoseTutorialCloses() {
        MapSettings.setTutorial(app(), false);
        logIn();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        PrecheckLaunchActivity prompt = (PrecheckLaunchActivity) next(main);
        // Opening the prompt clears its pending flag.
        assertFalse(AppPreferences.isPromptPending(app()));
        ((DialogActionsBinding) binding(prompt)).secondButton.performClick();
        assertTrue(prompt.isFinishing());
        // Skipping sets the reminder that the next main screen shows.
        assertTrue(AppPreferences.isReminderPending(app()));

        // the main screen opened next recalls the skipped precheck three seconds after it starts
        MainActivity again = launch(MainActivity.class);
        // Idling in half-second steps lets the three-second delay run out within the wait.
        waitUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        PrecheckLaunchTutorialActivity reminder = (PrecheckLaunchTutorialActivity) next(again);
        ((FabActionBinding) binding(reminder)).actionButton.performClick();
        assertTrue(reminder.isFinishing());
        assertFalse(AppPreferences.isReminderPending(app()));
    }

    @Test
    public void infoPagesShowTheirHtmlAndPrivacyFollowsTheLanguage() {
        assertShows(CO2Explanation.class, R.raw.co2_explanation);
        assertShows(ImpressumActivity.class, R.raw.imprint);
        assertShows(PrivacyPolicyActivity.class, R.raw.privacy_policy_en);
        // Switching the qualifiers to German changes which privacy page is loaded.
        RuntimeEnvironment.setQualifiers("de");
        assertShows(PrivacyPolicyActivity.class, R.raw.privacy_policy_de);
    }

    private static void assertShows(Class<? extends Activity> page, int raw) {
        Activity activity = launch(page);
        WebViewBinding web = binding(activity);
        // The HTML loaded must equal the raw resource exactly.
        assertEquals(MapSettings.readRawResource(app(), raw), shadowOf(web.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void sideMenuOpensSettingsAndTheImprint() {
        logIn();
        SettingsActivity settings = launch(SettingsActivity.class);
        // The menu is opened twice: entry 0 leads to settings, entry 1 to the imprint.
        for (int entry = 0; entry < 2; entry++) {
            ((ActivitySettingsBinding) binding(settings)).menuButton.performClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView entries = menu.getListView();
            assertEquals(2, entries.getAdapter().getCount());
            // The position and the id passed are the same number, the entry's index.
            entries.performItemClick(entries.getChildAt(entry), entry, entry);
            Activity opened = next(settings);
            assertEquals(entry == 0 ? SettingsActivity.class : ImpressumActivity.class, opened.getClass());
        }
    }
}
