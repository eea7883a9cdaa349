/*
 * Heat levels in rising order, each value equal to its ordinal, so PowerManager's statuses 0 to 6
 * index the entries directly.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class ThermalStatus(@DoNotStrip @Keep val value: Int) {
  NONE(0),
  LIGHT(1),
  MODERATE(2),
  SEVERE(3),
  CRITICAL(4),
  EMERGENCY(5),
  SHUTDOWN(6);

  companion object
}
