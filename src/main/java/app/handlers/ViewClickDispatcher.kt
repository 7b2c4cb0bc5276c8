package app.handlers

import android.view.View
import callbacks.BackPressListener

/** A screen's own back button: handled as the screen handles back. */
class ViewClickDispatcher(private val screen: BackPressListener, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.onBackPressed()
    }
}
