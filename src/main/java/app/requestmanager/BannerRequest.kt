/*
 * Queued banner load; data-class equality lets the scheduler skip duplicate requests.
 */
package app.requestmanager

import com.google.android.gms.ads.AdView

data class BannerRequest(val adView: AdView, val name: String)
