/*
 * Submits a rating prompt. It opens this app's store details page when the stored star count is 4
 * or more, otherwise it shows a thank-you toast, then dismisses the framework AlertDialog. Its
 * logic matches FeedbackClickListener, but for the framework dialog type.
 */
package app.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;


public final class RatingPromptClickListener implements View.OnClickListener {

    /**
     * Filled in by the star listeners when they share this instance; only the value at tap time is
     * read.
     */
    public final AtomicInteger count;
    public final Activity activity;
    public final AlertDialog dialog;

    public RatingPromptClickListener(AtomicInteger count, Activity activity, AlertDialog dialog) {
        this.count = count;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AtomicInteger count = this.count;
        Activity activity = this.activity;

        // A count of 4 or 5 opens the store page, and 0 to 3 gets the toast. For example, 2 stars
        // gives the toast.
        if (count.get() >= 4) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            Toast.makeText(activity, "Thanks for Your FeedBack!", Toast.LENGTH_SHORT).show();
        }

        // The dialog closes on both branches, after the intent or the toast has been started.
        dialog.dismiss();
    }
}
