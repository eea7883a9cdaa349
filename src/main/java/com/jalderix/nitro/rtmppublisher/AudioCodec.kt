/*
 * Audio codecs, each paired with a stable integer value that survives shrinking.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AudioCodec(@DoNotStrip @Keep val value: Int) {
  AAC(0),
  G711(1),
  OPUS(2);

  companion object
}
