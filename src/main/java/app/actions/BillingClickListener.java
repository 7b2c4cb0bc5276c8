/*
 * Dispatches a click to one of five actions, chosen by the integer mode passed in with the target
 * object, and casts that target to the type the mode expects. Modes 0 to 3 drive editor, folder
 * and dialog screens. Every other mode treats the target as a Context and starts a purchase for
 * the plan named by the shared BillingManager.pendingSku, which PremiumClickListener sets to
 * "month" when the monthly row is picked. A target that does not match its mode throws
 * ClassCastException at the cast.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingManager;
import com.android.billingclient.api.SkuDetails;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderFragment;
import kotlin.jvm.internal.Intrinsics;
import views.CustomView;

public final class BillingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values above 3, and negatives, all fall through to the
     * billing branch.
     */
    public final int mode;
    /**
     * Held as Object and cast per mode, so one listener class serves several unrelated screens.
     */
    public final Object target;

    public BillingClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                DocEditor docEditor = (DocEditor)obj;
                CustomView customView = docEditor.filterAdapter;
                // Throws NullPointerException if the editor's filterAdapter view is still null.
                Intrinsics.checkNotNull(customView);
                customView.setInEdit(true);
                return;
            case 1:
                Editor editor = (Editor)obj;
                editor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                // currentPage is set to 2 and the same 2 is passed to displayFilters, keeping the
                // stored selection and the shown filter in step.
                editor.currentPage = 2;
                editor.displayFilters(2);
                return;
            case 2:
                FolderFragment folderFragment = (FolderFragment)obj;
                folderFragment.requireActivity().onBackPressed();
                return;
            case 3:
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog)obj;
                dialog.dismiss();
                return;
            default:
                Context context = (Context)obj;
                Intrinsics.checkNotNullParameter(context, "$context");
                // areEqual tolerates a null pendingSku, which matches none of the three names and
                // lands in the final branch.
                if (Intrinsics.areEqual(BillingManager.pendingSku, "month")) {
                    SkuDetails monthly = BillingManager.monthlySku;
                    if (monthly != null) {
                        // The cast needs the target to be an Activity; a plain Context only gets
                        // through on the toast path, where no cast happens.
                        BillingManager.launchBillingFlow((Activity)context, monthly);
                        return;
                    } else {
                        // No billing flow starts when the matching SkuDetails is null; a toast is
                        // shown instead.
                        Toast.makeText(context, "Product not Available", 0).show();
                        return;
                    }
                } else if (Intrinsics.areEqual(BillingManager.pendingSku, "lifetime")) {
                    SkuDetails lifetime = BillingManager.lifetimeSku;
                    if (lifetime != null) {
                        BillingManager.launchBillingFlow((Activity)context, lifetime);
                        return;
                    } else {
                        Toast.makeText(context, "Product not Available", 0).show();
                        return;
                    }
                } else if (Intrinsics.areEqual(BillingManager.pendingSku, "year")) {
                    SkuDetails yearly = BillingManager.yearlySku;
                    if (yearly != null) {
                        BillingManager.launchBillingFlow((Activity)context, yearly);
                        return;
                    } else {
                        Toast.makeText(context, "Product not Available", 0).show();
                        return;
                    }
                } else {
                    // Any other value, including null, falls back to the yearly product, so an
                    // unset selection still buys the yearly plan.
                    SkuDetails fallback = BillingManager.yearlySku;
                    if (fallback != null) {
                        BillingManager.launchBillingFlow((Activity)context, fallback);
                        return;
                    } else {
                        Toast.makeText(context, "Product not Available", 0).show();
                        return;
                    }
                }
        }
    }
}
