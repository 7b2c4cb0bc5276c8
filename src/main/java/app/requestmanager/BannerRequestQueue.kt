package app.requestmanager

import p7.g_2

/**
 * Data class equality lets the scheduler skip a duplicate pending banner.
 */
data class BannerRequestQueue(val adView: g_2, val name: String)
