/*
 * Starts the app the way a device would and prints what loaded: the release level, the theme, the
 * mounted component and the React host's packages. With -Durl, it then registers a back and a
 * front camera and acts as the JavaScript side. It sets callbacks that print each event, starts
 * the back preview, prepares video and audio, optionally records to -Drecord, and streams to the
 * URL for a while. After that it shows the foreground notification, pauses, resumes and stops
 * recording, stops the stream, and reports the stopped service and the record file.
 */
package com.eldenix.app

import android.app.Notification
import android.hardware.camera2.CameraCharacteristics
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.jalderix.nitro.rtmppublisher.CameraFacing
import com.jalderix.nitro.rtmppublisher.Func_void_RecordStatus_java
import com.jalderix.nitro.rtmppublisher.Func_void_RtmpConnectionEvent_std__string_java
import com.jalderix.nitro.rtmppublisher.Func_void_double_double_java
import com.jalderix.nitro.rtmppublisher.Func_void_double_java
import com.jalderix.nitro.rtmppublisher.RtmpForegroundService
import com.jalderix.nitro.rtmppublisher.addCamera
import com.jalderix.nitro.rtmppublisher.createPublisherView
import com.jalderix.nitro.rtmppublisher.setFromCxx
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (see README): Robolectric launches the app from its manifest; then, given -Durl, the
 * JavaScript side's part for the publisher view: stream to the URL, record to -Drecord.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
  @Test
  fun start() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val app = activity.application as MainApplication
    println("Started ${app.javaClass.simpleName} (release level ${DefaultNewArchitectureEntryPoint.releaseLevel}) and ${activity.javaClass.simpleName}")
    println("Theme applied: ${activity.resources.getResourceEntryName(activity.themeResId)}")
    println("Component mounted: ${app.reactHost.mountedComponent}")
    println("React host packages: ${app.reactHost.packages.map { it.javaClass.simpleName }}")
    // Without -Durl, the run ends once startup has been printed.
    val url = System.getProperty("url") ?: return

    // Camera "0" faces back with sensor orientation 90, and camera "1" faces front with 270.
    addCamera(activity, "0", CameraCharacteristics.LENS_FACING_BACK, 90)
    addCamera(activity, "1", CameraCharacteristics.LENS_FACING_FRONT, 270)
    val view = createPublisherView(activity)
    // Each callback is installed through setFromCxx under its setter's name and prints every value
    // it receives.
    view.setFromCxx("setOnConnectionEvent", Func_void_RtmpConnectionEvent_std__string_java { event, message -> println("onConnectionEvent $event $message") })
    view.setFromCxx("setOnBitrateChange", Func_void_double_java { println("onBitrateChange $it") })
    view.setFromCxx("setOnStreamStats", Func_void_double_double_java { bitrate, fps -> println("onStreamStats bitrate $bitrate fps $fps") })
    view.setFromCxx("setOnRecordStatusChange", Func_void_RecordStatus_java { println("onRecordStatusChange $it") })
    view.foregroundServiceTitle = "Eldenix is live"
    view.startPreview(CameraFacing.BACK, 1280.0, 720.0)
    println("Preview on camera ${view.currentCameraId} of ${view.camerasAvailable.toList()}")
    // Video at 1280 by 720, 30 fps, 2,500,000 bps and a 2 s key frame interval, plus stereo audio
    // at 128,000 bps and 44,100 Hz. Each printed boolean is what the prepare call returned.
    println("prepareVideo ${view.prepareVideo(1280.0, 720.0, 30.0, 2_500_000.0, 2.0, 0.0)}, prepareAudio ${view.prepareAudio(128_000.0, 44_100.0, true)}")
    val record = System.getProperty("record")
    // Recording starts before the stream, and only when -Drecord is given.
    if (record != null) println("startRecord $record: ${view.startRecord(record)}")
    view.startStream(url)
    // Leaves the stream running for 3.5 s so that connection, bitrate and stats callbacks have
    // time to print.
    Thread.sleep(3500)
    // startStream asked the application to start RtmpForegroundService. The service is built from
    // that recorded intent and given a start command, so its notification can be read.
    val service = Robolectric.buildService(RtmpForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    println("Foreground notification: ${shadowOf(service.get()).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE)}")
    view.pauseRecord()
    view.resumeRecord()
    view.stopRecord()
    view.stopStream()
    // Prints the short class name of the service that stopStream stopped, or null if none was
    // stopped.
    println("Service stopped: ${shadowOf(app).nextStoppedService?.component?.shortClassName}")
    service.destroy()
    if (record != null) println("Record file $record exists: ${File(record).exists()}")
  }
}
