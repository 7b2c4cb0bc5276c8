/*
 * One callback object serves three interfaces, and each casts the shared target to a different
 * type: a Dashboard for activity results, a Kotlin function for loaded native ads, and a
 * DocumentFragment for observed File values. Only the interface matching the target's real type
 * may be used; any other throws ClassCastException. The observer path shows a folder's name and
 * fills an image grid from the folder's contents.
 */
package app.actions;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Dashboard;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentDocumentBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;

public final class ResultHandler implements ActivityResultCallback<ActivityResult>, Observer<Object>, NativeAd.OnNativeAdLoadedListener {
    public final Object target;

    public ResultHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        // Activity result callback. The result is ignored: files are reloaded and the view model
        // refreshed only when the check on dashboard.requireActivity() holds.
        Dashboard dashboard = (Dashboard) this.target;
        if (utils.PermissionUtils.hasStoragePermission(dashboard.requireActivity())) {
            dashboard.getViewModel().fetchPdfs(dashboard.requireContext());
            dashboard.getViewModel().addSectionHeaders();
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        Function1 callback = (Function1) this.target;
        // The raw Function1 receives the ad unchanged, and its return value is dropped.
        callback.invoke(ad);
    }

    @Override
    public final void onChanged(Object obj) {
        DocumentFragment documentFragment = (DocumentFragment) this.target;
        File file = (File) obj;
        FragmentDocumentBinding binding = documentFragment.getBinding();
        String name = file.getName();
        binding.documentname.setText(name);
        documentFragment.setFolderPath(file);
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, and the grid is then left as it was.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                ArrayList<Object> list = new ArrayList<>();
                CollectionsKt.addAll(list, listFiles);
                // The trailing String entry follows every file, which is why the list is typed
                // Object; an empty folder yields a list holding just this entry.
                list.add("Add More Images");
                documentFragment.setupImageGrid(list);
            }
        }
    }
}
