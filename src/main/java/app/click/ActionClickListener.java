/*
 * Routes each click to one of four behaviors chosen by the action fixed at construction, casting
 * the stored target to the type that behavior needs. Action 0 shows the file views on the main
 * activity. Action 1 saves the document editor's preview and navigates on. Action 2 opens the
 * editor's filter panel at page 1. Any other value marks the yearly plan on a premium screen
 * binding. If an action is paired with the wrong kind of target, the cast throws
 * ClassCastException at click time, and checked exceptions from the file write escape through the
 * catch block unchanged.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

import java.io.FileOutputStream;
import java.util.Objects;

import app.billing.BillingManager;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.PremiumBinding;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; every value other than 0, 1 and 2, negatives included, falls into
     * the yearly-plan branch.
     */
    public final int action;

    /**
     * Receiver for the chosen branch; its runtime type must match the action or the cast in
     * onClick throws.
     */
    public final Object target;

    public ActionClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        try {
            int action = this.action;
            Object target = this.target;
            switch (action) {
                case 0: {
                    MainActivity activity = (MainActivity) target;
                    activity.showFileViews();
                    return;
                }
                case 1: {
                    DocEditor editor = (DocEditor) target;
                    // The preview is written only when it exists: JPEG at quality 50, to
                    // getImageFile's path. Either way the same navigate call with
                    // action_docEditor_to_Document follows. If writing throws, that call is not
                    // reached.
                    if (editor.previewBitmap != null) {
                        // FileOutputStream with only a path truncates any existing file there
                        // before the JPEG is written.
                        FileOutputStream fileOutputStream = new FileOutputStream(editor.getImagefile().getPath());
                        Bitmap bitmap = editor.previewBitmap;
                        Objects.requireNonNull(bitmap);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        editor.getNavController().navigate(R.id.action_docEditor_to_Document);
                        return;
                    }
                    editor.getNavController().navigate(R.id.action_docEditor_to_Document);
                    return;
                }
                case 2: {
                    Editor editor = (Editor) target;
                    editor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                    // currentPage and the displayFilters argument are both 1; changing one without
                    // the other leaves them out of step.
                    editor.currentPage = 1;
                    editor.displayFilters(1);
                    return;
                }
                default: {
                    PremiumBinding premiumBinding = (PremiumBinding) target;
                    // A static field on BillingManager, so the choice is held process-wide rather
                    // than by this binding.
                    BillingManager.pendingSku = "year";
                    // The yearly row gets round_gray and radio_btnb while the monthly and lifetime
                    // rows are reset to round and radio_btna, so exactly one row looks picked.
                    premiumBinding.perMonth.setBackgroundResource(R.drawable.round);
                    premiumBinding.lifetime.setBackgroundResource(R.drawable.round);
                    premiumBinding.yearly.setBackgroundResource(R.drawable.round_gray);
                    premiumBinding.monthimage.setImageResource(R.drawable.radio_btna);
                    premiumBinding.lifetimeimage.setImageResource(R.drawable.radio_btna);
                    premiumBinding.yearimage.setImageResource(R.drawable.radio_btnb);
                    // Unpicked rows get white text and the picked yearly row gets black text.
                    premiumBinding.tvPerMonth.setTextColor(Color.parseColor("#ffffff"));
                    premiumBinding.tvPerMonthprice.setTextColor(Color.parseColor("#ffffff"));
                    premiumBinding.tvlifetime.setTextColor(Color.parseColor("#ffffff"));
                    premiumBinding.tvlifetimeprice.setTextColor(Color.parseColor("#ffffff"));
                    premiumBinding.tvyearly.setTextColor(Color.parseColor("#000000"));
                    premiumBinding.tvyearlyprice.setTextColor(Color.parseColor("#000000"));
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is thrown again as is. rethrow never returns; its
            // RuntimeException return type only lets this line be written as a throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown without
        // wrapping.
        throw (T) thrown;
    }

}
