/*
 * Shows the crop screen for the images held in the activity-wide ImagesViewModel. On view creation
 * it builds the binding by hand, resets the shared selection and processing flags, takes over the
 * activity's back-press handling and shows a loading dialog that cannot be cancelled. It then
 * observes the view model's image list through ImagesObserver. The companion flags are static, so
 * Gallery reads them to decide where its own back press goes. Back here pops straight away while
 * processing or when a page is selected; otherwise it asks before discarding the images and crop
 * views.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import app.click.SignatureClickListener
import app.click.AnalyticsLogger
import app.click.CropperUtils
import app.click.DialogUtils
import app.actions.PremiumClickListener
import app.adapter.ThumbnailAdapter
import app.gallery.ImagesViewModel
import app.images.ImagesObserver
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentCropperBinding
import callbacks.BackPressListener

class Cropper : Fragment(), BackPressListener {

    /**
     * These fields are shared by every instance and read by Gallery; selectedIndex of -1 means no
     * page is selected, and progressDialogAct is only initialised once a Cropper view has been
     * created.
     */
    companion object {
        @JvmField
        var selectedIndex = -1
        @JvmField
        var isProcessing = false
        /** Set when back should return to the capture screen to add more pages. */
        @JvmField
        var backRequested = false

        //Progress Dialog
        lateinit var   progressDialogAct: ProgressDialog
    }

    /**
     * Resolved on first use from the activity's navigate host, so it needs the fragment to be
     * attached at that point.
     */
    val navController by lazy {
        Navigation.findNavController(requireActivity(), R.id.navigate)

    }
    /**
     * Scoped to the activity, so Gallery and Cropper get the same instance and the same images
     * LiveData.
     */
    val viewModel : ImagesViewModel by lazy {
        ViewModelProvider(requireActivity())[ImagesViewModel::class.java]

    }

    lateinit var binding : FragmentCropperBinding

    @JvmField
    var adapter : ThumbnailAdapter? = null
    @JvmField
    var lastPosition = 0





    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsLogger.logEvent("Cropping_View")

        val view = layoutInflater.inflate(R.layout.fragment_cropper, container, false)

        // Finds a view of the layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Views not kept in a val are still looked up, so a layout missing any of them fails here
        // with its resource name.
        requireChild<ConstraintLayout>(R.id.above_bottom)
        val addimages = requireChild<LinearLayout>(R.id.addimages)
        val backPress = requireChild<ImageView>(R.id.back_press)
        requireChild<LinearLayout>(R.id.bottom_lay)
        requireChild<LinearLayout>(R.id.cancel_btn)
        val cropBtn = requireChild<LinearLayout>(R.id.crop_btn)
        val cropIcon = requireChild<ImageView>(R.id.crop_icon)
        val cropText = requireChild<TextView>(R.id.crop_text)
        requireChild<ConstraintLayout>(R.id.image_container)
        val imageView = requireChild<RelativeLayout>(R.id.imageView)
        val nextBtn = requireChild<LinearLayout>(R.id.next_btn)
        requireChild<LottieAnimationView>(R.id.nxt_txt)
        val recyclerView = requireChild<RecyclerView>(R.id.recyclerView)
        val retakebutton = requireChild<LinearLayout>(R.id.retakebutton)
        val rotateBtn = requireChild<LinearLayout>(R.id.rotate_btn)
        requireChild<RelativeLayout>(R.id.top_lay)

        // Arguments are positional and must follow the binding constructor's order, starting with
        // the root.
        binding = FragmentCropperBinding(
            view as RelativeLayout, addimages, backPress, cropBtn, cropIcon, cropText,
            imageView, nextBtn, recyclerView, retakebutton, rotateBtn
        )

        // Cleared on every view creation so a selection or processing state from an earlier
        // session does not steer the back handling below or in Gallery.
        selectedIndex = -1
        isProcessing = false



        // A single static slot, so back presses go to whichever fragment created its view last.
        MainActivity.backPressListener = this

        // A new dialog replaces the shared one each time; because it is not cancellable, back or
        // an outside tap cannot close it.
        progressDialogAct = ProgressDialog(requireContext())
        progressDialogAct.setTitle("Loading...")
        progressDialogAct.setCancelable(false)
        progressDialogAct.show()

        binding.retakebutton.setOnClickListener(PremiumClickListener(this, 1))
        binding.backPress.setOnClickListener(SignatureClickListener(this, 4))



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle and stops receiving updates once this view
        // is destroyed.
        viewModel.images.observe(viewLifecycleOwner, ImagesObserver(this))

    }

    override fun onBackPressed() {

        // The branches are checked in order: processing wins, then an existing selection, and only
        // with neither does the discard prompt appear.
        when {
            isProcessing -> {
                navController.popBackStack()

            }

            selectedIndex != -1 -> {
                Log.d("kiknnsdi", "onBackPressed: ")
                navController.popBackStack()

            }

            else -> {
                DialogUtils.showDiscardDialog(requireActivity()) {
                    val index = selectedIndex
                    // Replacing the LiveData instead of emptying it leaves current observers on
                    // the old object; a fragment that observes later gets the new, empty one.
                    viewModel.images = MutableLiveData()
                    CropperUtils.cropImageViews = ArrayList()
                    navController.popBackStack()
                }

            }
        }
    }

}
