/*
 * Builds the page editor screen: it places a fresh preview container inside `binding.imageView`,
 * gives every button a listener object that holds this fragment, and observes the shared image
 * list through `ImagesObserver`. Pages are handled through three lists that are read by the same
 * index: `bitmapModels` supplies the source bitmap, `imageViews` the view that shows it, and
 * `containerLayouts` the wrapper that holds that view. Filters go through
 * `CropperUtils.applyFilter`, either as small cropped thumbnails or, on a background coroutine, as
 * the full selected page, and Glide draws the result. `onCreateView` must run first, because it
 * sets `binding`, which every later method reads.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import app.actions.ApplyClickListener
import app.actions.BillingClickListener
import app.actions.ClearClickListener
import app.actions.EditorClickListener
import app.actions.FilterClickListener as FilterButtonClickListener
import app.actions.ShowFiltersClickListener
import app.actions.SelectAllCheckListener
import app.actions.ShareClickListener
import app.actions.ToolbarActionListener
import app.adapter.ActionClickListener2
import app.adapter.AdapterClickListener
import app.adapter.DialogClickDispatcher
import app.adapter.EditorImageAdapter
import app.click.ActionClickListener
import app.click.ActionClickListener2 as CancelActionListener
import app.click.ClickDispatcher
import app.click.MiscClickListener
import app.click.SignatureClickListener
import app.click.ToolbarClickListener
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.EditorBinding
import org.opencv.android.OpenCVLoader
import endicon.ClickActionListener
import endicon.EndIconActionListener
import endicon.EndIconClickListener
import app.gallery.ImagesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.FilterCallback
import callbacks.BackPressListener
import listeners.StartDragListener
import app.model.BitmapModel
import observers.ImagesObserver
import app.storage.StorageViewModel
import app.click.AnalyticsLogger
import app.click.CropperUtils
import app.click.DialogUtils
import views.CustomView
import zoom.ZoomImageView
import java.io.File

/**
 * Implements the drag, filter and back-press callbacks; `onCreateView` registers this instance as
 * `MainActivity.backPressListener`.
 */
