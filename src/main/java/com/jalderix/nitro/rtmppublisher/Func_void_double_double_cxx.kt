package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import dalvik.annotation.optimization.FastNative

/**
 * Represents the TypeScript/JavaScript function `(bitrateBps: number, videoFps: number) => void`.
 * This is implemented in C++, via a `std::function<...>`.
 * Inherits from Func_void_double_double.
 */
@Suppress(
  "KotlinJniMissingFunction",
  "RedundantSuppression",
  "RedundantVisibilityModifier",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER"
)
/**
 * Native code creates this class by name, so the shrinker must leave it as is.
 */
@DoNotStrip
public class Func_void_double_double_cxx: Func_void_double_double {
  
  /**
   * Owns the C++ std::function behind this callback. Dropping it allows the native side to be
   * freed.
   */
  @DoNotStrip
  private val mHybridData: HybridData
  
  /**
   * Only JNI calls this constructor, so Keep stops it from being stripped.
   */
  @DoNotStrip
  @Keep
  private constructor(hybridData: HybridData) {
    mHybridData = hybridData
  }
  
  // Forwards the call to the native implementation
  public override fun invoke(bitrateBps: Double, videoFps: Double): Unit
    = invoke_cxx(bitrateBps, videoFps)
  
  // Actual native method bindings
  @FastNative
  private external fun invoke_cxx(bitrateBps: Double, videoFps: Double): Unit
}
