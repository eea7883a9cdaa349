/*
 * Drives RootEncoder's RtmpCamera2 from the view spec. Properties and methods forward to the
 * camera, its stream client or the OpenGlView, turning the spec's doubles into ints by truncation
 * and its enums into the library's enums by name. As the camera's ConnectChecker, it turns
 * connection callbacks into RtmpConnectionEvent values and runs auto reconnect, with
 * reconnectPending keeping a single attempt in flight. The init block's fps listener reports
 * stream stats and corrects audio drift, and a thermal listener warns once the threshold is
 * reached. The preview config and the audio config are remembered, so a repeated preview is
 * skipped and the audio setup can be replayed.
 */
package com.jalderix.nitro.rtmppublisher

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaRecorder
import android.os.PowerManager
import android.util.Log
import android.view.WindowManager
import com.facebook.react.uimanager.ThemedReactContext
import com.pedro.common.ConnectChecker
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.encoder.input.video.CameraOpenException
import com.pedro.encoder.utils.CodecUtil
import com.pedro.library.base.recording.RecordController
import com.pedro.library.rtmp.RtmpCamera2
import com.pedro.library.util.BitrateAdapter
import com.pedro.library.view.OpenGlView
import java.io.IOException
import kotlin.math.abs
import com.pedro.common.AudioCodec as EncoderAudioCodec
import com.pedro.common.VideoCodec as EncoderVideoCodec
import com.pedro.encoder.utils.gl.AspectRatioMode as GlAspectRatioMode

/** A drift of the audio clock past this is corrected. */
private const val AUDIO_DRIFT_THRESHOLD_MS = 40.0

/**
 * The RtmpPublisherView on RootEncoder: an OpenGlView preview fed by an RtmpCamera2 that streams
 * and records. The view is its camera's ConnectChecker.
 */
class HybridRtmpPublisherView(private val context: ThemedReactContext) : HybridRtmpPublisherViewSpec(), ConnectChecker {

  /**
   * The display rotation is an index from 0 to 3, so multiplying by 90 gives degrees:
   * ROTATION_270, which is 3, turns the stream to 270. Entering or leaving picture in picture
   * changes the configuration, so the PiP state is checked here as well.
   */
  override val view: OpenGlView = object : OpenGlView(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
      super.onConfigurationChanged(newConfig)
      if (autoRotateStream) {
        setStreamRotation((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation * 90)
      }
      updatePictureInPicture()
    }
  }
  /**
   * Built from the view, so view must stay declared above this line. This object receives the
   * camera's connection callbacks.
   */
  private val camera = RtmpCamera2(view, this)
  private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

  /**
   * The preview last started, or null when none runs. startPreview compares a new request against
   * it to skip a restart.
   */
  private var previewConfig: PreviewConfig? = null
  /**
   * The numbers from the last public prepareAudio, kept so prepareAudioAgain can repeat them. It
   * is null until that call, and it is stored even when preparing fails.
   */
  private var audioCfg: AudioCfg? = null
  /**
   * Null until setAdaptiveBitrate is called, so until then onNewBitrate adapts nothing and
   * startStream resets nothing.
   */
  private var bitrateAdapter: BitrateAdapter? = null
  private var beautyFilter: BeautyWhiteningFilterRender? = null
  /**
   * Volatile because onNewBitrate writes it while the fps listener and currentBitrate read it.
   */
  @Volatile
  private var lastBitrate = 0.0
  /**
   * Raised by injectAudioDesyncForTesting and pulled back by the fps listener once its size passes
   * AUDIO_DRIFT_THRESHOLD_MS.
   */
  @Volatile
  private var audioClockOffsetMs = 0.0
  /**
   * The PiP state last reported, so updatePictureInPicture calls back only when the state changes.
   */
  private var inPictureInPicture = false
  /**
   * Zero turns auto reconnect off. Otherwise it is the retry budget handed to the stream client,
   * restored after each successful connection.
   */
  private var maxReconnectAttempts = 0
  private var reconnectBackoffMs = 0L
  /**
   * True from a scheduled reTry until the next onConnectionStarted. It is cleared at once when
   * reTry refuses.
   */
  @Volatile
  private var reconnectPending = false

