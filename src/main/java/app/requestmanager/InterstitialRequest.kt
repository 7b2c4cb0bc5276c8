/*
 * Queued interstitial load; the scheduler passes its fields to InterstitialAd.load and skips equal
 * duplicates.
 */
package app.requestmanager

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

data class InterstitialRequest(val context: Context, val adId: String, val loadCallback: InterstitialAdLoadCallback, val name: String)
