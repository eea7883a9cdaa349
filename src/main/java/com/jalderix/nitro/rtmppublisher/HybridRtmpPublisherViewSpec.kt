/*
 * Declares the abstract contract a Kotlin camera-streaming view must fulfil: preview and camera
 * control, audio and video encoder preparation, RTMP streaming with reconnects and adaptive
 * bitrate, local recording, picture-in-picture, and JavaScript-facing callbacks. Many flags are
 * read-only vals, changed only through a matching setter method. Native code registers callbacks
 * through the private `_cxx` entry points, which pass the received function object unchanged to
 * the abstract setter a subclass implements. createCxxPart ties each instance to its native
 * counterpart through the nested CxxPart.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.HybridObject
import com.jalderix.nitro.views.HybridView

/**
 * A Kotlin class representing the RtmpPublisherView HybridObject.
 * Implement this abstract class to create Kotlin-based instances of RtmpPublisherView.
 */
@Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "KotlinJniMissingFunction", "unused", "ClassName")
@DoNotStrip
public abstract class HybridRtmpPublisherViewSpec: HybridView() {
  
  public companion object {
    protected const val TAG: String = "HybridRtmpPublisherViewSpec"
  }
  
  // Properties
  public abstract var videoCodec: VideoCodec
  public abstract var audioCodec: AudioCodec
  public abstract var streamMode: StreamMode
  public abstract var forceHardwareCodec: Boolean
  public abstract var mirrorStream: Boolean
  public abstract var mirrorPreview: Boolean
  public abstract var pictureInPictureEnabled: Boolean
  public abstract var noiseSuppression: Boolean
  /**
   * Read-only in this contract; setAudioMuted is the declared way to change it, so implementations
   * must keep this value in step with that call.
   */
  public abstract val isAudioMuted: Boolean
  public abstract var audioSource: AudioSource
  public abstract var foregroundServiceTitle: String?
  public abstract var foregroundServiceText: String?
  public abstract var foregroundServiceIcon: String?
  public abstract val isBeautyFilterEnabled: Boolean
  public abstract var aspectRatioMode: AspectRatioMode
  public abstract var autoRotateStream: Boolean
  /**
   * Read-only; setZoom changes it, and minZoom and maxZoom below give the range an implementation
   * reports.
   */
  public abstract val zoom: Double
  public abstract var exposure: Double
  /**
   * Read-only; setLanternEnabled changes it, and isLanternSupported tells whether the camera can
   * turn it on at all.
   */
  public abstract val isLanternEnabled: Boolean
  public abstract val streamWidth: Double
  public abstract val streamHeight: Double
  public abstract val currentBitrate: Double
  public abstract val currentCameraId: String
  public abstract val cameraOrientation: Double
  public abstract var thermalWarningThreshold: ThermalStatus
  public abstract val isStreaming: Boolean
  public abstract val isOnPreview: Boolean
  public abstract val recordStatus: RecordStatus
  public abstract val isFrontCamera: Boolean
  public abstract val thermalStatus: ThermalStatus
  public abstract val isInPictureInPicture: Boolean
  public abstract val camerasAvailable: Array<String>
  public abstract val isLanternSupported: Boolean
  public abstract val minZoom: Double
  public abstract val maxZoom: Double
  public abstract val minExposure: Double
  public abstract val maxExposure: Double
  /**
   * Changed through setAutoFocusEnabled, whose Boolean result lets the caller learn whether the
   * request took effect.
   */
  public abstract val isAutoFocusEnabled: Boolean
  public abstract val isVideoStabilizationEnabled: Boolean
  public abstract val isOpticalVideoStabilizationEnabled: Boolean
  
