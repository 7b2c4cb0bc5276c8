/*
 * Collects many unrelated static helpers in a companion object, marked @JvmStatic so Java can call
 * them as well as Kotlin. The helpers cover packed ranges, number and file-size formatting, color
 * resolution and luminance, typeface creation, Flutter view discovery, comparisons, Result
 * handling and PDF sharing. The class itself has no fields. It acts as a Glide transcoder that
 * hands each resource back unchanged, and as a typeface factory whose createNamed and
 * createDefault both go through createTypeface. packRange and coerceRange share one layout, with
 * start in the high 32 bits and end in the low 32. isLightColor reuses a per-thread three-element
 * buffer, so concurrent callers never write to the same array.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.material.resources.MaterialAttributes
import font.FontWeight
import font.GenericFontFamily
import typeface.cache.PlatformTypefaces
import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.view.FlutterView
import java.io.File
import java.lang.ref.WeakReference

class AppUtils() : ResourceTranscoder<Any, Any>, PlatformTypefaces {

    /**
     * The marker argument is ignored, so the result is identical to an instance built with no
     * arguments.
     */
    constructor(marker: Int) : this()

    companion object {
        // INSTANCE and SECONDARY are two separate objects, but the class has no state, so calls on
        // either behave the same.
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SECONDARY = AppUtils()

        @JvmField
        val CAMERA_ATTRS: IntArray = intArrayOf(
            R.attr.cameraAudio,
            R.attr.cameraAudioBitRate,
            R.attr.cameraAudioCodec,
            R.attr.cameraAutoFocusMarker,
            R.attr.cameraAutoFocusResetDelay,
            R.attr.cameraDrawHardwareOverlays,
            R.attr.cameraEngine,
            R.attr.cameraExperimental,
            R.attr.cameraFacing,
            R.attr.cameraFilter,
            R.attr.cameraFlash,
            R.attr.cameraFrameProcessingExecutors,
            R.attr.cameraFrameProcessingFormat,
            R.attr.cameraFrameProcessingMaxHeight,
            R.attr.cameraFrameProcessingMaxWidth,
            R.attr.cameraFrameProcessingPoolSize,
            R.attr.cameraGestureLongTap,
            R.attr.cameraGesturePinch,
            R.attr.cameraGestureScrollHorizontal,
            R.attr.cameraGestureScrollVertical,
            R.attr.cameraGestureTap,
            R.attr.cameraGrid,
            R.attr.cameraGridColor,
            R.attr.cameraHdr,
            R.attr.cameraMode,
            R.attr.cameraPictureFormat,
            R.attr.cameraPictureMetering,
            R.attr.cameraPictureSizeAspectRatio,
            R.attr.cameraPictureSizeBiggest,
            R.attr.cameraPictureSizeMaxArea,
            R.attr.cameraPictureSizeMaxHeight,
            R.attr.cameraPictureSizeMaxWidth,
            R.attr.cameraPictureSizeMinArea,
            R.attr.cameraPictureSizeMinHeight,
            R.attr.cameraPictureSizeMinWidth,
            R.attr.cameraPictureSizeSmallest,
            R.attr.cameraPictureSnapshotMetering,
            R.attr.cameraPlaySounds,
            R.attr.cameraPreview,
            R.attr.cameraPreviewFrameRate,
            R.attr.cameraPreviewFrameRateExact,
            R.attr.cameraRequestPermissions,
            R.attr.cameraSnapshotMaxHeight,
            R.attr.cameraSnapshotMaxWidth,
            R.attr.cameraUseDeviceOrientation,
            R.attr.cameraVideoBitRate,
            R.attr.cameraVideoCodec,
            R.attr.cameraVideoMaxDuration,
            R.attr.cameraVideoMaxSize,
            R.attr.cameraVideoSizeAspectRatio,
            R.attr.cameraVideoSizeBiggest,
            R.attr.cameraVideoSizeMaxArea,
            R.attr.cameraVideoSizeMaxHeight,
            R.attr.cameraVideoSizeMaxWidth,
            R.attr.cameraVideoSizeMinArea,
            R.attr.cameraVideoSizeMinHeight,
            R.attr.cameraVideoSizeMinWidth,
            R.attr.cameraVideoSizeSmallest,
            R.attr.cameraWhiteBalance
        )

        @JvmField
        val OVERLAY_ATTRS: IntArray = intArrayOf(
            R.attr.layout_drawOnPictureSnapshot,
            R.attr.layout_drawOnPreview,
            R.attr.layout_drawOnVideoSnapshot
        )

        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)

        // Per-thread scratch buffer for isLightColor, created lazily the first time each thread
        // calls it.
        private val XYZ_CACHE = ThreadLocal<DoubleArray>()

        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOf<Any>()

        /** Converts the unsigned value of [value] to a double. */
        @JvmStatic
        fun ulongToDouble(value: Long): Double {
            // Shifting right unsigned by 11 gives a non-negative value, and multiplying by 2048
            // restores the upper bits before the low 11 bits are added. For example, -1L becomes
            // about 1.8446744e19 instead of -1.0.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        @JvmStatic
        fun validateMinMaxLines(minLines: Int, maxLines: Int) {
            // Zero or negative values fail here first, and only then is the order checked. For
            // example, minLines 3 with maxLines 2 fails the second check.
            require(minLines > 0 && maxLines > 0) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }

        @JvmStatic
        fun <K, V> SimpleArrayMap<K, V>.wrap(): ArrayMap<K, V> {
            // Returns a new ArrayMap filled from this map's entries rather than a view of it.
            return ArrayMap(this)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread without a Looper gets null from myLooper and therefore returns false.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        /** True when [b] is not a UTF-8 continuation byte. */
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Bytes are signed, so continuation bytes 0x80..0xBF are -128..-65. ASCII (0..127) and
            // lead bytes (-64..-1) are above -65 and pass.
            return b > -65
        }

        /** Packs start into the high 32 bits and end into the low 32 bits. */
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
            require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
            // For example, start 2 and end 5 pack to 0x0000000200000005. The mask keeps end out of
            // the high half.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        /** Collects weak references to all Flutter views and surface views below [group]. */
        @JvmStatic
        fun collectFlutterViews(group: ViewGroup): Pair<List<Any?>, List<Any?>> {
            val flutterViews = ArrayList<Any?>()
            val surfaceViews = ArrayList<Any?>()
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is ViewGroup) {
                    // Recurses depth-first into each nested ViewGroup and merges its lists, so
                    // views at any depth are collected in child order.
                    val nested = collectFlutterViews(child)
                    // The nested result is read back with second as surface views and first as
                    // Flutter views.
                    val nestedSurfaces = nested.second as List<*>?
                    if (nestedSurfaces != null) {
                        surfaceViews.addAll(nestedSurfaces)
                    }
                    val nestedViews = nested.first as List<*>?
                    if (nestedViews != null) {
                        flutterViews.addAll(nestedViews)
                    }
                } else if (child != null) {
                    if (child is FlutterView) {
                        // Weak references let the lists exist without keeping the views from being
                        // garbage collected.
                        flutterViews.add(WeakReference(child))
                    }
                    if (child is FlutterSurfaceView) {
                        surfaceViews.add(WeakReference(child))
                    }
                }
            }
            return Pair(flutterViews, surfaceViews)
        }

        /** Returns the index of [value] among the first [size] sorted entries, or the inverted insertion point. */
        @JvmStatic
        fun binarySearch(size: Int, array: IntArray, value: Int): Int {
            // Only indices 0 until size are searched, and that prefix must be sorted ascending.
            // With duplicates, any matching index may be returned.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // ushr keeps the midpoint non-negative even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            // When the value is absent, the result is -(insertion point) - 1. For example,
            // searching 4 in [1, 3, 5] ends with low 2 and returns -3.
            return low.inv()
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive, so 1 or 37 throws IllegalArgumentException.
            val range = IntRange(2, 36)
            if (!(2 <= radix && radix <= range.last)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun compareBySelectors(vararg selectors: (Any?) -> Comparable<*>?): Comparator<Any?> {
            // At least one selector is required. compareBy tries the selectors in order and moves
            // to the next only when the earlier ones tie.
            require(selectors.size > 0)
            return compareBy(*selectors)
        }

        @JvmStatic
        fun compareValues(first: Comparable<*>?, second: Comparable<*>?): Int {
            // The identity check also covers the case where both are null. Otherwise a null value
            // sorts before any non-null one.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            // first must be able to compare itself with second's type, or compareTo throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        /** Clamps both ends of the packed [range] to 0..[max]. */
        @JvmStatic
        fun coerceRange(range: Long, max: Int): Long {
            // Reads the layout written by packRange and clamps each end separately. For example,
            // (2, 50) with max 10 becomes (2, 10). If max is negative, coerceIn throws.
            val start = (range shr 32).toInt()
            val newStart = start.coerceIn(0, max)
            val newEnd = (range and 0xffffffffL).toInt().coerceIn(0, max)
            // When neither end changes, the original Long is returned without repacking.
            if (newStart == start && newEnd == (range and 0xffffffffL).toInt()) {
                return range
            }
            return packRange(newStart, newEnd)
        }

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            // Only style 0 with the normal weight and no family name returns the shared default
            // without creating a typeface.
            if (fontStyle == 0 && fontWeight == FontWeight.Normal && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            // A null name falls back to the default family. Any non-null name is looked up by name
            // with normal style first.
            val familyTypeface = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL)
            // The weight overload of Typeface.create needs API 28. fontStyle 1 requests italic,
            // and every other value is upright.
            return Typeface.create(familyTypeface, fontWeight.weight, fontStyle == 1)
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            // The Result is returned boxed as Any, so it can later be checked with throwOnFailure.
            return Result.failure<Any?>(exception)
        }

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // The extra lowercase comparison catches pairs whose uppercase forms differ but whose
            // lowercase forms agree.
            val firstUpper = Character.toUpperCase(first)
            val secondUpper = Character.toUpperCase(second)
            return firstUpper == secondUpper || Character.toLowerCase(firstUpper) == Character.toLowerCase(secondUpper)
        }

        @JvmStatic
        fun resolveViewColor(attr: Int, view: View): Int {
            val context = view.context
            // Throws when the view's theme does not resolve attr.
            val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
            val resourceId = value.resourceId
            // A non-zero resource id means the attribute points at a color resource, which is
            // loaded for this context. Otherwise data already holds the color value.
            return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
        }

        @JvmStatic
        fun resolveColor(context: Context, attr: Int, defaultColor: Int): Int {
            // Unlike resolveViewColor, an unresolved attribute returns defaultColor instead of
            // throwing.
            val value = MaterialAttributes.resolve(context, attr)
            if (value != null) {
                val resourceId = value.resourceId
                return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
            }
            return defaultColor
        }

        /** Formats a byte count with a binary unit prefix. */
        @JvmStatic
        fun formatFileSize(bytes: Long): String {
            // The integer part of log2(bytes) / 10 picks the unit. For example, 1536 gives log2 ≈
            // 10.58, so index 1, and the output is "1.5 KB". Zero is treated as log of 1 and gives
            // "0 B". A negative count gives NaN, which converts to index 0.
            val unitIndex = (Math.log(if (bytes != 0L) bytes.toDouble() else 1.0) / Math.log(2.0)).toInt() / 10
            // Bytes get no decimals, kilobytes get one, and every larger unit gets two.
            val decimals = if (unitIndex != 0) (if (unitIndex != 1) 2 else 1) else 0
            val units = arrayOf("", "K", "M", "G", "T", "P", "E", "Z", "Y")
            // String.format uses the default locale, so the decimal separator can differ between
            // devices.
            return String.format(
                "%." + decimals + "f " + units[unitIndex] + 'B',
                bytes / Math.pow(2.0, unitIndex * 10.0)
            )
        }

        /** Maps an EXIF orientation value to a rotation in degrees. */
        @JvmStatic
        fun exifToDegrees(orientation: Int): Int {
            // Each pair maps to the same rotation, and the mirroring flip is not reported. 1, 2
            // and any unknown value give 0.
            return when (orientation) {
                3, 4 -> 180
                5, 6 -> 90
                7, 8 -> 270
                else -> 0
            }
        }

        @JvmStatic
        fun distance(first: Point, second: Point): Double {
            val x1 = first.x.toFloat()
            val y1 = first.y.toFloat()
            val x2 = second.x.toFloat()
            val y2 = second.y.toFloat()
            val dxSquared = Math.pow((x1 - x2).toDouble(), 2.0)
            // Euclidean distance. For example, (0,0) to (3,4) gives 5.0.
            return Math.sqrt(Math.pow((y1 - y2).toDouble(), 2.0) + dxSquared)
        }

        /** Converts the color to XYZ and treats it as light when its luminance is above one half. */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Color 0 returns false without computing anything. The alpha channel is ignored for
            // every other color.
            if (color != 0) {
                val cache = XYZ_CACHE
                var xyz: DoubleArray? = cache.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    cache.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Undoes the sRGB transfer curve for each channel. Values below 0.04045 are scaled
                // linearly, and the rest use the 2.4 power curve.
                val redSrgb = red / 255.0
                val redLinear = if (redSrgb < 0.04045) redSrgb / 12.92 else Math.pow((redSrgb + 0.055) / 1.055, 2.4)
                val greenSrgb = green / 255.0
                val greenLinear = if (greenSrgb < 0.04045) greenSrgb / 12.92 else Math.pow((greenSrgb + 0.055) / 1.055, 2.4)
                val blueSrgb = blue / 255.0
                val blueLinear = if (blueSrgb < 0.04045) blueSrgb / 12.92 else Math.pow((blueSrgb + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0
                // Only Y, the relative luminance, decides the result. X and Z are written to the
                // buffer but not read here. For example, white gives Y 100, so true, while
                // 0xFF808080 gives about 21.6, so false.
                val luminance = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0
                xyz[1] = luminance
                xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // Also accepts non-breaking spaces, which isSpaceChar counts but isWhitespace does
            // not.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /** Composites [overlayColor], with its alpha scaled by [alphaFraction], over [backgroundColor]. */
        @JvmStatic
        fun layerColor(alphaFraction: Float, backgroundColor: Int, overlayColor: Int): Int {
            // For example, alphaFraction 0.5 on an opaque overlay sets its alpha to round(127.5) =
            // 128 before compositing it over the background.
            return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), backgroundColor)
        }

        /** Adds [element] to a list kept as null, a single element or an ArrayList. */
        @JvmStatic
        fun appendToInlineList(list: Any?, element: Any?): Any? {
            // null becomes the element itself, a single value becomes a capacity-4 ArrayList
            // holding both, and an existing ArrayList grows in place. Callers must keep the
            // returned value.
            var result = list
            if (result == null) {
                result = element
            } else if (result is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (result as ArrayList<Any?>).add(element)
            } else {
                val newList = ArrayList<Any?>(4)
                newList.add(result)
                newList.add(element)
                result = newList
            }
            return result
        }

        @JvmStatic
        fun sharePdf(activity: Activity, file: File) {
            // The authority is the package name plus ".provider". getUriForFile throws if no
            // FileProvider with that authority covers the file's path.
            val uri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", file)
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.type = "application/pdf"
            // The content URI is sent as the stream extra of a send intent typed as PDF.
            intent.putExtra("android.intent.extra.STREAM", uri)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Non-Result values and successful Results return normally, while a failed Result
            // rethrows its stored exception.
            if (result is Result<*>) {
                result.exceptionOrNull()?.let { throw it }
            }
        }

        /** Rounds half up to one decimal place and returns it as text. */
        @JvmStatic
        fun formatOneDecimal(value: Float): String {
            // decimals is always 1, so factor is 10. For example, 1.25f scales to 12.5, rounds to
            // 13 and prints "1.3".
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            // Rounding acts on the truncated value, so negatives round toward zero at the half.
            // For example, -1.25f gives -1.2.
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
        }
    }

    override fun createNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface {
        // The family's name string is passed as the family name, so lookup goes through
        // Typeface.create by name.
        return createTypeface(name.name, fontWeight, fontStyle)
    }

    /**
     * Identity transcoding: the same resource object is returned and options are not read.
     */
    override fun transcode(resource: Resource<Any>, options: Options): Resource<Any> {
        return resource
    }

    override fun createDefault(fontWeight: FontWeight, fontStyle: Int): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }
}
