package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JS callback `(status: ThermalStatus) => void`.
 * This is implemented in Java/Kotlin, and can be called from C++.
 * Inherits from Func_void_ThermalStatus.
 */
public class Func_void_ThermalStatus_java(private val function: (ThermalStatus) -> Unit): Func_void_ThermalStatus {
  
  // Implementation of the callback function which forwards to the Kotlin function
  @DoNotStrip
  @Keep
  public override fun invoke(status: ThermalStatus) {
    // C++ calls this through JNI, and it runs synchronously on the calling thread.
    return this.function(status)
  }
}
