package ads.admob

import android.app.Activity
import app.click.UpdateCheckLambda
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

/**
 * Clears the held interstitial, always reports true whatever the result, then calls
 * loadInterstitial4 with a no-op handler.
 */
class Interstitial4DismissHandler(activity: MainActivity, callback: UpdateCheckLambda) :
    (Boolean) -> Unit {
    val callback: (Boolean) -> Unit = callback
    val activity: Activity = activity

    override fun invoke(result: Boolean) {
        AdHolder.interstitialAd4 = null
        callback.invoke(true)
        AdHolder.loadInterstitial4(activity, NoopBoolHandlerPsi)
    }
}
