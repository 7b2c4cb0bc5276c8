/*
 * Copies ad and update settings from Firebase Remote Config into the shared AdsManager.config,
 * stages each raw value in the manager's shared preferences editor and commits them, then pushes
 * the request delays to AdHolder.scheduler in milliseconds. RemoteConfigManager runs it on an IO
 * coroutine after a fetch completes. An exception thrown here ends that coroutine, which hands
 * control to LoadFailureHandler so the saved values are reloaded instead.
 */
package app.config

import android.util.Log
import ads.admob.AdHolder
import veltelix.app.ads.AdsManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class ConfigValuesLoader(
    private val manager:RemoteConfigManager,
    private val remoteConfig:FirebaseRemoteConfig):()->Unit {

    override operator fun invoke() {
        // Marks the first of the repeated read, assign and stage steps; key and value are reused
        // for each later setting, so each block must set both before staging.
        val editor = manager.editor
        val config = AdsManager.config

        var key =  "NativeAd_Reload_Counter"
        var value = remoteConfig.getString(key)
        // A blank value leaves the current config field unchanged, but the blank string is still
        // written to preferences below. A non-numeric value makes toInt throw, which aborts the
        // rest of this load.
        if (!value.isBlank())
        {
            config.nativeReloadCounter = value.toInt()
        }
        editor.putString(key,value)

        key = "BannerAd_Reload_Counter"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.bannerReloadCounter = value.toInt()
        }
        editor.putString(key,value)

        key = "InterstitialAd_Reload_Counter"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {

            config.interstitialReloadCounter = value.toInt()
        }
        editor.putString(key,value)

        key = "Shimmer_Removal_Time"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            // The remote value is taken as seconds, so "15" becomes 15000L.
            config.shimmerRemovalTime = value.toInt() * 1000L
        }
        editor.putString(key,value)

        key = "BannerAd_Request_Delay"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.bannerRequestDelay = value
        }
        editor.putString(key,value)

        key = "NativeAd_Request_Delay"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.nativeRequestDelay = value
        }
        editor.putString(key,value)

        key = "InterstitialAd_Request_Delay"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.interstitialRequestDelay = value
        }
        editor.putString(key,value)

        key = "NativeAd_Parameter_JSON"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.nativeAdParameter = value
        }
        editor.putString(key,value)

        key = "App_Update_Dialog"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.isInAppUpdateOn = value
            Log.d("onoroff", "loadAndSaveValues: ${config.isInAppUpdateOn}")
        }
        editor.putString(key,value)

        key = "App_Update_Type"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.appUpdateType = value
            Log.d("appupdate", "loadAndSaveValues: ${config.appUpdateType}")
        }
        editor.putString(key,value)

        key = "Splash_Interstitial_Ad"
        value = remoteConfig.getString(key)
        if (!value.isBlank()) {
            config.SplashInterstitialAd = value
        }
        editor.putString(key,value)



        key = "Should_Show_Consent_InPro"

        // Read as a boolean and stored unconditionally; Firebase Remote Config returns false when
        // the key has no value.
        val showConsent = remoteConfig.getBoolean(key)

        config.shouldShowConsentDialogInPro = showConsent
        editor.putBoolean(key, showConsent)

        // Commits every staged put in one asynchronous write.
        editor.apply()

        // Delays are read back from config, so a field the remote left blank keeps its earlier
        // value; a stored "3" yields 3000 ms below.
        val bannerDelay = config.bannerRequestDelay.toInt().toLong()
        val nativeDelay = config.nativeRequestDelay.toInt().toLong()
        val interstitialDelay = config.interstitialRequestDelay.toInt().toLong()
        with(AdHolder.scheduler){
            nativeDelayMillis = nativeDelay * 1000
            bannerDelayMillis = bannerDelay * 1000
            interstitialDelayMillis = interstitialDelay * 1000
        }
    }
}
