/*
 * Lists connection lifecycle events, each with a fixed integer code from 0 through 6.
 */
package com.jalderix.nitro.rtmppublisher

enum class RtmpConnectionEvent(val value: Int) {
  CONNECTIONSTARTED(0), CONNECTIONSUCCESS(1), CONNECTIONFAILED(2), DISCONNECT(3), RECONNECTING(4), AUTHERROR(5), AUTHSUCCESS(6);
  companion object
}
