/*
 * Lets Kotlin call a record-status callback implemented in C++. The private constructor holds the
 * HybridData handle that ties this object to its native counterpart, and each invoke passes the
 * status straight to the external native method.
 */
package com.jalderix.nitro.rtmppublisher

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import dalvik.annotation.optimization.FastNative

/**
 * Holds a C++ implementation of the JS function `(status: RecordStatus) => void`.
 */
@Suppress("KotlinJniMissingFunction", "RedundantSuppression")
@DoNotStrip
@Keep
class Func_void_RecordStatus_cxx private constructor(private val mHybridData: HybridData) : Func_void_RecordStatus {

  // Invoke function
  @DoNotStrip
  @Keep
  @FastNative
  private external fun invoke_cxx(status: RecordStatus): Unit

  @DoNotStrip
  @Keep
  override fun invoke(status: RecordStatus): Unit {
    // invoke_cxx is marked @FastNative, which lowers JNI call overhead, so its native work must
    // stay short and non-blocking.
    return invoke_cxx(status)
  }
}
