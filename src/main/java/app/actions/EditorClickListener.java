package app.actions;

import android.view.View;
import android.widget.ImageView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.PdfViewFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * mode 0 expects an Editor and any other value a PdfViewFragment. A mismatched target fails its
 * cast on click.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.Fragment target;

    public EditorClickListener(int i, androidx.fragment.app.Fragment fragment) {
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
                ImageView imageView = Editor.previewImageView;
                Intrinsics.checkNotNullParameter(editor, "this$0");
                editor.getCurrentView().setInEdit(true);
                return;
            default:
                PdfViewFragment pdfViewFragment = (PdfViewFragment)fragment;
                int defaultCode = PdfViewFragment.defaultCode;
                Intrinsics.checkNotNullParameter(pdfViewFragment, "this$0");
                // Leaves the PDF view through the same onBackPressed handling as the system back
                // button.
                pdfViewFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
