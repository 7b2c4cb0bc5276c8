package app.click

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import imaging.CvImageProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.SmartCropper
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import me.pqpo.smartcropperlib.view.CropImageView
import org.opencv.core.CvType
import org.opencv.core.Size

/**
 * Static helpers for the crop screen: filtering a page bitmap, cropping it to its four corner
 * points, and putting the crop view for a page into a layout.
 */
class CropperUtils {

    companion object {
        // Crop views of the pages, indexed by page position.
        @JvmField
        var cropImageViews: ArrayList<CropImageView>? = null
        // Define a static function to apply filters to a Bitmap.
        fun applyFilter(filterType: Int, bitmap: Bitmap): Bitmap {

            var mGrey = Mat(bitmap.width, bitmap.height, CvType.CV_8UC4)
            // The bitmap is copied as mutable ARGB_8888, so the caller's bitmap is not passed in
            // directly.
            Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, true), mGrey)
            // Initialize CvImageProcessor using the Mat and its two tuning values.
            val cvImageProcessor = CvImageProcessor(mGrey, 66, 160)

            // Apply filters based on the filterType parameter
            when (filterType) {
                // Cases 1 to 4 all begin with the same cvtColor call. Cases 2 to 4 then differ
                // only in the last arguments given to adaptiveThreshold.
                1 -> {
                    Imgproc.cvtColor(mGrey, mGrey, Imgproc.COLOR_RGB2GRAY)
                }

                2 -> {
                    Imgproc.cvtColor(mGrey, mGrey, Imgproc.COLOR_RGB2GRAY)

                    Imgproc.blur(mGrey, mGrey, Size(5.0, 5.0))
                    Imgproc.adaptiveThreshold(mGrey, mGrey, 255.0, 0, Imgproc.THRESH_BINARY, 15, 15.0)

                }

                3 -> {
                    Imgproc.cvtColor(mGrey, mGrey, Imgproc.COLOR_RGB2GRAY)

                    Imgproc.blur(mGrey, mGrey, Size(5.0, 5.0))
                    Imgproc.adaptiveThreshold(mGrey, mGrey, 255.0, 1, Imgproc.THRESH_BINARY, 11, 1.0)

                }
                4 -> {
                    Imgproc.cvtColor(mGrey, mGrey, Imgproc.COLOR_RGB2GRAY)

                    Imgproc.blur(mGrey, mGrey, Size(5.0, 5.0))
                    Imgproc.adaptiveThreshold(mGrey, mGrey, 255.0, 1, Imgproc.THRESH_BINARY, 11, 3.0)

                }
                // Cases 5 and 8 to 11 each build a new processor that differs only in its tuning
                // values. Cases 6 and 7 reuse the one built with 66 and 160. Any other filterType
                // leaves the converted Mat as it is.
                5 -> {
                    // The `!!` throws NullPointerException if process returns null.
                    mGrey = CvImageProcessor(mGrey, 66, 137).process(1)!!
                }
                6 -> {
                    mGrey = cvImageProcessor.process(2)!!
                }
                7 -> {
                    mGrey = cvImageProcessor.process(3)!!
                }
                8 -> {
                    mGrey = CvImageProcessor(mGrey, 66, 127).process(1)!!
                }
                9 -> {
                    mGrey = CvImageProcessor(mGrey, 66, 142).process(1)!!
                }
                10 -> {
                    mGrey = CvImageProcessor(mGrey, 237, 137).process(1)!!
                }
                11 -> {
                    mGrey = CvImageProcessor(mGrey, 66, 140).process(1)!!
                }
                else -> {
                }
            }

            // Create a new Bitmap sized from the processed Mat.
            val bitmapOut: Bitmap =
                Bitmap.createBitmap(mGrey.cols(), mGrey.rows(), Bitmap.Config.ARGB_8888)
            // Convert the processed Mat back to a Bitmap.
            Utils.matToBitmap(mGrey, bitmapOut)

