// Stand-ins for Expo's application side (Expo is not served here): the delegate wrapper, the
// lifecycle dispatcher and the React host factory.
package expo.modules

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage

class ReactActivityDelegateWrapper(
  activity: Activity,
  val isNewArchitectureEnabled: Boolean,
  val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, delegate.mainComponentName) {
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
}

/**
 * Both methods only record an argument and dispatch nothing, unlike Expo, which forwards each call
 * to the application lifecycle listeners of installed packages.
 */
object ApplicationLifecycleDispatcher {
  /** What the dispatcher was last told. */
  var createdApplication: Application? = null
    private set
  var lastConfiguration: Configuration? = null
    private set

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    createdApplication = application
  }

  @JvmStatic
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    lastConfiguration = newConfig
  }
}

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost = ReactHost(packageList)
}