  /**
   * Each callback is null until its setter runs, and a setter replaces the previous callback. An
   * event that has no callback is dropped.
   */
  private var onConnectionEvent: ((RtmpConnectionEvent, String) -> Unit)? = null
  private var onBitrateChange: ((Double) -> Unit)? = null
  private var onStreamStats: ((Double, Double) -> Unit)? = null
  private var onAudioDriftCorrection: ((Double, Double) -> Unit)? = null
  private var onRecordStatusChange: ((RecordStatus) -> Unit)? = null
  private var onThermalWarning: ((ThermalStatus) -> Unit)? = null
  private var onPictureInPictureChange: ((Boolean) -> Unit)? = null

  // Properties
  override var videoCodec = VideoCodec.H264
    set(value) {
      field = value
      // The codec is looked up by name in the library's enum. Every constant here therefore needs
      // a namesake there, or valueOf throws IllegalArgumentException.
      camera.setVideoCodec(EncoderVideoCodec.valueOf(value.name))
    }
  override var audioCodec = AudioCodec.AAC
    set(value) {
      field = value
      camera.setAudioCodec(EncoderAudioCodec.valueOf(value.name))
    }
  override var streamMode = StreamMode.AUDIO_VIDEO
    set(value) {
      field = value
      // AUDIO_VIDEO clears both flags, and each other mode sets exactly one.
      camera.streamClient.setOnlyAudio(value == StreamMode.AUDIO_ONLY)
      camera.streamClient.setOnlyVideo(value == StreamMode.VIDEO_ONLY)
    }
  override var forceHardwareCodec = false
    set(value) {
      field = value
      // Turning the flag off does not force software codecs; it takes the first compatible codec
      // of either kind.
      val type = if (value) CodecUtil.CodecType.HARDWARE else CodecUtil.CodecType.FIRST_COMPATIBLE_FOUND
      // The same choice applies to both the video encoder and the audio encoder.
      camera.forceCodecType(type, type)
    }
  override var mirrorStream = false
    set(value) {
      field = value
      view.setIsStreamHorizontalFlip(value)
    }
  override var mirrorPreview = false
    set(value) {
      field = value
      view.setIsPreviewHorizontalFlip(value)
    }
  /**
   * Only enterPictureInPicture reads this. Leaving PiP is reported whatever its value.
   */
  override var pictureInPictureEnabled = false
  override var noiseSuppression = false
    set(value) {
      field = value
      // Takes effect at once only after a prepareAudio and while not streaming. Otherwise the next
      // prepareAudio picks it up.
      prepareAudioAgain()
    }
  override val isAudioMuted: Boolean
    get() = camera.isAudioMuted
  override var audioSource = AudioSource.MIC
    set(value) {
      field = value
      prepareAudioAgain()
    }
  /**
   * All three foreground texts are read at each startStream, so a change applies from the next
   * stream on.
   */
  override var foregroundServiceTitle: String? = null
  override var foregroundServiceText: String? = null
  override var foregroundServiceIcon: String? = null
  override val isBeautyFilterEnabled: Boolean
    get() = beautyFilter != null
  override var aspectRatioMode = AspectRatioMode.ADJUST
    set(value) {
      field = value
      view.setAspectRatioMode(
        when (value) {
          AspectRatioMode.FILL -> GlAspectRatioMode.Fill
          AspectRatioMode.ADJUST -> GlAspectRatioMode.Adjust
          AspectRatioMode.NONE -> GlAspectRatioMode.NONE
        }
      )
    }
  /**
   * Only read when the view's configuration changes, so setting it rotates nothing by itself.
   */
  override var autoRotateStream = false
  override val zoom: Double
    get() = camera.zoom.toDouble()
  override var exposure: Double
    get() = camera.exposure.toDouble()
    set(value) {
      // Double.toInt truncates toward zero, so 1.7 becomes 1 and -1.7 becomes -1.
      camera.exposure = value.toInt()
    }
  override val isLanternEnabled: Boolean
    get() = camera.isLanternEnabled
  override val streamWidth: Double
    get() = camera.streamWidth.toDouble()
  override val streamHeight: Double
    get() = camera.streamHeight.toDouble()
  override val currentBitrate: Double
    get() = lastBitrate
  override val currentCameraId: String
    get() = camera.currentCameraId
  /**
   * Gives 0 when the camera has no characteristics or they lack a sensor orientation.
   */
  override val cameraOrientation: Double
    get() = (camera.cameraCharacteristics?.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0).toDouble()
  /**
   * Compared by value in the thermal listener; the default, SEVERE, has value 3.
   */
  override var thermalWarningThreshold = ThermalStatus.SEVERE
  override val isStreaming: Boolean
    get() = camera.isStreaming
  override val isOnPreview: Boolean
    get() = camera.isOnPreview
  /**
   * Mapped by name from the library's record status.
   */
  override val recordStatus: RecordStatus
    get() = RecordStatus.valueOf(camera.recordStatus.name)
  override val isFrontCamera: Boolean
    get() = camera.isFrontCamera
  /**
   * PowerManager's thermal status integers run from 0 to 6 in the same order as this enum, so the
   * status indexes entries directly.
   */
  override val thermalStatus: ThermalStatus
    get() = ThermalStatus.entries[powerManager.currentThermalStatus]
  /**
   * False while no activity is attached.
   */
  override val isInPictureInPicture: Boolean
    get() = context.currentActivity?.isInPictureInPictureMode == true
  override val camerasAvailable: Array<String>
    get() = camera.camerasAvailable
  override val isLanternSupported: Boolean
    get() = camera.isLanternSupported
  override val minZoom: Double
    get() = camera.zoomRange.lower.toDouble()
  override val maxZoom: Double
    get() = camera.zoomRange.upper.toDouble()
  override val minExposure: Double
    get() = camera.minExposure.toDouble()
  override val maxExposure: Double
    get() = camera.maxExposure.toDouble()
  override val isAutoFocusEnabled: Boolean
    get() = camera.isAutoFocusEnabled
  override val isVideoStabilizationEnabled: Boolean
    get() = camera.isVideoStabilizationEnabled
  override val isOpticalVideoStabilizationEnabled: Boolean
    get() = camera.isOpticalVideoStabilizationEnabled

