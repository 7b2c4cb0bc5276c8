package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import app.click.AppPrefs
import com.preference.PowerPreference
import veltelix.app.ads.AdsManager

/** The app's start: settings first, then the ad SDK with consent and its lifecycle hooks. */
class ApplicationClass : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppPrefs.init(this)
        PowerPreference.init(this)
        // Leaving the main screen hands the ad click counters to the log worker.
        AdsManager.initialize(this, "admob_app_id", "MainActivity")
    }

    /** WorkManager starts on its first use, with its defaults. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        @JvmStatic
        lateinit var instance: ApplicationClass

        @JvmStatic
        fun appContext(): Context = instance.applicationContext

        /** Told when the ad SDK finished initializing. */
        @JvmField
        val adsInitialized: (Boolean) -> Unit = { Log.i("ApplicationClass", "ads initialized: $it") }
    }
}
