package consent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/** Tells its listener when the device goes on or off line (CONNECTIVITY_ACTION broadcasts). */
class NetworkMonitor(private val listener: Listener) : BroadcastReceiver() {
    interface Listener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        listener.onNetworkConnectionChanged(manager.activeNetworkInfo?.isConnected == true)
    }
}
