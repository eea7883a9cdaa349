// Stand-in for React Native's ReactActivityDelegate (React Native is not served here): onCreate
// mounts the main component on the application's ReactHost.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  /**
   * Only records the mount; React Native also shows a root view.
   */
  public void onCreate(Bundle savedInstanceState) {
    ((ReactApplication) activity.getApplication()).getReactHost().mount(mainComponentName, activity);
  }
}
