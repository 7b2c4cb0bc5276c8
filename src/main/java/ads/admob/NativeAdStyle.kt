/*
 * Styles an inflated native ad view from a JSON string. The root gets a transparent rounded
 * background, the call-to-action button gets a rounded colored background plus text size and
 * color, and an inner root layout gets a height given in dp. The function never suspends. Because
 * it changes views, it must run on the main thread.
 */
package ads.admob

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.json.JSONObject

suspend fun applyNativeAdStyle(adParameters: String, viewGroup: ViewGroup?) {

    // An empty string or a null view group only logs and returns, leaving the view unstyled.
    if (adParameters == "" || viewGroup == null) {
        Log.d("AdmobManager", "viewGroup or json must not be null ")
        return
    }

    val btnCallToAction: Button = viewGroup.findViewById(R.id.my_ad_call_to_action_button)


    // mutate() gives this view its own drawable state, so the radius and color changes do not
    // alter other users of the resource. The cast lets null through but expects a
    // GradientDrawable.
    val rootDrawable = androidx.core.content.ContextCompat.getDrawable(
        viewGroup.context,
        R.drawable.background_linearlayout
    )?.mutate() as GradientDrawable?

    val callToActionDrawable = androidx.core.content.ContextCompat.getDrawable(
        viewGroup.context,
        R.drawable.button_raduis
    )?.mutate() as GradientDrawable?

    val nativeParameters = JSONObject(adParameters)

    // Parse all values
    val adHeightDp = nativeParameters.getInt("NativeAdSize")
    // Every key is required. getInt and getString throw JSONException when one is missing, which
    // happens before any view is changed.
    val ctaCornerRadius = nativeParameters.getInt("CtaCornerRadius")
    val adCornerRadius = nativeParameters.getInt("AdCornerRadius")
    val ctaTextSize = nativeParameters.getInt("CtaTextSize")
    val ctaTextColor = nativeParameters.getString("CtaTextColor")
    val ctaButtonColor = nativeParameters.getString("CtaBtnColor")
    // This converts dp to pixels. For example, NativeAdSize 120 at density 2.0 gives 240f, which
    // toInt later makes 240 px.
    val height = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        adHeightDp.toFloat(),
        viewGroup.context.resources.displayMetrics
    )

    // Apply drawable styling
    if (rootDrawable != null) {
        // The corner radii are not converted, so they act as pixels while the height is in dp.
        rootDrawable.cornerRadius = adCornerRadius.toFloat()
    }
    if (rootDrawable != null) {
        rootDrawable.setColor(android.graphics.Color.TRANSPARENT)
    }
    viewGroup.background = rootDrawable

    if (callToActionDrawable != null) {
        callToActionDrawable.cornerRadius = ctaCornerRadius.toFloat()
    }
    if (callToActionDrawable != null) {
        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for other input.
        callToActionDrawable.setColor(android.graphics.Color.parseColor(ctaButtonColor))
    }
    btnCallToAction.background = callToActionDrawable

    // Layout params for the root layout's type give it the configured height
    viewGroup.findViewById<ViewGroup>(R.id.native_ad_root_linear)?.let { adRootLayout ->
        adRootLayout.layoutParams = when (adRootLayout) {
            is LinearLayout ->
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())

            is ConstraintLayout ->
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())

            is FrameLayout ->
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())

            else -> adRootLayout.layoutParams
        }

    }

    // Set call-to-action text styling
    btnCallToAction.textSize = ctaTextSize.toFloat()
    // The textSize above is read as sp. This color string follows the same parseColor rules as the
    // button color.
    btnCallToAction.setTextColor(android.graphics.Color.parseColor(ctaTextColor))

    Log.d(
        "AdmobManager",
        "NativeParameters = $adHeightDp , $ctaCornerRadius ,${ctaTextSize} ,${ctaTextColor} , ${ctaButtonColor} , $height"
    )

}
