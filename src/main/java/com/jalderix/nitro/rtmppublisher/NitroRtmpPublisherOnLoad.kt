/*
 * Loads the NitroRtmpPublisher native library through a Java-static entry point, and skips the
 * load once a call has succeeded.
 */
package com.jalderix.nitro.rtmppublisher

import android.util.Log

class NitroRtmpPublisherOnLoad {
  companion object {
    private const val TAG = "NitroRtmpPublisherOnLoad"
    private var didLoad = false
    @JvmStatic
    fun initializeNative() {
      if (didLoad) return
      try {
        Log.i(TAG, "Loading NitroRtmpPublisher C++ library...")
        System.loadLibrary("NitroRtmpPublisher")
        Log.i(TAG, "Successfully loaded NitroRtmpPublisher C++ library!")
        // Set only after a successful load, so a failed call leaves it false and later calls
        // retry.
        didLoad = true
      } catch (e: Error) {
        Log.e(TAG, "Failed to load NitroRtmpPublisher C++ library! Is it properly installed and linked? " +
                    "Is the name correct? (see `CMakeLists.txt`, at `add_library(...)`)", e)
        throw e
      }
    }
  }
}
