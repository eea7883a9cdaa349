/*
 * Names the three possible results of asking for a reconnect.
 */
package com.jalderix.nitro.rtmppublisher

enum class ReconnectOutcome {
  STARTED,
  ALREADY_IN_FLIGHT,
  TERMINAL,
}
