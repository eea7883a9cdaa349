// Stand-in for RootEncoder's bitrate adapter and fps listener (RootEncoder is not served here).
package com.pedro.library.util

import kotlin.math.min

class FpsListener {
  fun interface Callback {
    fun onFps(fps: Int)
  }
}

/** Steps the bitrate down by the decrease range under congestion, else up by the increase range to the maximum. */
class BitrateAdapter(private val listener: Listener) {
  fun interface Listener {
    fun onBitrateAdapted(bitrate: Int)
  }

  private var maxBitrate = 0
  private var decreaseRange = 0.2f
  private var increaseRange = 0.1f
  private var bitrate = 0

  fun setMaxBitrate(bitrate: Int) {
    maxBitrate = bitrate
  }

  fun setDecreaseRange(range: Float) {
    decreaseRange = range
  }

  fun setIncreaseRange(range: Float) {
    increaseRange = range
  }

  fun adaptBitrate(actualBitrate: Long, hasCongestion: Boolean) {
    if (bitrate == 0) bitrate = min(actualBitrate, maxBitrate.toLong()).toInt()
    bitrate = if (hasCongestion) (bitrate * (1 - decreaseRange)).toInt() else min(maxBitrate, (bitrate * (1 + increaseRange)).toInt())
    listener.onBitrateAdapted(bitrate)
  }

  fun reset() {
    bitrate = 0
  }
}
