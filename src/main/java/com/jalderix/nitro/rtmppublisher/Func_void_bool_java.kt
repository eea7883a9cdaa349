package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JS callback `(isInPip: boolean) => void`.
 * This is implemented in Java/Kotlin, and can be called from C++.
 * Inherits from Func_void_bool.
 */
public class Func_void_bool_java(private val function: (Boolean) -> Unit): Func_void_bool {
  
  // Implementation of the callback function which forwards to the Kotlin function
  @DoNotStrip
  @Keep
  public override fun invoke(isInPip: Boolean) {
    // C++ calls this through JNI, and it runs synchronously on the calling thread.
    return this.function(isInPip)
  }
}
