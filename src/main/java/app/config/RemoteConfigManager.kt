/*
 * Keeps ad and update settings in a private preferences file and fills AdsManager.config either
 * from a fresh Firebase Remote Config fetch or from the saved values. fetchValues starts the
 * fetch. When the fetch completes, ConfigValuesLoader reads and saves the values on an IO
 * coroutine, and LoadFailureHandler calls loadValues if that coroutine fails or is cancelled.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import veltelix.app.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.click.AppPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigManager(context:Context){

    /**
     * Preference file named after the package.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(AppPrefs.FILE_NAME, Context.MODE_PRIVATE)
    /**
     * One editor shared with ConfigValuesLoader; puts pile up on it until apply is called.
     */
    val editor: SharedPreferences.Editor = prefs.edit()

    fun fetchValues(remoteConfig: FirebaseRemoteConfig)
    {
        val builder = FirebaseRemoteConfigSettings.Builder()
        // A zero interval lets every fetch go to the server instead of being served from the
        // cache.
        builder.minimumFetchIntervalInSeconds = 0L
        remoteConfig.setConfigSettingsAsync(builder.build())

        // After the fetch the values are read in the background; on failure the saved ones are used.
        remoteConfig.fetch().addOnCompleteListener {
            CoroutineScope(Dispatchers.IO).launch {
                ConfigValuesLoader(this@RemoteConfigManager, remoteConfig)()
            }.invokeOnCompletion(LoadFailureHandler(this))
        }

    }

    fun loadValues()
    {
        // An exception, such as a non-numeric saved string, stops loading at that point, leaving
        // earlier fields set and later ones unchanged.
        try {
            val config = AdsManager.config
            synchronized(config) {

                 val prefs = prefs

                // Defaults apply only when a key was never saved; the double-bang assumes no null
                // was stored.
                val bannerReloadCounter = prefs.getString("BannerAd_Reload_Counter", "3")
                config.bannerReloadCounter = bannerReloadCounter!!.toInt()

                val nativeReloadCounter = prefs.getString("NativeAd_Reload_Counter", "3")
                config.nativeReloadCounter = nativeReloadCounter!!.toInt()

                val interstitialReloadCounter = prefs.getString("InterstitialAd_Reload_Counter", "3")
                config.interstitialReloadCounter = interstitialReloadCounter!!.toInt()

                val bannerRequestDelay = prefs.getString("BannerAd_Request_Delay", "3")
                config.bannerRequestDelay = bannerRequestDelay!!

                val nativeRequestDelay = prefs.getString("NativeAd_Request_Delay", "3")
                config.nativeRequestDelay = nativeRequestDelay!!

                val intestitialRequestDelay = prefs.getString("InterstitialAd_Request_Delay", "3")
                config.interstitialRequestDelay = intestitialRequestDelay!!

                val shimmerRemovalTime = prefs.getString("Shimmer_Removal_Time", "15000")
                config.shimmerRemovalTime = shimmerRemovalTime!!.toInt().toLong()

                val appUpdateDialog = prefs.getString("App_Update_Dialog", "on")
                config.isInAppUpdateOn = appUpdateDialog!!

                val appupdatetype = prefs.getString("App_Update_Type", "1")
                config.appUpdateType = appupdatetype!!

                // Always reset to empty; the saved parameter JSON is not read here.
                val nativeAdParameter =""
                config.nativeAdParameter = nativeAdParameter


                val splashInterstitialAd = prefs.getString("Splash_Interstitial_Ad", "on")
                config.SplashInterstitialAd= splashInterstitialAd!!

            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

}
