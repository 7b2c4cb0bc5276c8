package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.navigation.Navigation
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import app.report.codec.ResultCallback
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.current
import testsupport.idle
import testsupport.idleUntil
import testsupport.startApp
import testsupport.storageWithOneDocument
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScanTest {

    private fun page(color: Int) = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun twoShotsGoThroughCropperAndEditorIntoANewDocument() {
        storageWithOneDocument()
        val main = startApp()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.bindingMain.camera.performClick()
        val nav = Navigation.findNavController(main, R.id.navigate)
        idle()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<ImageView>(R.id.btnOk)?.performClick()
        idle()
        assertEquals(R.id.camera, nav.currentDestination!!.id)
        val camera = main.current() as Camera
        // What the camera view hands over for each picture taken.
        ResultCallback(camera).onBitmapReady(page(Color.RED))
        idle()
        ResultCallback(camera).onBitmapReady(page(Color.BLUE))
        idle()
        assertEquals("2", camera.binding.size.text.toString())

        camera.binding.nextButton.performClick()
        idle()
        assertEquals(R.id.cropper, nav.currentDestination!!.id)

        (main.current() as Cropper).binding.nextBtn.performClick()
        idleUntil { nav.currentDestination!!.id == R.id.editor }
        val editor = main.current() as Editor
        // The strip: both pages, then its add-more entry.
        assertEquals(3, editor.binding.recyclerView.adapter!!.itemCount)

        // A filter changes the shown page's pixels: the first one turns the red page grey.
        fun shownPixel() = ((editor.imageViews[editor.selectedIndex] as ImageView).drawable as BitmapDrawable).bitmap.getPixel(5, 5)
        assertEquals(Color.RED, shownPixel())
        editor.binding.filterFirst.performClick()
        idleUntil { shownPixel() != Color.RED }
        val grey = shownPixel()
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))

        // Finish: every page is written into the new document, which then opens.
        editor.binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { nav.currentDestination!!.id == R.id.Document }
        assertEquals(R.id.Document, nav.currentDestination!!.id)
        val document = main.current() as DocumentFragment
        assertEquals(2, document.folderPath!!.listFiles()!!.count { it.name.endsWith(".jpg") })
    }
}
