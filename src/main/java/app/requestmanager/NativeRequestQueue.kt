package app.requestmanager

import p7.d_2

/**
 * Compared by loader and name when the scheduler checks for duplicates.
 */
data class NativeRequestQueue(val loader: d_2, val name: String)
