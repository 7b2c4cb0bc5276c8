/*
 * Keeps process-wide state for the current ad placement and offers helpers around it. showAd
 * records the activity, container, placement name and tag, and may report the placement through
 * eventListener, which must be set first. getPlacementStyle turns a placement's code from the
 * configured JSON into a NativeAdAttribute. getNativeLayoutRes and getPlaceholderLayoutRes map
 * that value to a layout and its placeholder layout. The remaining helpers fix up colour strings
 * and check connectivity.
 */
package ads.admob

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.FrameLayout
import listeners.EventTracker
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import veltelix.app.ads.AdsManager
import org.json.JSONObject
import java.lang.ref.WeakReference

object AdState {
    var placementName: String? = null
    var extraTag: String = ""
    /**
     * The activity and views are held weakly so this singleton does not keep them alive; get() may
     * return null once they are collected.
     */
    var activityRef: WeakReference<Activity>? = null
    var containerRef: WeakReference<FrameLayout>? = null
    var spareContainerRef: WeakReference<FrameLayout>? = null

    /**
     * Must be assigned before showAd runs while reportClassName is "on", or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventListener: EventTracker

    object AdViewHelpers {

        // Uses the fallback for too short values and adds a missing leading '#'.
        fun normalizeColor(color: String, fallbackColor: String): String {
            return when {
                // For example "FFF" gives fallbackColor, "FF0000" gives "#FF0000", "#FF0000" is
                // returned unchanged.
                color.length < 6 -> fallbackColor
                !color.startsWith("#") -> "#$color"
                else -> color
            }
        }

        /**
         * Covers every NativeAdAttribute constant, so a new constant stops compilation here and in
         * getPlaceholderLayoutRes until both give it a layout.
         */
        fun getNativeLayoutRes(layout: NativeAdAttribute): Int = when (layout) {
            NativeAdAttribute.TYPE_UNSPECIFIED -> R.layout.admob_native_bottom
            NativeAdAttribute.MEDIUM -> R.layout.admob_native_side_media
            NativeAdAttribute.LONG -> R.layout.admob_native_no_icon
            NativeAdAttribute.SMALL -> R.layout.admob_native_with_icon
            NativeAdAttribute.POPUP -> R.layout.admob_native_small_side_cta
            NativeAdAttribute.DIALOG -> R.layout.admob_native_dialog
            NativeAdAttribute.FULL_MEDIA -> R.layout.admob_full_media_side_button
            NativeAdAttribute.INPUT -> R.layout.admob_native_smallest
        }

        // Maps the style code configured for a placement; missing or unknown codes give MEDIUM.
        fun getPlacementStyle(callingPlaceName: String): NativeAdAttribute {
            // An empty config skips JSON parsing; text that is not valid JSON makes the JSONObject
            // constructor throw JSONException.
            if (AdsManager.config.classesJson == "") {
                return NativeAdAttribute.MEDIUM
            }
            val classNames = JSONObject(AdsManager.config.classesJson)
            val defaultClass = "2"
            // For example, with classesJson {"home":"4"}, "home" gives POPUP. An absent name falls
            // back to "2", which has no branch and so lands on MEDIUM.
            return when (if (classNames.has(callingPlaceName)) {
                classNames.getString(callingPlaceName)
            } else {
                defaultClass
            }) {
                "1" -> NativeAdAttribute.TYPE_UNSPECIFIED
                "3" -> NativeAdAttribute.LONG
                "4" -> NativeAdAttribute.POPUP
                "5" -> NativeAdAttribute.DIALOG
                "6" -> NativeAdAttribute.SMALL
                "7" -> NativeAdAttribute.INPUT
                "8" -> NativeAdAttribute.FULL_MEDIA
                else -> NativeAdAttribute.MEDIUM
            }
        }

        fun getPlaceholderLayoutRes(layout: NativeAdAttribute): Int = when (layout) {
            NativeAdAttribute.TYPE_UNSPECIFIED -> R.layout.admob_native_bottom_place_holder
            NativeAdAttribute.MEDIUM -> R.layout.admob_native_side_media_place_holder
            NativeAdAttribute.LONG -> R.layout.admob_native_no_icon_place_holder
            NativeAdAttribute.SMALL -> R.layout.admob_native_with_icon_place_holder
            NativeAdAttribute.POPUP -> R.layout.admob_native_small_side_cta_placeholder
            NativeAdAttribute.DIALOG -> R.layout.admob_native_dialog_place_holder
            NativeAdAttribute.FULL_MEDIA -> R.layout.admob_full_media_side_button_place_holder
            NativeAdAttribute.INPUT -> R.layout.admob_native_smallest_placeholder
        }

        /**
         * Only records state: the earlier activity, container, name and tag are replaced, and
         * nothing is added to the container here.
         */
        fun showAd(activity: Activity, container: FrameLayout, tag: String, callingPlaceName: String) {
            if (activityRef != null) activityRef = null
            activityRef = WeakReference(activity)
            if (placementName != null) placementName = null
            placementName = callingPlaceName
            extraTag = tag

            // The placement name is tracked only when reportClassName is exactly "on".
            if (AdsManager.config.reportClassName == "on") {
                eventListener.trackEvent(callingPlaceName)
            }

            if (containerRef != null) containerRef = null
            containerRef = WeakReference(container)
        }

        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // From API 29 the active network's transports are checked. A missing active network,
            // or one with none of Wi-Fi, Ethernet or cellular, counts as unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } else {
                // Older versions use the deprecated NetworkInfo, which also counts a connection
                // still being set up as available.
                val info = manager.activeNetworkInfo ?: return false
                @Suppress("DEPRECATION")
                return info.isConnectedOrConnecting
            }
        }
    }
}
