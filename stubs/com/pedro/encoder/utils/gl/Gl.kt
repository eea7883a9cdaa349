// Stand-in for RootEncoder's GL helpers (RootEncoder is not served here): shader text from raw
// resources, and a program built from it with GLES20.
package com.pedro.encoder.utils.gl

import android.content.Context
import android.opengl.GLES20

enum class AspectRatioMode { Adjust, Fill, NONE }

object GlUtil {
  @JvmStatic
  fun getStringFromRaw(context: Context, id: Int): String =
    context.resources.openRawResource(id).bufferedReader().use { it.readText() }

  @JvmStatic
  fun createProgram(vertexSource: String, fragmentSource: String): Int {
    val program = GLES20.glCreateProgram()
    for ((type, source) in listOf(GLES20.GL_VERTEX_SHADER to vertexSource, GLES20.GL_FRAGMENT_SHADER to fragmentSource)) {
      val shader = GLES20.glCreateShader(type)
      GLES20.glShaderSource(shader, source)
      GLES20.glCompileShader(shader)
      GLES20.glAttachShader(program, shader)
    }
    // Compile and link status go unchecked here; RootEncoder's GlUtil throws when linking fails.
    GLES20.glLinkProgram(program)
    return program
  }
}
