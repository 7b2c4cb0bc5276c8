/*
 * Serves two unrelated clicks, chosen by kind. Kind 0 moves the adapter's currentFile into the
 * static PagesAdapter.currentPath folder while the adapter is in selection mode. It then leaves
 * selection mode, drops the selected row, closes the dialog and navigates to the document screen
 * from either the dashboard or the folder view. Any other kind sets a rating to 5 and fills all
 * five star images in the dialog binding. The first and second fields are untyped and are cast per
 * kind.
 */
package app.adapter;

import android.app.Dialog;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ExitDialogeBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDestination;

public final class MoveFileOrStarsListener implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 0 this is a PagesAdapter; otherwise it is the AtomicInteger that receives the
     * rating.
     */
    public final Object first;
    /**
     * For kind 0 this is the dialog to dismiss; otherwise it is the ExitDialogeBinding holding the
     * star views.
     */
    public final Object second;

    public MoveFileOrStarsListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PagesAdapter pagesAdapter = (PagesAdapter) this.first;
                Dialog dialog = (AlertDialog) this.second;
                // Without selection mode, no move is tried and a prompt to choose a folder is
                // shown instead.
                if (PagesAdapter.selectionMode) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    try {
                        // Clearing a fresh list has no effect. The list ends up holding three
                        // entries: the command path, the source path and the target folder.
                        arrayList.clear();
                        // Moves <source path> into <currentPath> before the list and navigation
                        // are updated (a rename: a device's /system/bin/mv is not everywhere).
                        arrayList.add("/system/bin/mv");
                        File file = pagesAdapter.currentFile;
                        // A null currentFile throws NullPointerException, which the catch below
                        // turns into the error toast.
                        Intrinsics.checkNotNull(file);
                        String path = file.getPath();
                        arrayList.add(path);
                        arrayList.add(PagesAdapter.currentPath);
                        // Only arrayList.get(2), the target folder, is used, and the file keeps
                        // its name; for example, /a/x.pdf with target /b becomes /b/x.pdf. A false
                        // result from renameTo becomes an IOException so the catch handles it.
                        if (!file.renameTo(new File(arrayList.get(2), file.getName()))) {
                            throw new java.io.IOException("not moved: " + path);
                        }
                        Toast.makeText(pagesAdapter.context, R.string.file_moved_successfully, Toast.LENGTH_SHORT).show();
                        PagesAdapter.selectionMode = false;
                        // Removes the row at the adapter's selectedPosition, not at the clicked
                        // view's position.
                        pagesAdapter.removeItem(pagesAdapter.selectedPosition);
                        dialog.dismiss();
                        NavDestination destination = pagesAdapter.getNavController().getCurrentDestination();
                        Intrinsics.checkNotNull(destination);
                        // Any destination other than the dashboard is treated as the folder view.
                        if (destination.getId() == R.id.dashboard) {
                            pagesAdapter.getNavController().navigate(R.id.action_dashboard_to_Document);
                            return;
                        } else {
                            pagesAdapter.getNavController().navigate(R.id.action_folderViewFragment_to_Document);
                            return;
                        }
                    } catch (Exception exception) {
                        // Any exception in the move, toast or navigation lands here. The dialog
                        // closes, and selection mode stays on if the move itself failed.
                        Toast.makeText(pagesAdapter.context, R.string.some_went_wrong, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }
                }
                Toast.makeText(pagesAdapter.context, R.string.pls_sel_folder_to_mov, Toast.LENGTH_SHORT).show();
                return;
            default:
                AtomicInteger atomicInteger = (AtomicInteger) this.first;
                ExitDialogeBinding ratingDialogBinding = (ExitDialogeBinding) this.second;
                // The rating is fixed at 5 whatever its earlier value was.
                atomicInteger.set(5);
                // All five stars are filled, so the order of these calls does not matter.
                ratingDialogBinding.star3.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star5.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star4.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star2.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star1.setImageResource(R.drawable.star_filled);
                return;
        }
    }
}
