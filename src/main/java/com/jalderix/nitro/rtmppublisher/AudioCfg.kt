/*
 * Audio settings for bitrate, sample rate and stereo flag, kept from code shrinking.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
data class AudioCfg(
    val bitrate: Int,
    val sampleRate: Int,
    val isStereo: Boolean,
)
