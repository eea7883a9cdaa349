package com.jalderix.nitro.rtmppublisher

/**
 * Represents the TypeScript/JavaScript function `(isInPip: boolean) => void`.
 * This can be either implemented in C++ or Java/Kotlin, and can be passed around between different languages.
 */
public fun interface Func_void_bool: (Boolean) -> Unit {
  // Calls the function, whichever side implements it
  public override fun invoke(isInPip: Boolean): Unit
}
