package app.inappupdate

import android.util.Log

/** Told whether the update check started an update flow. */
object UpdateResultCallback : (Boolean) -> Unit {
    override fun invoke(started: Boolean) {
        Log.i("CheckUpdate", "update flow started: $started")
    }
}
