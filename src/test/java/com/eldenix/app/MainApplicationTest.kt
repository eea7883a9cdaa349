/*
 * Checks MainApplication and MainActivity under Robolectric. Launching the activity must load
 * React Native and Expo with this application, apply AppTheme, and mount the main component with
 * the new architecture and Fabric enabled. The React host must be a single instance whose only
 * package is the RTMP publisher package. A configuration change must reach Expo unchanged. Back
 * handling on Android R and below depends on whether the activity is its task's root.
 */
package com.eldenix.app

import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.jalderix.nitro.rtmppublisher.NitroRtmpPublisherPackage
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactActivityDelegateWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  /**
   * Read anew on each access, but it is the same application object throughout a test.
   */
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun startLoadsReactNativeThenExpoAndMountsMainWithAppTheme() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The release level is recorded during startup, so launching the activity is what sets it.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertSame(app, ReactNativeApplicationEntryPoint.loadedWith)
    assertSame(app, ApplicationLifecycleDispatcher.createdApplication)
    assertEquals("AppTheme", activity.resources.getResourceEntryName(activity.themeResId))
    assertEquals(R.style.AppTheme, activity.themeResId)
    val wrapper = activity.reactActivityDelegate as ReactActivityDelegateWrapper
    assertTrue(wrapper.isNewArchitectureEnabled)
    assertTrue((wrapper.delegate as DefaultReactActivityDelegate).fabricEnabled)
    assertEquals("main", app.reactHost.mountedComponent)
    assertSame(activity, app.reactHost.mountedIn)
  }

  @Test
  fun reactHostIsBuiltOnceFromThePackageList() {
    // Two reads returning the identical object show that the host is built once rather than on
    // every access.
    assertSame(app.reactHost, app.reactHost)
    assertTrue(app.reactHost.packages.single() is NitroRtmpPublisherPackage)
  }

  @Test
  fun configurationChangeReachesExpo() {
    // A copy of the current configuration with landscape set, so assertSame can prove that this
    // exact object reached Expo.
    val config = Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
    app.onConfigurationChanged(config)
    assertSame(config, ApplicationLifecycleDispatcher.lastConfiguration)
  }

  @Test
  fun backUpToAndroidRMovesARootTaskBackAndFinishesOthers() {
    // Forces SDK_INT to R, so back is handled the way it is on R and below. There, a task root
    // moves its task back instead of finishing.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    val root = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    root.onBackPressed()
    assertTrue(shadowOf(root).isTaskMovedToBack)
    assertFalse(root.isFinishing)
    val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The same back press on an activity that is not the task root finishes it and leaves the task
    // in place.
    shadowOf(other).setIsTaskRoot(false)
    other.onBackPressed()
    assertFalse(shadowOf(other).isTaskMovedToBack)
    assertTrue(other.isFinishing)
  }

  @Test
  fun backFromAndroidSRunsTheDefaultHandler() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.onBackPressed()
    // Runs the queued main-thread work, so the default back handling has completed before the
    // checks.
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(shadowOf(activity).isTaskMovedToBack)
    assertTrue(activity.isFinishing)
  }
}
