// Stand-ins for React Native's view managers and themed context (React Native is not served here).
package com.facebook.react.uimanager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.facebook.react.bridge.ReactApplicationContext

/** The context a view is created in; [base] is the activity that shows it. */
class ThemedReactContext(val reactApplicationContext: ReactApplicationContext, base: Context) : ContextWrapper(base) {
  /**
   * From the base context; React Native asks the application context instead.
   */
  val currentActivity: Activity?
    get() = baseContext as? Activity
}

abstract class ViewManager<T : View> {
  abstract fun getName(): String

  abstract fun createViewInstance(reactContext: ThemedReactContext): T

  open fun onDropViewInstance(view: T) {}
}

abstract class SimpleViewManager<T : View> : ViewManager<T>()
