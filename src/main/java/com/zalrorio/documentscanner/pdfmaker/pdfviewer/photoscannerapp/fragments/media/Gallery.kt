/*
 * Lists device images in a three-column grid with a horizontal strip for selected items, and
 * builds its binding by hand. When the view is created it starts LoadImagesCoroutine on the
 * Default dispatcher inside the shared view model's scope. It observes bucketItems and images
 * through BucketObserver and ResultCallback. The done and back buttons hand this fragment to
 * separate click listeners. A back press uses Cropper's static flags to decide between leaving the
 * screen and going on to the crop screen.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import app.adapter.GalleryPicturesAdapter
import app.adapter.SignListAdapter
import app.click.ActionClickListener2
import app.actions.ApplyClickListener
import app.bucket.BucketObserver
import app.click.AnalyticsLogger
import app.click.DialogUtils
import app.gallery.ImagesViewModel
import app.gallery.LoadImagesCoroutine
import app.report.codec.ResultCallback
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.GalleryBinding
import callbacks.BackPressListener
import app.model.BitmapModel
import app.model.FileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Gallery : Fragment(), BackPressListener {

    val navController by lazy {
        Navigation.findNavController(requireActivity(), R.id.navigate)

    }
    lateinit var binding : GalleryBinding
    /**
     * The same activity-scoped instance Cropper uses, so images loaded here are the ones Cropper
     * observes.
     */
    val viewModel : ImagesViewModel by lazy {
        ViewModelProvider(requireActivity())[ImagesViewModel::class.java]

    }
    var galleryAdapter: GalleryPicturesAdapter? = null
    var bitmapModels: MutableList<BitmapModel> = mutableListOf()
    var signListAdapter: SignListAdapter? = null

    companion object {
        const val initialCount = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsLogger.logEvent("Gallery_Fragment_Landed")
        val view = layoutInflater.inflate(R.layout.fragment_gallery, container, false)

        // Finds a view of the layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Every view is looked up, so a missing ID fails with its resource name instead of a later
        // null.
        val backPress = requireChild<ImageView>(R.id.back_press)
        val bottomLay = requireChild<CardView>(R.id.bottom_lay)
        val doneBtn = requireChild<Button>(R.id.done_btn)
        val recyclerView = requireChild<RecyclerView>(R.id.recyclerView)
        val recyclerViewSelected = requireChild<RecyclerView>(R.id.recyclerView_selected)
        val selectedCounter = requireChild<TextView>(R.id.selected_counter)
        requireChild<RelativeLayout>(R.id.top_lay)
        requireChild<TextView>(R.id.top_title)
        val txtEmpty = requireChild<TextView>(R.id.txt_empty)

        binding = GalleryBinding(
            view as RelativeLayout, backPress, bottomLay, doneBtn, recyclerView,
            recyclerViewSelected, selectedCounter, txtEmpty
        )



        // Takes the static back-press slot, replacing any Cropper registered earlier.
        MainActivity.backPressListener = this

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)

        // This tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on each change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerViewSelected.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)


        binding.doneBtn.setOnClickListener(
            ApplyClickListener(2, this)
        )

        binding.backPress.setOnClickListener(
            ActionClickListener2(this, 3))



        return binding.root
    }

    /**
     * The shared progress dialog is dismissed before the view goes, only if it exists and is
     * showing, so it does not outlive this screen.
     */
    override fun onDestroyView() {
        DialogUtils.progressDialog?.run{
            if(isShowing)
            {
                dismiss()
            }
        }
        super.onDestroyView()


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {

            // The activity and a fresh result list are captured on the main thread before the
            // coroutine starts; each view creation starts a new load.
            val mainActicity = requireActivity()
            val bucketImageModels = arrayListOf<FileModel>()

            // viewModelScope ties the load to the view model and not to this view, so it can keep
            // running after the view is destroyed.
            viewModelScope.launch(Dispatchers.Default) {
                LoadImagesCoroutine(mainActicity, bucketImageModels, this@run).run()
            }

            bucketItems.observe(viewLifecycleOwner,BucketObserver(this@Gallery))
            images.observe(viewLifecycleOwner, ResultCallback(this@Gallery))
        }

    }



    override fun onBackPressed() {

        when {
            // For example, with isProcessing false and selectedIndex at -1, back simply pops; with
            // selectedIndex 2, or while processing, it navigates to Cropper, whose view creation
            // resets both flags.
            !Cropper.isProcessing && Cropper.selectedIndex == -1 -> {
                navController.popBackStack()
            }

            else -> {
                navController.navigate(R.id.action_gallery_to_cropper)
            }

        }
    }
}
