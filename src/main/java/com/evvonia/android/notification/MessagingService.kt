/*
 * Shows each incoming push message's data as a high-priority notification that opens the splash
 * screen, and registers the device's messaging token with the backend. When the token changes,
 * onNewToken starts registration only if a repository was supplied. requestToken fetches the
 * current token asynchronously, and onTokenResult sends it with device details through
 * registerDevice on an IO thread, logging the outcome on the main thread.
 */
package com.evvonia.android.notification

import app.remote.AppDataManager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.evvonia.android.R
import com.evvonia.android.data.models.MobileDeviceInformation
import com.evvonia.android.presentation.splash.SplashActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import timber.log.Timber

class MessagingService : FirebaseMessagingService {

    /**
     * Null when built with the no-argument constructor; onNewToken then skips token registration.
     */
    private val deviceRepository: AppDataManager?

    constructor() {
        deviceRepository = null
    }

    constructor(deviceRepository: AppDataManager?) {
        this.deviceRepository = deviceRepository
    }

    // Fetches the current FCM token and registers it with the backend
    fun requestToken() {
        // The listener runs when the task finishes, whether it succeeded or failed; onTokenResult
        // handles both cases.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onTokenResult(task) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message with no data (no title and body) posts no notification.
        if (remoteMessage.data.isNotEmpty()) {
            showNotification(remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is not passed on; requestToken fetches the current token again before
        // registering.
        if (deviceRepository != null) {
            requestToken()
        }
    }

    private fun showNotification(message: Map<String, String>) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 and an identical intent mean every notification built here matches the
        // same PendingIntent. FLAG_ONE_SHOT limits it to one use, and FLAG_IMMUTABLE stops others
        // from filling in the intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)

        // May be null if the device has no default notification sound.
        val notificationSound: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Title and body come from the "title" and "body" keys; a missing key gives null and
        // leaves that text empty. BigTextStyle shows the full body when the notification is
        // expanded.
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notifications_black)
                .setContentTitle(message["title"] as CharSequence?)
                .setContentText(message["body"] as CharSequence?)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message["body"] as CharSequence?))
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; below that, the builder's PRIORITY_MAX sets
        // prominence. Recreating an existing channel does not change its importance, so editing
        // IMPORTANCE_HIGH leaves already installed channels as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Each notification gets the id from Random.nextInt(), so whether a new message replaces an
        // earlier one depends on that value.
        notificationManager.notify(Random.nextInt(), notificationBuilder.build())
    }

    private fun onTokenResult(task: Task<String>) {
        // A failed task is only logged and is not retried.
        if (!task.isSuccessful) {
            Timber.w(task.exception, "Get token task failed")
            return
        }
        // A null token registers nothing. The token is sent with a fixed "5.5.9", "ANDROID" and
        // the OS release string.
        task.result?.let { token ->
            deviceRepository!!.registerDevice(
                MobileDeviceInformation(
                    token,
                    "5.5.9",
                    "ANDROID",
                    Build.VERSION.RELEASE
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ logRegistrationSuccess() }, { e -> logRegistrationError(e) })
        }
    }

    /**
     * Logging helpers used as the success and error callbacks of the registration subscription.
     */
    companion object{

        private fun logRegistrationSuccess() = Timber.d("Device successfully registered")

        private fun logRegistrationError(e: Throwable) = Timber.e("Could not register device token: ${e.message}")
    }
}
