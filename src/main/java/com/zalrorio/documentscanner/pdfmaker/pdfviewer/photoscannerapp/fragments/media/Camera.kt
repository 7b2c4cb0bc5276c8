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
import androidx.fragment.app.p
import androidx.lifecycle.n0_2
import androidx.lifecycle.v_2

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.manager.f_2
import com.makeramen.roundedimageview.RoundedImageView
import com.otaliastudios.cameraview.CameraView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils.ApplicationClass

import app.click2.AnalyticsLogger
import app.click2.AppPrefs
import app.click2.CropperUtils

import app.actions.ClearClickListener
import app.actions.FilterClickListener
import app.actions.ToolbarActionListener

import app.adapter.ActionClickListener
import app.adapter.ActionClickListener2
import app.adapter.DialogActionListener
import app.adapter.DialogClickDispatcher

import app.databinding.CameraBinding

import app.gallery.CameraImagesObserver
import app.gallery.ImagesViewModel
import app.gallery.PictureListener

import app.handlers.ViewClickDispatcher

import app.listeners.BackPressListener

import app.permissions.PermissionResultCallback

import endicon.ClickActionListener

import e.b_2

import java.io.File
import java.util.ArrayList

import veltelix.app.ads.AdsManager

class Camera : p(), BackPressListener {
    var isReady = false
    lateinit var myDir: File
    var cameraIndex=1
    lateinit var binding: CameraBinding
    /**
     * Lazy, so W() is first called on first use and not during construction.
     */
    val navController: t3.i_2 by lazy {
        com.bumptech.glide.manager.i_2.c(W(), R.id.navigate)
    }
    /**
     * Lazy for the same reason. The view model is fetched through W() on first access.
     */
    val imagesViewModel by lazy {
        n0_2(W()).a(ImagesViewModel::class.java)
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by all instances and outlives each
         * fragment.
         */
        var selectedPath = ""
    }
    val permissionLauncher = V(PermissionResultCallback(this), b_2())
    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the fragment layout using the camera fragment layout resource
        val rootView = o().inflate(R.layout.fragment_camera, container, false)

