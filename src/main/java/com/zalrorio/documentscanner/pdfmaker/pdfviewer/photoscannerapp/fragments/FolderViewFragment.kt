/*
 * Shows the contents of the folder held in the shared view model's foldersDir. Each emission
 * resets the screen to its empty state, records the folder's name in pendingFolderName, and
 * switches to a list only when the folder holds entries. The companion fields are static, so they
 * outlive this fragment and are visible to the rest of the app.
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
import androidx.navigation.fragment.findNavController
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentFolderViewBinding
import app.actions.FolderItemEventHandler
import app.adapter.PagesAdapter
import app.storage.StorageViewModel

class FolderViewFragment : Fragment() {

    lateinit var binding: FragmentFolderViewBinding
    val viewModel: StorageViewModel by lazy { ViewModelProvider(requireActivity())[StorageViewModel::class.java] }
    val navController by lazy { Navigation.findNavController(requireActivity(), R.id.navigate) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFolderViewBinding.inflate(layoutInflater, container, false)
        initViews()
        return binding.root
    }

    companion object {
        /**
         * Holds the name of the folder shown last; it starts empty until foldersDir first emits.
         */
        var pendingFolderName: String = ""
        var isSelecting = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resetting to the empty view on every emission stops a folder that has become empty from
        // still showing the previous list.
        viewModel.foldersDir.observe(viewLifecycleOwner, Observer { list ->
            binding.folderviewrecycle.visibility = View.GONE
            binding.nofiles.visibility = View.VISIBLE
            // The folder's documents and PDFs replace the empty view when it holds any. Pages
            // scanned from here are saved into this folder.
            pendingFolderName = list.name
            // File's natural order compares path names, so "a.pdf" comes before "b.pdf"; a null
            // listing becomes an empty list.
            val files = list.listFiles()?.sorted().orEmpty()
            if (files.isNotEmpty()) {
                binding.folderviewrecycle.visibility = View.VISIBLE
                binding.nofiles.visibility = View.GONE
                // A new adapter is built on each emission, taking its own copy of the sorted
                // files.
                binding.folderviewrecycle.adapter = PagesAdapter(ArrayList<Any>(files), requireContext(), FolderItemEventHandler(this))
            }

        })

    }



    private fun initViews() {
        binding.folderbackpress.setOnClickListener {
            // Pops one entry from the back stack, returning to the previous screen.
            findNavController().popBackStack()
        }
    }

}
