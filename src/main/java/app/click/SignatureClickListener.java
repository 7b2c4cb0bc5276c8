/*
 * Handles six click actions for a target passed as Object. The largest, action 2, builds the
 * Editor's signature dialog. It hides the editor's panels, lists saved PNG signatures from a
 * dot-named folder under the public Pictures directory in a horizontal list, and wires the color,
 * pad, clear, apply and save controls to listeners that share the dialog's label and icon views.
 * Its cancel button reuses this class with action 3 to dismiss that same dialog. The other actions
 * close search, cancel a signature in the document editor, back out of the cropper, or mark the
 * lifetime plan on the premium screen.
 */
package app.click;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.github.naz013.colorslider.ColorSlider;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.actions.ColorSliderToggleListener;
import app.actions.EditorSignatureApplyListener;
import app.actions.EditorSignatureClearListener;
import app.actions.EditorSignaturePadListener;
import app.actions.EditorSignatureSaveListener;
import app.actions.PenColorListener;
import app.adapter.SignatureAdapter;
import app.billing.BillingManager;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.PremiumBinding;
import views.CustomView;

public final class SignatureClickListener implements View.OnClickListener {

    /**
     * Values 0 through 4 pick specific branches; anything else picks the lifetime-plan branch.
     */
    public final int action;

    public final Object target;

