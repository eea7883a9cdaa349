// Stand-in for RootEncoder's BaseFilterRender (RootEncoder is not served here). The renderer that
// would draw each frame through drawFilter is not rebuilt: a filter is set up and released.
package com.pedro.encoder.input.gl.render.filters

import android.content.Context

abstract class BaseFilterRender {
  protected abstract fun initGlFilter(context: Context)

  protected abstract fun drawFilter()

  protected abstract fun disableResources()

  internal fun init(context: Context) = initGlFilter(context)

  internal fun release() = disableResources()
}
