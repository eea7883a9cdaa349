/*
 * Selects what the stream sends: both tracks, audio alone or video alone, each with a fixed
 * integer value.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class StreamMode(@DoNotStrip @Keep val value: Int) {
  AUDIO_VIDEO(0),
  AUDIO_ONLY(1),
  VIDEO_ONLY(2);

  companion object
}
