/*
 * Runs one of four click actions chosen by mode, casting the target to the type that mode needs.
 * Mode 0 finishes signature placement on a DocEditor, mode 1 retakes a crop, and mode 2 dismisses
 * a platform AlertDialog. Any other mode marks the monthly plan as chosen on the premium screen.
 * That choice is stored in BillingManager.pendingSku, which BillingClickListener's billing branch
 * reads to pick the product.
 */
package app.actions;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import app.billing.BillingManager;
import app.click.AnalyticsLogger;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper;
import kotlin.jvm.internal.Intrinsics;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.PremiumBinding;
import views.CustomView;

public final class PremiumClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PremiumClickListener(Object obj, int i) {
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
                AnalyticsLogger.logEvent("Sign_Applied");
                CustomView customView = docEditor.filterAdapter;
                Intrinsics.checkNotNull(customView);
                // Edit mode is turned off before the frame is drawn, so the snapshot taken next
                // shows the view in its non-edit state.
                customView.setInEdit(false);
                FrameLayout frameLayout = docEditor.getBinding().relativeimage;
                // drawToBitmap throws IllegalStateException if the frame has not been laid out
                // yet.
                docEditor.previewBitmap = androidx.core.view.ViewKt.drawToBitmap(frameLayout, android.graphics.Bitmap.Config.ARGB_8888);
                docEditor.getBinding().toolsLayout.setVisibility(View.VISIBLE);
                docEditor.getBinding().signatureLayout.setVisibility(View.GONE);
                return;
            case 1:
                Cropper cropper = (Cropper)obj;
                AnalyticsLogger.logEvent("Cropping_Retake_Button");
                // The static index is written before the back press, so it is already set when the
                // fragment is left.
                Cropper.selectedIndex = cropper.lastPosition;
                cropper.requireActivity().onBackPressed();
                return;
            case 2:
                ((AlertDialog)obj).dismiss();
                return;
            default:
                PremiumBinding premiumBinding = (PremiumBinding)obj;
                BillingManager.pendingSku = "month";
                // The monthly row gets the gray background, the other radio image and black text,
                // while the lifetime and yearly rows are reset to the plain style with white text,
                // so only one plan looks selected.
                premiumBinding.perMonth.setBackgroundResource(R.drawable.round_gray);
                premiumBinding.lifetime.setBackgroundResource(R.drawable.round);
                premiumBinding.yearly.setBackgroundResource(R.drawable.round);
                premiumBinding.monthimage.setImageResource(R.drawable.radio_btnb);
                premiumBinding.lifetimeimage.setImageResource(R.drawable.radio_btna);
                premiumBinding.yearimage.setImageResource(R.drawable.radio_btna);
                premiumBinding.tvPerMonth.setTextColor(Color.parseColor("#000000"));
                premiumBinding.tvPerMonthprice.setTextColor(Color.parseColor("#000000"));
                premiumBinding.tvlifetime.setTextColor(Color.parseColor("#ffffff"));
                premiumBinding.tvlifetimeprice.setTextColor(Color.parseColor("#ffffff"));
                premiumBinding.tvyearly.setTextColor(Color.parseColor("#ffffff"));
                premiumBinding.tvyearlyprice.setTextColor(Color.parseColor("#ffffff"));
                return;
        }
    }
}
