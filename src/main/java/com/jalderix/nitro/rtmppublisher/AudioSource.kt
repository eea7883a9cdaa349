/*
 * Five audio capture sources, each mapped to a fixed integer from zero through four.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AudioSource(@DoNotStrip @Keep val value: Int) {
  MIC(0),
  CAMCORDER(1),
  VOICERECOGNITION(2),
  VOICECOMMUNICATION(3),
  UNPROCESSED(4);

  companion object
}
