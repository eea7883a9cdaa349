// Stand-in for RootEncoder's RtmpCamera2 (RootEncoder is not served here). The camera device, the
// GL renderer, the codecs and the RTMP protocol are not rebuilt: camera facts come from Android's
// CameraManager, the stream is a TCP connection to the URL's host that reports, once a second, what
// the prepared bitrates and fps would send, and a recording is a file that is opened and closed.
package com.pedro.library.rtmp

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraCharacteristics.Key
import android.hardware.camera2.CameraManager
import android.util.Range
import com.pedro.common.AudioCodec
import com.pedro.common.ConnectChecker
import com.pedro.common.VideoCodec
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.encoder.input.video.CameraOpenException
import com.pedro.encoder.utils.CodecUtil
import com.pedro.library.base.recording.RecordController
import com.pedro.library.util.FpsListener
import com.pedro.library.util.streamclient.RtmpStreamClient
import com.pedro.library.view.OpenGlView
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.URI
import kotlin.concurrent.thread

class RtmpCamera2(openGlView: OpenGlView, private val connectChecker: ConnectChecker) {
  private val cameraManager = openGlView.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
  val streamClient = RtmpStreamClient(::reconnectAfter)

  var isOnPreview = false
    private set
  var currentCameraId = ""
    private set
  val camerasAvailable: Array<String>
    get() = cameraManager.cameraIdList
  val cameraCharacteristics: CameraCharacteristics?
    get() = if (currentCameraId.isEmpty()) null else cameraManager.getCameraCharacteristics(currentCameraId)
  val isFrontCamera: Boolean
    get() = cameraCharacteristics?.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT

  /**
   * Width and height are ignored here; RootEncoder opens the camera at that size.
   */
  fun startPreview(facing: CameraHelper.Facing, width: Int, height: Int) {
    openCamera(if (facing == CameraHelper.Facing.FRONT) CameraCharacteristics.LENS_FACING_FRONT else CameraCharacteristics.LENS_FACING_BACK)
  }

  fun stopPreview() {
    isOnPreview = false
    isLanternEnabled = false
  }

  fun switchCamera() {
    openCamera(if (isFrontCamera) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT)
  }

  fun switchCamera(cameraId: String) {
    if (cameraId !in camerasAvailable) throw CameraOpenException("Camera $cameraId not found")
    openCamera(cameraId)
  }

  private fun openCamera(lensFacing: Int) {
    val ids = camerasAvailable
    openCamera(ids.firstOrNull { cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == lensFacing }
      ?: ids.firstOrNull() ?: throw CameraOpenException("No camera found"))
  }

  private fun openCamera(cameraId: String) {
    currentCameraId = cameraId
    isOnPreview = true
    isLanternEnabled = false
    zoom = 1f
    exposure = 0
  }

  private fun supports(key: Key<IntArray>, mode: Int) = cameraCharacteristics?.get(key)?.contains(mode) == true

  // Camera controls
  val zoomRange: Range<Float>
    get() = Range(1f, cameraCharacteristics?.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 1f)
  var zoom = 1f
    set(value) {
      field = zoomRange.clamp(value)
    }
  private val exposureRange: Range<Int>?
    get() = cameraCharacteristics?.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
  val minExposure: Int
    get() = exposureRange?.lower ?: 0
  val maxExposure: Int
    get() = exposureRange?.upper ?: 0
  var exposure = 0
    set(value) {
      field = value.coerceIn(minExposure, maxExposure)
    }
  var isAutoFocusEnabled = false
    private set
  var isLanternEnabled = false
    private set
  val isLanternSupported: Boolean
    get() = cameraCharacteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
  var isVideoStabilizationEnabled = false
    private set
  var isOpticalVideoStabilizationEnabled = false
    private set

  /** Manual focus: autofocus goes off. */
  fun setFocusDistance(distance: Float) {
    // The distance is ignored here; RootEncoder sets it as the lens focus distance.
    isAutoFocusEnabled = false
  }

