/*
 * Shows the images of one scanned document in a two-column grid that can be reordered by dragging,
 * together with a native ad, toolbar buttons and a save or share dialog. onCreateView checks each
 * view it needs, builds the binding and wires the click handlers. onViewCreated then routes
 * selectedFile updates from the activity-scoped StorageViewModel to ResultHandler, and
 * setupImageGrid builds the adapter and drag helper from a list. Tapping an image either hands it
 * to the editor through statusMessage or shows an interstitial. showSaveDialog resets the global
 * SaveUtils defaults, reads the premium flag from AppPrefs and gives the typed name and folder to
 * the save listener, while saveToFile shares or opens the PDF.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import app.storage.StorageViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils.ApplicationClass
import java.io.File
import veltelix.app.ads.AdsManager
import app.adapter.ActionClickListener2
import app.adapter.DialogActionListener
import app.adapter.ImageGridAdapter
import clicks.FragmentClickListener
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.FragmentDocumentBinding
import app.actions.ChoiceClickListener
import app.actions.DocumentOpenAction
import app.actions.MediumQualityClickListener
import app.actions.MultiClickListener
import app.actions.PdfJpgToggleListener
import app.actions.PremiumQualityClickListener
import app.actions.QualityClickListener
import app.actions.ResultHandler
import app.actions.AdShowClickListener as SaveClickListener
import app.actions.ToolbarActionListener
import dragdrop.ItemMoveCallback
import listeners.StartDragListener
import app.click.AnalyticsLogger
import app.click.AppPrefs
import app.click.SaveUtils

class DocumentFragment : Fragment() {

    /**
     * Assigned only in onCreateView, once every required view has been found; any access before
     * that, such as calling setupImageGrid before the view exists, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDocumentBinding
    var folderPath: File? = null
    /**
     * Scoped to the hosting activity rather than to this fragment, so the same instance and its
     * LiveData are shared with the other fragments of that activity; it is created on first
     * access, which needs the fragment to be attached.
     */
    val storageViewModel: StorageViewModel by lazy {
        ViewModelProvider(this.requireActivity())[StorageViewModel::class.java]
    }
    /**
     * Looked up lazily from the activity's view with id navigate, so it only works once that host
     * view exists.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(this.requireActivity(), R.id.navigate)
    }
    /**
     * Replaced on every setupImageGrid call. The drag listener uses it with !!, which works
     * because it is assigned in the same main-thread call that installs the adapter, before any
     * touch can reach the grid.
     */
    var touchHelper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,  container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is bound by hand. Before each lookup below, that view's id is stored in
        // missingId, so the first absent view skips every later block and ends at the throw with
        // its own id.
        val layoutInflater = this.layoutInflater.inflate(R.layout.fragment_folder, container, false)

        var missingId = R.id.back
        val  back = layoutInflater.findViewById<ImageView>(R.id.back)

        if (back != null) {
            missingId = R.id.doccumentNativeAd
            val doccumentNativeAd = layoutInflater.findViewById<FrameLayout>(R.id.doccumentNativeAd)
            if (doccumentNativeAd != null) {
                missingId = R.id.documentname
                val documentname = layoutInflater.findViewById<TextView>(R.id.documentname)
                if (documentname != null) {
                    missingId = R.id.folder_tollbar
                    val folderTollbar = layoutInflater.findViewById<ConstraintLayout>(R.id.folder_tollbar)
                    if (folderTollbar != null) {
                        missingId = R.id.imageSave
                        val imageSave = layoutInflater.findViewById<CardView>(R.id.imageSave)
                        if (imageSave != null) {
                            missingId = R.id.imageShare
                            val imageShare = layoutInflater.findViewById<CardView>(R.id.imageShare)
                            if (imageShare != null) {
                                missingId = R.id.imagebottom
                                val imagebottom = layoutInflater.findViewById<LinearLayout>(R.id.imagebottom)
                                if (imagebottom != null) {
                                    missingId = R.id.imagerecycle
                                    val imagerecycle = layoutInflater.findViewById<RecyclerView>(R.id.imagerecycle)
                                    if (imagerecycle != null) {
                                        missingId = R.id.info
                                        val info = layoutInflater.findViewById<ImageView>(R.id.info)
                                        if (info != null) {
                                            missingId = R.id.lottie
                                            val lottie = layoutInflater.findViewById<LottieAnimationView>(R.id.lottie)
                                            if (lottie != null) {
                                                missingId = R.id.movelottie
                                                val movelottie = layoutInflater.findViewById<FrameLayout>(R.id.movelottie)
                                                if (movelottie != null) {
                                                    missingId = R.id.textView8
                                                    val textView8 = layoutInflater.findViewById<TextView>(R.id.textView8)
                                                    if (textView8 != null) {
                                                        missingId = R.id.textView9
                                                        val textView9 = layoutInflater.findViewById<TextView>(R.id.textView9)
                                                        if (textView9 != null) {
                                                            // Only some of the checked views go into the
                                                            // binding: the toolbar, bottom bar, lottie and the
                                                            // two text views must be present but are not kept.
                                                            // The root cast expects the layout's top element to
                                                            // be a ConstraintLayout and throws
                                                            // ClassCastException otherwise.
                                                            binding = FragmentDocumentBinding(
                                                                layoutInflater as ConstraintLayout,
                                                                back,
                                                                doccumentNativeAd,
                                                                documentname,
                                                                imageSave,
                                                                imageShare,
                                                                imagerecycle,
                                                                info,
                                                                movelottie
                                                            )

                                                            AnalyticsLogger.logEvent(
                                                                "Document_Fragment_Landed"
                                                            )

                                                            // The ad container stays visible while the ad loads
                                                            // and is set to GONE only when the callback reports
                                                            // that loading failed.
                                                            AdsManager.loadNative(
                                                                this.requireActivity(),
                                                                binding.doccumentNativeAd,
                                                                "DocumentFragment"
                                                            ) { loaded ->
                                                                if (!loaded) {
                                                                    binding.doccumentNativeAd.setVisibility(View.GONE)
                                                                }
                                                            }


                                                            // Each listener receives this fragment and an
                                                            // integer code; what the code selects is decided
                                                            // inside that listener class.
                                                            binding.info.setOnClickListener(
                                                                ActionClickListener2(this, 1)
                                                            )

                                                            binding.movelottie.setOnClickListener(
                                                                ToolbarActionListener(0, this)
                                                            )

                                                            binding.back.setOnClickListener(FragmentClickListener(this, 2))

                                                            binding.imageShare.setOnClickListener(
                                                                DialogActionListener(this, 2)
                                                            )

                                                            binding.imageSave.setOnClickListener(
                                                                MultiClickListener(this, 1)
                                                            )

                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the exception message.
        val resourceName = layoutInflater.getResources().getResourceName(missingId)
        throw NullPointerException(
            "Missing required view with ID: " + resourceName
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using viewLifecycleOwner ties the observer to this view, so it is removed in
        // onDestroyView and a recreated view does not add a second observer.
        storageViewModel.selectedFile.observe(viewLifecycleOwner, ResultHandler(this))
    }

    var adapter: ImageGridAdapter? = null

    fun setupImageGrid(listOfImage: MutableList<Any>) {
        // Two columns, so five images fill three rows and the last row holds one image.
        val spanCount = 2
        val gridLayoutManager = GridLayoutManager(this.requireContext(), spanCount)
        binding.imagerecycle.setLayoutManager(gridLayoutManager)

        val context = this.requireContext()
        // Starts dragging the held item, then rebuilds the grid
        val dragListener = object : StartDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                touchHelper!!.startDrag(viewHolder)
                setupImageGrid(listOfImage)
            }
        }
        // When isEdit is true, the item is placed in the shared statusMessage before navigating,
        // so it is already set when the editor destination is created. Otherwise only a
        // frequency-limited interstitial is shown, and its callback receives this fragment.
        val itemClickListener: (Any, Boolean, Int) -> Unit = { selectedItem, isEdit, position ->
            if (isEdit) {
                storageViewModel.statusMessage.value = selectedItem
                navController.navigate(R.id.action_Document_to_docEditor)
            } else {
                AdsManager.showInterstitialWithFrequency(
                    this.requireActivity(),
                    DocumentFolderCallback(
                        this,
                    )
                )
            }
        }
        // Each call builds a fresh adapter over the same list instance, plus a new ItemTouchHelper
        // attached to the same RecyclerView.
        adapter = ImageGridAdapter(
            listOfImage, context, dragListener, itemClickListener
        )

        binding.imagerecycle.setAdapter(adapter)
        touchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
        touchHelper!!.attachToRecyclerView(binding.imagerecycle)
    }

    /**
     * Builds and shows the dialog for saving or sharing. saveAs chooses the wording and the button
     * tint (blue for save, green for share) and is also passed on to the save listener together
     * with folderPath.
     */
    fun showSaveDialog(folderPath: String, activity: FragmentActivity, saveAs: Boolean) {
        val builder = AlertDialog.Builder(activity, R.style.Custm_Dialod_Save)
        val inflater = activity.getLayoutInflater()
        val dialog = inflater.inflate(R.layout.save_dialog, null)
        builder.setView(dialog)
        val dialoug = builder.create()

        // These global defaults are reset each time the dialog opens, before the quality and
        // format listeners are attached, so every dialog starts at quality 60 and PDF whatever an
        // earlier dialog chose.
        SaveUtils.compressionQuality = 60
        SaveUtils.fileType = "PDF"


        val name = dialog.findViewById<EditText>(R.id.filename_edit)
        val saveAsButton = dialog.findViewById<TextView>(R.id.sharefile)
        val saveBT: TextView = dialog.findViewById(R.id.save_button)
        val lowQuality = dialog.findViewById<ImageView>(R.id.low_qua)
        val highQuality = dialog.findViewById<ImageView>(R.id.diamond)
        val mediumQuality = dialog.findViewById<ImageView>(R.id.medium_qua)
        val removeAds = dialog.findViewById<ImageView>(R.id.high_qua)
        val pdfbt = dialog.findViewById<ImageView>(R.id.save_as_pdf)
        val jpgbt = dialog.findViewById<ImageView>(R.id.save_as_jpg)
        if (saveAs) {
            saveAsButton.setText(StringBuilder(this.getString(R.string.save_as)))
            saveBT.setText(StringBuilder(this.getString(R.string.save)))
            saveBT.getBackground().setTint(ResourcesCompat.getColor(resources, R.color.blue, null))

        } else {
            saveAsButton.setText(StringBuilder(this.getString(R.string.share_as)))
            saveBT.setText(StringBuilder(this.getString(R.string.share)))
            saveBT.getBackground().setTint(ResourcesCompat.getColor(resources, R.color.green, null))
        }

        // Fills AppPrefs.pref from the application context on first use. The inner check repeats
        // the outer one, and the !! below depends on this block having run.
        if (AppPrefs.pref == null) {
            val context = ApplicationClass.appContext()
            if (AppPrefs.pref == null) {
                val prefs: SharedPreferences =
                    context.getSharedPreferences("ZALRORIO", Context.MODE_PRIVATE)
                AppPrefs.pref = prefs
            }
        }
        // A missing key counts as not premium. Premium users lose only the diamond icon; the other
        // quality options stay.
        val premiumUser = AppPrefs.pref!!.getBoolean("Premium_User_PDF", false)

        if (premiumUser) {
            highQuality.setVisibility(View.GONE)
        }

        // Each listener receives the views it switches between; the trailing 0 is read by the
        // listener class.
        pdfbt.setOnClickListener(PdfJpgToggleListener(pdfbt, jpgbt, 0))
        jpgbt.setOnClickListener(ChoiceClickListener(pdfbt, jpgbt, 0))
        lowQuality.setOnClickListener(QualityClickListener(mediumQuality, lowQuality, removeAds, 0))
        mediumQuality.setOnClickListener(MediumQualityClickListener(mediumQuality, lowQuality, removeAds))
        removeAds.setOnClickListener(PremiumQualityClickListener(mediumQuality, lowQuality, removeAds, activity))
        // SaveClickListener is an import alias of AdShowClickListener. It receives both the name
        // field and the dialog, so it can reach the typed name and the dialog itself.
        saveBT.setOnClickListener(SaveClickListener(activity, name, dialoug, this, folderPath, saveAs))

        // Clearing the window's background leaves only the inflated layout's own drawing visible.
        dialoug.getWindow()?.getDecorView()?.setBackgroundColor(Color.TRANSPARENT)
        dialoug.show()

    }

    // Shares the PDF, or opens it after an interstitial ad
    fun saveToFile(context: Context, pdfPath: String?, fileName: String, saveAs: Boolean) {
        // Share branch: pdfPath must not be null, because File(null) throws NullPointerException.
        // It must also lie under a path set up for the FileProvider whose authority is the package
        // name plus .provider, or getUriForFile throws IllegalArgumentException.
        if (!saveAs) {
            val pdfFile = File(pdfPath)
            val pdfUri: Uri =
                FileProvider.getUriForFile(context, "${context.getApplicationContext().getPackageName()}.provider", pdfFile)
            // The intent is started directly without a chooser, and context must be an Activity or
            // the cast throws ClassCastException.
            val shareIntent = Intent().apply {
                setAction(Intent.ACTION_SEND)
                setType("application/pdf")
                putExtra(Intent.EXTRA_STREAM, pdfUri)
            }
            (context as Activity).startActivity(shareIntent)
        } else {
            // Open branch: the event is logged before the ad is shown, pdfPath!! throws if the
            // path is null, and context must again be an Activity.
            AnalyticsLogger.logEvent(
                "Open_CreatedPDF_File"
            )
            AdsManager.showInterstitialWithFrequency(
                context as Activity,
                DocumentOpenAction(this, pdfPath!!)
            )
        }
    }
}
