package app.requestmanager

import android.content.Context
import y7.b_2

/**
 * Equality covers all four fields when the scheduler checks for duplicates.
 */
data class InterstitialRequestQueue(val context: Context, val adId: String, val loadCallback: b_2, val name: String)
