// Stand-in for RootEncoder's OpenGlView (RootEncoder is not served here). The GL renderer is not
// rebuilt: the view keeps what it would apply to the preview and the stream.
package com.pedro.library.view

import android.content.Context
import android.view.SurfaceView
import com.pedro.encoder.input.gl.render.filters.BaseFilterRender
import com.pedro.encoder.utils.gl.AspectRatioMode

open class OpenGlView(context: Context) : SurfaceView(context) {
  var filter: BaseFilterRender? = null
    private set
  var streamRotationDegrees = 0
    private set
  var streamFlipped = false
    private set
  var previewFlipped = false
    private set
  var aspectRatio = AspectRatioMode.Adjust
    private set

  fun setFilter(filterRender: BaseFilterRender) {
    clearFilters()
    filterRender.init(context)
    filter = filterRender
  }

  fun clearFilters() {
    filter?.release()
    filter = null
  }

  fun setStreamRotation(rotation: Int) {
    streamRotationDegrees = rotation
  }

  fun setIsStreamHorizontalFlip(flip: Boolean) {
    streamFlipped = flip
  }

  fun setIsPreviewHorizontalFlip(flip: Boolean) {
    previewFlipped = flip
  }

  fun setAspectRatioMode(aspectRatioMode: AspectRatioMode) {
    aspectRatio = aspectRatioMode
  }
}
