/*
 * Adjusts the main activity's chrome on every navigation destination change: drawer lock, bottom
 * tab icons and text colors, and whether the main views or the dashboard view show. Each change
 * also posts a DispatchRunnable with action 1 to the main thread 250 ms later. While search is
 * active, it then closes search if the new destination is Home or dashboard. A destination not in
 * the switch changes nothing beyond the delayed post and the search check.
 */
package app.click;

import android.view.View;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import appui.DispatchRunnable;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public NavDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Stays false unless search is active and the destination is neither Home nor dashboard.
        boolean notMainScreen = false;
        MainActivity activity = this.activity;
        // Posted before the switch but runs after it, once 250 ms pass on the main looper; a new
        // Handler is made per change and earlier posts are not cancelled, so quick changes queue
        // several runs.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(activity, 1), 250);
        switch (destination.getId()) {
            case R.id.Document:
                // DrawerLayout lock mode 1 is LOCK_MODE_LOCKED_CLOSED and 0 is LOCK_MODE_UNLOCKED.
                // Among the listed destinations only Home and dashboard unlock the drawer, and
                // pdfView_Fragment leaves the mode as it was.
                activity.getBindingMain().drawerLayout.setDrawerLockMode(1);
                activity.hideMainViews();
                break;
            case R.id.Home:
                Log.i("UserNumber", "onCreate: reached");
                // On Home the files tab gets the enabled icon and #D93333 text while the home tab
                // is dimmed with #9AA4AF; the dashboard branch mirrors this exactly.
                activity.getBindingMain().homeIcon.setImageResource(R.drawable.disabledhome);
                activity.getBindingMain().filesIcon.setImageResource(R.drawable.enabled_allfiles);
                activity.getBindingMain().homeText.setTextColor(Color.parseColor("#9AA4AF"));
                activity.getBindingMain().filesText.setTextColor(Color.parseColor("#D93333"));
                activity.showFileViews();
                activity.getBindingMain().drawerLayout.setDrawerLockMode(0);
                // Hidden here and shown in the dashboard branch, in both cases after
                // showFileViews.
                activity.getBindingMain().dashboardView.setVisibility(View.GONE);
                break;
            case R.id.camera:
                activity.getBindingMain().drawerLayout.setDrawerLockMode(1);
                activity.hideMainViews();
                break;
            case R.id.cropper:
            // cropper and editor share one branch: they lock the drawer but, unlike the other
            // locked destinations, keep the main views.
            case R.id.editor:
                activity.getBindingMain().drawerLayout.setDrawerLockMode(1);
                break;
            case R.id.dashboard:
                Log.i("UserNumber", "onCreate: dashboard");
                activity.getBindingMain().homeIcon.setImageResource(R.drawable.home);
                activity.getBindingMain().homeText.setTextColor(Color.parseColor("#D93333"));
                activity.getBindingMain().filesText.setTextColor(Color.parseColor("#9AA4AF"));
                activity.getBindingMain().filesIcon.setImageResource(R.drawable.disabled_allfiles);
                activity.showFileViews();
                activity.getBindingMain().drawerLayout.setDrawerLockMode(0);
                activity.getBindingMain().dashboardView.setVisibility(View.VISIBLE);
                break;
            case R.id.folderFragment:
                activity.getBindingMain().drawerLayout.setDrawerLockMode(1);
                activity.hideMainViews();
                break;
            case R.id.folderViewFragment:
                activity.getBindingMain().drawerLayout.setDrawerLockMode(1);
                activity.hideMainViews();
                break;
            case R.id.pdfView_Fragment:
                activity.hideMainViews();
                break;
        }
        // Leave search mode when one of the two main screens is shown
        if (MainActivity.searchActive) {
            // Example: moving to camera while searching sets notMainScreen, so search stays open;
            // moving to dashboard closes it with "empty".
            if ((destination.getId() != R.id.Home) && destination.getId() != R.id.dashboard) {
                notMainScreen = true;
            }
            if (!notMainScreen) {
                activity.closeSearch("empty");
            }
        }
    }

}
