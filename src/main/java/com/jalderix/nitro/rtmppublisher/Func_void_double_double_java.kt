package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JS callback `(bitrateBps: number, videoFps: number) => void`.
 * This is implemented in Java/Kotlin, and can be called from C++.
 * Inherits from Func_void_double_double.
 */
public class Func_void_double_double_java(private val function: (Double, Double) -> Unit): Func_void_double_double {
  
  // Implementation of the callback function which forwards to the Kotlin function
  @DoNotStrip
  @Keep
  public override fun invoke(bitrateBps: Double, videoFps: Double) {
    // C++ calls this through JNI, and it runs synchronously on the calling thread.
    return this.function(bitrateBps, videoFps)
  }
}
