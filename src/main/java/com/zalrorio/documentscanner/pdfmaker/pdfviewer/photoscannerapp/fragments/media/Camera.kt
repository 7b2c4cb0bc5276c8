/*
 * Drives the document camera screen: it builds its view by looking up each child view by id, wraps
 * them in a CameraBinding, restores the flash and grid settings from shared preferences, attaches
 * click and camera listeners, and makes sure a photo folder exists on external storage. Camera
 * permission is requested in onViewCreated through a launcher registered at construction, and the
 * camera is tied to the view lifecycle in onResume only once permission is held. Captured images
 * are observed from an activity-scoped ImagesViewModel, and the companion keeps the target
 * document name for the whole process. A back press either clears the collected images and pops
 * this screen, or moves on to the cropper, depending on Cropper's state.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media

import android.Manifest.permission.CAMERA
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.airbnb.lottie.LottieAnimationView
import com.makeramen.roundedimageview.RoundedImageView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils.ApplicationClass

import app.click.AnalyticsLogger
import app.click.AppPrefs
import app.click.CropperUtils

import app.actions.ClearClickListener
import app.actions.FilterClickListener
import app.actions.ToolbarActionListener

import app.adapter.ActionClickListener
import app.adapter.ActionClickListener2
import app.adapter.DialogActionListener
import app.adapter.DialogClickDispatcher

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.CameraBinding

import app.gallery.CameraImagesObserver
import app.gallery.ImagesViewModel
import app.gallery.PictureListener

import app.handlers.ViewClickDispatcher

import callbacks.BackPressListener

import app.permissions.PermissionResultCallback

import endicon.ClickActionListener


import java.io.File
import java.util.ArrayList

import veltelix.app.ads.AdsManager

/**
 * Implements BackPressListener and registers itself as MainActivity.backPressListener each time
 * its view is built; onBackPressed below is that interface's override.
 */