            // Return the processed Bitmap.
            return bitmapOut
        }

        /**
         * Returns null unless checkPoints accepts the points and the corner test passes. Also returns
         * null when the view has no bitmap.
         */
        fun cropImage(cropImageView: CropImageView): Bitmap? {
            // Variable to store the result
            var result = false

            // Check that the crop points are valid
            if (CropImageView.checkPoints(cropImageView.cropPoints)) {
                // At least four points are read, in order 0 to 3.
                val points = cropImageView.cropPoints

                // Get each coordinate point
                val point1 = points[0]
                // The corner order matters: the diagonals are taken as points 0 to 2 and points 3
                // to 1. A product below zero means the two corners lie on opposite sides of that
                // diagonal.
                val point2 = points[1]
                val point3 = points[2]
                val point4 = points[3]

                // Check that each diagonal separates the two other corners (a convex quadrilateral)
                result = CropImageView.pointSideLine(point1, point3, point4) * CropImageView.pointSideLine(
                    point1, point3, point2
                ) < 0 && CropImageView.pointSideLine(
                    point4, point2, point1.x, point1.y
                ) * CropImageView.pointSideLine(
                    point4, point2, point3
                ) < 0
            }

            // If the points do not form a croppable shape
            if (!result) {
                // Self-crossing or otherwise rejected corners give null rather than a cropped
                // bitmap.
                return null
            }

            // Perform the cropping using SmartCropper library
            val croppingPoints = cropImageView.cropPoints
            // The points are read from the view and checked again before the crop.
            return if (CropImageView.checkPoints(croppingPoints)) {
                // A view with no bitmap yields null.
                cropImageView.bitmap?.let { bitmap ->
                    SmartCropper.crop(bitmap, croppingPoints)
                }
            } else null
        }

        /**
         * From the main thread the image is set before this returns. From any other thread this
         * returns at once, and a new coroutine sets the image later.
         */
        fun setImageView(bitmap: Bitmap?, cvImageView: CropImageView) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                cvImageView.setImageToCrop(bitmap)
            } else {
                // A fresh scope is created on each call, so this job is tied to no lifecycle and
                // nothing cancels it.
                CoroutineScope(Dispatchers.Default).launch {
                    setImageViewCoroutine(cvImageView, bitmap)
                }
            }
        }

        fun setCropView(cropImageLayout: RelativeLayout, currentIndex: Int) {
            Log.i("CropViewsHere", "setCropView: ${cropImageViews?.size}")

            // An empty list leaves the layout untouched.
            if (cropImageViews.isNullOrEmpty()) {
                return
            }

            // This runs on the main dispatcher because it shows dialogs and changes the view
            // hierarchy.
            CoroutineScope(Dispatchers.Main).launch {
                // Show loading dialog only if the requested view is not loaded yet.
                if (currentIndex >= cropImageViews!!.size) {
                    DialogUtils.showLoadingDialog(
                        cropImageLayout.context as Activity,
                        "Loading image.."
                    )
                }
                // There is a fixed 100 ms wait before the list size is checked.
                delay(100)

                // Wait until cropImageViews holds the view at currentIndex.
                while (cropImageViews!!.size <= currentIndex) {
                    // Polls every 100 ms with no time limit. The loop ends only once the list has
                    // grown past currentIndex.
                    delay(100)
                }

                // Safely dismiss the dialog.
                DialogUtils.progressDialog?.takeIf { it.isShowing }?.dismiss()
                // Only an index inside the list is shown. The view object in the list is reused,
                // not recreated.
                if (currentIndex < cropImageViews!!.size) {
                    val cvImageView = cropImageViews!![currentIndex]
                    cvImageView.layoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )

                    // Remove all views and add the new one.
                    cropImageLayout.removeAllViews()
                    // A View can have only one parent. addView throws IllegalStateException if the
                    // view is still attached elsewhere.
                    if (cvImageView.parent != null) {
                        (cvImageView.parent as ViewGroup).removeView(cvImageView)
                    }
                    cropImageLayout.addView(cvImageView)
                }
            }
        }
    }
}
