package com.jalderix.nitro.rtmppublisher

/**
 * Wraps a Kotlin lambda as the JS function `(status: RecordStatus) => void`.
 */
class Func_void_RecordStatus_java(private val function: (recordStatus: RecordStatus) -> Unit): Func_void_RecordStatus {
  /**
   * The wrapped lambda runs synchronously on the caller's thread.
   */
  override fun invoke(status: RecordStatus): Unit = function(status)
}
