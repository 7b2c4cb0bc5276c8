/*
 * Copies settings from AppPrefs into the shared AdsManager.config so ad code can read them:
 * banner, native and interstitial ad unit IDs, native layout styling, request counts and a click
 * capping value. Loader.loadRemoteConfig does all the copying in one pass and only reads prefs.
 * Values are copied at call time, so later pref changes reach the config only when it runs again.
 */
package app.remoteconfig

import android.content.Context
import android.util.Log
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import veltelix.app.ads.AdsManager
import app.click.AppPrefs

class RemoteConfig {

    object Loader {
        /**
         * Turns a numeric string into an Int and maps only the empty string to 0, so "42" gives 42
         * and "" gives 0. Other non-numeric text, such as " " or "4.2", makes toInt throw
         * NumberFormatException.
         */
        fun parseIntOrZero(s: String): Int {
            return if (s == "") 0 else s.toInt()
        }

        /**
         * The Context is used only to look up the string resources passed with each prefs key.
         * Each call overwrites every field it sets, so calling it twice just reapplies the current
         * prefs.
         */
        fun loadRemoteConfig(context: Context) {
            AdsManager.config.inApp =
                AppPrefs.getBoolean("Premium_User_PDF")
            // The assignments below go through this local reference to the object returned by
            // AdsManager.config.
            val adBundle = AdsManager.config
            // Each ID read passes a prefs key and a string resource as the second argument. The
            // five tiers of each ad type map in order to resources 1 to 5.
            adBundle.BannerId1 = AppPrefs.getString("PDFS_Banner_HCPM_1",context.getString(
                R.string.admob_banner_id1))
            adBundle.BannerId2 = AppPrefs.getString("PDFS_Banner_HCPM_2",context.getString(R.string.admob_banner_id2))
            adBundle.BannerId3 = AppPrefs.getString("PDFS_Banner_MCPM_1",context.getString(
               R.string.admob_banner_id3))
            adBundle.BannerId4 = AppPrefs.getString("PDFS_Banner_MCPM_2",context.getString(R.string.admob_banner_id4))
            adBundle.BannerId5 = AppPrefs.getString("PDFS_Banner_LCPM",context.getString(R.string.admob_banner_id5))
            adBundle.nativeIdHCPM1 = AppPrefs.getString("PDFS_Native_HCPM_1",context.getString(
                R.string.admob_native_id1))
            adBundle.nativeIdHCPM2 = AppPrefs.getString("PDFS_Native_HCPM_2",context.getString(
                R.string.admob_native_id2))
            adBundle.nativeIdMCPM1 = AppPrefs.getString("PDFS_Native_MCPM_1",context.getString(
                R.string.admob_native_id3))
            adBundle.nativeIdMCPM2 = AppPrefs.getString("PDFS_Native_MCPM_2",context.getString(
                R.string.admob_native_id4))
            adBundle.nativeIdLCPM = AppPrefs.getString("PDFS_Native_LCPM",context.getString(
                R.string.admob_native_id5))
            adBundle.InterstitialIdHCPM1 =
                AppPrefs.getString("PDFS_Inter_HCPM_1",context.getString(
                    R.string.admob_intersitial_id1))
            adBundle.InterstitialIdHCPM2 =
                AppPrefs.getString("PDFS_Inter_HCPM_2",context.getString(
                    R.string.admob_intersitial_id2))
            adBundle.InterstitialIdMCPM1 =
                AppPrefs.getString("PDFS_Inter_MCPM_1",context.getString(
                    R.string.admob_intersitial_id3))
            adBundle.InterstitialIdMCPM2 =
                AppPrefs.getString("PDFS_Inter_MCPM_2",context.getString(R.string.admob_intersitial_id4))
            adBundle.InterstitialIdLCPM=
                AppPrefs.getString("PDFS_Inter_LCPM",context.getString(R.string.admob_intersitial_id5))

            // These styling values are read with a key only, unlike the ad IDs above, which also
            // pass a resource string.
            adBundle.layoutTemplate =
                AppPrefs.getString("Admob_Native_CTA_Template_PdfS")
            adBundle.AdmobCtaColor =
                AppPrefs.getString("Admob_Native_CTA_Color_PdfS")
            adBundle.AdmobCtaTextColor =
                AppPrefs.getString("Admob_Native_CTA_Text_Color_PdfS")

            // Always set to "on" here rather than read from AppPrefs like the fields around
            // it.
            adBundle.isOn = "on"
            adBundle.permission =
                AppPrefs.getString("Splash_Permission_Dialouge")

            // The Int reads pass a number before the key: 3 for the capping counter and 10 for
            // each request count.
            adBundle.CappingCounter =
                AppPrefs.getInt(3,"Inter_On_Click_Capping_PdfS")

            adBundle.classesJson = AppPrefs.getString("NativeAd_Layouts_json")

            adBundle.interstitialRequests = (AppPrefs.getInt(10,"Admob_Inter_Request_Count_PdfS"))
            adBundle.nativeRequests = (AppPrefs.getInt(10,"Admob_Native_Request_Count_PdfS"))
            // The banner display switch is read with "on" as the second argument.
            adBundle.showbannerad = AppPrefs.getString("Should_Show_BannerAd","on")
            adBundle.bannerRequests = (AppPrefs.getInt(10,"Admob_Banner_Request_Count_PdfS"))

            // Logged after every field is set, so the line shows the whole assembled config.
            Log.d("remoteConfig", "remoteConfig: $adBundle")
            Log.d("remote", "setValue: ${adBundle.showbannerad}")
        }
    }

    companion object {
        /**
         * A mutable flag on the companion, shared across the process; the loader neither reads nor
         * sets it.
         */
        var initialized = false
    }
}
