/*
 * The offered video codecs, each mapped by name onto the encoder library's codec enum.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class VideoCodec(@DoNotStrip @Keep val value: Int) {
  H264(0),
  H265(1),
  AV1(2);

  companion object
}
