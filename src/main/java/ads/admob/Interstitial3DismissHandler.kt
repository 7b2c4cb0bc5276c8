/*
 * Runs after interstitial 3 closes. The slot is cleared before onDismiss(true) runs, and the
 * reload result is dropped through NoopBoolHandlerUpsilon.
 */
package ads.admob

import app.click.UpdateCheckLambda
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

class Interstitial3DismissHandler(
    val activity: MainActivity,
    val onDismiss: UpdateCheckLambda
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        AdHolder.interstitialAd3 = null

        onDismiss(true)
        AdHolder.loadInterstitial3(activity, NoopBoolHandlerUpsilon)
    }
}
