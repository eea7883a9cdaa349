/*
 * Immutable value pairing a camera facing with a preview width and height.
 */
package com.jalderix.nitro.rtmppublisher

data class PreviewConfig(
  val facing: CameraFacing,
  val width: Int,
  val height: Int
)
