package com.jalderix.nitro.rtmppublisher

/**
 * Represents the JS function `(status: RecordStatus) => void`.
 */
interface Func_void_RecordStatus : (RecordStatus) -> Unit {
  /**
   * Implemented by a native-backed class and by a Kotlin lambda wrapper.
   */
  override fun invoke(status: RecordStatus): Unit
}
