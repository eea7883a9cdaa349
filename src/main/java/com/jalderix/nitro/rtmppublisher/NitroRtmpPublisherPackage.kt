/*
 * Registers the RtmpPublisherView manager with React Native. Initializing the class also
 * initializes its companion, which runs NitroRtmpPublisherOnLoad.initializeNative once, before any
 * package instance exists.
 */
package com.jalderix.nitro.rtmppublisher

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.jalderix.nitro.rtmppublisher.views.HybridRtmpPublisherViewManager

class NitroRtmpPublisherPackage : ReactPackage {
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> =
    listOf(HybridRtmpPublisherViewManager())

  companion object {
    init {
      NitroRtmpPublisherOnLoad.initializeNative()
    }
  }
}
