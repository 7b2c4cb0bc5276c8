package app.billing

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/** Closes the premium dialog and tells its caller that it was closed without a purchase. */
class CloseClickListener(private val closed: (Boolean) -> Unit, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        closed(false)
    }
}

/** Opens the privacy policy page, the same one the drawer's privacy dialog shows. */
fun Context.gotoPrivacyPolicy() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
