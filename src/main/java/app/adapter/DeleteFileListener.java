/*
 * Deletes the signature file behind a list row from storage. On success it removes the entry from
 * the adapter's list and animates the removal; otherwise it shows a generic error toast.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileListener implements View.OnClickListener {
    public final SignatureAdapter adapter;
    public final int position;

    public DeleteFileListener(SignatureAdapter signatureAdapter, int i) {
        this.adapter = signatureAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SignatureAdapter signatureAdapter = this.adapter;
        int i = this.position;
        List<File> list = signatureAdapter.signatures;
        Intrinsics.checkNotNull(list);
        // Builds a fresh File from the stored entry's path. Position i must still be inside the
        // list, or get throws IndexOutOfBoundsException.
        File file = new File(list.get(i).getPath());
        if (file.exists()) {
            // The row is removed only when delete() succeeds; otherwise the error toast shows.
            if (file.delete()) {
                Log.d("file_del", "deleted file");
                list.remove(i);
                signatureAdapter.notifyItemRemoved(i);
                // The rows after i have shifted down by one, so their bound positions are
                // refreshed. For example, removing index 1 of 4 leaves 3 items and refreshes 3
                // items starting at position 1.
                signatureAdapter.notifyItemRangeChanged(i, list.size());
                Toast.makeText(signatureAdapter.context, R.string.file_deleted, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached when the file is already gone or when delete() returns false.
        Toast.makeText(signatureAdapter.context, R.string.some_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
