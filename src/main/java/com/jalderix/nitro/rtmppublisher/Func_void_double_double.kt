package com.jalderix.nitro.rtmppublisher

/**
 * Represents the TypeScript/JavaScript function `(bitrateBps: number, videoFps: number) => void`.
 * This can be either implemented in C++ or Java/Kotlin, and can be passed around between different languages.
 */
public fun interface Func_void_double_double: (Double, Double) -> Unit {
  // Calls the function, whichever side implements it
  public override fun invoke(bitrateBps: Double, videoFps: Double): Unit
}