  // Methods
  public abstract fun startPreview(
    facing: CameraFacing,
    width: Double,
    height: Double
  ): Unit
  public abstract fun switchCamera(): Unit
  public abstract fun switchCameraById(id: String): Unit
  public abstract fun stopPreview(): Unit
  public abstract fun setAuthorization(
    user: String,
    password: String
  ): Unit
  /**
   * The Boolean result is the implementation's success flag; nothing here checks it, so callers
   * must do so before calling startStream.
   */
  public abstract fun prepareAudio(
    bitrate: Double,
    sampleRate: Double,
    isStereo: Boolean
  ): Boolean
  public abstract fun prepareVideo(
    width: Double,
    height: Double,
    fps: Double,
    bitrate: Double,
    iFrameInterval: Double,
    rotation: Double
  ): Boolean
  public abstract fun startStream(url: String): Unit
  public abstract fun stopStream(): Unit
  public abstract fun resetVideoEncoder(): Boolean
  public abstract fun resetAudioEncoder(): Boolean
  /**
   * Counts, sizes and milliseconds are typed Double throughout because they arrive as JavaScript
   * numbers; implementations must convert them and decide how to handle fractions or negatives.
   */
  public abstract fun setReTries(count: Double): Unit
  public abstract fun setAutoReconnect(maxAttempts: Double, backoffMs: Double): Unit
  public abstract fun reTry(delayMs: Double, reason: String): Boolean
  /**
   * Takes a plain Kotlin function type, so both Kotlin lambdas and the native wrappers handed in
   * through setOnConnectionEvent_cxx can be stored by the same implementation.
   */
  public abstract fun setOnConnectionEvent(callback: (RtmpConnectionEvent, String) -> Unit): Unit
  public abstract fun setOnBitrateChange(callback: (Double) -> Unit): Unit
  public abstract fun requestKeyFrame(): Unit
  public abstract fun setVideoBitrateOnFly(bitrate: Double): Unit
  public abstract fun setAdaptiveBitrate(maxBitrate: Double, decreaseRangePercent: Double, increaseRangePercent: Double): Unit
  public abstract fun setOnStreamStats(callback: (Double, Double) -> Unit): Unit
  public abstract fun setStreamRotation(rotation: Double): Unit
  public abstract fun setForceFpsLimit(enabled: Boolean): Unit
  public abstract fun forceIncrementalTs(enabled: Boolean): Unit
  public abstract fun setStreamDelay(delayMs: Double): Unit
  public abstract fun injectAudioDesyncForTesting(ms: Double): Unit
  public abstract fun setAudioMuted(muted: Boolean): Unit
  public abstract fun setBeautyFilterEnabled(enabled: Boolean): Unit
  public abstract fun setZoom(zoom: Double): Unit
  public abstract fun setFocusDistance(distance: Double): Unit
  public abstract fun setAutoFocusEnabled(enabled: Boolean): Boolean
  public abstract fun setLanternEnabled(enabled: Boolean): Unit
  public abstract fun setOnAudioDriftCorrection(callback: (Double, Double) -> Unit): Unit
  public abstract fun startRecord(path: String): Boolean
  public abstract fun stopRecord(): Unit
  public abstract fun pauseRecord(): Unit
  public abstract fun resumeRecord(): Unit
  public abstract fun setOnRecordStatusChange(callback: (RecordStatus) -> Unit): Unit
  public abstract fun setOnThermalWarning(callback: (ThermalStatus) -> Unit): Unit
  public abstract fun setOpticalVideoStabilizationEnabled(enabled: Boolean): Boolean
  public abstract fun setVideoStabilizationEnabled(enabled: Boolean): Boolean
  public abstract fun enterPictureInPicture(): Boolean
  public abstract fun setOnPictureInPictureChange(callback: (Boolean) -> Unit): Unit
  
  // Entry points for callbacks passed in from C++
  @DoNotStrip
  @Keep
  private fun setOnConnectionEvent_cxx(callback: Func_void_RtmpConnectionEvent_std__string): Unit {
    // The wrapper from native code is passed as-is, so it becomes the stored callback itself;
    // calling it later runs whatever implementation native code supplied.
    setOnConnectionEvent(callback)
  }
  
  @DoNotStrip
  @Keep
  private fun setOnBitrateChange_cxx(callback: Func_void_double): Unit {
    // Func_void_double is a fun interface extending (Double) -> Unit, so no adapter is needed; if
    // native passes a Func_void_double_cxx, each call goes through invoke_cxx.
    setOnBitrateChange(callback)
  }
  
  @DoNotStrip
  @Keep
  private fun setOnStreamStats_cxx(callback: Func_void_double_double): Unit {
    // Func_void_double_double serves both this and setOnAudioDriftCorrection_cxx; what the two
    // Double arguments mean depends on which setter received the callback.
    setOnStreamStats(callback)
  }
  
  @DoNotStrip
  @Keep
  private fun setOnAudioDriftCorrection_cxx(callback: Func_void_double_double): Unit {
    setOnAudioDriftCorrection(callback)
  }
  
  @DoNotStrip
  @Keep
  private fun setOnRecordStatusChange_cxx(callback: Func_void_RecordStatus): Unit {
    setOnRecordStatusChange(callback)
  }
  
  @DoNotStrip
  @Keep
  private fun setOnThermalWarning_cxx(callback: Func_void_ThermalStatus): Unit {
    setOnThermalWarning(callback)
  }
  
  @DoNotStrip
  @Keep
  private fun setOnPictureInPictureChange_cxx(callback: Func_void_bool): Unit {
    setOnPictureInPictureChange(callback)
  }
  
  /**
   * Returns the same fixed text for every instance, so it cannot tell two views apart.
   */
  public override fun toString(): String {
    return "[HybridObject RtmpPublisherView]"
  }
  
  // Adopt a base class from HybridObject so we can apply tailored logic
  // for the TypeScript <-> C++ bridge
  protected override fun createCxxPart(): CxxPart {
    // Each call builds a new CxxPart bound to this instance, handing this view to the
    // HybridObject.CxxPart constructor as its Java part.
    return CxxPart(this)
  }
  
  @DoNotStrip
  protected open class CxxPart(javaPart: HybridRtmpPublisherViewSpec): HybridObject.CxxPart(javaPart) {
    /**
     * Implemented in native code; the returned HybridData is the handle that links this Kotlin
     * object to its C++ state.
     */
    protected override external fun initHybrid(): HybridData
  }
}
