package com.jalderix.nitro.rtmppublisher

/**
 * Represents the TypeScript/JavaScript function `(status: ThermalStatus) => void`.
 * This can be either implemented in C++ or Java/Kotlin, and can be passed around between different languages.
 */
public fun interface Func_void_ThermalStatus: (ThermalStatus) -> Unit {
  // Calls the function, whichever side implements it
  public override fun invoke(status: ThermalStatus): Unit
}
