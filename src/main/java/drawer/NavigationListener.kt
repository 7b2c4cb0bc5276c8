/*
 * Handles taps on the main activity's navigation drawer. The item's id picks one of four actions,
 * and an unknown id returns false so the item is not shown as selected. The rating dialog reuses
 * the exit dialog's layout, hiding its ad and exit-app views. Its star and rate-now listeners all
 * receive the same AtomicInteger along with the binding or dialog.
 */
package drawer

import android.content.Intent
import android.view.MenuItem
import androidx.core.view.GravityCompat
import app.billing.BillingManager
import app.click.MiscClickListener
import app.click.MultiClickListener
import app.click.FeedbackClickListener
import app.click.RatingFourClickListener
import app.click.RatingOneClickListener
import app.click.RatingThreeClickListener
import app.click.RatingTwoClickListener
import app.adapter.MoveFileOrStarsListener
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.LanguagesActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ExitDialogeBinding
import java.util.concurrent.atomic.AtomicInteger

/** The drawer's items: language, premium, rate us, privacy policy. */
class NavigationListener(private val activity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Runs before the id is checked, so the drawer closes even for an id the when does not
        // handle.
        activity.bindingMain.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.nav_language -> activity.startActivity(Intent(activity, LanguagesActivity::class.java))
            // The trailing lambda is empty, so nothing runs here when the premium dialog calls it
            // back.
            R.id.nav_premium -> BillingManager.showPremiumDialog(activity) { }
            R.id.nav_rate -> showRateDialog()
            // The listener is invoked directly with a null view, so its branch for 2 must not
            // touch the view argument.
            R.id.nav_privacy -> MultiClickListener(activity, 2).onClick(null)
            else -> return false
        }
        return true
    }

    /** The rating dialog: the stars set the rating, rate-now sends a high one to the store. */
    private fun showRateDialog() {
        // One counter, starting at 0, goes to each star listener and to rate-now, so all of them
        // work on a single shared value.
        val rating = AtomicInteger()
        val b = ExitDialogeBinding.inflate(activity.layoutInflater)
        // The dialog is created before the listeners are wired, because rate-now and exit are
        // given a reference to it.
        val dialog = androidx.appcompat.app.AlertDialog.Builder(activity, R.style.Custm_Dialod_Exit).setView(b.root).create()
        // The layout belongs to the exit dialog, so its ad slot and exit-app button are hidden for
        // rating.
        b.nativeAdLayout.visibility = View.GONE
        b.exitApp.visibility = View.GONE
        b.star1.setOnClickListener(RatingOneClickListener(rating, b))
        b.star2.setOnClickListener(RatingTwoClickListener(rating, b))
        b.star3.setOnClickListener(RatingThreeClickListener(rating, b))
        b.star4.setOnClickListener(RatingFourClickListener(rating, b))
        // The fifth star uses its own listener class, which takes the flag 1 along with the
        // counter and the binding.
        b.star5.setOnClickListener(MoveFileOrStarsListener(rating, 1, b))
        b.rateNow.setOnClickListener(FeedbackClickListener(rating, activity, dialog))
        b.exit.setOnClickListener(MiscClickListener(dialog, 4))
        // Shown only after every listener is set.
        dialog.show()
    }
}
