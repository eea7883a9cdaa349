/*
 * Front and back cameras as integer codes zero and one, kept from shrinking.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class CameraFacing(@DoNotStrip @Keep val value: Int) {
  FRONT(0),
  BACK(1);

  companion object
}
