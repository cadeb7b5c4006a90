package com.evvonia.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.evvonia.android.presentation.map.MapTestGraph;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void aReceivedMessageIsShownAsANotificationThatOpensTheSplashScreen() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Charging finished");
        data.putString("body", "Your car is ready.");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Charging finished", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your car is ready.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.evvonia.android.presentation.splash.SplashActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsRegisteredAndAFailedRegistrationIsLogged() throws Exception {
        MapTestGraph graph = new MapTestGraph();
        try {
            new MessagingService(graph.data).onNewToken("rotated");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Device successfully registered", graph.log.get(graph.log.size() - 1));

            graph.server.stop();
            new MessagingService(graph.data).onNewToken("rotated");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(graph.log.get(graph.log.size() - 1).startsWith("Could not register device token: "));
        } finally {
            graph.close();
        }
    }
}
