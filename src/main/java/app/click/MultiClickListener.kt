/*
 * Click listener that picks one of three actions by its kind number: going from Home to the
 * dashboard, setting filter 10 in a document editor, or showing a full-screen privacy policy
 * dialog. The activity argument is cast to whatever type each branch needs, so passing an object
 * that doesn't fit the kind throws ClassCastException.
 */
package app.click

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor
import veltelix.app.ads.AdsManager

/**
 * Click listener whose action depends on [kind]:
 * 0 opens the dashboard from Home after an interstitial,
 * 1 selects filter 10 in a [DocEditor],
 * any other value shows the privacy policy dialog.
 */
class MultiClickListener(
    private val activity: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val mainActivity = activity as MainActivity
                // Nothing happens unless the current destination is Home. The analytics event and
                // the navigation run only inside the interstitial callback.
                val dest = mainActivity.navController.currentDestination
                if (dest != null && dest.id == R.id.Home) {
                    AdsManager.showInterstitialWithFrequency(mainActivity) {
                        AnalyticsLogger.logEvent("Dashboard_Home_Click")
                        mainActivity.showFileViews()
                        mainActivity.navController.navigate(R.id.action_Home_to_dashboard)
                    }
                }
            }
            1 -> {
                val docEditor = activity as DocEditor
                docEditor.filterIndex = 10
                docEditor.displayFilters(10)
            }
            else -> {
                // Any kind other than 0 or 1 needs a Context, and the layout inflater is taken
                // from its system service.
                val context = activity as Context
                // inflate privacy dialog and wire up close button
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val inflated = inflater.inflate(R.layout.privacypolicydialogue, null, false)
                // id holds the ID of the view looked up last, so the exception below names the
                // first view that is missing.
                var id = R.id.img_back_arrow
                val imageView = inflated.findViewById<ImageView>(id)
                if (imageView != null) {
                    id = R.id.relative_layout
                    if (inflated.findViewById<RelativeLayout>(id) != null) {
                        id = R.id.webView
                        val webView = inflated.findViewById<WebView>(id)
                        if (webView != null) {
                            // The root of the inflated layout is cast to RelativeLayout and
                            // becomes the content view of the dialog.
                            val relativeLayout = inflated as RelativeLayout
                            val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
                            dialog.setContentView(relativeLayout)
                            Log.d("LAY_OUT_BIN", "CHECK :$dialog")
                            imageView.setOnClickListener(MiscClickListener(dialog, 4))
                            webView.loadUrl("https://privacy-policy.example/home")
                            imageView.setOnClickListener(MiscClickListener(dialog, 4))
                            dialog.show()
                            return
                        }
                    }
                }
                // This line is reached only when the back arrow, the relative layout or the web
                // view is absent from the inflated layout.
                throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(id))
            }
        }
    }
}
