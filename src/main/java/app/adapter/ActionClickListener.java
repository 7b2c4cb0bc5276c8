/*
 * Handles two kinds of click, chosen by kind. Kind 0 closes an AlertDialog. Any other value
 * toggles a Camera fragment's flash between off and torch. Each toggle swaps the flash button icon
 * and writes the new state as the boolean "FLASH_STATUS_PDF_MAIN_CAM" into the shared preferences
 * held in AppPrefs.prefs. Those preferences are opened lazily the first time they are needed.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils.ApplicationClass;

import app.click.AnalyticsLogger;
import app.click.AppPrefs;
import com.otaliastudios.cameraview.controls.Flash;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. The caller must pass a target of the matching type, or the
     * cast there throws ClassCastException.
     */
    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener so that one field can hold either a dialog or a
     * Camera. It is cast back to the right type in onClick.
     */
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AlertDialog) this.target).dismiss();
                return;
            // Every kind other than 0 lands here.
            default:
                Camera camera = (Camera) this.target;
                AnalyticsLogger.logEvent("Flash_Click");
                // Only OFF switches to TORCH. Any other flash mode, such as ON or AUTO, falls
                // through and is set to OFF.
                if (camera.getBinding().camView.getFlash() == Flash.OFF) {
                    camera.getBinding().camView.setFlash(Flash.TORCH);
                    camera.getBinding().flashButton.setImageResource(R.drawable.flash_camera);
                    // If the shared "ZALRORIO" preferences are not set yet, they are created
                    // from the application-wide context provider and stored in AppPrefs.prefs.
                    if (AppPrefs.prefs == null) {
                        Context context = ApplicationClass.appContext();
                        // The inner check repeats the outer one after the context is fetched, so
                        // an already stored preferences object is never replaced.
                        if (AppPrefs.prefs == null) {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("ZALRORIO", 0);
                            AppPrefs.prefs = sharedPreferences;
                        }
                    }
                    SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                    if (sharedPreferences2 != null) {
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. True records that the torch is on.
                        sharedPreferences2.edit().putBoolean("FLASH_STATUS_PDF_MAIN_CAM", true).apply();
                        return;
                    } else {
                        // Reached only if the preferences are still null after the lazy set-up. It
                        // throws UninitializedPropertyAccessException, so the throw null after it
                        // never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("pref");
                        throw null;
                    }
                }
                // This is the torch-off path. It mirrors the branch above but stores false.
                camera.getBinding().camView.setFlash(Flash.OFF);
                camera.getBinding().flashButton.setImageResource(R.drawable.flashoff);
                if (AppPrefs.prefs == null) {
                    Context context2 = ApplicationClass.appContext();
                    if (AppPrefs.prefs == null) {
                        SharedPreferences sharedPreferences3 = context2.getSharedPreferences("ZALRORIO", 0);
                        AppPrefs.prefs = sharedPreferences3;
                    }
                }
                SharedPreferences sharedPreferences4 = AppPrefs.prefs;
                if (sharedPreferences4 != null) {
                    sharedPreferences4.edit().putBoolean("FLASH_STATUS_PDF_MAIN_CAM", false).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
        }
    }
}
