package ads.admob

import android.app.Activity
import app.click.UpdateCheckLambda
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

/**
 * Clears the held native ad, always reports true whatever the result, then calls showNative with a
 * no-op handler.
 */
class ActivityAdCallbackB(activity: MainActivity, callback: UpdateCheckLambda) :
    (Boolean) -> Unit {
    val callback: (Boolean) -> Unit = callback
    val activity: Activity = activity

    override fun invoke(result: Boolean) {
        AdHolder.interstitialAd5 = null
        callback.invoke(true)
        AdHolder.loadInterstitial5(activity, IgnoreBooleanResultI)
    }
}
