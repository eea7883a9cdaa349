/*
 * Runs streaming as a foreground service with an ongoing notification. start passes the title,
 * text and a drawable name as intent extras. onStartCommand reads them, falling back to the app
 * label, a default text and the app icon, then calls startForeground. stop ends the service.
 */
package com.jalderix.nitro.rtmppublisher

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

private const val CHANNEL_ID = "rtmp_publisher_channel"

/**
 * A fixed id, so each start replaces the same notification instead of posting another.
 */
private const val NOTIFICATION_ID = 0xABCD

private const val EXTRA_TITLE = "title"
private const val EXTRA_TEXT = "text"
private const val EXTRA_ICON = "icon"

/** Keeps a stream alive in the foreground, with a notification whose title, text and icon the view gives. */
class RtmpForegroundService : Service() {
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val label = applicationInfo.loadLabel(packageManager)
    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
      .createNotificationChannel(NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW))
    // Looks up the icon extra as a drawable name; 0 means it is missing or not found, and the app
    // icon is used instead.
    val icon = intent?.getStringExtra(EXTRA_ICON)?.let { resources.getIdentifier(it, "drawable", packageName) } ?: 0
    val notification = Notification.Builder(this, CHANNEL_ID)
      .setContentTitle(intent?.getStringExtra(EXTRA_TITLE) ?: label)
      .setContentText(intent?.getStringExtra(EXTRA_TEXT) ?: "Streaming live")
      .setSmallIcon(if (icon != 0) icon else applicationInfo.icon)
      .setOngoing(true)
      .build()
    startForeground(NOTIFICATION_ID, notification)
    // The system will not recreate the service after killing it.
    return START_NOT_STICKY
  }

  companion object {
    fun start(context: Context, title: String?, text: String?, icon: String?) {
      // startForegroundService requires the service to call startForeground soon after it starts,
      // which onStartCommand does.
      context.startForegroundService(
        Intent(context, RtmpForegroundService::class.java)
          .putExtra(EXTRA_TITLE, title)
          .putExtra(EXTRA_TEXT, text)
          .putExtra(EXTRA_ICON, icon)
      )
    }

    fun stop(context: Context) {
      context.stopService(Intent(context, RtmpForegroundService::class.java))
    }
  }
}
