/*
 * Registers a rotated push token through MessagingService on the logged-in graph's data, first
 * with the server replacement running and then with it stopped. Each outcome is read from the last
 * line of the graph's log.
 */
package com.evvonia.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.PresenterTestGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void aNewTokenIsRegisteredAndAFailedRegistrationIsLogged() throws Exception {
        PresenterTestGraph graph = new PresenterTestGraph();
        graph.logIn(PresenterTestGraph.DRIVER, "Charge-2024");
        try {
            new MessagingService(graph.data).onNewToken("rotated");
            // The result is logged through the main looper, so the looper is idled before the log
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Device successfully registered", graph.log.get(graph.log.size() - 1));

            // With the server down, the same registration fails and its error message is logged
            // instead.
            graph.server.stop();
            new MessagingService(graph.data).onNewToken("rotated");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(graph.log.get(graph.log.size() - 1).startsWith("Could not register device token: "));
        } finally {
            // The graph is closed in finally, so the server replacement is released even when an
            // assertion fails.
            graph.close();
        }
    }
}