class Camera : Fragment(), BackPressListener {
    var isReady = false
    /**
     * Set near the end of onCreateView to the folder under the public Pictures directory, so
     * reading it before the view has been built throws UninitializedPropertyAccessException.
     */
    lateinit var myDir: File
    var cameraIndex=1
    /**
     * Assigned only inside onCreateView after every lookup succeeds; onResume and the setup steps
     * read it, so it relies on onCreateView having run first.
     */
    lateinit var binding: CameraBinding
    /**
     * Lazy, so the activity is first looked up on first use and not during construction.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(requireActivity(), R.id.navigate)
    }
    /**
     * Lazy for the same reason. The view model is fetched through the activity on first access.
     */
    val imagesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ImagesViewModel::class.java)
    }

    /**
     * Companion properties are process-wide statics, so every Camera instance and any other class
     * read and write the same values, and they outlive a single fragment's view.
     */
    companion object {
        var selectedPath = ""
        const val TAG = "CameraFragment"
        /** The document the next shots are added to, and its name; set before the camera opens. */
        @JvmField
        var docName = ""
        /** The same document name, as the save and "add more" read and set it. */
        var folderName: String
            get() = docName
            set(value) { docName = value }
    }
    /** 1 a document, 2 and 3 the ID card's one- and two-sided scans. */
    @JvmField
    var scanMode = 1
    /** The same scan mode, as the document, ID card and passport buttons set it. */
    var captureMode: Int
        get() = scanMode
        set(value) { scanMode = value }
    @JvmField
    var waitingForPermission = false
    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires; the grant or denial
     * is handed to PermissionResultCallback with this fragment.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))
    /**
     * Inflates with attachToRoot false so container only supplies layout parameters, then either
     * returns the bound root or throws if any expected child view is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the fragment layout using the camera fragment layout resource
        val rootView = layoutInflater.inflate(R.layout.fragment_camera, container, false)

        // Look up every required child view; the id of the first missing one is reported below
        var missingId = R.id.BottomLayout
        // Before each lookup, missingId is set to the id about to be looked up; a null result
        // returns from run, skipping the rest, and the throw below reports that id. For example,
        // if R.id.capture is absent, missingId already holds R.id.capture when run exits, and the
        // exception names it.
        run {
            rootView.findViewById<ConstraintLayout>(R.id.BottomLayout) ?: return@run
            missingId = R.id.bottomPicList
            val bottomPicList = rootView.findViewById<RelativeLayout>(R.id.bottomPicList) ?: return@run
            missingId = R.id.bottomPicListRound
            val bottomPicListRound = rootView.findViewById<RoundedImageView>(R.id.bottomPicListRound) ?: return@run
            missingId = R.id.camBackpress
            val camBackpress = rootView.findViewById<ImageView>(R.id.camBackpress) ?: return@run
            missingId = R.id.camView
            val camView = rootView.findViewById<CameraView>(R.id.camView) ?: return@run
            missingId = R.id.camer_tollbar
            // Lookups whose result is not kept, like this one, still fail the same way when
            // missing, so the layout must contain them too.
            rootView.findViewById<RelativeLayout>(R.id.camer_tollbar) ?: return@run
            missingId = R.id.camflash
            val camflash = rootView.findViewById<View>(R.id.camflash) ?: return@run
            missingId = R.id.capture
            val capture = rootView.findViewById<ImageView>(R.id.capture) ?: return@run
            missingId = R.id.centerLine
            val centerLine = rootView.findViewById<View>(R.id.centerLine) ?: return@run
            missingId = R.id.choseFrame
            rootView.findViewById<LinearLayout>(R.id.choseFrame) ?: return@run
            missingId = R.id.constraintLayout7
            rootView.findViewById<ConstraintLayout>(R.id.constraintLayout7) ?: return@run
            missingId = R.id.darkLayout
            val darkLayout = rootView.findViewById<FrameLayout>(R.id.darkLayout) ?: return@run
            missingId = R.id.document
            val document = rootView.findViewById<LinearLayout>(R.id.document) ?: return@run
            missingId = R.id.documentText
            rootView.findViewById<TextView>(R.id.documentText) ?: return@run
            missingId = R.id.documentview
            val documentview = rootView.findViewById<View>(R.id.documentview) ?: return@run
            missingId = R.id.flashButton
            val flashButton = rootView.findViewById<ImageView>(R.id.flashButton) ?: return@run
            missingId = R.id.fram_layout
            val framLayout = rootView.findViewById<FrameLayout>(R.id.fram_layout) ?: return@run
            missingId = R.id.frameLayout
            rootView.findViewById<ConstraintLayout>(R.id.frameLayout) ?: return@run
            missingId = R.id.framepdf
            rootView.findViewById<LinearLayout>(R.id.framepdf) ?: return@run
            missingId = R.id.gallery
            val gallery = rootView.findViewById<ConstraintLayout>(R.id.gallery) ?: return@run
            missingId = R.id.grid
            val grid = rootView.findViewById<LinearLayout>(R.id.grid) ?: return@run
            missingId = R.id.gridimage
            val gridimage = rootView.findViewById<ImageView>(R.id.gridimage) ?: return@run
            missingId = R.id.gridtext
            val gridtext = rootView.findViewById<TextView>(R.id.gridtext) ?: return@run
            missingId = R.id.idCard
            val idCard = rootView.findViewById<LinearLayout>(R.id.idCard) ?: return@run
            missingId = R.id.idCardText
            rootView.findViewById<TextView>(R.id.idCardText) ?: return@run
            missingId = R.id.idcardview
            val idcardview = rootView.findViewById<View>(R.id.idcardview) ?: return@run
            missingId = R.id.imageView2
            rootView.findViewById<ImageView>(R.id.imageView2) ?: return@run
            missingId = R.id.nextButton
            val nextButton = rootView.findViewById<LottieAnimationView>(R.id.nextButton) ?: return@run
            missingId = R.id.passport
            val passport = rootView.findViewById<LinearLayout>(R.id.passport) ?: return@run
            missingId = R.id.passportText
            rootView.findViewById<TextView>(R.id.passportText) ?: return@run
            missingId = R.id.passpotview
            val passpotview = rootView.findViewById<View>(R.id.passpotview) ?: return@run
            missingId = R.id.pdfText
            rootView.findViewById<TextView>(R.id.pdfText) ?: return@run
            missingId = R.id.pdfcam
            rootView.findViewById<LinearLayout>(R.id.pdfcam) ?: return@run
            missingId = R.id.picList
            val picList = rootView.findViewById<RelativeLayout>(R.id.picList) ?: return@run
            missingId = R.id.relative
            rootView.findViewById<RelativeLayout>(R.id.relative) ?: return@run
            missingId = R.id.size
            val size = rootView.findViewById<TextView>(R.id.size) ?: return@run
            missingId = R.id.textCapture
            val textCapture = rootView.findViewById<LinearLayout>(R.id.textCapture) ?: return@run
            missingId = R.id.textView4
            rootView.findViewById<TextView>(R.id.textView4) ?: return@run
            missingId = R.id.topPicList
            val topPicList = rootView.findViewById<RelativeLayout>(R.id.topPicList) ?: return@run
            missingId = R.id.topPicListRound
            val topPicListRound = rootView.findViewById<RoundedImageView>(R.id.topPicListRound) ?: return@run
            missingId = R.id.view
            val view = rootView.findViewById<View>(R.id.view) ?: return@run

            // Arguments are positional and must follow the CameraBinding constructor's order;
            // casting rootView throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            binding = CameraBinding(
                rootView as RelativeLayout, bottomPicList, bottomPicListRound, camBackpress, camView,
                camflash, capture, centerLine, darkLayout, document, documentview, flashButton,
                framLayout, gallery, grid, gridimage, gridtext, idCard, idcardview, nextButton,
                passport, passpotview, picList, size, textCapture, topPicList, topPicListRound, view
            )
            MainActivity.backPressListener = this // Set the back press listener to handle the back button action
            AnalyticsLogger.logEvent("Camera_Fragment_Landed") // Log analytics event indicating the camera fragment has been opened
            // Initial state: the frame layout is shown and the center line is hidden, whatever the
            // layout file declares.
            binding.framLayout.visibility = View.VISIBLE
            binding.centerLine.visibility=View.GONE

            // Modify the layout parameters of the frame layout to add margins around it
            val shape = binding.framLayout
            // The cast needs framLayout's parent to supply FrameLayout.LayoutParams; setMargins
            // takes pixels, so the 10-pixel gap looks smaller on denser screens.
            var params: FrameLayout.LayoutParams = shape.layoutParams as FrameLayout.LayoutParams
            params.setMargins(10, 10, 10, 10)
            shape.layoutParams = params

            // Load the preferences if they are not loaded yet
            if (AppPrefs.pref == null) {
                // Uses the application context, so the SharedPreferences kept in the static
                // AppPrefs.pref do not hold on to this fragment's activity.
                val context: Context = ApplicationClass.appContext()
                AppPrefs.pref = context.getSharedPreferences("ZALRORIO", Context.MODE_PRIVATE)
            }
            // Retrieve the flash status from preferences
            if (AppPrefs.pref!!.getBoolean("FLASH_STATUS_PDF_MAIN_CAM", false)) {
                binding.camView.setFlash(Flash.TORCH) // Turn on the flash if status is true
            } else {
                binding.camView.setFlash(Flash.OFF)   // Turn off the flash if status is false
            }

            if (AppPrefs.pref == null) {
                val context: Context = ApplicationClass.appContext()
                AppPrefs.pref = context.getSharedPreferences("ZALRORIO", Context.MODE_PRIVATE)
            }
            // Set the grid visibility based on the saved grid status
            val gridStatus = AppPrefs.pref!!.getString("Camera_Grid_PDFS", "")!!
            if (gridStatus == "on") {
                // With the grid on, textCapture is shown and the button's icon and label switch to
                // the hide wording; the else branch restores the show wording.
                binding.textCapture.visibility = View.VISIBLE
                binding.gridimage.setImageResource(R.drawable.show_grid)
                binding.gridtext.setText(getString(R.string.hide_grids))
            } else {
                binding.textCapture.visibility = View.GONE
                binding.gridimage.setImageResource(R.drawable.grid)
                binding.gridtext.setText(getString(R.string.show_grid))
            }

            // Set click listeners for various UI elements
            binding.document.setOnClickListener(FilterClickListener(this, 1))
            binding.idCard.setOnClickListener(DialogClickDispatcher(this, 2))
            binding.passport.setOnClickListener(ClearClickListener(this, 2))
            binding.gallery.setOnClickListener(ClickActionListener(this, 2))
            binding.flashButton.setOnClickListener(ActionClickListener(this, 1))
            binding.capture.setOnClickListener(ActionClickListener2(this, 3))
            binding.grid.setOnClickListener(ToolbarActionListener(2, this))
            binding.camBackpress.setOnClickListener(ViewClickDispatcher(this, 3))
            // Capture results from the camera view are delivered to PictureListener, which is also
            // given this fragment.
            binding.camView.addCameraListener(PictureListener(this))
            binding.nextButton.setOnClickListener(DialogActionListener(this, 3))

            val state = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            // The path is built by string concatenation from the public Pictures directory; mkdirs
            // below also creates any missing parent folders.
            myDir = File(state.toString() + "/.PDF_Scanner/Camera/photo")
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
            // The only normal exit, reached only when every lookup above has succeeded.
            return binding.root
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view rather than a number.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Without the permission, this method does not bind the camera; a later onResume that
        // finds it granted will bind it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Binding to viewLifecycleOwner rather than the fragment lets the camera view open and
            // close with this fragment's view.
            binding.camView.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request runs only while permission is missing; the result reaches
            // PermissionResultCallback through the launcher.
            permissionLauncher.launch(arrayOf(CAMERA))
        }
        // The observer is scoped to the view's lifecycle, so updates stop when the view is destroyed.
        imagesViewModel.images.observe(
            viewLifecycleOwner,CameraImagesObserver(this)
        )
    }
    override fun onBackPressed() {
            // Called before the branch, so every back press counts toward the interstitial
            // capping, whichever way navigation goes.
            AdsManager.countInterstitialCapping(requireActivity())
            // Leaves only when Cropper is not processing and selectedIndex is -1; any other state,
            // for example selectedIndex 0, sends the user to the cropper instead.
            if (!Cropper.isProcessing && Cropper.selectedIndex==-1) {
                   // Replaces the LiveData and the crop list with empty ones, so the
                   // activity-scoped view model does not carry this session's images into the next
                   // camera screen.
                   imagesViewModel.images = MutableLiveData()
                   CropperUtils.cropImageViews = ArrayList()

                   navController.popBackStack()
            }else{
                   // Navigates by the action from camera to cropper, so the current destination
                   // must be the camera for this action to resolve.
                   navController.navigate(R.id.action_camera_to_cropper)
            }

    }
}
