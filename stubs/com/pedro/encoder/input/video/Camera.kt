// Stand-in for RootEncoder's camera helper types (RootEncoder is not served here).
package com.pedro.encoder.input.video

object CameraHelper {
  enum class Facing { BACK, FRONT }
}

class CameraOpenException(message: String) : RuntimeException(message)