  init {
    // Each fps tick first reports stats with the last measured bitrate, then checks the drift. For
    // example, injecting 30 stays under 40 and changes nothing. Adding 70 makes 100, so the
    // callback gets 100 and -100 and the offset drops back to 0.
    camera.setFpsListener { fps ->
      onStreamStats?.invoke(lastBitrate, fps.toDouble())
      val drift = audioClockOffsetMs
      if (abs(drift) > AUDIO_DRIFT_THRESHOLD_MS) {
        // Subtracting the value that was read, rather than writing 0, keeps any offset added
        // between that read and this line.
        audioClockOffsetMs -= drift
        onAudioDriftCorrection?.invoke(drift, -drift)
      }
    }
    // The raw status is compared with the threshold's value. With SEVERE as the threshold,
    // CRITICAL at 4 warns and MODERATE at 2 stays quiet.
    powerManager.addThermalStatusListener { status ->
      if (status >= thermalWarningThreshold.value) onThermalWarning?.invoke(ThermalStatus.entries[status])
    }
  }

  // Preview
  override fun startPreview(facing: CameraFacing, width: Double, height: Double) {
    // Width and height are truncated to ints. The data class compares facing, width and height
    // together.
    val config = PreviewConfig(facing, width.toInt(), height.toInt())
    if (camera.isOnPreview) {
      // The same facing and size while on preview returns early, so zoom and other camera state
      // survive.
      if (config == previewConfig) return
      // A running preview is stopped before it restarts with a different facing or size.
      camera.stopPreview()
    }
    camera.startPreview(if (facing == CameraFacing.FRONT) CameraHelper.Facing.FRONT else CameraHelper.Facing.BACK, config.width, config.height)
    previewConfig = config
  }

  override fun switchCamera() = switchCameraWith { camera.switchCamera() }

  override fun switchCameraById(id: String) = switchCameraWith { camera.switchCamera(id) }

