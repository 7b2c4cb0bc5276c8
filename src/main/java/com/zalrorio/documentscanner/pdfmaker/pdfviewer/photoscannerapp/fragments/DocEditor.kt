/*
 * Shows one scanned page, tracks which filter is applied to it, and hosts the signature pad. Once
 * the view exists, a File from the activity-scoped StorageViewModel drives everything: it is
 * stored in imagefile, decoding starts, and every button is wired to listener classes that receive
 * this fragment. Those listeners and displayFilters share state through the public fields: the
 * decoded, filtered and preview bitmaps, filterIndex and imageViews. imagefile is lateinit, so
 * displayFilters and loadFilteredThumbnail must not run before the first value arrives.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import views.CustomView
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.gcacace.signaturepad.views.SignaturePad
import com.github.naz013.colorslider.ColorSlider
import app.actions.ColorPickerToggleListener
import app.actions.DocSignatureApplyListener
import app.actions.DocSignatureClearListener
import app.actions.PenColorListener
import app.actions.DocSignaturePadListener
import app.actions.DocSignatureSaveListener
import app.adapter.SignatureAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.DocEditorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.StartDragListener
import org.opencv.android.OpenCVLoader
import app.click.AnalyticsLogger
import app.click.CropperUtils
import app.actions.DocEditorClickListener
import app.actions.ShowFiltersClickListener
import app.actions.ImageDecodeCoroutine
import app.adapter.DialogActionListener
import app.click.AdsClickListener
import app.click.DialogClickListener
import app.click.MiscClickListener
import app.click.NavigationClickListener
import app.click.ToolbarClickListener
import app.storage.StorageViewModel
import java.io.File

class DocEditor : Fragment(), StartDragListener {
    lateinit var imagefile: File
    lateinit var binding: DocEditorBinding
    lateinit var directoryPath: String
    lateinit var rootFrame: FrameLayout
    var originalBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null
    @JvmField
    var previewBitmap: Bitmap? = null
    @JvmField
    var filterIndex: Int = 0
    @JvmField
    var filterAdapter: CustomView? = null
    @JvmField
    var currentPosition: Int = 0

    @JvmField
    val filterViews = ArrayList<View>()
    /**
     * Cleared and refilled with binding.preview on each new page, so index 0 is always the preview
     * that displayFilters loads into.
     */
    val imageViews = mutableListOf<ImageView>()
    val filterItems = mutableListOf<CustomItemModel>()

    /**
     * Scoped to the activity, so this fragment observes the same StorageViewModel instance as the
     * other fragments of that activity.
     */
    val viewModel: StorageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StorageViewModel::class.java)
    }

    /**
     * Looked up lazily through the activity's R.id.navigate host, so it must first be used after
     * the activity view contains that host.
     */
    val navController by lazy {
        Navigation.findNavController(requireActivity(), R.id.navigate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads OpenCV's native library in-process when the fragment is created; the Boolean
        // result is ignored.
        OpenCVLoader.initDebug()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AnalyticsLogger.logEvent("DocumentEditor_Fragment_Landed")
        binding = DocEditorBinding.inflate(layoutInflater, container, false)
        val dialog = ProgressDialog(requireContext())

        // Both paths end with a slash, so a file name can be appended directly; from Android 10
        // the folder sits under the public Documents directory, and below that under the external
        // storage root.
        directoryPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)}/PDF SCAN/"
        } else {
            "${Environment.getExternalStorageDirectory()}/PDF SCAN/"
        }

        rootFrame = binding.stickerContainer
        val dir = File(directoryPath)
        if (!dir.exists()) {
            // mkdirs returns false if the folder could not be made; that case is only logged and
            // the screen still opens.
            val wasSuccessful: Boolean = dir.mkdirs()

            if (wasSuccessful) {
                AnalyticsLogger.logEvent("Folder_Created")
                Log.d("Dir_maked", "folder created")
            } else {
                Log.d("Dir_maked", "folder else")
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs again for every new value while the view lives, so each page replaces the listeners
        // set for the previous one.
        viewModel.statusMessage.observe(viewLifecycleOwner, Observer { result ->
            // The page tapped in the Document grid: shown through the current filter, with the
            // filter, save, delete and back buttons wired to it.
            imagefile = result as File
            imageViews.clear()
            imageViews.add(binding.preview)
            // This scope is not tied to the view lifecycle, so the decode keeps running after the
            // screen is left.
            CoroutineScope(Dispatchers.IO).launch { ImageDecodeCoroutine(this@DocEditor).decode() }
            binding.filterBtn.setOnClickListener(ShowFiltersClickListener(0, this))
            binding.filterZero.setOnClickListener(app.click.ActionClickListener2(this, 1))
            binding.filterFirst.setOnClickListener(DialogActionListener(this, 1))
            binding.filterSec.setOnClickListener(app.actions.MultiClickListener(this, 0))
            binding.filterFourth.setOnClickListener(NavigationClickListener(this, 1))
            binding.filter5.setOnClickListener(AdsClickListener(this, 1))
            binding.filter7.setOnClickListener(DocEditorClickListener(this, 0))
            binding.filter9.setOnClickListener(DialogClickListener(this, 1))
            binding.filter10.setOnClickListener(app.click.MultiClickListener(this, 1))
            binding.saveButton.setOnClickListener(app.click.ActionClickListener(this, 1))
            binding.deleteButton.setOnClickListener(ToolbarClickListener(this, 1))
            binding.deleteConformBtn.setOnClickListener(app.actions.ApplyClickListener(0, this))
            binding.crossBtn.setOnClickListener(app.click.ClickDispatcher(this, 1))
            binding.backButton.setOnClickListener(MiscClickListener(this, 1))
            binding.signBtn.setOnClickListener { showSignatureDialog() }
            binding.signConformBtn.setOnClickListener(app.actions.PremiumClickListener(this, 0))
            binding.signatureImage.setOnClickListener(app.actions.BillingClickListener(this, 0))
            binding.signCancelBtn.setOnClickListener(app.click.SignatureClickListener(this, 1))
        })
    }

    /** The signature pad, built as the Editor builds its own, with this screen's listeners. */
    fun showSignatureDialog() {
        // Both layouts are hidden so that only the page and the dialog remain on screen while
        // signing.
        binding.toolsLayout.visibility = View.GONE
        binding.filterLayout.visibility = View.GONE
        AnalyticsLogger.logEvent("DocEditor_Sign_Button")
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.signature_pad, null)
        val alertDialog = AlertDialog.Builder(requireContext(), R.style.Custm_Dialod_Exit).setView(dialogView).create()
        val saveButton = dialogView.findViewById<LinearLayout>(R.id.save_button)
        val clearButton = dialogView.findViewById<LinearLayout>(R.id.clear_button)
        val clearText = dialogView.findViewById<TextView>(R.id.clear_text)
        val colorText = dialogView.findViewById<TextView>(R.id.color_text)
        val saveText = dialogView.findViewById<TextView>(R.id.save_text)
        val applyText = dialogView.findViewById<TextView>(R.id.apply_text)
        val clearImage = dialogView.findViewById<ImageView>(R.id.clear_image)
        val colorImage = dialogView.findViewById<ImageView>(R.id.color_image)
        val savedImage = dialogView.findViewById<ImageView>(R.id.saved_image)
        val applyImage = dialogView.findViewById<ImageView>(R.id.apply_image)
        val signaturePad = dialogView.findViewById<SignaturePad>(R.id.signature_pad)
        val colorSlider = dialogView.findViewById<ColorSlider>(R.id.color_slider)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.padrecyclerView)
        // The saved signatures are the Editor's, in the same folder.
        val signFiles = ArrayList<File>()
        // listFiles returns null when the folder is missing, and then signFiles stays empty and
        // the list shows nothing.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.pdf_signs_Doc_Scanner/")
            .listFiles()?.filter { it.name.endsWith(".png") }?.let { signFiles.addAll(it) }
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The adapter and the save listener share this list, so a newly saved signature can be
        // added and shown without listing the folder again.
        val signatureAdapter = SignatureAdapter(signFiles, requireContext(), signaturePad)
        recyclerView.adapter = signatureAdapter
        // The slider starts hidden with black selected; the colour button toggles it, and
        // PenColorListener passes each chosen colour to the pad.
        colorSlider.visibility = View.INVISIBLE
        colorSlider.selectColor(Color.BLACK)
        // The label and icon views are passed to each listener so it can restyle them as the pad
        // state changes.
        dialogView.findViewById<View>(R.id.color_button).setOnClickListener(ColorPickerToggleListener(colorSlider, clearText, this, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage))
        signaturePad.setOnSignedListener(DocSignaturePadListener(colorSlider, clearText, this, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage, saveButton, clearButton))
        colorSlider.setListener(PenColorListener(signaturePad))
        clearButton.setOnClickListener(DocSignatureClearListener(signaturePad, clearText, this, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage))
        dialogView.findViewById<View>(R.id.apply_buton).setOnClickListener(DocSignatureApplyListener(this, signaturePad, alertDialog, clearText, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage))
        saveButton.setOnClickListener(DocSignatureSaveListener(signaturePad, this, clearText, colorText, saveText, applyText, clearImage, colorImage, savedImage, applyImage, signFiles, signatureAdapter))
        // Code 3 makes this listener act on the dialog rather than on the fragment.
        dialogView.findViewById<View>(R.id.cancel_button).setOnClickListener(app.click.SignatureClickListener(alertDialog, 3))
        alertDialog.show()
    }

    /**
     * index picks the filter in CropperUtils.applyFilter.
     */
    fun displayFilters(index: Int) {
        // Decoding and filtering run on the IO dispatcher; only the Glide load goes back to Main.
        // The view's scope cancels the work once the screen is left.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The page is decoded again on every call, so each filter is applied to the original
            // pixels and filters never stack.
            originalBitmap = BitmapFactory.decodeFile(imagefile.toString())
            // decodeFile returns null for a missing or undecodable file, and then the !! throws
            // inside the coroutine.
            filteredBitmap = CropperUtils.applyFilter(index, originalBitmap!!)
            // The filtered page is what save writes.
            previewBitmap = filteredBitmap
            withContext(Dispatchers.Main) {
                // Runs on Main because Glide must start the load into a view on the main thread.
                Glide.with(requireActivity()).load(filteredBitmap).into(imageViews[0])
            }
        }
    }

    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        null!!
    }

    // Crops a region around the image centre and shows it, scaled down and filtered, as a preview
    /** Shows the filtered page. */
    fun showPreview() {
        // Uses whatever previewBitmap holds; before any filter has run it may be null, which
        // leaves the view empty.
        binding.preview.setImageBitmap(previewBitmap)
    }

    fun loadFilteredThumbnail(imageView: ImageView, filterType: Int) {
        val requestManager = Glide.with(requireActivity())

        // Decoded on the calling thread, once per thumbnail.
        val bitmap = BitmapFactory.decodeFile(imagefile.toString())
        // For a 1000×800 page the offset is (400, 300) and the size 500×400, so the region ends at
        // (900, 700); sides of 201 or less start at 0. The offset is never more than half the side
        // minus 100, so the region always fits in the bitmap.
        val croppedBitmap = Bitmap.createBitmap(
            bitmap,
            if (bitmap.width / 2 > 100) bitmap.width / 2 - 100 else 0,
            if (bitmap.height / 2 > 100) bitmap.height / 2 - 100 else 0,
            bitmap.width / 2,
            bitmap.height / 2
        )

        // Halves the crop again, so the 500×400 crop becomes a 250×200 thumbnail before filterType
        // is applied.
        val thumbnail =
            Bitmap.createScaledBitmap(croppedBitmap, croppedBitmap.width / 2, croppedBitmap.height / 2, false)

        requestManager.load(CropperUtils.applyFilter(filterType, thumbnail!!))
            .into(imageView)
    }

    companion object {

        /**
         * Appends to pngFiles without clearing it and only looks at direct children, not
         * subfolders.
         */
        @JvmStatic
        fun collectPngFiles(folder: File, pngFiles: MutableList<File>) {
            val files = folder.listFiles()

            // listFiles is null when folder is missing or not a directory, and then nothing is
            // added.
            if (files != null) {
                for (file in files) {
                    val name = file.name
                    // The match is case-sensitive, so a name ending in ".PNG" is skipped.
                    if (name.endsWith(".png")) {
                        pngFiles.add(File(file.path))
                    }
                }
            }
        }
    }
}
