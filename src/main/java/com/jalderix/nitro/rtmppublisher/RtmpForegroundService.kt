package com.jalderix.nitro.rtmppublisher

/**
 * Changing this id creates a new Android channel with default settings.
 */
private const val CHANNEL_ID = "rtmp_publisher_channel"

/**
 * Nonzero (43981), since startForeground rejects an id of 0.
 */
private const val NOTIFICATION_ID = 0xABCD
