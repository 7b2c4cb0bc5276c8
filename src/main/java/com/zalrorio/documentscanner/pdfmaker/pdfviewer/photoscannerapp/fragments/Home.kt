/*
 * Home screen listing PDFs. If storage permission is already held, it fetches them at once.
 * Otherwise it asks for permission: above Android Q through an all-files dialog backed by
 * permissionLauncher, and on Q or below through the read/write runtime request. Results arrive in
 * pdfFiles, whose observer rebuilds the list adapter. The fragment also registers itself as
 * MainActivity's ad listener, so reloadAd refetches PDFs.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentHomeBinding
import veltelix.app.ads.AdsManager
import callbacks.AdListener
import app.storage.StorageViewModel
import app.click.AnalyticsLogger
import utils.PermissionUtils
import app.actions.HomeFileSelectedAction
import app.adapter.FileListAdapter
import app.click.DialogUtils

class Home : Fragment(),AdListener {
    /**
     * Registered as a property initializer, so it exists before the fragment starts, as result
     * launchers require; it refetches once the launched screen returns, whatever the result.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.fetchPdfs(requireContext())
    }
    val multiplePermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val permissionsGranted = permissions.all { it.value }
        if (permissionsGranted) {
            viewModel.fetchPdfs(requireContext())
        }
    }

    /** ----------------------- ViewBinding + ViewModel + Nav ----------------------- **/
    lateinit var binding: FragmentHomeBinding
    val viewModel: StorageViewModel by lazy { ViewModelProvider(requireActivity())[StorageViewModel::class.java] }
    val navController by lazy { Navigation.findNavController(requireActivity(), R.id.navigate) }

    /** ----------------------- Lifecycle ----------------------- **/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AnalyticsLogger.logEvent("Home_Fragment_Landed")
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        if (PermissionUtils.hasStoragePermission(requireActivity())) {
            viewModel.fetchPdfs(requireContext())
        } else {
            // Android 11 (API 30) and later need all-files access granted from a settings screen
            // rather than by the runtime read/write request.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                DialogUtils.showAllFilesPermissionDialog(requireContext(), permissionLauncher)
            } else {
                multiplePermissionsLauncher.launch(arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ))
            }
        }
        AdsManager.loadBanner(
            requireActivity(),
            binding.fileNativeAd,
            "Home",
        )
        // This static field keeps a reference to this fragment until something else replaces it.
        MainActivity.adListener = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission of pdfFiles replaces the adapter with one built from the new list.
        viewModel.pdfFiles.observe(viewLifecycleOwner, Observer { list ->
            // Every PDF the device holds; a tap opens it in the viewer.
            binding.homeList.adapter = FileListAdapter(requireContext(), list, HomeFileSelectedAction(this))
        })
    }

    /**
     * Reloading in response to the ad callback means refetching the PDF list; the banner is not
     * touched here.
     */
    override fun reloadAd() {
        viewModel.fetchPdfs(requireContext())
    }
}
