package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import dalvik.annotation.optimization.FastNative

/**
 * Represents the TypeScript/JavaScript function `(event: RtmpConnectionEvent, message: string) => void`.
 * This is implemented in C++, via a `std::function<...>`.
 * Inherits from Func_void_RtmpConnectionEvent_std__string.
 */
@Suppress(
  "KotlinJniMissingFunction",
  "RedundantSuppression",
  "RedundantVisibilityModifier",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER"
)
/**
 * Native code looks this class up by name, so DoNotStrip keeps it from being removed or renamed.
 */
@DoNotStrip
public class Func_void_RtmpConnectionEvent_std__string_cxx: Func_void_RtmpConnectionEvent_std__string {
  
  /**
   * Holds the native std::function. Native memory lives as long as this reference does.
   */
  @DoNotStrip
  private val mHybridData: HybridData
  
  /**
   * Only native code calls this constructor, so Keep stops it from being stripped as unused.
   */
  @DoNotStrip
  @Keep
  private constructor(hybridData: HybridData) {
    mHybridData = hybridData
  }
  
  // Forwards the call to the native implementation
  public override fun invoke(event: RtmpConnectionEvent, message: String): Unit
    = invoke_cxx(event, message)
  
  // Actual native method bindings
  @FastNative
  private external fun invoke_cxx(event: RtmpConnectionEvent, message: String): Unit
}
