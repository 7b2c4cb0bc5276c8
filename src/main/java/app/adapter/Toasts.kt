package app.adapter

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly. */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** The messages the lists show after deleting. */
object DeleteToasts {
    const val DELETED = "Deleted"
    const val DELETE_FAILED = "Could not delete the file"
}
