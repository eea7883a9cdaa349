/*
 * Helpers that reach the publisher the way JS would. createPublisherView wraps the activity's
 * application in a ReactApplicationContext and finds the "RtmpPublisherView" manager among the
 * view managers of every package on the application's React host. It then creates the view with
 * the activity as its themed base and sets it as the activity's content. setFromCxx hands a
 * callback in by reflection, and addCamera registers a camera that Robolectric's CameraManager
 * will list. The activity's application must implement ReactApplication, and exactly one manager
 * may carry that name, or the lookup throws.
 */
package com.jalderix.nitro.rtmppublisher

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.jalderix.nitro.rtmppublisher.views.HybridRtmpPublisherViewManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The "RtmpPublisherView" manager, as JS finds it among the view managers of the app's React host packages. */
fun publisherManager(context: ReactApplicationContext): HybridRtmpPublisherViewManager =
  (context.baseContext as ReactApplication).reactHost.packages
    .flatMap { it.createViewManagers(context) }
    .single { it.getName() == "RtmpPublisherView" } as HybridRtmpPublisherViewManager

/** What JS does through Nitro: gets the manager, creates the view in the activity. */
fun createPublisherView(activity: Activity): HybridRtmpPublisherView {
  val context = ReactApplicationContext(activity.application)
  val manager = publisherManager(context)
  val view = manager.createViewInstance(ThemedReactContext(context, activity))
  activity.setContentView(view)
  return manager.getHybridView(view)!!
}

/** Passes a callback through the spec's private entry point for C++, as Nitro's JNI does. */
fun HybridRtmpPublisherViewSpec.setFromCxx(setter: String, callback: Any) {
  // For setter "foo" this looks up "foo_cxx" among the spec's own declared methods; single throws
  // if none or several match.
  HybridRtmpPublisherViewSpec::class.java.declaredMethods.single { it.name == "${setter}_cxx" }
    .apply { isAccessible = true }.invoke(this, callback)
}

/** Gives Robolectric's CameraManager a camera with the facts the test sets. */
fun addCamera(context: Context, id: String, facing: Int, orientation: Int, facts: Map<CameraCharacteristics.Key<*>, Any> = emptyMap()) {
  val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
  shadowOf(characteristics).apply {
    set(CameraCharacteristics.LENS_FACING, facing)
    set(CameraCharacteristics.SENSOR_ORIENTATION, orientation)
    // Applied after facing and orientation, so a map entry for either key overrides the argument.
    facts.forEach { (key, value) -> @Suppress("UNCHECKED_CAST") set(key as CameraCharacteristics.Key<Any>, value) }
  }
  shadowOf(context.getSystemService(CameraManager::class.java)).addCamera(id, characteristics)
}
