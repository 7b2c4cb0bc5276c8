// Stand-in for the UXCam session-recording SDK (not served here; a recording service is not
// rebuilt): starting it opens a session for the configured key and logs it; nothing is recorded.
package com.uxcam

import android.util.Log
import com.uxcam.datamodel.UXConfig

object UXCam {
    var sessionKey: String? = null
        private set

    @JvmStatic
    fun startWithConfiguration(config: UXConfig) {
        sessionKey = config.appKey
        Log.i("UXCam", "session started for key ${config.appKey}")
    }
}
