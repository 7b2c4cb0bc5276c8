/*
 * Queued native load; an equal loader and name count as a duplicate.
 */
package app.requestmanager

import com.google.android.gms.ads.AdLoader

data class NativeRequest(val loader: AdLoader, val name: String)
