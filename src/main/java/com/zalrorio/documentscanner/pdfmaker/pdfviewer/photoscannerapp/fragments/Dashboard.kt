package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import app.actions.ResultHandler
import app.click2.AnalyticsLogger
import app.click2.DialogUtils
import app.storage.StorageViewModel

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.q_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.manager.f_2
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R

import binding.FragmentDashboardBinding

import contracts.RequestPermissionsContract
import contracts.StartForResultContract

import listeners.RefreshListener

class Dashboard : Fragment(), RefreshListener {

    lateinit var binding: FragmentDashboardBinding
    val viewModel: StorageViewModel by lazy { ViewModelProvider(W()).get(StorageViewModel::class.java) }

    val requestPermissionLauncher =
        V(ResultHandler(this), StartForResultContract())

    val requestPermissionsLauncher =
        V(com.applovin.exoplayer2.e.b.c_2(this), RequestPermissionsContract())

    val navController by lazy {
        com.bumptech.glide.manager.i_2.c(W(), R.id.navigate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built only on the first call. Later calls reuse the retained views, so
        // these lookups run once per fragment instance.
        if (!::binding.isInitialized) {
            val view = o().inflate(R.layout.fragment_dashboard, container, false)
            view.apply {

                // Each lookup throws right away if the layout lacks the id. constraintLayout and
                // nofiles are checked but not kept.
                val id = R.id.constraintLayout
                f_2.e(id, this) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

                val id1 = R.id.dashboard_recycler
                val dashboardRecycler = f_2.e(id1, this) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id1)}")

                val id2 = R.id.nofiles
                f_2.e(id2, this) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id2)}")

                val id3 = R.id.water_mark
                val waterMark = f_2.e(id3, this) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id3)}")

                // The inflated root must be a ConstraintLayout, or this cast throws.
                binding = FragmentDashboardBinding(
                    this as ConstraintLayout,
                    dashboardRecycler,
                    waterMark
                )
            }
        }

        // Logged on every onCreateView, including when returning to this screen.
        AnalyticsLogger.logEvent("User_OnDashBoard")

        // Storage access already granted
        if (q_2.g(W())) {
            viewModel.addSectionHeaders()
        } else {
            // Above Q a dialog is shown for all-files access. On Q and below the read and write
            // permissions are requested directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                DialogUtils.showAllFilesPermissionDialog(X(), requestPermissionLauncher)
            } else {
                val permissions = arrayOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                )
                requestPermissionsLauncher.launch(permissions)
            }
        }

        return binding.rootView
    }

    override fun S(view: View) {
        // With access granted, section headers are added here after fetchPdfs and were already
        // added in onCreateView.
        if (q_2.g(W())) {
            Log.i("AppEventLog2", "onViewCreated: dashboardItems fetch")
            viewModel.fetchPdfs(X())
            viewModel.addSectionHeaders()
        }

        // The watermark is shown on every emission, whatever the list holds.
        viewModel.sortedData.d(u()) { list ->
            binding.waterMark.visibility = View.VISIBLE
        }
    }

    /**
     * Only rebuilds the section headers and does not fetch the PDFs again.
     */
    override fun refreshItems() {
        viewModel.addSectionHeaders()
    }
}
