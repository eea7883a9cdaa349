// Stand-in for the Nitro runtime's HybridView (Nitro is not served here): a hybrid object that
// owns an Android view.
package com.jalderix.nitro.views

import android.view.View
import com.jalderix.nitro.core.HybridObject

abstract class HybridView : HybridObject() {
  abstract val view: View
}
