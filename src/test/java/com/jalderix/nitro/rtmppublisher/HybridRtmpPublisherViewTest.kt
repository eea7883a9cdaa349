/*
 * Runs HybridRtmpPublisherView under Robolectric against a MainActivity and two registered
 * cameras: back "0" with zoom, exposure, focus and stabilization facts, and front "1" with flash.
 * Each test builds a fresh view whose connection events are collected in order. Streaming tests
 * connect to a loopback ServerSocket and poll until callbacks arrive, keeping what the callbacks
 * add in synchronized lists. Reconnect tests use a port that nothing listens on. Private fields
 * are read by reflection where the public API hides what reached the camera.
 */
package com.jalderix.nitro.rtmppublisher

import android.app.Notification
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaRecorder
import android.os.PowerManager
import android.util.Range
import android.view.Surface
import com.eldenix.app.MainActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.jalderix.nitro.rtmppublisher.RecordStatus.*
import com.jalderix.nitro.rtmppublisher.RtmpConnectionEvent.CONNECTIONFAILED
import com.jalderix.nitro.rtmppublisher.RtmpConnectionEvent.CONNECTIONSTARTED
import com.jalderix.nitro.rtmppublisher.RtmpConnectionEvent.CONNECTIONSUCCESS
import com.jalderix.nitro.rtmppublisher.RtmpConnectionEvent.DISCONNECT
import com.jalderix.nitro.rtmppublisher.RtmpConnectionEvent.RECONNECTING
import com.pedro.encoder.utils.gl.AspectRatioMode as GlAspectRatioMode
import com.pedro.library.rtmp.RtmpCamera2
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HybridRtmpPublisherViewTest {
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  private lateinit var view: HybridRtmpPublisherView
  /**
   * Synchronized because connection callbacks add to it while waitFor reads it.
   */
  private val events = Collections.synchronizedList(ArrayList<Pair<RtmpConnectionEvent, String>>())

  @Before
  fun setUp() {
    // Camera "0" allows digital zoom up to 4, exposure from -2 to 2, continuous video autofocus
    // and video stabilization, and has no flash.
    addCamera(activity, "0", CameraCharacteristics.LENS_FACING_BACK, 90, mapOf(
      CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM to 4f,
      CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE to Range(-2, 2),
      CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES to intArrayOf(CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO),
      CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES to intArrayOf(CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON),
    ))
    addCamera(activity, "1", CameraCharacteristics.LENS_FACING_FRONT, 270, mapOf(CameraCharacteristics.FLASH_INFO_AVAILABLE to true))
    view = createPublisherView(activity)
    view.setFromCxx("setOnConnectionEvent", Func_void_RtmpConnectionEvent_std__string_java { event, message -> events += event to message })
  }

  /**
   * Polls every 20 ms for up to 5 s. On timeout, the failure message shows the events collected so
   * far.
   */
  private fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
      assertTrue("waiting for $what: $events", System.currentTimeMillis() < end)
      Thread.sleep(20)
    }
  }

  /**
   * Binds an ephemeral port and closes it at once, leaving a port that nothing listens on.
   */
  private fun closedPort() = ServerSocket(0).use { it.localPort }

  /**
   * Listens on loopback with a backlog of 1, then prepares 2,500,000 bps video and 128,000 bps
   * audio. It waits for CONNECTIONSUCCESS before running the block, stops the stream afterwards,
   * and closes the server last.
   */
  private fun streaming(block: (ServerSocket) -> Unit) = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
    assertTrue(view.prepareVideo(1280.0, 720.0, 30.0, 2_500_000.0, 2.0, 0.0))
    assertTrue(view.prepareAudio(128_000.0, 44_100.0, true))
    view.startStream("rtmp://127.0.0.1:${server.localPort}/live/key")
    waitFor("success") { (CONNECTIONSUCCESS to "") in events }
    block(server)
    view.stopStream()
  }

  @Test
  fun packageLoadsTheNativeLibrary() {
    NitroRtmpPublisherPackage()
    // The private didLoad flag is true once constructing the package has run its companion's
    // initializeNative.
    assertTrue(NitroRtmpPublisherOnLoad::class.java.getDeclaredField("didLoad").apply { isAccessible = true }.getBoolean(null))
  }

  @Test
  fun managerKeepsEachViewsHybridUntilTheViewIsDropped() {
    val context = ReactApplicationContext(activity.application)
    val manager = publisherManager(context)
    assertEquals("RtmpPublisherView", manager.getName())
    val created = manager.createViewInstance(ThemedReactContext(context, activity))
    assertSame(created, manager.getHybridView(created)!!.view)
    manager.onDropViewInstance(created)
    assertNull(manager.getHybridView(created))
  }

  @Test
  fun previewRestartsOnlyForAnotherConfigAndSwitchesCameras() {
    view.startPreview(CameraFacing.BACK, 1280.0, 720.0)
    assertEquals("0", view.currentCameraId)
    assertEquals(90.0, view.cameraOrientation, 0.0)
    view.setZoom(2.0)
    // Same facing and size while on preview, so the preview is not restarted and zoom 2 survives.
    view.startPreview(CameraFacing.BACK, 1280.0, 720.0)
    assertEquals(2.0, view.zoom, 0.0)
    view.startPreview(CameraFacing.FRONT, 1280.0, 720.0)
    assertTrue(view.isFrontCamera)
    assertEquals(270.0, view.cameraOrientation, 0.0)
    // An unknown id fails to open, is logged, and leaves front camera "1" open.
    view.switchCameraById("7")
    assertEquals("1", view.currentCameraId)
    view.switchCamera()
    assertEquals("0", view.currentCameraId)
    view.setZoom(3.0)
    // The kept config followed the switch to back, so this request matches it, nothing restarts,
    // and zoom 3 survives.
    view.startPreview(CameraFacing.BACK, 1280.0, 720.0)
    assertEquals(3.0, view.zoom, 0.0)
    assertEquals(listOf("0", "1"), view.camerasAvailable.toList())
    view.stopPreview()
    assertFalse(view.isOnPreview)
  }

  @Test
  fun audioIsPreparedAgainWhenSourceOrNoiseSuppressionChanges() {
    // Reads the private camera by reflection to see the source and noise flag that were actually
    // passed down.
    val camera = HybridRtmpPublisherView::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(view) as RtmpCamera2
    assertTrue(view.prepareAudio(128_000.0, 44_100.0, true))
    // Not streaming, so the setter prepares audio again with the kept 128,000, 44,100 and stereo
    // values.
    view.audioSource = AudioSource.CAMCORDER
    assertEquals(MediaRecorder.AudioSource.CAMCORDER, camera.audioSource)
    view.noiseSuppression = true
    assertTrue(camera.noiseSuppressor)
  }

  @Test
  fun streamReportsBitrateAndStatsAndRunsInTheForeground() {
    val bitrates = Collections.synchronizedList(ArrayList<Double>())
    val stats = Collections.synchronizedList(ArrayList<Pair<Double, Double>>())
    view.setFromCxx("setOnBitrateChange", Func_void_double_java { bitrates += it })
    view.setFromCxx("setOnStreamStats", Func_void_double_double_java { bitrate, fps -> stats += bitrate to fps })
    view.foregroundServiceTitle = "Live now"
    // An icon name that is not found, so the notification is expected to fall back to the
    // application's icon.
    view.foregroundServiceIcon = "no_such_icon"
    streaming { server ->
      assertEquals(CONNECTIONSTARTED to "rtmp://127.0.0.1:${server.localPort}/live/key", events[0])
      assertTrue(view.isStreaming)
      assertEquals(720.0, view.streamHeight, 0.0)
      waitFor("stats") { stats.isNotEmpty() }
      // The expected 2,628,000 is the prepared video bitrate of 2,500,000 plus the audio bitrate
      // of 128,000.
      assertEquals(2_628_000.0, bitrates[0], 0.0)
      assertEquals(2_628_000.0 to 30.0, stats[0])
      assertEquals(2_628_000.0, view.currentBitrate, 0.0)
      // Builds the service from the intent recorded by startStream and runs its start command.
      val service = Robolectric.buildService(RtmpForegroundService::class.java, shadowOf(activity.application).nextStartedService)
        .create().startCommand(0, 1).get()
      val notification = shadowOf(service).lastForegroundNotification
      assertEquals(0xABCD, shadowOf(service).lastForegroundNotificationId)
      assertEquals("rtmp_publisher_channel", notification.channelId)
      assertEquals("Live now", notification.extras.getString(Notification.EXTRA_TITLE))
      assertEquals(activity.applicationInfo.icon, notification.smallIcon.resId)
    }
    assertFalse(view.isStreaming)
    // stopStream must have stopped the foreground service.
    assertEquals(RtmpForegroundService::class.java.name, shadowOf(activity.application).nextStoppedService.component!!.className)
  }

  @Test
  fun adaptiveBitrateAndStreamModeSetWhatIsSent() = streaming {
    view.setAdaptiveBitrate(1_000_000.0, 20.0, 10.0)
    // The adapter caps video at 1,000,000, and adding 128,000 of audio gives 1,128,000.
    waitFor("adapted bitrate") { view.currentBitrate == 1_128_000.0 }
    view.streamMode = StreamMode.AUDIO_ONLY
    // AUDIO_ONLY stops the video track, leaving only the 128,000 audio bitrate.
    waitFor("audio only") { view.currentBitrate == 128_000.0 }
  }

  @Test
  fun audioDriftPastTheThresholdIsCorrected() {
    val corrections = Collections.synchronizedList(ArrayList<Pair<Double, Double>>())
    view.setFromCxx("setOnAudioDriftCorrection", Func_void_double_double_java { drift, correction -> corrections += drift to correction })
    // Audio is muted first, which shows that drift correction runs whether or not audio is muted.
    view.setAudioMuted(true)
    assertTrue(view.isAudioMuted)
    streaming {
      // 30 alone stays under the threshold of 40.
      view.injectAudioDesyncForTesting(30.0)
      view.injectAudioDesyncForTesting(70.0)
      waitFor("correction") { corrections.isNotEmpty() }
      // 30 plus 70 gives 100, corrected in a single step to -100.
      assertEquals(listOf(100.0 to -100.0), corrections)
    }
  }

  @Test
  fun refusedConnectionFailsAndRetriesThroughTheStreamClient() {
    val url = "rtmp://127.0.0.1:${closedPort()}/live"
    // Allows one retry without auto reconnect, so every failure is reported as CONNECTIONFAILED.
    view.setReTries(1.0)
    view.startStream(url)
    waitFor("failure") { events.any { it.first == CONNECTIONFAILED } }
    // A manual reTry uses up the single retry and produces a second CONNECTIONSTARTED and
    // CONNECTIONFAILED.
    assertTrue(view.reTry(10.0, "again"))
    waitFor("second failure") { events.count { it.first == CONNECTIONFAILED } == 2 }
    // With no retry left, reTry returns false and nothing more is emitted.
    assertFalse(view.reTry(10.0, "again"))
    assertEquals(listOf(CONNECTIONSTARTED, CONNECTIONFAILED, CONNECTIONSTARTED, CONNECTIONFAILED), events.map { it.first })
    view.stopStream()
  }

  @Test
  fun autoReconnectRunsOneAttemptAtATimeThenGivesUp() {
    // One attempt with a 10 ms backoff: the first failure schedules RECONNECTING, and the second
    // failure finds no retry left and ends in CONNECTIONFAILED.
    view.setAutoReconnect(1.0, 10.0)
    view.startStream("rtmp://127.0.0.1:${closedPort()}/live")
    waitFor("terminal failure") { events.any { it.first == CONNECTIONFAILED } }
    assertEquals(listOf(CONNECTIONSTARTED, RECONNECTING, CONNECTIONSTARTED, CONNECTIONFAILED), events.map { it.first })
    view.stopStream()
    events.clear()
    // A 60 s backoff keeps the reconnect pending for the rest of the test.
    view.setAutoReconnect(2.0, 60_000.0)
    streaming { server ->
      server.accept().close()
      waitFor("drop") { events.any { it.first == RECONNECTING } }
      // A second loss while the reconnect is pending finds it in flight and emits nothing.
      view.onConnectionFailed("refused")
      assertEquals(listOf(CONNECTIONSTARTED, CONNECTIONSUCCESS, DISCONNECT, RECONNECTING), events.map { it.first })
    }
  }

  @Test
  fun recordReportsEachStatusAndFailsOnAPathThatCantBeOpened() {
    val statuses = Collections.synchronizedList(ArrayList<RecordStatus>())
    view.setFromCxx("setOnRecordStatusChange", Func_void_RecordStatus_java { statuses += it })
    // The temporary file is deleted first, so if it exists afterwards, startRecord created it.
    val file = File.createTempFile("record", ".mp4").apply { delete() }
    assertTrue(view.startRecord(file.path))
    assertTrue(file.exists())
    view.pauseRecord()
    view.resumeRecord()
    view.stopRecord()
    // Starting goes through STARTED to RECORDING, and resuming goes through RESUMED back to
    // RECORDING.
    assertEquals(listOf(STARTED, RECORDING, PAUSED, RESUMED, RECORDING, STOPPED), statuses)
    // A path below a regular file cannot be opened, so startRecord returns false.
    assertFalse(view.startRecord(File(file, "no/such.mp4").path))
  }

  @Test
  fun cameraControlsFollowTheCameraFacts() {
    view.startPreview(CameraFacing.BACK, 1280.0, 720.0)
    // Zoom 9 is held at camera "0"'s maximum of 4.
    view.setZoom(9.0)
    assertEquals(listOf(1.0, 4.0, 4.0), listOf(view.minZoom, view.maxZoom, view.zoom))
    // Exposure -5 is held at the minimum of -2.
    view.exposure = -5.0
    assertEquals(listOf(-2.0, 2.0, -2.0), listOf(view.minExposure, view.maxExposure, view.exposure))
    assertTrue(view.setAutoFocusEnabled(true))
    // Setting a focus distance switches autofocus off.
    view.setFocusDistance(0.5)
    assertFalse(view.isAutoFocusEnabled)
    assertTrue(view.setVideoStabilizationEnabled(true) && view.isVideoStabilizationEnabled)
    // Camera "0" lists no optical stabilization, so enabling it returns false.
    assertFalse(view.setOpticalVideoStabilizationEnabled(true) || view.isOpticalVideoStabilizationEnabled)
    // Camera "0" has no flash, so the lantern stays off and no exception escapes.
    view.setLanternEnabled(true)
    assertFalse(view.isLanternSupported || view.isLanternEnabled)
    // Switches to camera "1", whose flash lets the lantern turn on.
    view.switchCamera()
    view.setLanternEnabled(true)
    assertTrue(view.isLanternEnabled)
  }

  @Test
  fun imageSettingsReachTheGlViewAndRotationFollowsTheDisplay() {
    view.mirrorStream = true
    view.mirrorPreview = true
    view.aspectRatioMode = AspectRatioMode.FILL
    view.setStreamRotation(90.0)
    assertTrue(view.view.streamFlipped && view.view.previewFlipped)
    assertEquals(GlAspectRatioMode.Fill, view.view.aspectRatio)
    assertEquals(90, view.view.streamRotationDegrees)
    view.autoRotateStream = true
    // ROTATION_270 is 3, and 3 times 90 gives the 270 degrees expected once the configuration
    // change is dispatched.
    shadowOf(activity.windowManager.defaultDisplay).setRotation(Surface.ROTATION_270)
    view.view.dispatchConfigurationChanged(activity.resources.configuration)
    assertEquals(270, view.view.streamRotationDegrees)
  }

  @Test
  fun beautyFilterUsesTheWhiteningShaders() {
    view.setBeautyFilterEnabled(true)
    // The filter set on the view is the whitening render created by setBeautyFilterEnabled.
    assertTrue(view.isBeautyFilterEnabled && view.view.filter is BeautyWhiteningFilterRender)
    view.setBeautyFilterEnabled(false)
    assertFalse(view.isBeautyFilterEnabled)
    assertNull(view.view.filter)
  }

  @Test
  fun thermalWarningFiresFromTheThreshold() {
    val warnings = Collections.synchronizedList(ArrayList<ThermalStatus>())
    view.setFromCxx("setOnThermalWarning", Func_void_ThermalStatus_java { warnings += it })
    val power = shadowOf(activity.getSystemService(PowerManager::class.java))
    // MODERATE, at 2, is below the SEVERE threshold of 3 and raises no warning. CRITICAL, at 4,
    // raises exactly one.
    power.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_MODERATE)
    assertEquals(ThermalStatus.MODERATE, view.thermalStatus)
    power.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_CRITICAL)
    assertEquals(listOf(ThermalStatus.CRITICAL), warnings)
  }

  @Test
  fun pictureInPictureIsEnteredOnlyWhenEnabledAndLeavingIsReported() {
    val changes = Collections.synchronizedList(ArrayList<Boolean>())
    view.setFromCxx("setOnPictureInPictureChange", Func_void_bool_java { changes += it })
    // Disabled by default, so entering fails and no change is reported.
    assertFalse(view.enterPictureInPicture())
    view.pictureInPictureEnabled = true
    assertTrue(view.enterPictureInPicture() && view.isInPictureInPicture)
    // Moving the task back leaves picture in picture. The dispatched configuration change makes
    // the view report false.
    activity.moveTaskToBack(true)
    view.view.dispatchConfigurationChanged(activity.resources.configuration)
    assertEquals(listOf(true, false), changes)
  }
}
