package com.jalderix.nitro.rtmppublisher

/**
 * Represents the JS function `(event: RtmpConnectionEvent, message: string) => void`.
 */
interface Func_void_RtmpConnectionEvent_std__string : (RtmpConnectionEvent, String) -> Unit {
  /**
   * The message is a non-null String, so callers must always pass one.
   */
  override fun invoke(event: RtmpConnectionEvent, message: String): Unit
}