        // Look up every required child view; the id of the first missing one is reported below
        var missingId = R.id.BottomLayout
        // Each lookup sets missingId before it runs, so leaving this block early always names the
        // id that was absent; the throw after the block fires only on such an early exit.
        run {
            f_2.e(R.id.BottomLayout, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.bottomPicList
            val bottomPicList = f_2.e(R.id.bottomPicList, rootView) as RelativeLayout? ?: return@run
            missingId = R.id.bottomPicListRound
            val bottomPicListRound = f_2.e(R.id.bottomPicListRound, rootView) as RoundedImageView? ?: return@run
            missingId = R.id.camBackpress
            val camBackpress = f_2.e(R.id.camBackpress, rootView) as ImageView? ?: return@run
            missingId = R.id.camView
            val camView = f_2.e(R.id.camView, rootView) as CameraView? ?: return@run
            missingId = R.id.camer_tollbar
            f_2.e(R.id.camer_tollbar, rootView) as RelativeLayout? ?: return@run
            missingId = R.id.camflash
            val camflash = f_2.e(R.id.camflash, rootView) ?: return@run
            missingId = R.id.capture
            val capture = f_2.e(R.id.capture, rootView) as ImageView? ?: return@run
            missingId = R.id.centerLine
            val centerLine = f_2.e(R.id.centerLine, rootView) ?: return@run
            missingId = R.id.choseFrame
            f_2.e(R.id.choseFrame, rootView) as LinearLayout? ?: return@run
            missingId = R.id.constraintLayout7
            f_2.e(R.id.constraintLayout7, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.darkLayout
            val darkLayout = f_2.e(R.id.darkLayout, rootView) as FrameLayout? ?: return@run
            missingId = R.id.document
            val document = f_2.e(R.id.document, rootView) as LinearLayout? ?: return@run
            missingId = R.id.documentText
            f_2.e(R.id.documentText, rootView) as TextView? ?: return@run
            missingId = R.id.documentview
            val documentview = f_2.e(R.id.documentview, rootView) ?: return@run
            missingId = R.id.flashButton
            val flashButton = f_2.e(R.id.flashButton, rootView) as ImageView? ?: return@run
            missingId = R.id.fram_layout
            val framLayout = f_2.e(R.id.fram_layout, rootView) as FrameLayout? ?: return@run
            missingId = R.id.frameLayout
            f_2.e(R.id.frameLayout, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.framepdf
            f_2.e(R.id.framepdf, rootView) as LinearLayout? ?: return@run
            missingId = R.id.gallery
            val gallery = f_2.e(R.id.gallery, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.grid
            val grid = f_2.e(R.id.grid, rootView) as LinearLayout? ?: return@run
            missingId = R.id.gridimage
            val gridimage = f_2.e(R.id.gridimage, rootView) as ImageView? ?: return@run
            missingId = R.id.gridtext
            val gridtext = f_2.e(R.id.gridtext, rootView) as TextView? ?: return@run
            missingId = R.id.idCard
            val idCard = f_2.e(R.id.idCard, rootView) as LinearLayout? ?: return@run
            missingId = R.id.idCardText
            f_2.e(R.id.idCardText, rootView) as TextView? ?: return@run
            missingId = R.id.idcardview
            val idcardview = f_2.e(R.id.idcardview, rootView) ?: return@run
            missingId = R.id.imageView2
            f_2.e(R.id.imageView2, rootView) as ImageView? ?: return@run
            missingId = R.id.nextButton
            val nextButton = f_2.e(R.id.nextButton, rootView) as LottieAnimationView? ?: return@run
            missingId = R.id.passport
            val passport = f_2.e(R.id.passport, rootView) as LinearLayout? ?: return@run
            missingId = R.id.passportText
            f_2.e(R.id.passportText, rootView) as TextView? ?: return@run
            missingId = R.id.passpotview
            val passpotview = f_2.e(R.id.passpotview, rootView) ?: return@run
            missingId = R.id.pdfText
            f_2.e(R.id.pdfText, rootView) as TextView? ?: return@run
            missingId = R.id.pdfcam
            f_2.e(R.id.pdfcam, rootView) as LinearLayout? ?: return@run
            missingId = R.id.picList
            val picList = f_2.e(R.id.picList, rootView) as RelativeLayout? ?: return@run
            missingId = R.id.relative
            f_2.e(R.id.relative, rootView) as RelativeLayout? ?: return@run
            missingId = R.id.size
            val size = f_2.e(R.id.size, rootView) as TextView? ?: return@run
            missingId = R.id.textCapture
            val textCapture = f_2.e(R.id.textCapture, rootView) as LinearLayout? ?: return@run
            missingId = R.id.textView4
            f_2.e(R.id.textView4, rootView) as TextView? ?: return@run
            missingId = R.id.topPicList
            val topPicList = f_2.e(R.id.topPicList, rootView) as RelativeLayout? ?: return@run
            missingId = R.id.topPicListRound
            val topPicListRound = f_2.e(R.id.topPicListRound, rootView) as RoundedImageView? ?: return@run
            missingId = R.id.view
            val view = f_2.e(R.id.view, rootView) ?: return@run

            // The binding is built only once every lookup has succeeded. Some views are looked up
            // but not passed in, so removing them from the layout still makes this method throw.
            binding = CameraBinding(
                rootView as RelativeLayout, bottomPicList, bottomPicListRound, camBackpress, camView,
                camflash, capture, centerLine, darkLayout, document, documentview, flashButton,
                framLayout, gallery, grid, gridimage, gridtext, idCard, idcardview, nextButton,
                passport, passpotview, picList, size, textCapture, topPicList, topPicListRound, view
            )
            // The reference is static, so back presses reach this instance until another assigns
            // itself.
            MainActivity.backPressListener = this // Set the back press listener to handle the back button action
            AnalyticsLogger.logEvent("Camera_Fragment_Landed") // Log analytics event indicating the camera fragment has been opened
            binding.framLayout.visibility = View.VISIBLE
            // The center line starts hidden whatever the grid setting is.
            binding.centerLine.visibility=View.GONE

            // Modify the layout parameters of the frame layout to add margins around it
            val shape = binding.framLayout
            // The cast assumes framLayout sits inside a FrameLayout; any other parent type throws
            // ClassCastException here.
            var params: FrameLayout.LayoutParams = shape.layoutParams as FrameLayout.LayoutParams
            // setMargins takes pixels, so the 10 px gap is smaller on denser screens.
            params.setMargins(10, 10, 10, 10)
            shape.layoutParams = params

            // Load the preferences if they are not loaded yet
            if (AppPrefs.pref == null) {
                val context: Context = ApplicationClass.appContext()
                AppPrefs.pref = context.getSharedPreferences("ZALRORIO", Context.MODE_PRIVATE)
            }
            // Retrieve the flash status from preferences
            if (AppPrefs.pref!!.getBoolean("FLASH_STATUS_PDF_MAIN_CAM", false)) {
                binding.camView.setFlash(ld.f_2.TORCH) // Turn on the flash if status is true
            } else {
                binding.camView.setFlash(ld.f_2.OFF)   // Turn off the flash if status is false
            }

            // This makes sure pref is set, because the !! on the next read would throw on null.
            if (AppPrefs.pref == null) {
                val context: Context = ApplicationClass.appContext()
                AppPrefs.pref = context.getSharedPreferences("ZALRORIO", Context.MODE_PRIVATE)
            }
            // Set the grid visibility based on the saved grid status
            val gridStatus = AppPrefs.pref!!.getString("Camera_Grid_PDFS", "")!!
            if (gridStatus == "on") {
                binding.textCapture.visibility = View.VISIBLE
                binding.gridimage.setImageResource(R.drawable.show_grid)
                binding.gridtext.setText(s(R.string.hide_grids))
            } else {
                binding.textCapture.visibility = View.GONE
                binding.gridimage.setImageResource(R.drawable.grid)
                binding.gridtext.setText(s(R.string.show_grid))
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
            // Capture results are delivered to PictureListener, which is added to the camera
            // view's listener collection rather than set as a click handler.
            binding.camView.u.add(PictureListener(this))
            binding.nextButton.setOnClickListener(DialogActionListener(this, 3))

            val state = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            // The leading dot keeps the folder hidden in ordinary file listings. The path sits
            // under the public Pictures directory.
            myDir = File(state.toString() + "/.PDF_Scanner/Camera/photo")
            // mkdirs also creates any missing parents. Once the folder exists, later visits skip
            // this step.
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun O() {
        super.O()
        // The camera view is tied to a lifecycle only when CAMERA is already granted, so without
        // permission it is never started here.
        if (o2.a_2.a(W(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.camView.setLifecycleOwner(u())
        }
    }

    override fun S(view: View) {
        // Permission is requested only when missing. The result is handled by
        // PermissionResultCallback, not inline.
        if (o2.a_2.a(W(), CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.a(arrayOf(CAMERA))
        }
        // The observer is scoped to u(), so updates stop when that owner is destroyed.
        imagesViewModel.images.d(
            u(),CameraImagesObserver(this)
        )
    }
    override fun onBackPressed() {
            // Interstitial capping is counted on every back press, whichever branch runs below.
            AdsManager.countInterstitialCapping(W())
            // Leaving is allowed only when no crop is being processed and no crop index is
            // selected (-1). Otherwise the back press goes forward to the cropper instead of
            // popping.
            if (!Cropper.isProcessing && Cropper.selectedIndex==-1) {
                   // Replacing the shared images holder and the crop list means a later visit
                   // starts without this session's captures.
                   imagesViewModel.images = v_2()
                   CropperUtils.cropImageViews = ArrayList()

                   navController.k()
            }else{
                   navController.h(R.id.action_camera_to_cropper)
            }

    }
}
