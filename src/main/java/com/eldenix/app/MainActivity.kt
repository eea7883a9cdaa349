package com.eldenix.app

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {

  /**
   * Theme switch comes before super.onCreate so the activity is created with AppTheme rather than
   * the launch theme.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Switch to the main app theme before the activity is created
    setTheme(R.style.AppTheme)
    // Saved instance state is deliberately not restored
    super.onCreate(null)
  }

  /**
   * This name must match the component registered on the JavaScript side, or no screen is mounted.
   */
  override fun getMainComponentName(): String = "main"

  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled
          ){})
  }

  /**
    * Align the back button behavior with Android S
    * where moving root activities to background instead of finishing activities.
    */
  override fun invokeDefaultOnBackPressed() {
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
          // moveTaskToBack returns false when this activity is not the task root, so it is
          // finished instead.
          if (!moveTaskToBack(false)) {
              // For non-root activities, use the default implementation to finish them.
              super.invokeDefaultOnBackPressed()
          }
          // Returning here keeps the default handler from running a second time on these versions.
          return
      }

      // Use the default back button implementation on Android S and newer
      super.invokeDefaultOnBackPressed()
  }
}
