/*
 * Builds one HybridRtmpPublisherView per createViewInstance and hands React its OpenGlView. The
 * map keyed by that view lets getHybridView find the hybrid again. onDropViewInstance removes the
 * entry, after which getHybridView returns null for that view.
 */
package com.jalderix.nitro.rtmppublisher.views

import android.view.View
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.jalderix.nitro.rtmppublisher.HybridRtmpPublisherView

/** Creates the RtmpPublisherView and keeps each view's hybrid object, through which JS reaches it, until the view is dropped. */
class HybridRtmpPublisherViewManager : SimpleViewManager<View>() {
  private val views = HashMap<View, HybridRtmpPublisherView>()

  override fun getName(): String = "RtmpPublisherView"

  override fun createViewInstance(reactContext: ThemedReactContext): View {
    val hybridView = HybridRtmpPublisherView(reactContext)
    views[hybridView.view] = hybridView
    return hybridView.view
  }

  override fun onDropViewInstance(view: View) {
    super.onDropViewInstance(view)
    views.remove(view)
  }

  fun getHybridView(view: View): HybridRtmpPublisherView? = views[view]
}
