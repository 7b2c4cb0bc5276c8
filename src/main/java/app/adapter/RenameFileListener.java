/*
 * Renames a file, always building the new name as parentPath + "/My Doc " + the trimmed input +
 * the extension. After a successful rename, the pages list entry and its row are updated. On
 * Android 9 and later, the media store is also updated: any row at the new path is deleted, a
 * media scan broadcast is sent for the new file, and the adapter removes the entry for the File
 * held in item. The whole list is then redrawn, and the dialog is dismissed either way.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RenameFileListener implements View.OnClickListener {
    public final PagesAdapter adapter;
    public final AlertDialog dialog;
    public final String extension;
    public final String fileName;
    public final EditText nameInput;
    public final int position;
    public final String parentPath;
    /**
     * A Kotlin ObjectRef whose element must be a File when the media-store branch runs. It names
     * the file whose old media-store entry is removed.
     */
    public final Ref.ObjectRef<?> item;

    public RenameFileListener(String parentPath, String fileName, EditText nameInput, String extension, PagesAdapter pagesAdapter, int position, Ref.ObjectRef<?> item, AlertDialog alertDialog) {
        this.parentPath = parentPath;
        this.fileName = fileName;
        this.nameInput = nameInput;
        this.extension = extension;
        this.adapter = pagesAdapter;
        this.position = position;
        this.item = item;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        String parentPath = this.parentPath;
        String extension = this.extension;
        PagesAdapter pagesAdapter = this.adapter;
        Ref.ObjectRef<?> item = this.item;
        File file = new File(parentPath.concat("/"), this.fileName);
        // Every new name gets the "My Doc " prefix. For example, parentPath "/docs", input "
        // Receipt " and extension ".pdf" give /docs/My Doc Receipt.pdf.
        StringBuilder builder = new StringBuilder(parentPath).append("/My Doc ");
        String name = this.nameInput.getText().toString();
        int start = 0;
        int end = name.length() - 1;
        boolean startFound = false;
        // trims whitespace and control characters from both ends of the entered name
        while (start <= end) {
            // A code of 32 or less counts as blank, so spaces, tabs and newlines are trimmed.
            // Input made only of blanks yields an empty name after the prefix.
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
        File renamed = new File(builder.append(name.subSequence(start, end + 1).toString()).append(extension).toString());
        // When the source file does not exist, the new name is taken or the rename fails, only an
        // error toast is shown, and the dialog still closes below.
        if (file.exists() && (renamed.equals(file) || !renamed.exists()) && file.renameTo(renamed)) {
            Context context = pagesAdapter.context;
            Toast.makeText(context, R.string.rename, Toast.LENGTH_SHORT).show();
            // The row is notified before its list entry is replaced. The notifyDataSetChanged
            // below rebinds it again with the new File.
            pagesAdapter.notifyItemChanged(this.position);
            ((java.util.List) pagesAdapter.getPagesList()).set(this.position, renamed);
            // Runs only on API 28 (Android 9) and above; older versions skip the media-store
            // updates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Clears any media-store row already recorded at the new absolute path before the
                // scan request for that path is sent.
                context.getApplicationContext().getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{renamed.getAbsolutePath()});
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(renamed));
                context.getApplicationContext().sendBroadcast(intent);
                ContentResolver contentResolver = context.getContentResolver();
                // The entry to drop comes from item.element, which is cast to File, so the ref
                // must hold a File here.
                pagesAdapter.deleteFromMediaStore(contentResolver, (File) item.element);
            }
            pagesAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(pagesAdapter.context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
        }
        // Runs on success and failure alike.
        this.dialog.dismiss();
    }
}
