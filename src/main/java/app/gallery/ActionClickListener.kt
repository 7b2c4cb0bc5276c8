/*
 * Handles two kinds of click on one listener class, chosen by the kind value. Kind 0 turns the
 * cropper's image view a quarter turn, resizes it to fit, and saves the new angle into the shared
 * image list. Every other kind reports true to a callback and then closes a dialog.
 */
package app.gallery

import android.view.View
import android.view.ViewGroup
import app.click.AnalyticsLogger
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper
import app.model.BitmapModel

/**
 * Kind 0 needs a Cropper and a MutableList<BitmapModel>. Any other kind needs a (Boolean) -> Unit
 * and a Dialog. Other types throw ClassCastException.
 */
class ActionClickListener(private val target: Any?, private val kind: Int, private val arg: Any?) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Only 0 picks the rotate branch; any other value, negatives included, goes to the
            // callback branch.
            0 -> invokeOnClick0(target, arg)
            else -> invokeOnClick1(target, arg)
        }
    }

    private fun invokeOnClick0(target: Any?, arg: Any?) {
        val cropper = target as Cropper
        val imageList = arg as MutableList<BitmapModel>
        AnalyticsLogger.logEvent("Cropper_Rotate_Button")
        val view = cropper.binding.imageView.parent as ViewGroup
        // The angle keeps growing and never wraps, so four taps from 0 give 360, not 0.
        val rotated = cropper.binding.imageView.rotation + 90f
        cropper.binding.imageView.rotation = rotated

        val layoutParams = cropper.binding.imageView.layoutParams as ViewGroup.MarginLayoutParams
        // Width and height come from the view's current size and are swapped. For example, a
        // 400x300 view gets width 300 and height 400, a horizontal margin of (400-300)/2 = 50 and
        // a vertical margin of (300-400)/2 = -50.
        layoutParams.width = cropper.binding.imageView.height
        layoutParams.height = cropper.binding.imageView.width
        val horizontalMargin = (layoutParams.height - layoutParams.width) / 2
        val verticalMargin = (layoutParams.width - layoutParams.height) / 2
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)

        cropper.binding.imageView.layoutParams = layoutParams

        // lastPosition must be a valid index into imageList, or this throws. The new entry keeps
        // the bitmap but clears selection and name.
        val item = imageList[cropper.lastPosition]
        val newItem =
            BitmapModel(
                item.bitmap,
                isSelected = false,
                name = "",
                rotation = rotated
            )

        imageList[cropper.lastPosition] = newItem
        // The parent is asked for a new layout so the changed size and margins take effect.
        view.requestLayout()
    }

    private fun invokeOnClick1(target: Any?, arg: Any?) {
        val permissionCallback = target as (Boolean) -> Unit
        val dialog = arg as android.app.Dialog
        // The callback runs before the dialog is dismissed.
        permissionCallback.invoke(true)
        dialog.dismiss()
    }
}
