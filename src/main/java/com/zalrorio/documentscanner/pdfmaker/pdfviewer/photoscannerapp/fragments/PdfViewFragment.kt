/*
 * PDF preview screen that observes the shared view model's recentDir through a SelectedPdfObserver
 * holding this fragment. Its pdfFile and shouldReload fields are plain public state that other
 * code reads and sets.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentPdfViewBinding
import java.io.File
import app.storage.StorageViewModel
import app.click.AnalyticsLogger

class PdfViewFragment : Fragment() {

    lateinit var binding: FragmentPdfViewBinding
    val viewModel: StorageViewModel by lazy { ViewModelProvider(requireActivity())[StorageViewModel::class.java] }
    val navController by lazy { Navigation.findNavController(requireActivity(), R.id.navigate) }
    @JvmField
    var pdfFile: File? = null
    /**
     * Starts true for every new fragment instance.
     */
    @JvmField
    var shouldReload = true

    /** ----------------------- Lifecycle ----------------------- **/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPdfViewBinding.inflate(layoutInflater, container, false)
        AnalyticsLogger.logEvent("Event_pdfprieview_onCreate")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Tied to the view lifecycle, so the observer stops at onDestroyView and is added again
        // when the view is recreated.
        viewModel.recentDir.observe(viewLifecycleOwner, SelectedPdfObserver(this))

    }
}
