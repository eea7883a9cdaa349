package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import dalvik.annotation.optimization.FastNative

/**
 * Represents the TypeScript/JavaScript function `(bitrate: number) => void`.
 * This is implemented in C++, via a `std::function<...>`.
 * Inherits from Func_void_double.
 */
@Suppress(
  "KotlinJniMissingFunction",
  "RedundantSuppression",
  "RedundantVisibilityModifier",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER"
)
/**
 * Native code instantiates this class by name, so it must not be stripped.
 */
@DoNotStrip
public class Func_void_double_cxx: Func_void_double {
  
  /**
   * Keeps the C++ std::function alive for as long as this object exists.
   */
  @DoNotStrip
  private val mHybridData: HybridData
  
  /**
   * JNI is this constructor's only caller, so Keep is required.
   */
  @DoNotStrip
  @Keep
  private constructor(hybridData: HybridData) {
    mHybridData = hybridData
  }
  
  // Forwards the call to the native implementation
  public override fun invoke(bitrate: Double): Unit
    = invoke_cxx(bitrate)
  
  // Actual native method bindings
  @FastNative
  private external fun invoke_cxx(bitrate: Double): Unit
}
