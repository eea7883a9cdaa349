/*
 * Aspect ratio modes, each with a fixed integer code kept through code shrinking.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AspectRatioMode(@DoNotStrip @Keep val value: Int) {
  FILL(0),
  ADJUST(1),
  NONE(2);

  companion object
}
