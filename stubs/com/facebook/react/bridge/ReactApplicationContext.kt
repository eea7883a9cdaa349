// Stand-in for React Native's ReactApplicationContext (React Native is not served here).
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

class ReactApplicationContext(base: Context) : ContextWrapper(base)