  /** A camera that can't be opened is logged and the current one stays; the kept config follows the camera. */
  private fun switchCameraWith(switch: () -> Unit) {
    try {
      switch()
    } catch (e: CameraOpenException) {
      Log.w(TAG, "Camera not switched", e)
    }
    // After a switch, successful or failed, the kept facing matches the camera that is actually
    // open. A later startPreview with that facing and the same size is then not seen as new. For
    // example, switching to the back camera and then calling startPreview(BACK, 1280, 720) keeps
    // the preview and its zoom.
    previewConfig = previewConfig?.copy(facing = if (camera.isFrontCamera) CameraFacing.FRONT else CameraFacing.BACK)
  }

  override fun stopPreview() {
    camera.stopPreview()
    // Cleared so that the next startPreview always starts the camera.
    previewConfig = null
  }

  // Publishing
  override fun setAuthorization(user: String, password: String) = camera.streamClient.setAuthorization(user, password)

  override fun prepareAudio(bitrate: Double, sampleRate: Double, isStereo: Boolean): Boolean {
    // Stored before preparing, so prepareAudioAgain replays these numbers even if this attempt
    // returned false.
    val cfg = AudioCfg(bitrate.toInt(), sampleRate.toInt(), isStereo)
    audioCfg = cfg
    return prepareAudio(cfg)
  }

  private fun prepareAudio(cfg: AudioCfg): Boolean {
    // Each AudioSource maps to the MediaRecorder source of the same meaning.
    val source = when (audioSource) {
      AudioSource.MIC -> MediaRecorder.AudioSource.MIC
      AudioSource.CAMCORDER -> MediaRecorder.AudioSource.CAMCORDER
      AudioSource.VOICERECOGNITION -> MediaRecorder.AudioSource.VOICE_RECOGNITION
      AudioSource.VOICECOMMUNICATION -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
      AudioSource.UNPROCESSED -> MediaRecorder.AudioSource.UNPROCESSED
    }
    // noiseSuppression is read at call time, so the latest setting is always used.
    return camera.prepareAudio(source, cfg.bitrate, cfg.sampleRate, cfg.isStereo, false, noiseSuppression)
  }

  /** A change of source or noise suppression before streaming prepares the audio again with the kept config. */
  private fun prepareAudioAgain() {
    val cfg = audioCfg ?: return
    // While streaming, nothing is prepared, and the new setting waits for the next prepareAudio.
    if (!camera.isStreaming) prepareAudio(cfg)
  }

  /**
   * Every argument is truncated to an int, so 29.97 fps becomes 29.
   */
  override fun prepareVideo(width: Double, height: Double, fps: Double, bitrate: Double, iFrameInterval: Double, rotation: Double): Boolean =
    camera.prepareVideo(width.toInt(), height.toInt(), fps.toInt(), bitrate.toInt(), iFrameInterval.toInt(), rotation.toInt())

  override fun startStream(url: String) {
    // Gives each stream a fresh adapter state. Does nothing when adaptive bitrate is not set.
    bitrateAdapter?.reset()
    camera.startStream(url)
    // The foreground service starts with the current texts right after the stream starts.
    // stopStream stops it.
    RtmpForegroundService.start(context, foregroundServiceTitle, foregroundServiceText, foregroundServiceIcon)
  }

  override fun stopStream() {
    camera.stopStream()
    RtmpForegroundService.stop(context)
  }

  override fun resetVideoEncoder(): Boolean = camera.resetVideoEncoder()

  override fun resetAudioEncoder(): Boolean = camera.resetAudioEncoder()

  // Reconnecting
  override fun setReTries(count: Double) = camera.streamClient.setReTries(count.toInt())

  /**
   * Both values are truncated. A count below 1 turns auto reconnect off, because onConnectionLost
   * requires more than 0.
   */
  override fun setAutoReconnect(maxAttempts: Double, backoffMs: Double) {
    maxReconnectAttempts = maxAttempts.toInt()
    reconnectBackoffMs = backoffMs.toLong()
    camera.streamClient.setReTries(maxReconnectAttempts)
  }

  /**
   * Returns the stream client's answer, which is false once no retries are left.
   */
  override fun reTry(delayMs: Double, reason: String): Boolean = camera.streamClient.reTry(delayMs.toLong(), reason)

