package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click2.SaveUtils
import androidx.navigation.Navigation
import app.adapter.FileAction
import app.adapter.ImageGridAdapter
import app.adapter.PagesAdapter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentListsTest {
    @get:Rule
    val storage = TemporaryFolder()
    private lateinit var docs: File

    @Before
    fun files() {
        ShadowEnvironment.setExternalStorageDirectory(storage.root.toPath())
        ShadowEnvironment.addExternalDir(storage.root.path)
        docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        File(docs, "Folders/Work").mkdirs()
        val doc = File(docs, "DocNameNow/My Doc 1").apply { mkdirs() }
        for (name in listOf("p1.jpg", "p2.jpg")) {
            File(doc, name).outputStream().use {
                Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
    }

    /** The app's own start: the splash screen's start button opens the main screen. */
    private fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.binding.startBtn.performClick()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.current(): Fragment {
        idle()
        return supportFragmentManager.findFragmentById(R.id.navigate)!!.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun dashboardListsFoldersAndDocumentsAndOpensADocumentsPages() {
        val main = startApp()
        val dashboard = main.current() as Dashboard
        val adapter = dashboard.binding.dashboardRecycler.adapter as PagesAdapter
        assertEquals(
            listOf("2132017183", "2132017422", File(docs, "Folders/Work"), "2132017630", File(docs, "DocNameNow/My Doc 1")),
            adapter.pagesList
        )

        adapter.onItemAction(File(docs, "DocNameNow/My Doc 1"), FileAction.OPEN_DOCUMENT, false)
        val document = main.current() as DocumentFragment
        assertEquals(R.id.Document, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        assertEquals("My Doc 1", document.binding.documentname.text.toString())
        // Two pages and the "add more" tile.
        assertEquals(3, (document.binding.imagerecycle.adapter as ImageGridAdapter).itemCount)
    }

    /** With no interstitial loaded, an ad-gated action shows the premium offer first; closing it goes on. */
    private fun closePremiumOffer() {
        idle()
        ShadowDialog.getLatestDialog()?.findViewById<ImageView>(R.id.btnOk)?.performClick()
        idle()
    }

    @Test
    fun documentSavesAsPdfAndOpensItInTheViewer() {
        val main = startApp()
        val dashboard = main.current() as Dashboard
        (dashboard.binding.dashboardRecycler.adapter as PagesAdapter)
            .onItemAction(File(docs, "DocNameNow/My Doc 1"), FileAction.OPEN_DOCUMENT, false)
        val document = main.current() as DocumentFragment

        document.binding.imageSave.performClick()
        closePremiumOffer()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.filename_edit).setText("Scan")
        dialog.findViewById<TextView>(R.id.save_button).performClick()
        closePremiumOffer()

        val pdf = File(SaveUtils.saveFolderPath + "Scan.pdf")
        val nav = Navigation.findNavController(main, R.id.navigate)
        val deadline = System.currentTimeMillis() + 20_000
        while (nav.currentDestination!!.id != R.id.pdfView_Fragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        assertEquals(R.id.pdfView_Fragment, nav.currentDestination!!.id)
        assertTrue(String(pdf.readBytes().copyOf(5)).startsWith("%PDF"))
        val viewer = main.current() as PdfViewFragment
        assertEquals("Scan.pdf", viewer.binding.fileNameText.text.toString())
        // One page per scanned image.
        assertEquals(2, viewer.binding.pdfView.pageCount)
    }
}