  fun enableAutoFocus(): Boolean {
    if (supports(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) isAutoFocusEnabled = true
    return isAutoFocusEnabled
  }

  fun disableAutoFocus(): Boolean {
    isAutoFocusEnabled = false
    return true
  }

  fun enableLantern() {
    if (!isLanternSupported) throw Exception("Lantern unsupported on camera $currentCameraId")
    isLanternEnabled = true
  }

  fun disableLantern() {
    isLanternEnabled = false
  }

  fun enableVideoStabilization(): Boolean {
    isVideoStabilizationEnabled = supports(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON)
    return isVideoStabilizationEnabled
  }

  fun disableVideoStabilization() {
    isVideoStabilizationEnabled = false
  }

  fun enableOpticalVideoStabilization(): Boolean {
    isOpticalVideoStabilizationEnabled = supports(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON)
    return isOpticalVideoStabilizationEnabled
  }

  fun disableOpticalVideoStabilization() {
    isOpticalVideoStabilizationEnabled = false
  }

  // Encoders: what they are prepared with
  var streamWidth = 0
    private set
  var streamHeight = 0
    private set
  private var fps = 0
  private var videoBitrate = 0
  private var audioBitrate = 0
  /** The source and noise suppression the audio was last prepared with. */
  var audioSource = 0
    private set
  var noiseSuppressor = false
    private set
  var isAudioMuted = false
    private set
  private var fpsCallback: FpsListener.Callback? = null

  /**
   * iFrameInterval and rotation are ignored here; RootEncoder configures the video encoder with
   * them.
   */
  fun prepareVideo(width: Int, height: Int, fps: Int, bitrate: Int, iFrameInterval: Int, rotation: Int): Boolean {
    if (width <= 0 || height <= 0 || fps <= 0 || bitrate <= 0) return false
    streamWidth = width
    streamHeight = height
    this.fps = fps
    videoBitrate = bitrate
    return true
  }

  /**
   * sampleRate, isStereo and echoCanceler are ignored here; RootEncoder sets up the microphone and
   * encoder with them.
   */
  fun prepareAudio(audioSource: Int, bitrate: Int, sampleRate: Int, isStereo: Boolean, echoCanceler: Boolean, noiseSuppressor: Boolean): Boolean {
    if (bitrate <= 0 || sampleRate <= 0) return false
    this.audioSource = audioSource
    this.noiseSuppressor = noiseSuppressor
    audioBitrate = bitrate
    return true
  }

  // The codecs are not rebuilt, so the choice of codec has nothing to change here.
  fun setVideoCodec(codec: VideoCodec) {}

  fun setAudioCodec(codec: AudioCodec) {}

  fun forceCodecType(video: CodecUtil.CodecType, audio: CodecUtil.CodecType) {}

  fun forceFpsLimit(enabled: Boolean) {}

  fun requestKeyFrame() {}

  fun resetVideoEncoder(): Boolean = videoBitrate > 0

  fun resetAudioEncoder(): Boolean = audioBitrate > 0

  fun setVideoBitrateOnFly(bitrate: Int) {
    videoBitrate = bitrate
  }

  fun setFpsListener(callback: FpsListener.Callback) {
    fpsCallback = callback
  }

  fun disableAudio() {
    isAudioMuted = true
  }

  fun enableAudio() {
    isAudioMuted = false
  }

  // Stream
  var isStreaming = false
    private set
  private var url = ""
  private var socket: Socket? = null
  /** Bumped by each connection and by stopStream; a connection whose number is stale reports nothing more. */
  @Volatile
  private var connection = 0

  fun startStream(url: String) {
    this.url = url
    isStreaming = true
    connect()
  }

  fun stopStream() {
    isStreaming = false
    connection++
    socket?.close()
  }

  private fun reconnectAfter(delay: Long) {
    val current = connection
    thread(isDaemon = true) {
      Thread.sleep(delay)
      if (current == connection && isStreaming) {
        socket?.close()
        connect()
      }
    }
  }

  private fun connect() {
    val id = ++connection
    connectChecker.onConnectionStarted(url)
    thread(isDaemon = true) {
      val s = Socket()
      try {
        val uri = URI(url)
        s.connect(InetSocketAddress(uri.host, if (uri.port < 0) 1935 else uri.port), 5000)
      } catch (e: Exception) {
        s.close()
        if (id == connection) connectChecker.onConnectionFailed(e.message ?: e.toString())
        return@thread
      }
      socket = s
      s.soTimeout = 250
      if (id == connection) connectChecker.onConnectionSuccess()
      var nextReport = System.currentTimeMillis() + 1000
      while (id == connection) {
        val dropped = try {
          s.getInputStream().read() < 0
        } catch (e: SocketTimeoutException) {
          false
        } catch (e: IOException) {
          true
        }
        if (id != connection) break
        if (dropped) {
          connectChecker.onDisconnect()
          break
        }
        if (System.currentTimeMillis() >= nextReport) {
          nextReport += 1000
          val client = streamClient
          connectChecker.onNewBitrate(((if (client.audioOnly) 0 else videoBitrate) + (if (client.videoOnly) 0 else audioBitrate)).toLong())
          fpsCallback?.onFps(if (client.audioOnly) 0 else fps)
        }
      }
      s.close()
    }
  }

  // Recording
  var recordStatus = RecordController.Status.STOPPED
    private set
  private var recordFile: FileOutputStream? = null
  private var recordListener: RecordController.Listener? = null

  fun startRecord(path: String, listener: RecordController.Listener?) {
    recordFile = FileOutputStream(path)
    recordListener = listener
    setRecordStatus(RecordController.Status.STARTED)
    // RECORDING follows at once here; RootEncoder reports it only once the first key frame is
    // written.
    setRecordStatus(RecordController.Status.RECORDING)
  }

  fun stopRecord() {
    recordFile?.close() ?: return
    recordFile = null
    setRecordStatus(RecordController.Status.STOPPED)
  }

  fun pauseRecord() {
    if (recordStatus == RecordController.Status.RECORDING) setRecordStatus(RecordController.Status.PAUSED)
  }

  fun resumeRecord() {
    if (recordStatus != RecordController.Status.PAUSED) return
    setRecordStatus(RecordController.Status.RESUMED)
    setRecordStatus(RecordController.Status.RECORDING)
  }

  private fun setRecordStatus(status: RecordController.Status) {
    recordStatus = status
    recordListener?.onStatusChange(status)
  }
}
