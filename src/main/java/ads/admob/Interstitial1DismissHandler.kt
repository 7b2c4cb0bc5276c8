package ads.admob

import android.app.Activity
import app.click.UpdateCheckLambda
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

/**
 * Clears the pending ad, reports success to the caller and then starts
 * loading the next ad.
 */
class Interstitial1DismissHandler(
    activity: MainActivity,
    onResult: UpdateCheckLambda
) : (Boolean) -> Unit {
    /** Success callback — called with true */
    val onResult: (Boolean) -> Unit = onResult
    /** Activity used to load the next ad */
    val activity: Activity = activity

    /**
     * The argument is ignored; onResult always receives true.
     */
    override operator fun invoke(result: Boolean) {
        // Cleared first, so onResult already sees no pending ad.
        AdHolder.interstitialAd1 = null
        onResult(true)
        // The next load starts only after onResult has run.
        AdHolder.loadInterstitial1(activity, IgnoreBooleanResultG)
    }
}
