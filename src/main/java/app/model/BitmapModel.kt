package app.model

import android.graphics.Bitmap
import java.io.File

/**
 * One page while it is scanned, cropped and edited: its picture, the file it came from, and the
 * choices made on it (selected, rotation, whether it was cropped).
 */
data class BitmapModel(
    @JvmField
    var bitmap: Bitmap?,
    val file: File? = null,
    var isSelected: Boolean = false,
    var name: String = "",
    var rotation: Float = 0f,
    @JvmField
    var cropped: Boolean = false,
    var isMultiSelected: Boolean = false,
    var isAddButton: Boolean = false
)
