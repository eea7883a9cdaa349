// Stand-in for RootEncoder's RecordController types (RootEncoder is not served here).
package com.pedro.library.base.recording

interface RecordController {
  enum class Status { STARTED, STOPPED, RECORDING, PAUSED, RESUMED }

  fun interface Listener {
    fun onStatusChange(status: Status)
  }
}
