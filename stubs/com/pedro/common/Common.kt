// Stand-in for RootEncoder's common types (RootEncoder is not served here): the connection
// callbacks and the codec names.
package com.pedro.common

interface BitrateChecker {
  fun onNewBitrate(bitrate: Long)
}

interface ConnectChecker : BitrateChecker {
  fun onConnectionStarted(url: String)
  fun onConnectionSuccess()
  fun onConnectionFailed(reason: String)
  fun onDisconnect()
  fun onAuthError()
  fun onAuthSuccess()
}

enum class VideoCodec { H264, H265, AV1 }

enum class AudioCodec { G711, AAC, OPUS }
