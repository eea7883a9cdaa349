package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JS callback `(event: RtmpConnectionEvent, message: string) => void`.
 * This is implemented in Java/Kotlin, and can be called from C++.
 * Inherits from Func_void_RtmpConnectionEvent_std__string.
 */
public class Func_void_RtmpConnectionEvent_std__string_java(private val function: (RtmpConnectionEvent, String) -> Unit): Func_void_RtmpConnectionEvent_std__string {
  
  // Implementation of the callback function which forwards to the Kotlin function
  @DoNotStrip
  @Keep
  public override fun invoke(event: RtmpConnectionEvent, message: String) {
    // Runs the wrapped lambda on whatever thread C++ calls from. It returns Unit, so nothing
    // useful flows back.
    return this.function(event, message)
  }
}