class Editor : Fragment(), StartDragListener, FilterCallback, BackPressListener {
    lateinit var binding: EditorBinding
    /**
     * Scoped to the activity, so every fragment of the same activity gets this same instance.
     */
    val editorViewModel: StorageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StorageViewModel::class.java)
    }
    lateinit var pageAdapter: EditorImageAdapter
    /**
     * Resolved on first use, which needs the fragment to be attached to an activity whose layout
     * has `R.id.navigate`.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(
            requireActivity(), R.id.navigate
        )
    }
    @JvmField
    var containerLayout: RelativeLayout? = null

    @JvmField
    var selectedIndex = 0


    /**
     * Elements are cast where they are used, to `ImageView` or `ZoomImageView`; an element of
     * another type throws `ClassCastException`.
     */
    @JvmField
    val imageViews = mutableListOf<Any>()
    /**
     * Read with the same index as `imageViews`, and cast to `RelativeLayout` in
     * `switchFilterView`.
     */
    val containerLayouts = mutableListOf<Any>()
    @JvmField
    val filterViews = ArrayList<View>()
    /**
     * Lateinit: reading it before it is assigned throws, so `onCreateView` touches it only when
     * `filterViews` is not empty.
     */
    lateinit var currentView: CustomView
    /**
     * Each element is cast to `BitmapModel`, and its nullable `bitmap` is the unfiltered page.
     */
    val bitmapModels = mutableListOf<Any?>()
    val filterViewModel: ImagesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ImagesViewModel::class.java)
    }
    @JvmField
    var currentPage = 0

    /**
     * These fields are static, so every instance shares them and they keep their values after this
     * fragment's view is gone.
     */
    companion object {
        @JvmField
        var previewImageView: ImageView? = null
        @JvmField
        var isFilterApplied = false
        @JvmField
        var panelOpen = false

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Every later method reads `binding`, so this assignment must come before all of them.
        binding = EditorBinding.inflate(layoutInflater, container, false)
        AnalyticsLogger.logEvent("Editor_Fragment_Landed")
        // The filters run on OpenCV, loaded here as DocEditor does.
        OpenCVLoader.initDebug()

        // From here on, `MainActivity` can hand back presses to `onBackPressed` below.
        MainActivity.backPressListener = this

        if (binding.signBtn.isVisible) {
            binding.applyFilterbutton.visibility = View.VISIBLE
        }
        // Below Android Q the folder sits at the root of external storage, otherwise in the public
        // Documents directory; both end in "/PDF SCAN/".
        val folder =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Environment.getExternalStorageDirectory()
                .toString() + "/PDF SCAN/" else Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .toString() + "/PDF SCAN/"
        val dir = File(folder)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Clears `binding.imageView` and fills it with a new container holding a new `ImageView`,
        // both `MATCH_PARENT`, replacing whatever the layout held.
        val layout = binding.imageView
        previewImageView = ImageView(requireContext())
        containerLayout = RelativeLayout(requireContext())
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )

        previewImageView!!.layoutParams = layoutParams
        containerLayout!!.layoutParams = layoutParams
        layout.removeAllViews()
        layout.addView(containerLayout)
        containerLayout!!.addView(previewImageView)
        // Each listener is built with this fragment and an integer; some classes take the integer
        // first, others second.
        binding.signBtn.setOnClickListener(SignatureClickListener(this, 2))
        // `filterViews` starts empty on a new instance, so this runs only when the same instance
        // creates its view again after something has filled the list.
        if (filterViews.size > 0) {
            currentView.setOnClickListener(EditorClickListener(0, this))
        }
        binding.deleteBtn.setOnClickListener(AdapterClickListener(this, 1))
        binding.filterBtn.setOnClickListener(FilterButtonClickListener(this, 0))
        binding.backPress.setOnClickListener(DialogClickDispatcher(this, 1))
        binding.crossBtn.setOnClickListener(ClearClickListener(this, 1))
        binding.crossBtnFltr.setOnClickListener(
            ClickActionListener(
                this, 1
            )
        )
        binding.checkimage.setOnCheckedChangeListener(SelectAllCheckListener(this))
        binding.deleteConformBtn.setOnClickListener(ActionClickListener2(this, 2))
        binding.filterZero.setOnClickListener(ToolbarActionListener(1, this))
        binding.filterFirst.setOnClickListener(ActionClickListener(this, 2))
        binding.filterSec.setOnClickListener(BillingClickListener(this, 1))
        binding.filterFourth.setOnClickListener(ToolbarClickListener(this, 2))
        binding.filter5.setOnClickListener(ShowFiltersClickListener(1, this))
        binding.filter7.setOnClickListener(EndIconClickListener(this, 3))
        binding.filter9.setOnClickListener(MiscClickListener(this, 2))
        binding.filter10.setOnClickListener(ClickDispatcher(this, 2))
        binding.filterdone.setOnClickListener(EndIconActionListener(this, 3))
        binding.signConformBtn.setOnClickListener(ApplyClickListener(1, this))
        binding.signCancelBtn.setOnClickListener(CancelActionListener(this, 2))
        binding.nextButton.setOnClickListener(ShareClickListener(0, this))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to `viewLifecycleOwner`, so the observer stops when the view is destroyed; it
        // watches the `LiveData` object held at this moment, which `onBackPressed` may later
        // replace.
        filterViewModel.images.observe(
            viewLifecycleOwner,
            ImagesObserver(this)
        )

    }

    /**
     * Throws on every call.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        throw NullPointerException()
    }

    /**
     * Set by `displayFilters` and `showSelectedBitmap` to the selected page's source bitmap;
     * `filteredBitmap` keeps the last result of `displayFilters`.
     */
    @JvmField
    var selectedBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null

    /**
     * Runs on the calling thread: it takes a quarter-size crop of the page, halves it, filters it
     * and has Glide show it. For a 1000x800 page it crops 500x400 starting at (400,300), scales
     * that to 250x200 and then applies the filter. A null bitmap makes `!!` throw.
     */
    fun loadFilterThumbnail(
        imageView: ImageView,
        filterValue: Int,
        position: Int
    ) {
        Glide.with(requireActivity())
            .load(
                CropperUtils.applyFilter(
                    filterValue, (bitmapModels[position] as BitmapModel).bitmap?.let {
                        val cropWidth = it.width / 2
                        val cropHeight = it.height / 2

                        // Offset the crop by 100px when the bitmap is large enough
                        val xOffset = if (cropWidth > 100) (cropWidth - 100) else 0
                        val yOffset = if (cropHeight > 100) (cropHeight - 100) else 0

                        val croppedBitmap = Bitmap.createBitmap(
                            it,
                            xOffset,
                            yOffset,
                            cropWidth,
                            cropHeight
                        )

                        // Scale down to half size
                        val scaledWidth = croppedBitmap.width / 2
                        val scaledHeight = croppedBitmap.height / 2
                        croppedBitmap.let { it1 ->
                            Bitmap.createScaledBitmap(
                                it1,
                                scaledWidth,
                                scaledHeight,
                                false
                            )
                        }
                    }!!
                )
            )
            .into(imageView)
    }

    /**
     * Reads the selected page and filters it on `Dispatchers.Default`, then switches to the main
     * thread so Glide can load the result into that page's view. `lifecycleScope` cancels the work
     * when the fragment is destroyed.
     */
    fun displayFilters(filterValue: Int) {

        lifecycleScope.launch(Dispatchers.Default) {

            selectedBitmap = (bitmapModels[selectedIndex] as BitmapModel).bitmap

            filteredBitmap = CropperUtils.applyFilter(filterValue, selectedBitmap!!)


            withContext(Dispatchers.Main) {


                // This local hides the static `previewImageView`; the result goes to the page's
                // own view.
                val previewImageView = imageViews[selectedIndex] as ImageView


                Glide.with(requireActivity())
                    .load(filteredBitmap)
                    .into(previewImageView)


            }
        }


    }

    /**
     * Values 3, 6 and 8 have no thumbnail; each call runs eight crops and filters one after
     * another on the calling thread.
     */
    fun updateFilterThumbnails(position: Int) {

        val filterImageViews = listOf(
            binding.filterZeroImage to 0, binding.filterFirstImage to 1, binding.filterSecImage to 2, binding.filterFourthImage to 4, binding.filter5Image to 5, binding.filter7Image to 7, binding.filter9Image to 9, binding.filter10Image to 10
        )

        filterImageViews.forEach { (imageView, filterValue) ->
            loadFilterThumbnail(imageView, filterValue, position)
        }
    }


    /**
     * When `isDialogVisible` is set, it clears the flag and leaves without asking. Otherwise it
     * leaves only after the discard dialog is confirmed, replacing the shared images `LiveData`
     * and `CropperUtils.cropImageViews` with empty ones first.
     */
    override fun onBackPressed() {
        if (isDialogVisible) {
            isDialogVisible = false
            navController.popBackStack()
        } else {
            DialogUtils.showDiscardDialog(requireActivity()) {

                filterViewModel.images = MutableLiveData()
                CropperUtils.cropImageViews = ArrayList()
                navController.popBackStack()
            }
        }

    }

    /**
     * Starts false and is cleared again by `onBackPressed`.
     */
    var isDialogVisible = false

    /**
     * Moves the page's `ZoomImageView` into its container, moves that container into
     * `filterLayout`, and then resizes `filterLayout` to the page's proportions.
     */
    fun switchFilterView(filterLayout: RelativeLayout, index: Int) {
        val imageView = imageViews[index] as ZoomImageView
        val containerLayout = containerLayouts[index] as RelativeLayout

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )

        imageView.layoutParams = layoutParams
        containerLayout.layoutParams = layoutParams
        containerLayout.removeAllViews()
        containerLayout.addView(imageView)

        filterLayout.removeAllViews()
        // `addView` throws if the child already has a parent, so the container is detached first.
        containerLayout.parent?.let { (it as ViewGroup).removeView(containerLayout) }
        filterLayout.addView(containerLayout)
        // The outer container takes the page's size, scaled down to fit the editor's area, so
        // that it holds the page and nothing around it (the signature is captured from it).
        binding.imageView.doOnLayout { area ->
            val page = imageView.drawable ?: return@doOnLayout
            val scale = minOf(1f, area.width.toFloat() / page.intrinsicWidth, area.height.toFloat() / page.intrinsicHeight)
            filterLayout.layoutParams = RelativeLayout.LayoutParams((page.intrinsicWidth * scale).toInt(), (page.intrinsicHeight * scale).toInt())
                .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
        }
    }

    /**
     * Puts the unfiltered bitmap back into the page's view; `filteredBitmap` is left as it was.
     */
    fun showSelectedBitmap() {
        selectedBitmap = (bitmapModels[selectedIndex] as BitmapModel).bitmap
        (imageViews[selectedIndex] as ZoomImageView).setImageBitmap(selectedBitmap)
    }


}
