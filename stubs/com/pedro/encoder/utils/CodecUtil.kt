// Stand-in for RootEncoder's CodecUtil (RootEncoder is not served here).
package com.pedro.encoder.utils

object CodecUtil {
  enum class CodecType { FIRST_COMPATIBLE_FOUND, SOFTWARE, HARDWARE }
}
