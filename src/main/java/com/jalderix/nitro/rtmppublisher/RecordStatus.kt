/*
 * Lists recording states, each tied to a fixed integer code in value.
 */
package com.jalderix.nitro.rtmppublisher

enum class RecordStatus(val value: Int) {
  STARTED(0), STOPPED(1), RECORDING(2), PAUSED(3), RESUMED(4);
  companion object
}
