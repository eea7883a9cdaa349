package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import dalvik.annotation.optimization.FastNative

/**
 * Represents the TypeScript/JavaScript function `(isInPip: boolean) => void`.
 * This is implemented in C++, via a `std::function<...>`.
 * Inherits from Func_void_bool.
 */
@Suppress(
  "KotlinJniMissingFunction",
  "RedundantSuppression",
  "RedundantVisibilityModifier",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER"
)
/**
 * Native code creates this class by name, so the shrinker must not remove or rename it.
 */
@DoNotStrip
public class Func_void_bool_cxx: Func_void_bool {
  
  /**
   * Owns the native std::function. Releasing it frees that function.
   */
  @DoNotStrip
  private val mHybridData: HybridData
  
  /**
   * This constructor is called only from native code, so Keep must stay.
   */
  @DoNotStrip
  @Keep
  private constructor(hybridData: HybridData) {
    mHybridData = hybridData
  }
  
  // Forwards the call to the native implementation
  public override fun invoke(isInPip: Boolean): Unit
    = invoke_cxx(isInPip)
  
  // Actual native method bindings
  @FastNative
  private external fun invoke_cxx(isInPip: Boolean): Unit
}
