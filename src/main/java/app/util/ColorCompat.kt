package app.util

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** A colour resource's value, whatever the API level. */
object ColorCompat {
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
