// Stand-in for RootEncoder's RtmpStreamClient (RootEncoder is not served here). The RTMP protocol
// is not rebuilt: no handshake to authorize, no packets to time or queue; retries are counted and
// a retry reconnects through the camera.
package com.pedro.library.util.streamclient

class RtmpStreamClient internal constructor(private val reconnectAfter: (Long) -> Unit) {
  internal var audioOnly = false
  internal var videoOnly = false
  private var retries = 0

  fun setAuthorization(user: String?, password: String?) {}

  fun setReTries(reTries: Int) {
    retries = reTries
  }

  fun reTry(delay: Long, reason: String): Boolean {
    if (retries <= 0) return false
    retries--
    reconnectAfter(delay)
    return true
  }

  /** Nothing is queued for sending here, so nothing backs up. */
  fun hasCongestion(): Boolean = false

  fun setOnlyAudio(onlyAudio: Boolean) {
    audioOnly = onlyAudio
  }

  fun setOnlyVideo(onlyVideo: Boolean) {
    videoOnly = onlyVideo
  }

  fun forceIncrementalTs(enabled: Boolean) {}

  fun setDelay(millis: Long) {}
}
