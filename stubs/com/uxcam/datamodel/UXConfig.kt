// Stand-in for UXCam's configuration (see UXCam).
package com.uxcam.datamodel

class UXConfig private constructor(
    val appKey: String,
    val automaticScreenNameTagging: Boolean,
    val improvedScreenCapture: Boolean
) {
    class Builder(private val appKey: String) {
        private var automaticScreenNameTagging = false
        private var improvedScreenCapture = false

        fun enableAutomaticScreenNameTagging(on: Boolean) = apply { automaticScreenNameTagging = on }

        fun enableImprovedScreenCapture(on: Boolean) = apply { improvedScreenCapture = on }

        fun build() = UXConfig(appKey, automaticScreenNameTagging, improvedScreenCapture)
    }
}
