/*
 * Lists the entries of the app's "/Folders" directory and publishes them to the activity-scoped
 * StorageViewModel, where FolderListObserver renders them. onCreateView inflates the binding and
 * runs initViews before onViewCreated calls loadFolders, so the binding exists by the time folders
 * are shown. Because the view model is shared with the activity, other fragments read and write
 * the same folderItems list. The screen also carries a native ad and a back button handled by
 * BillingClickListener.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import app.actions.BillingClickListener
import app.actions.FolderListObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentFolder2Binding
import files.FileUtils
import java.io.File
import veltelix.app.ads.AdsManager
import app.storage.LastModifiedComparator
import app.storage.StorageViewModel
import app.click.AnalyticsLogger

class FolderFragment : Fragment() {

    lateinit var binding: FragmentFolder2Binding
    val viewModel: StorageViewModel by lazy { ViewModelProvider(requireActivity())[StorageViewModel::class.java] }
    val navController by lazy { Navigation.findNavController(requireActivity(), R.id.navigate) }

    /** ----------------------- Lifecycle ----------------------- **/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AnalyticsLogger.logEvent("Folder_Fragment_Landed")
        binding = FragmentFolder2Binding.inflate(layoutInflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFolders()
    }

    /** ----------------------- Initialization ----------------------- **/
    private fun initViews() {
        // Load native ad
        AdsManager.loadNative(
            requireActivity(),
            binding.folderNativeAd,
            "FolderFragment"
        ){ isNativeAdLoaded ->
            if (!isNativeAdLoaded) {
                // Collapses the ad container when no ad loads, so it leaves no blank space.
                binding.folderNativeAd.visibility= View.GONE
            }
        }

        // Back button
        binding.backpress.setOnClickListener(BillingClickListener(this, 2))
    }

    /** ----------------------- Folder Loading ----------------------- **/


    private fun loadFolders() {
        val folderItems = ArrayList<Any>()
        // listFiles returns null if the directory is missing or unreadable; the list then stays
        // empty and an empty list is still published.
        val folder: File = FileUtils.getAppFolder("/Folders", "")
        folder.listFiles()?.let { files ->
            if (files.size > 1) files.sortWith(LastModifiedComparator<File>())
            files.reverse()
            folderItems.addAll(files)
        }
        // The value is set before observing, so the new observer gets this list as soon as the
        // view is active.
        viewModel.folderItems.value = folderItems

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view adds a fresh one.
        viewModel.folderItems.observe(viewLifecycleOwner, FolderListObserver(this))
    }
}
