package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JS callback `(bitrate: number) => void`.
 * This is implemented in Java/Kotlin, and can be called from C++.
 * Inherits from Func_void_double.
 */
public class Func_void_double_java(private val function: (Double) -> Unit): Func_void_double {
  
  // Implementation of the callback function which forwards to the Kotlin function
  @DoNotStrip
  @Keep
  public override fun invoke(bitrate: Double) {
    // C++ calls this via JNI, and it runs synchronously on the caller's thread.
    return this.function(bitrate)
  }
}
