// Stand-ins for React Native's application side (React Native is not served here): the host that
// holds the packages and mounts components, the application interface, the native loader and the
// package interface.
package com.facebook.react

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ReactHost(val packages: List<ReactPackage>) {
  /** The component mounted last, and the activity it is shown in. */
  var mountedComponent: String? = null
    private set
  var mountedIn: Activity? = null
    private set

  fun mount(componentName: String, activity: Activity) {
    mountedComponent = componentName
    mountedIn = activity
  }
}

interface ReactApplication {
  val reactHost: ReactHost
}

interface ReactPackage {
  fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>>
}

object ReactNativeApplicationEntryPoint {
  /** The context React Native was loaded with, null until loaded. */
  var loadedWith: Context? = null
    private set

  @JvmStatic
  fun loadReactNative(context: Context) {
    // Only records the context; React Native's loader also loads its native libraries.
    loadedWith = context
  }
}