  /** One reconnect at a time, after the backoff, while attempts are left. */
  private fun scheduleReconnect(reason: String): ReconnectOutcome = synchronized(this) {
    if (reconnectPending) return ReconnectOutcome.ALREADY_IN_FLIGHT
    reconnectPending = true
    if (camera.streamClient.reTry(reconnectBackoffMs, reason)) return ReconnectOutcome.STARTED
    reconnectPending = false
    ReconnectOutcome.TERMINAL
  }

  private fun onConnectionLost(reason: String) {
    // Auto reconnect runs only when it is configured and the camera is still streaming. Otherwise
    // the loss is final.
    when (if (maxReconnectAttempts > 0 && camera.isStreaming) scheduleReconnect(reason) else ReconnectOutcome.TERMINAL) {
      ReconnectOutcome.STARTED -> emit(RtmpConnectionEvent.RECONNECTING, reason)
      // A loss while a reconnect is pending emits nothing, so listeners see one RECONNECTING per
      // attempt.
      ReconnectOutcome.ALREADY_IN_FLIGHT -> {}
      ReconnectOutcome.TERMINAL -> emit(RtmpConnectionEvent.CONNECTIONFAILED, reason)
    }
  }

  // ConnectChecker
  private fun emit(event: RtmpConnectionEvent, message: String = "") {
    onConnectionEvent?.invoke(event, message)
  }

  override fun onConnectionStarted(url: String) {
    // Clearing the flag here ends the in-flight reconnect, so the next loss can schedule another.
    reconnectPending = false
    emit(RtmpConnectionEvent.CONNECTIONSTARTED, url)
  }

  override fun onConnectionSuccess() {
    // Restores the full retry budget after each success, so a later drop gets every attempt again.
    // It is skipped without auto reconnect, so a count set through setReTries stays as it is.
    if (maxReconnectAttempts > 0) camera.streamClient.setReTries(maxReconnectAttempts)
    emit(RtmpConnectionEvent.CONNECTIONSUCCESS)
  }

  override fun onConnectionFailed(reason: String) = onConnectionLost(reason)

  override fun onDisconnect() {
    emit(RtmpConnectionEvent.DISCONNECT)
    // DISCONNECT always comes first. RECONNECTING or CONNECTIONFAILED follows only when auto
    // reconnect is on.
    if (maxReconnectAttempts > 0) onConnectionLost("disconnected")
  }

  override fun onAuthError() = emit(RtmpConnectionEvent.AUTHERROR)

  override fun onAuthSuccess() = emit(RtmpConnectionEvent.AUTHSUCCESS)

  override fun onNewBitrate(bitrate: Long) {
    lastBitrate = bitrate.toDouble()
    onBitrateChange?.invoke(lastBitrate)
    // The adapter gets the measured bitrate and the client's congestion flag, and it may change
    // the video bitrate through its callback.
    bitrateAdapter?.adaptBitrate(bitrate, camera.streamClient.hasCongestion())
  }

  override fun setOnConnectionEvent(callback: (RtmpConnectionEvent, String) -> Unit) {
    onConnectionEvent = callback
  }

  // Bitrate and stream
  override fun setOnBitrateChange(callback: (Double) -> Unit) {
    onBitrateChange = callback
  }

  override fun requestKeyFrame() = camera.requestKeyFrame()

  override fun setVideoBitrateOnFly(bitrate: Double) = camera.setVideoBitrateOnFly(bitrate.toInt())

  override fun setAdaptiveBitrate(maxBitrate: Double, decreaseRangePercent: Double, increaseRangePercent: Double) {
    // Replaces any earlier adapter. Percents become fractions, so 20 gives 0.2 and 10 gives 0.1.
    bitrateAdapter = BitrateAdapter { camera.setVideoBitrateOnFly(it) }.apply {
      setMaxBitrate(maxBitrate.toInt())
      setDecreaseRange(decreaseRangePercent.toFloat() / 100f)
      setIncreaseRange(increaseRangePercent.toFloat() / 100f)
    }
  }

  override fun setOnStreamStats(callback: (Double, Double) -> Unit) {
    onStreamStats = callback
  }

