/*
 * Shows a language picker. It lists fixed languages with flag drawables, marks the one saved under
 * PHOTO_LANG_SELECTED, and keeps the user's pick in language. While open, the activity is the
 * shared receiver for ad events, which it forwards to analytics. It also receives purchase
 * results, which set Premium_User_PDF and, when premium is activated on a visible screen, restart
 * the app from SplashActivity.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.adapter.LanguageAdapter
import app.click.AdsClickListener
import app.click.NavigationClickListener
import app.click.AnalyticsLogger
import app.click.AppPrefs
import app.billing.BillingManager
import ads.admob.AdState
import base.BaseActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.preference.PowerPreference
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ActivityLanguagesBinding
import veltelix.app.ads.AdsManager
import listeners.EventTracker
import listeners.PremiumListener
import app.model.AppLanguage

class LanguagesActivity : BaseActivity(), LanguageAdapter.OnLanguageSelectedListener, EventTracker, PremiumListener {
    /**
     * Starts as the saved code, or "en" when none is saved, and changes only through
     * onLanguageSelected. This class never writes it back to preferences.
     */
    var language =
        PowerPreference.getDefaultFile().getString("PHOTO_LANG_SELECTED", "en")!!

    val binding by lazy {
        ActivityLanguagesBinding.inflate(layoutInflater)
    }
    var languageAdapter: LanguageAdapter? = null
    val languageList = ArrayList<Any>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Assigning these shared static fields makes ad events and billing results reach this
        // activity in place of any earlier receiver.
        AdState.eventListener = this
        BillingManager.purchaseListener = this

        binding.backGone.setOnClickListener(NavigationClickListener(this, 0))
        val flags = ArrayList<AppLanguage>()
        flags.add(AppLanguage(name = "Arabic", flag = R.drawable.flag_ar_sa, code = "ar"))
        flags.add(AppLanguage(name = "Bengali", flag = R.drawable.flag_bn, code = "bn"))
        flags.add(AppLanguage(name = "Dutch", flag = R.drawable.flag_nl, code = "nl"))
        flags.add(AppLanguage(name = "Danish", flag = R.drawable.flag_da, code = "da"))
        flags.add(AppLanguage(name = "English", flag = R.drawable.flag_en_us, code = "en"))
        flags.add(AppLanguage(name = "Filpino", flag = R.drawable.flag_tl, code = "tl"))
        flags.add(AppLanguage(name = "French", flag = R.drawable.flag_nl, code = "fr"))
        flags.add(AppLanguage(name = "German", flag = R.drawable.flag_de, code = "de"))
        flags.add(AppLanguage(name = "Greek", flag = R.drawable.flag_el, code = "el"))
        flags.add(AppLanguage(name = "Hindi", flag = R.drawable.flag_hi, code = "hi"))
        flags.add(AppLanguage(name = "Italian", flag = R.drawable.flag_it, code = "it"))
        flags.add(AppLanguage(name = "Japanese", flag = R.drawable.flag_ja, code = "ja"))
        flags.add(AppLanguage(name = "Khmer", flag = R.drawable.flag_km, code = "km"))
        flags.add(AppLanguage(name = "Korean", flag = R.drawable.flag_ko, code = "ko"))
        flags.add(AppLanguage(name = "Malay", flag = R.drawable.flag_ms, code = "ms"))
        flags.add(AppLanguage(name = "Norwegian", flag = R.drawable.flag_no, code = "No"))
        flags.add(AppLanguage(name = "Polish", flag = R.drawable.flag_pl, code = "pl"))
        flags.add(AppLanguage(name = "Portuguese", flag = R.drawable.flag_pt_br, code = "pt"))
        flags.add(AppLanguage(name = "Russian", flag = R.drawable.flag_ru, code = "ru"))
        flags.add(AppLanguage(name = "Slovak", flag = R.drawable.flag_sk, code = "sk"))
        flags.add(AppLanguage(name = "Spanish", flag = R.drawable.flag_es_es, code = "es"))
        flags.add(AppLanguage(name = "Thai", flag = R.drawable.flag_th, code = "th"))
        flags.add(AppLanguage(name = "Turkish", flag = R.drawable.flag_tr, code = "tr"))
        flags.add(AppLanguage(name = "Ukrainian", flag = R.drawable.flag_uk, code = "uk"))
        flags.add(AppLanguage(name = "Urdu", flag = R.drawable.flag_ur, code = "ur"))

        // The saved code must match a listed code exactly, case included (Norwegian is "No").
        // Otherwise indexOfFirst returns -1 and flags[-1] throws IndexOutOfBoundsException.
        flags[flags.indexOfFirst {
            it.code == PowerPreference.getDefaultFile()
                .getString("PHOTO_LANG_SELECTED", "en")
        }].isSelected = true
        // The list mixes AppLanguage rows with the Int 2 inserted at index 3, so the adapter must
        // handle a non-AppLanguage item. Every language from Danish on moves down one position,
        // for example Danish from 3 to 4.
        languageList.addAll(flags)
        // placeholder entry shown as the fourth row
        languageList.add(3, 2)
        languageAdapter = LanguageAdapter(this, languageList)
        binding.langRecyclerView.adapter = languageAdapter
        languageAdapter!!.callback = this
        binding.done.setOnClickListener(AdsClickListener(this, 0))
    }
    override fun onLanguageSelected(language: AppLanguage) {
        this.language = language.code!!
    }

    override fun onBackPressed() {
        // super is not called: finish closes the screen once the back press has been counted
        // toward interstitial frequency.
        AdsManager.countInterstitialCapping(this)
        finish()
    }

    override fun trackEvent(eventName: String) {
        // contains matches substrings, so any name holding either splash native tag is dropped;
        // all other events go to AnalyticsLogger.
        if (!eventName.contains("Splash_Native_Impression") && !eventName.contains("Splash_Native_Clicked")) {
            AnalyticsLogger.logEvent(eventName)
        }
    }


    override fun activatePremium() {
        // The flag is stored first, so it persists even when the screen is hidden and the restart
        // is skipped.
        AppPrefs.prefs.edit().putBoolean("Premium_User_PDF", true).apply()
        if (!window.decorView.rootView.isShown) {
            return
        }
        val intent = Intent(this, SplashActivity::class.java)
        Log.i("MyPurchase", "showProgressDialog: in progress dialog")
        // Posting to the main looper runs the restart on the main thread whatever thread reported
        // the purchase, and finishAffinity closes this task's activities.
        Handler(Looper.getMainLooper()).post {
            startActivity(intent)
            finishAffinity()
        }

    }

    override fun deactivatePremium() {
        // Only the flag is cleared; nothing restarts.
        AppPrefs.prefs.edit().putBoolean("Premium_User_PDF", false).apply()
    }
}
