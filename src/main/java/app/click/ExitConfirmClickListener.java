/*
 * Confirms leaving the app from the exit dialog. A tap logs an analytics event, dismisses the
 * dialog, resets AdsManager state, finishes every activity in the task's affinity, then ends the
 * process.
 */
package app.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import veltelix.app.ads.AdsManager;


public final class ExitConfirmClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Activity activity;

    public ExitConfirmClickListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AnalyticsLogger.logEvent("Dialog_Exit_yes_buton");
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // window that is going away.
        this.dialog.dismiss();
        AdsManager.Companion.resetState();
        activity.finishAffinity();
        // finishAffinity only schedules the finishing, and System.exit then ends the process at
        // once.
        System.exit(0);
        // System.exit never returns; this only marks the path as ending
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
