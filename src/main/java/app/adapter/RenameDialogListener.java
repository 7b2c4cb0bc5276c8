/*
 * Renames a file in parentPath to the trimmed text of the dialog's EditText plus the given
 * extension. It then swaps the renamed File into the adapter's pages list at the captured position
 * and redraws that row. Success and failure each show a toast, and the dialog is dismissed in both
 * cases.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class RenameDialogListener implements View.OnClickListener {
    public final PagesAdapter adapter;
    public final AlertDialog dialog;
    public final String extension;
    public final String fileName;
    public final EditText nameInput;
    public final int position;
    /**
     * The folder of both the old and the new file. A slash is appended before use.
     */
    public final String parentPath;

    public RenameDialogListener(String parentPath, String fileName, EditText nameInput, String extension, PagesAdapter pagesAdapter, int position, AlertDialog alertDialog) {
        this.parentPath = parentPath;
        this.fileName = fileName;
        this.nameInput = nameInput;
        this.extension = extension;
        this.adapter = pagesAdapter;
        this.position = position;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        String parentPath = this.parentPath;
        String extension = this.extension;
        PagesAdapter pagesAdapter = this.adapter;
        // The old file is parentPath + "/" + fileName. A parentPath that already ends in "/" still
        // resolves, because File collapses the doubled separator.
        File file = new File(parentPath.concat("/"), this.fileName);
        String parentDir = parentPath.concat("/");
        StringBuilder builder = new StringBuilder();
        String name = this.nameInput.getText().toString();
        int start = 0;
        int end = name.length() - 1;
        boolean startFound = false;
        // trims whitespace and control characters from both ends of the entered name
        while (start <= end) {
            // Characters with a code of 32 or less count as blank: the space and all ASCII control
            // characters.
            boolean isBlank = Intrinsics.compare(name.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                end--;
            }
        }
        // For example, parentPath "/docs", input "Invoice 3" and extension ".pdf" give
        // /docs/Invoice 3.pdf.
        File renamed = new File(parentDir, builder.append(name.subSequence(start, end + 1).toString()).append(extension).toString());
        // A name another file already has is refused, as is a rename the file system refuses.
        if (file.exists() && (renamed.equals(file) || !renamed.exists()) && file.renameTo(renamed)) {
            Context context = pagesAdapter.context;
            Toast.makeText(context, R.string.rename, Toast.LENGTH_SHORT).show();
            ((java.util.List) pagesAdapter.getPagesList()).set(this.position, renamed);
            pagesAdapter.notifyItemChanged(this.position);
        } else {
            Toast.makeText(pagesAdapter.context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
        }
        // Runs on success and failure alike.
        this.dialog.dismiss();
    }
}
