/*
 * Runs after interstitial 2 closes. It empties that slot, runs onDismiss with true whatever the
 * result, then preloads a replacement.
 */
package ads.admob

import app.click.UpdateCheckLambda
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

class Interstitial2DismissHandler(
    val activity: MainActivity,
    val onDismiss: UpdateCheckLambda
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        AdHolder.interstitialAd2 = null

        onDismiss(true)
        AdHolder.loadInterstitial2(activity) {
            // do nothing
        }
    }
}
