/*
 * Handles two click actions chosen by mode: mode 0 names an Editor's document and starts saving
 * its pages, and any other mode shares a PdfViewFragment's PDF through a send intent. Saving shows
 * the save layout at once and posts SavePagesRunnable to the main thread two seconds later.
 * Sharing is gated by the fragment's shouldReload flag. Each share clears the flag and
 * PdfViewResetRunnable restores it 500 ms later, so taps within that window are ignored.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import app.click.AnalyticsLogger;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.PdfViewFragment;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.Fragment target;

    public ShareClickListener(int i, androidx.fragment.app.Fragment fragment) {
        this.mode = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        androidx.fragment.app.Fragment fragment = this.target;
        switch (i) {
            case 0:
                Editor editor = (Editor)fragment;
                AnalyticsLogger.logEvent("Editor_Next_Button _Click");
                // This is a 12-hour pattern with no AM/PM marker, so 3:05:09 PM formats as
                // "03-05-09" and a default name becomes "My Doc 03-05-09"; the same name can recur
                // twice a day.
                String time = new SimpleDateFormat("hh-mm-ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
                // Fall back to a time-based document name when none was entered
                if (Intrinsics.areEqual(Camera.docName, "")) {
                    String defaultName = "My Doc ".concat(time);
                    Camera.docName = defaultName;
                }
                EditorBinding binding = editor.getBinding();
                String docName = Camera.docName;
                binding.docNameText.setText(docName);
                editor.getBinding().saveLayout.setVisibility(View.VISIBLE);
                // SavePagesRunnable runs on the main looper 2000 ms later, after the name and the
                // save layout are already on screen.
                new Handler(Looper.getMainLooper()).postDelayed(new SavePagesRunnable(editor, 1), 2000L);
                return;
            default:
                PdfViewFragment pdfViewFragment = (PdfViewFragment)fragment;
                AnalyticsLogger.logEvent("Event_shareing_in_pdfpreviewActivity");
                if (pdfViewFragment.shouldReload) {
                    Context context = pdfViewFragment.requireContext();
                    Context applicationContext = pdfViewFragment.requireContext().getApplicationContext();
                    // The authority is the package name plus ".provider", e.g.
                    // com.example.app.provider; it must match a FileProvider declared in the
                    // manifest, and getUriForFile throws IllegalArgumentException if pdfFile lies
                    // outside the paths configured there.
                    String str = applicationContext.getPackageName() + ".provider";
                    File file = pdfViewFragment.pdfFile;
                    // pdfFile must be set before sharing; a null throws NullPointerException.
                    Intrinsics.checkNotNull(file);
                    Uri uri = FileProvider.getUriForFile(context, str, file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    pdfViewFragment.startActivity(intent);
                    // Block repeated shares until the delayed runnable re-enables them
                    pdfViewFragment.shouldReload = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new PdfViewResetRunnable(pdfViewFragment), 500L);
                    return;
                }
                return;
        }
    }
}
