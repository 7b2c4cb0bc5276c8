/*
 * Lists the user's PDF documents on the dashboard once storage access is available, and asks for
 * that access when it is missing. onCreateView builds the binding only the first time, logs an
 * analytics event and either refreshes section headers or starts the permission flow that fits the
 * Android version. onViewCreated registers the fragment as MainActivity's refresh listener, loads
 * documents when access exists and observes the view model's sorted items. Both permission
 * launchers feed back into the same StorageViewModel, whose fetchPdfs call always comes before
 * addSectionHeaders wherever both are called.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import app.actions.ResultHandler
import app.click.AnalyticsLogger
import app.click.DialogUtils
import app.storage.StorageViewModel

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import androidx.navigation.Navigation
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentDashboardBinding

import utils.PermissionUtils

import listeners.RefreshListener
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

class Dashboard : Fragment(), RefreshListener {

    lateinit var binding: FragmentDashboardBinding
    /**
     * Scoped to the activity, so the fragment shares one StorageViewModel with the activity and
     * survives its own view being recreated.
     */
    val viewModel: StorageViewModel by lazy { ViewModelProvider(requireActivity()).get(StorageViewModel::class.java) }

    /**
     * Used for the all-files access screen on versions above Q; its result is handled by
     * ResultHandler, not here.
     */
    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this))

    val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            // Q and below: once both storage permissions are granted the documents are listed.
            if (granted.values.all { it }) {
                viewModel.fetchPdfs(requireContext())
                viewModel.addSectionHeaders()
            }
        }

    val navController by lazy {
        Navigation.findNavController(requireActivity(), R.id.navigate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept across view recreations, so inflation and the view checks run only
        // once per fragment instance.
        if (!::binding.isInitialized) {
            val view = layoutInflater.inflate(R.layout.fragment_dashboard, container, false)
            view.apply {

                // Only the presence of this view and of nofiles is checked; neither is stored in
                // the binding.
                val id = R.id.constraintLayout
                findViewById<ConstraintLayout>(id)
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

                val id1 = R.id.dashboard_recycler
                val dashboardRecycler = findViewById<RecyclerView>(id1)
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id1)}")

                val id2 = R.id.nofiles
                findViewById<ImageView>(id2)
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id2)}")

                val id3 = R.id.water_mark
                val waterMark = findViewById<LinearLayout>(id3)
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id3)}")

                binding = FragmentDashboardBinding(
                    this as ConstraintLayout,
                    dashboardRecycler,
                    waterMark
                )
            }
        }

        // Logged on every call to onCreateView, including returns to an already built view.
        AnalyticsLogger.logEvent("User_OnDashBoard")

        // Storage access already granted
        if (PermissionUtils.hasStoragePermission(requireActivity())) {
            viewModel.addSectionHeaders()
        } else {
            // Above Q broad storage access needs the all-files dialog; Q and below ask for the two
            // runtime storage permissions instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                DialogUtils.showAllFilesPermissionDialog(requireContext(), requestPermissionLauncher)
            } else {
                val permissions = arrayOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                )
                requestPermissionsLauncher.launch(permissions)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored statically on MainActivity so it can call refreshItems on this fragment.
        MainActivity.refreshListener = this
        if (PermissionUtils.hasStoragePermission(requireActivity())) {
            Log.i("AppEventLog2", "onViewCreated: dashboardItems fetch")
            // With access granted, headers are built here after fetching, in addition to the
            // header call already made in onCreateView.
            viewModel.fetchPdfs(requireContext())
            viewModel.addSectionHeaders()
        }

        // Every emission of sortedItems, empty or not, makes the watermark visible; the second
        // observer handles the list itself.
        viewModel.sortedItems.observe(viewLifecycleOwner) { list ->
            binding.waterMark.visibility = View.VISIBLE
        }
        viewModel.sortedItems.observe(viewLifecycleOwner, DashboardItemsObserver(this))
    }

    /**
     * Rebuilds section headers from the view model's current data without fetching the files
     * again.
     */
    override fun refreshItems() {
        viewModel.addSectionHeaders()
    }
}
