package com.evvonia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import app.remote.AuthDataManager;
import replacement.ReplacementServer;

/**
 * Base of the whole-screen tests: the program starts as Android starts it (App, its object graph,
 * each screen's own injection) against the servers' replacement on a loopback port.
 */
public abstract class ScreenTestBase {
    protected static final String EMAIL = "driver@evvonia.example";
    protected static final String PASSWORD = "Charge-2024";

    /**
     * The replacement server reads time through clock::get, so a test can move this value to shift
     * the server's clock without waiting.
     */
    protected final AtomicLong clock = new AtomicLong(System.currentTimeMillis());
    protected ReplacementServer server;

    @Before
    public void startServer() throws IOException {
        server = ReplacementServer.start(ReplacementServer.DEFAULT_SEED, clock::get, 0);
        // Both the login and charging addresses point at the one replacement server; they are
        // cleared in stopServer so no later test sees a stopped server's address.
        System.setProperty("evvonia.login.url", server.url());
        System.setProperty("evvonia.charging.url", server.url());
    }

    @After
    public void stopServer() {
        // Stopped before the properties are cleared, so no request can reach a half-torn-down
        // setup.
        server.stop();
        System.clearProperty("evvonia.login.url");
        System.clearProperty("evvonia.charging.url");
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's own AuthDataManager, as the login screen does. */
    protected static void logIn() {
        AuthDataManager auth = app().getAppComponent().authDataManager();
        // blockingFirst waits for the login answer; saving the token is what lets later screens
        // and get(...) act as the logged-in driver.
        auth.saveToken(auth.login(EMAIL, PASSWORD).blockingFirst());
    }

    /** Starts the screen an intent names, as Android does: created, started, resumed, shown. */
    protected static Activity launch(Intent intent) {
        try {
            // Only explicit intents work here: getComponent() is null for an implicit one. An
            // unknown class fails the test as an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the screen through create, start, resume and visible in one call.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
    }

    /**
     * The screen the given one put on top, launched; null when it started none. Robolectric
     * records startActivities(...) top first, so the first intent recorded is the one shown.
     */
    protected static Activity next(Activity from) {
        // Runs the main looper first, so a startActivity posted there is recorded before it is
        // read.
        idle();
        Intent top = shadowOf(from).getNextStartedActivity();
        // Each call removes one recorded intent, so the loop drains the rest and a later
        // next(from) returns null instead of a screen under the top one.
        while (top != null && shadowOf(from).getNextStartedActivity() != null) {
            // the screens below the top one are created only when the user goes back to them
        }
        return top == null ? null : launch(top);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (network calls answer on background threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline. It is checked after the condition, so a condition that holds at the
        // deadline still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // The sleep leaves the background threads time to answer before the looper runs
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
