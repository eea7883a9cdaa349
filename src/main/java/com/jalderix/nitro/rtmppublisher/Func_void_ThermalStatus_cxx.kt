package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import dalvik.annotation.optimization.FastNative

/**
 * Represents the TypeScript/JavaScript function `(status: ThermalStatus) => void`.
 * This is implemented in C++, via a `std::function<...>`.
 * Inherits from Func_void_ThermalStatus.
 */
@Suppress(
  "KotlinJniMissingFunction",
  "RedundantSuppression",
  "RedundantVisibilityModifier",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER"
)
/**
 * Native code instantiates this class by name, so it must survive shrinking.
 */
@DoNotStrip
public class Func_void_ThermalStatus_cxx: Func_void_ThermalStatus {
  
  /**
   * This reference is the only thing keeping the C++ std::function alive.
   */
  @DoNotStrip
  private val mHybridData: HybridData
  
  /**
   * This constructor is reached only from JNI, so Keep must stay.
   */
  @DoNotStrip
  @Keep
  private constructor(hybridData: HybridData) {
    mHybridData = hybridData
  }
  
  // Forwards the call to the native implementation
  public override fun invoke(status: ThermalStatus): Unit
    = invoke_cxx(status)
  
  // Actual native method bindings
  @FastNative
  private external fun invoke_cxx(status: ThermalStatus): Unit
}