    public SignatureClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // Passes an empty string, while NavDestinationListener passes "empty".
                activity.closeSearch("");
                return;
            }
            case 1: {
                DocEditor editor = (DocEditor) target;
                AnalyticsLogger.logEvent("DocEditor_Sign_Canceled");
                // The overlay held in filterAdapter is taken out of both filterViews and rootFrame
                // so the list and the screen stay in step.
                ArrayList<View> arrayList = editor.filterViews;
                CustomView customView = editor.filterAdapter;
                // Throws before anything changes if filterAdapter is null; a null rootFrame is
                // caught only after the list removal has happened.
                Objects.requireNonNull(customView);
                arrayList.remove(customView);
                ViewGroup viewGroup = editor.rootFrame;
                Objects.requireNonNull(viewGroup);
                viewGroup.removeView(editor.filterAdapter);
                // Swaps the signature row back for the tools row.
                editor.getBinding().toolsLayout.setVisibility(View.VISIBLE);
                editor.getBinding().signatureLayout.setVisibility(View.GONE);
                return;
            }
            case 2: {
                Editor editor = (Editor) target;
                // Both panels are hidden and the static panelOpen flag cleared before the dialog
                // is built; nothing here sets the flag back when the dialog closes.
                editor.getBinding().toolsLayout.setVisibility(View.GONE);
                editor.getBinding().filterLayout.setVisibility(View.GONE);
                Editor.panelOpen = false;
                AnalyticsLogger.logEvent("Editor_Sign_Button");
                Context context = editor.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Custm_Dialod_Exit);
                // Inflated with a null parent, so the root element's layout params are not applied
                // against any parent.
                View dialogView = LayoutInflater.from(editor.requireContext()).inflate(R.layout.signature_pad, null);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                // Raw list of File objects handed to both the adapter and the save listener.
                ArrayList signFiles = new ArrayList();
                // Each lookup is cast to the class the layout is expected to hold; a wrong class
                // throws ClassCastException here, and a missing id gives null and a
                // NullPointerException when that view is first used.
                View saveButtonView = dialogView.findViewById(R.id.save_button);
                LinearLayout saveButton = (LinearLayout) saveButtonView;
                View applyButtonView = dialogView.findViewById(R.id.apply_buton);
                LinearLayout applyButton = (LinearLayout) applyButtonView;
                View clearButtonView = dialogView.findViewById(R.id.clear_button);
                LinearLayout clearButton = (LinearLayout) clearButtonView;
                View cancelButtonView = dialogView.findViewById(R.id.cancel_button);
                ImageView cancelButton = (ImageView) cancelButtonView;
                View colorButtonView = dialogView.findViewById(R.id.color_button);
                LinearLayout colorButton = (LinearLayout) colorButtonView;
                View clearTextView = dialogView.findViewById(R.id.clear_text);
                TextView clearText = (TextView) clearTextView;
                View colorTextView = dialogView.findViewById(R.id.color_text);
                TextView colorText = (TextView) colorTextView;
                View saveTextView = dialogView.findViewById(R.id.save_text);
                TextView saveText = (TextView) saveTextView;
                View applyTextView = dialogView.findViewById(R.id.apply_text);
                TextView applyText = (TextView) applyTextView;
                View clearImageView = dialogView.findViewById(R.id.clear_image);
                ImageView clearImage = (ImageView) clearImageView;
                View colorImageView = dialogView.findViewById(R.id.color_image);
                ImageView colorImage = (ImageView) colorImageView;
                View savedImageView = dialogView.findViewById(R.id.saved_image);
                ImageView savedImage = (ImageView) savedImageView;
                View applyImageView = dialogView.findViewById(R.id.apply_image);
                ImageView applyImage = (ImageView) applyImageView;
                View signaturePadView = dialogView.findViewById(R.id.signature_pad);
                SignaturePad signaturePad = (SignaturePad) signaturePadView;
                View colorSliderView = dialogView.findViewById(R.id.color_slider);
                ColorSlider colorSlider = (ColorSlider) colorSliderView;
                View padListView = dialogView.findViewById(R.id.padrecyclerView);
                RecyclerView recyclerView = (RecyclerView) padListView;
                // Example: with Pictures at <Pictures>, this gives
                // <Pictures>/.pdf_signs_Doc_Scanner/ with a trailing slash.
                String signsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.pdf_signs_Doc_Scanner/";
                // listFiles returns null when the folder is missing or unreadable; signFiles then
                // stays empty and the list shows no saved signatures.
                File[] files = new File(signsDir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        // The check is case-sensitive, so SIGN.PNG is skipped; order follows
                        // listFiles, which does not guarantee any order.
                        if (name.endsWith(".png")) {
                            String path = file.getPath();
                            signFiles.add(new File(path));
                        }
                    }
                }
                editor.requireContext();
                // Horizontal and not reversed, so saved signatures run left to right.
                recyclerView.setLayoutManager(new LinearLayoutManager(editor.requireContext(), LinearLayoutManager.HORIZONTAL, false));
                Context adapterContext = editor.requireContext();
                // The adapter is given the same SignaturePad that the listeners below receive.
                SignatureAdapter signatureAdapter = new SignatureAdapter(signFiles, adapterContext, signaturePad);
                recyclerView.setAdapter(signatureAdapter);
                // INVISIBLE, not GONE, so the hidden slider still takes its layout space.
                colorSlider.setVisibility(View.INVISIBLE);
                // Preselect black on the slider; a slider without black is left unchanged.
                colorSlider.selectColor(Color.BLACK);
                // The color, pad, clear, apply and save listeners all receive the same four label
                // TextViews and four icon ImageViews, plus the editor.
                colorButton.setOnClickListener(new ColorSliderToggleListener(colorSlider, clearText, editor, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage));
                // Only the pad listener also receives the save and clear buttons themselves.
                signaturePad.setOnSignedListener(new EditorSignaturePadListener(colorSlider, clearText, editor, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage, saveButton, clearButton));
                // PenColorListener holds the pad, so slider picks reach the pen.
                colorSlider.setListener(new PenColorListener(signaturePad));
                clearButton.setOnClickListener(new EditorSignatureClearListener(signaturePad, clearText, editor, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage));
                // Apply and cancel are the only controls given the dialog itself.
                applyButton.setOnClickListener(new EditorSignatureApplyListener(editor, signaturePad, alertDialog, clearText, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage));
                // Save receives signFiles and the adapter along with the pad.
                saveButton.setOnClickListener(new EditorSignatureSaveListener(signaturePad, editor, clearText, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage, signFiles, signatureAdapter));
                // Action 3 casts its target back to this androidx AlertDialog and dismisses it.
                cancelButton.setOnClickListener(new SignatureClickListener(alertDialog, 3));
                // Shown only after every listener is attached, so no control can be tapped before
                // its listener is set.
                alertDialog.show();
                return;
            }
            case 3: {
                // The androidx AlertDialog built in action 2; an android.app.AlertDialog would
                // fail this cast.
                AlertDialog alertDialog = (AlertDialog) target;
                alertDialog.dismiss();
                return;
            }
            case 4: {
                Cropper cropper = (Cropper) target;
                AnalyticsLogger.logEvent("Cropping_Backpress_Button");
                cropper.requireActivity().onBackPressed();
                return;
            }
            default: {
                PremiumBinding premiumBinding = (PremiumBinding) target;
                // Mirrors the yearly branch in ActionClickListener with lifetime marked: its row
                // gets round_gray, radio_btnb and black text, the other two rows get round,
                // radio_btna and white text.
                BillingManager.pendingSku = "lifetime";
                premiumBinding.perMonth.setBackgroundResource(R.drawable.round);
                premiumBinding.lifetime.setBackgroundResource(R.drawable.round_gray);
                premiumBinding.yearly.setBackgroundResource(R.drawable.round);
                premiumBinding.monthimage.setImageResource(R.drawable.radio_btna);
                premiumBinding.lifetimeimage.setImageResource(R.drawable.radio_btnb);
                premiumBinding.yearimage.setImageResource(R.drawable.radio_btna);
                premiumBinding.tvPerMonth.setTextColor(Color.parseColor("#ffffff"));
                premiumBinding.tvPerMonthprice.setTextColor(Color.parseColor("#ffffff"));
                premiumBinding.tvlifetime.setTextColor(Color.parseColor("#000000"));
                premiumBinding.tvlifetimeprice.setTextColor(Color.parseColor("#000000"));
                premiumBinding.tvyearly.setTextColor(Color.parseColor("#ffffff"));
                premiumBinding.tvyearlyprice.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

}
