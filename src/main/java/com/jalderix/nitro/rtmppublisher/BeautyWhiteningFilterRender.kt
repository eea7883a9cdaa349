/*
 * Runs the beauty filter's whitening pass. initGlFilter links the two raw shaders into one
 * program, and each drawFilter binds that program and sets its uWhitening uniform to WHITENING.
 * disableResources deletes the program and resets the handle to 0, so initGlFilter has to run
 * again before the filter draws.
 */
package com.jalderix.nitro.rtmppublisher

import android.content.Context
import android.opengl.GLES20
import com.pedro.encoder.input.gl.render.filters.BaseFilterRender
import com.pedro.encoder.utils.gl.GlUtil

/** Whitening for the beauty filter: its shaders are the raw beauty_whitening_vertex and _fragment. */
class BeautyWhiteningFilterRender : BaseFilterRender() {
  private var program = 0

  override fun initGlFilter(context: Context) {
    program = GlUtil.createProgram(
      GlUtil.getStringFromRaw(context, R.raw.beauty_whitening_vertex),
      GlUtil.getStringFromRaw(context, R.raw.beauty_whitening_fragment),
    )
  }

  override fun drawFilter() {
    GLES20.glUseProgram(program)
    GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uWhitening"), WHITENING)
  }

  override fun disableResources() {
    GLES20.glDeleteProgram(program)
    program = 0
  }

  private companion object {
    /** The log base of the whitening curve: above 1, the larger the brighter. */
    const val WHITENING = 3f
  }
}
