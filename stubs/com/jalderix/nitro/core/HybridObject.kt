// Stand-in for the Nitro runtime's HybridObject (Nitro is not served here). The C++ part that the
// real runtime binds through CxxPart.initHybrid is not built, so nothing binds it.
package com.jalderix.nitro.core

import com.facebook.jni.HybridData

abstract class HybridObject {
  protected abstract fun createCxxPart(): CxxPart

  open class CxxPart(val javaPart: HybridObject) {
    protected open fun initHybrid(): HybridData = throw UnsupportedOperationException("no C++ part here")
  }
}
