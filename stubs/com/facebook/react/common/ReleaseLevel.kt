// Stand-in for React Native's ReleaseLevel (React Native is not served here).
package com.facebook.react.common

enum class ReleaseLevel { STABLE }