  override fun setStreamRotation(rotation: Double) = view.setStreamRotation(rotation.toInt())

  override fun setForceFpsLimit(enabled: Boolean) = camera.forceFpsLimit(enabled)

  override fun forceIncrementalTs(enabled: Boolean) = camera.streamClient.forceIncrementalTs(enabled)

  override fun setStreamDelay(delayMs: Double) = camera.streamClient.setDelay(delayMs.toLong())

  // Audio
  override fun injectAudioDesyncForTesting(ms: Double) {
    // Adds to the offset, which the next fps tick corrects once it passes the threshold.
    audioClockOffsetMs += ms
  }

  override fun setAudioMuted(muted: Boolean) = if (muted) camera.disableAudio() else camera.enableAudio()

  override fun setOnAudioDriftCorrection(callback: (Double, Double) -> Unit) {
    onAudioDriftCorrection = callback
  }

  // Image and camera controls
  override fun setBeautyFilterEnabled(enabled: Boolean) {
    // Enabling sets a new filter instance every time. Disabling clears every filter on the view.
    if (enabled) {
      val filter = BeautyWhiteningFilterRender()
      view.setFilter(filter)
      beautyFilter = filter
    } else {
      view.clearFilters()
      beautyFilter = null
    }
  }

  override fun setZoom(zoom: Double) {
    camera.zoom = zoom.toFloat()
  }

  override fun setFocusDistance(distance: Double) = camera.setFocusDistance(distance.toFloat())

  override fun setAutoFocusEnabled(enabled: Boolean): Boolean = if (enabled) camera.enableAutoFocus() else camera.disableAutoFocus()

  override fun setLanternEnabled(enabled: Boolean) {
    // A failure, for example on a camera without flash, is logged and the lantern state stays as
    // it was.
    try {
      if (enabled) camera.enableLantern() else camera.disableLantern()
    } catch (e: Exception) {
      Log.w(TAG, "Lantern not switched", e)
    }
  }

  override fun setOpticalVideoStabilizationEnabled(enabled: Boolean): Boolean {
    // Enabling returns the camera's answer, while disabling always reports true.
    if (enabled) return camera.enableOpticalVideoStabilization()
    camera.disableOpticalVideoStabilization()
    return true
  }

  override fun setVideoStabilizationEnabled(enabled: Boolean): Boolean {
    if (enabled) return camera.enableVideoStabilization()
    camera.disableVideoStabilization()
    return true
  }

  // Recording
  override fun startRecord(path: String): Boolean {
    return try {
      // Each library record status reaches the callback mapped by name. An IOException from
      // opening the path returns false; other exceptions propagate.
      camera.startRecord(path, RecordController.Listener { onRecordStatusChange?.invoke(RecordStatus.valueOf(it.name)) })
      true
    } catch (e: IOException) {
      Log.e(TAG, "Cannot record to $path", e)
      false
    }
  }

  override fun stopRecord() = camera.stopRecord()

  override fun pauseRecord() = camera.pauseRecord()

  override fun resumeRecord() = camera.resumeRecord()

  override fun setOnRecordStatusChange(callback: (RecordStatus) -> Unit) {
    onRecordStatusChange = callback
  }

  // Thermal
  override fun setOnThermalWarning(callback: (ThermalStatus) -> Unit) {
    onThermalWarning = callback
  }

  // Picture in picture
  override fun enterPictureInPicture(): Boolean {
    val activity = context.currentActivity
    // Returns false, with no change reported, when PiP is disabled or no activity is attached.
    if (!pictureInPictureEnabled || activity == null) return false
    val entered = activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    // Reports the change at once instead of waiting for the configuration change.
    updatePictureInPicture()
    return entered
  }

  /** Tells the callback when the activity has entered or left picture in picture since it last looked. */
  private fun updatePictureInPicture() {
    // Reads the activity's current state and calls back only when it differs from the state last
    // reported.
    val now = isInPictureInPicture
    if (now == inPictureInPicture) return
    inPictureInPicture = now
    onPictureInPictureChange?.invoke(now)
  }

  override fun setOnPictureInPictureChange(callback: (Boolean) -> Unit) {
    onPictureInPictureChange = callback
  }
}
