package com.jalderix.nitro.rtmppublisher

/**
 * Represents the TypeScript/JavaScript function `(bitrate: number) => void`.
 * This can be either implemented in C++ or Java/Kotlin, and can be passed around between different languages.
 */
public fun interface Func_void_double: (Double) -> Unit {
  // Calls the function, whichever side implements it
  public override fun invoke(bitrate: Double): Unit
}
