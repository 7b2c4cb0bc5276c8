package app.adapter

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly. */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** The messages the lists show after deleting. */
object toster {
    const val deletedtoetr = "Deleted"
    const val deletefai = "Could not delete the file"
}
