/*
 * Drives the dashboard, folder, document, page-editor and share/save screens of MainActivity
 * against storage seeded before each test by storageWithOneDocument. In that storage "My Doc 1"
 * holds p1.jpg and p2.jpg, and Folders holds Work. Tests reach a screen either through the UI
 * (layOut, then view-holder clicks and popup items) or by setting the shared view model and
 * navigating directly. The private helpers openDocument, openFirstPage, pickFromDocumentMenu,
 * moveIntoWork and sendFromTheSaveDialog carry these steps. closePremiumOffer follows steps after
 * which the premium offer can appear, and idleUntil waits for work that finishes later.
 * Camera.folderName is static, so the @After step blanks it.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import app.click.SaveUtils
import androidx.navigation.Navigation
import app.adapter.FileAction
import app.adapter.ImageGridAdapter
import app.adapter.PagesAdapter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import org.robolectric.RuntimeEnvironment
import app.click.AppPrefs
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import testsupport.DeviceMedia
import testsupport.closePremiumOffer
import testsupport.current
import testsupport.idle
import testsupport.idleUntil
import testsupport.signInTheSignatureDialog
import testsupport.startApp
import testsupport.storageWithOneDocument
import testsupport.layOut
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentListsTest {
    /**
     * The root of the seeded storage, set afresh by files() before each test.
     */
    private lateinit var docs: File

    @Before
    fun files() {
        docs = storageWithOneDocument()
    }

    @Test
    fun dashboardListsFoldersAndDocumentsAndOpensADocumentsPages() {
        val main = startApp()
        val dashboard = main.current() as Dashboard
        val adapter = dashboard.binding.dashboardRecycler.adapter as PagesAdapter
        // The list mixes String entries, rows that are not files, with File entries for the folder
        // Work and the document My Doc 1.
        assertEquals(
            listOf("2132017183", "2132017422", File(docs, "Folders/Work"), "2132017630", File(docs, "DocNameNow/My Doc 1")),
            adapter.pagesList
        )

        // The documents' header names them.
        dashboard.binding.dashboardRecycler.layOut()
        // Position 3 is the third String entry, and it renders as the documents' header.
        val header = dashboard.binding.dashboardRecycler.findViewHolderForAdapterPosition(3)!!.itemView as TextView
        assertEquals(main.getString(R.string.list_docs_header), header.text.toString())

        // Calls the adapter's action directly, so no layout or tap is needed to open the document.
        adapter.onItemAction(File(docs, "DocNameNow/My Doc 1"), FileAction.OPEN_DOCUMENT, false)
        val document = main.current() as DocumentFragment
        assertEquals(R.id.Document, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        assertEquals("My Doc 1", document.binding.documentname.text.toString())
        // Two pages and the "add more" tile.
        assertEquals(3, (document.binding.imagerecycle.adapter as ImageGridAdapter).itemCount)
    }

    @Test
    fun withoutAllFilesAccessTheDashboardAsksForItAndListsTheDocumentsOnceGiven() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the all-files app op for this app's uid and package, which decides whether the
        // dashboard lists anything.
        fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val main = startApp()
        val dashboard = main.current() as Dashboard
        // Without the access, the dashboard's list gets no adapter at all.
        assertEquals(null, dashboard.binding.dashboardRecycler.adapter)
        // The latest dialog asks for the access, and allow starts the settings screen for a
        // result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allow).performClick()
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", settings.intent.action)

        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // The access is granted before the result arrives, so the app finds it when it handles
        // RESULT_OK.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        idle()
        val adapter = dashboard.binding.dashboardRecycler.adapter as PagesAdapter
        assertTrue(adapter.pagesList.contains(File(docs, "DocNameNow/My Doc 1")))
    }

    /** Pages are decoded for real, so a file that is no image decodes to nothing. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun documentSavesAsPdfAndOpensItInTheViewer() {
        // A file in the document that is not an image is left out.
        File(docs, "DocNameNow/My Doc 1/notes.txt").writeText("notes")
        val main = startApp()
        val dashboard = main.current() as Dashboard
        (dashboard.binding.dashboardRecycler.adapter as PagesAdapter)
            .onItemAction(File(docs, "DocNameNow/My Doc 1"), FileAction.OPEN_DOCUMENT, false)
        val document = main.current() as DocumentFragment

        // The premium offer can come first, and the save dialog follows it.
        document.binding.imageSave.performClick()
        closePremiumOffer()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.filename_edit).setText("Scan")
        dialog.findViewById<TextView>(R.id.save_button).performClick()
        closePremiumOffer()

        // The name is appended to saveFolderPath as it stands, so the path has to end with a
        // separator.
        val pdf = File(SaveUtils.saveFolderPath + "Scan.pdf")
        val nav = Navigation.findNavController(main, R.id.navigate)
        // The offer can show again while the PDF is written, so it is closed on every poll until
        // the viewer is the current destination.
        idleUntil { closePremiumOffer(); nav.currentDestination!!.id == R.id.pdfView_Fragment }
        assertEquals(R.id.pdfView_Fragment, nav.currentDestination!!.id)
        // The file's first five bytes have to begin with the %PDF header.
        assertTrue(String(pdf.readBytes().copyOf(5)).startsWith("%PDF"))
        val viewer = main.current() as PdfViewFragment
        assertEquals("Scan.pdf", viewer.binding.fileNameText.text.toString())
        // One page per scanned image.
        assertEquals(2, viewer.binding.pdfView.pageCount)

        // Its share button sends the PDF through the FileProvider.
        viewer.binding.shareButton.performClick()
        val send = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        // The URI's authority is the package name plus .provider.
        assertEquals("${main.packageName}.provider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    /** Picks an item of the "My Doc 1" row's menu on the dashboard; returns the list's adapter. */
    private fun pickFromDocumentMenu(item: Int): PagesAdapter {
        val list = (startApp().current() as Dashboard).binding.dashboardRecycler
        list.layOut()
        val adapter = list.adapter as PagesAdapter
        // The row is found by its File's index, so it does not depend on how many String entries
        // come before it.
        val row = list.findViewHolderForAdapterPosition(adapter.pagesList.indexOf(File(docs, "DocNameNow/My Doc 1"))) as PagesAdapter.MyDocViewHolder
        row.menuImage.performClick()
        // The menu is the latest popup Robolectric recorded, and its item is run by id.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        return adapter
    }

    @Test
    fun aFolderRowMovedIntoAnotherFolderLeavesTheDashboard() {
        // My Pdf 1 sits directly in Folders, so it shows as a folder row next to Work.
        val moved = File(docs, "Folders/My Pdf 1").apply { mkdirs() }
        val adapter = moveIntoWork(moved)

        assertTrue(File(docs, "Folders/Work/My Pdf 1").isDirectory)
        assertFalse(moved.exists())
        assertFalse(adapter.pagesList.contains(moved))
    }

    @Test
    fun aFolderRowThatCannotMoveStaysWithTheErrorToast() {
        val moved = File(docs, "Folders/My Pdf 1").apply { mkdirs() }
        // A folder with the same name already exists inside Work and holds a file, and this blocks
        // the move.
        File(docs, "Folders/Work/My Pdf 1").mkdirs()
        File(docs, "Folders/Work/My Pdf 1/p1.jpg").writeText("page")
        val adapter = moveIntoWork(moved)

        assertTrue(moved.isDirectory)
        assertTrue(adapter.pagesList.contains(moved))
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    /** Moves the dashboard's row of the folder into "Work" through its move dialog. */
    private fun moveIntoWork(moved: File): PagesAdapter {
        val list = (startApp().current() as Dashboard).binding.dashboardRecycler
        list.layOut()
        val adapter = list.adapter as PagesAdapter
        // A folder row's holder is MyPdfViewHolder, whose move button opens the move dialog.
        val row = list.findViewHolderForAdapterPosition(adapter.pagesList.indexOf(moved)) as PagesAdapter.MyPdfViewHolder
        row.moveButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val folders = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The dialog's folder list is laid out at 600 by 600 so that its rows exist as children to
        // search.
        folders.layOut(600, 600)
        val work = (0 until folders.childCount).map { folders.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textname).text == "Work" }
        // The radio selects Work as the target before move is pressed.
        work.findViewById<View>(R.id.radio).performClick()
        dialog.findViewById<View>(R.id.move_btn).performClick()
        return adapter
    }

    @Test
    fun aSavedPdfsRowOnTheDashboardSharesThatFileAndDeletesIt() {
        // A PDF placed in DocNameNow gets its own row on the dashboard; its content is only the
        // header text.
        val pdf = File(docs, "DocNameNow/Scan.pdf").apply { writeText("%PDF-1.4") }
        DeviceMedia.install()
        val main = startApp()
        val list = (main.current() as Dashboard).binding.dashboardRecycler
        val adapter = list.adapter as PagesAdapter
        // Lays the list out again before each pick, since the list changes between picks, and
        // finds the row by the file's current index.
        fun pick(item: Int) {
            list.layOut()
            (list.findViewHolderForAdapterPosition(adapter.pagesList.indexOf(pdf)) as PagesAdapter.FileViewHolder).menuImage.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            idle()
        }
        pick(R.id.share)
        val send = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${main.packageName}.provider", uri.authority)
        assertTrue(uri.path!!.endsWith("DocNameNow/Scan.pdf"))

        // Delete on this row acts at once; no confirming dialog is clicked.
        pick(R.id.delete)
        assertFalse(pdf.exists())
        assertFalse(adapter.pagesList.contains(pdf))
    }

    @Test
    fun deletingADocumentFromItsMenuRemovesItFromDiskAndList() {
        val doc = File(docs, "DocNameNow/My Doc 1")
        // ad_delete removes the document with no confirming step.
        val adapter = pickFromDocumentMenu(R.id.ad_delete)

        assertFalse(doc.exists())
        assertFalse(adapter.pagesList.contains(doc))
    }

    @Test
    fun aTappedPageOpensInThePageEditorAndSavesWithItsFilter() {
        val page = File(docs, "DocNameNow/My Doc 1/p1.jpg")
        // Replaces p1 with a real 40 by 60 red JPEG so the filter's effect can be measured;
        // removing p2 leaves one page.
        page.outputStream().use {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        File(docs, "DocNameNow/My Doc 1/p2.jpg").delete()
        val main = startApp()
        val editor = openFirstPage(main)
        assertEquals(page, editor.imagefile)
        // The preview is loaded later, so the test waits for its drawable.
        idleUntil { editor.binding.preview.drawable != null }
        editor.binding.filterFirst.performClick()
        // Waits until a pixel's red equals its green, which pure red (255, 0, 0) does not satisfy.
        idleUntil { editor.previewBitmap?.getPixel(5, 5)?.let { Color.red(it) == Color.green(it) } == true }
        editor.binding.saveButton.performClick()
        idle()

        assertEquals(R.id.Document, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        val saved = BitmapFactory.decodeFile(page.path).getPixel(5, 5)
        // JPEG compression shifts values a little, so the saved pixel's red and green only need to
        // be within 8 of each other.
        assertTrue(Math.abs(Color.red(saved) - Color.green(saved)) < 8)
    }

    @Test
    fun aPageDeletedInThePageEditorLeavesItsDocument() {
        val main = startApp()
        val editor = openFirstPage(main)
        val page = editor.imagefile
        editor.binding.deleteButton.performClick()
        // Delete asks in an in-screen layout, and its confirm button removes the page file.
        editor.binding.deleteConformBtn.performClick()
        idleUntil { Navigation.findNavController(main, R.id.navigate).currentDestination!!.id == R.id.Document }

        assertFalse(page.exists())
        // Two pages minus the deleted one leave one file in the document.
        assertEquals(1, File(docs, "DocNameNow/My Doc 1").list()!!.size)
    }

    @Test
    fun aCancelledDeleteKeepsThePageAndBackReturnsToItsDocument() {
        val main = startApp()
        val editor = openFirstPage(main)
        editor.binding.deleteButton.performClick()
        // The cross hides the delete layout again and leaves the file untouched.
        editor.binding.crossBtn.performClick()
        assertEquals(View.GONE, editor.binding.deleteLayout.visibility)
        assertTrue(editor.imagefile.exists())

        editor.binding.backButton.performClick()
        assertEquals(R.id.Document, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
    }

    /** The page is drawn for real, so the graphics are native. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aSignatureSignedInThePageEditorIsSavedOnThePage() {
        // A 60 by 80 red page gives a known size and edge colour to check after signing; p2 is
        // removed so this is the first page.
        File(docs, "DocNameNow/My Doc 1/p1.jpg").outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        File(docs, "DocNameNow/My Doc 1/p2.jpg").delete()
        val main = startApp()
        val editor = openFirstPage(main)
        idleUntil { editor.binding.preview.drawable != null }
        editor.binding.signBtn.performClick()
        idle()
        signInTheSignatureDialog()
        assertEquals(editor.binding.stickerContainer, editor.filterAdapter!!.parent)

        // The editor gets a 300 by 600 layout so the signature has a size and position before it
        // is confirmed and drawn onto the page.
        editor.binding.root.layOut(300, 600)
        editor.binding.signConformBtn.performClick()
        editor.binding.saveButton.performClick()
        idle()
        // The page keeps its size, shows the strokes, and its edges stay the page's red.
        val page = BitmapFactory.decodeFile(editor.imagefile.path)
        // The saved page keeps its 60 by 80 size rather than the 300 by 600 layout.
        assertEquals(60 to 80, page.width to page.height)
        // A pixel with red below 100 cannot come from the red page alone, so it shows that strokes
        // were drawn.
        assertTrue((0 until 60).any { x -> (0 until 80).any { y -> Color.red(page.getPixel(x, y)) < 100 } })
        // The four corners keep red above 200, so the strokes did not reach the page's edges.
        for ((x, y) in listOf(0 to 0, 59 to 0, 0 to 79, 59 to 79)) assertTrue(Color.red(page.getPixel(x, y)) > 200)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aDocumentSharedAsJpgWithoutANameGoesOutAsJpegPagesUnderTodaysDate() {
        File(docs, "DocNameNow/My Doc 1/notes.txt").writeText("notes")
        val main = startApp()
        openDocument(main).binding.imageShare.performClick()
        closePremiumOffer()
        val dialog = ShadowDialog.getLatestDialog()
        // save_as_jpg switches the dialog to JPEG, and saving with the name left blank uses a
        // default name.
        dialog.findViewById<View>(R.id.save_as_jpg).performClick()
        dialog.findViewById<TextView>(R.id.save_button).performClick()
        idleUntil { closePremiumOffer(); shadowOf(main).peekNextStartedActivity() != null }

        val sent = File(shadowOf(main).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!)
        // The default name is today's date in dd-MM-yyyy, a space, digits and .jpg.
        val today = java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date())
        assertTrue(sent.name, Regex("$today \\d+\\.jpg").matches(sent.name))
        // The second page takes the first page's name with " (2)" before .jpg, so Name.jpg is
        // followed by Name (2).jpg.
        for (page in listOf(sent.name, sent.name.replace(".jpg", " (2).jpg"))) {
            val bytes = File(SaveUtils.saveFolderPath + page).readBytes()
            // A JPEG file starts with 0xFF 0xD8, so byte 1 being 0xD8 marks each page as a JPEG.
            assertEquals(0xD8.toByte(), bytes[1])
        }
    }

    @Test
    fun aPageDraggedOntoTheNextTakesItsPlaceInTheGrid() {
        val grid = openDocument(startApp()).binding.imagerecycle
        grid.layOut()
        val pages = (grid.adapter as ImageGridAdapter).images
        val (first, second) = pages.take(2)
        // From the first tile's centre to just past the second's.
        val (from, to) = (0..1).map { grid.getChildAt(it).run { (left + width / 2f + it * 20) to (top + height / 2f) } }
        // All events share this down time, so together they form one gesture.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Pair<Float, Float>) =
            grid.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at.first, at.second, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        // Holds the finger down for twice the long-press timeout so that the grid's long press
        // starts the drag.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS)
        touch(MotionEvent.ACTION_MOVE, to)
        // Laying out between the two moves lets the grid place its views after the first move,
        // before the second move and the release.
        grid.layOut()
        touch(MotionEvent.ACTION_MOVE, to)
        touch(MotionEvent.ACTION_UP, to)
        idle()

        assertEquals(listOf(second, first), pages.take(2))
    }

    /** Names the file in the open save dialog, saves it, and returns what the app then starts. */
    private fun sendFromTheSaveDialog(main: MainActivity, name: String): Intent {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.filename_edit).setText(name)
        dialog.findViewById<TextView>(R.id.save_button).performClick()
        // The offer can show while the file is prepared, so it is closed on each poll until some
        // activity has been started.
        idleUntil { closePremiumOffer(); shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity also takes the intent off the queue, so later checks see only newer
        // intents.
        return shadowOf(main).nextStartedActivity
    }

    private fun openDocument(main: MainActivity): DocumentFragment {
        (main.current() as Dashboard).viewModel.selectedFile.value = File(docs, "DocNameNow/My Doc 1")
        // The document screen takes its document from the shared view model's selectedFile, which
        // is set just before this.
        Navigation.findNavController(main, R.id.navigate).navigate(R.id.action_dashboard_to_Document)
        return main.current() as DocumentFragment
    }

    private fun openFirstPage(main: MainActivity): DocEditor {
        val grid = openDocument(main).binding.imagerecycle
        grid.layOut()
        // Position 0 is the first page; the tile after the pages is the add-more tile.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return main.current() as DocEditor
    }

    @Test
    fun aDocumentsInfoButtonShowsItsHintOnceThenItsDetailsAndBackLeavesIt() {
        val document = openDocument(startApp())
        // Removing lottieCheck brings back first-visit behaviour, so the first info tap shows the
        // hint instead of the details.
        AppPrefs.prefs.edit().remove("lottieCheck").commit()
        document.binding.info.performClick()
        assertEquals(View.VISIBLE, document.binding.lottie.visibility)
        // Dismissing the hint hides it, and the next info tap opens the details.
        document.binding.movelottie.performClick()
        assertEquals(View.GONE, document.binding.movelottie.visibility)

        document.binding.info.performClick()
        val details = ShadowDialog.getLatestDialog()
        // The size is shown in Kb, and the creation date starts with today's date in dd-MM-yyyy.
        assertTrue(details.findViewById<TextView>(R.id.infosize).text.endsWith(" Kb"))
        val today = java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date())
        assertTrue(details.findViewById<TextView>(R.id.datecreated).text.startsWith(today))
        details.findViewById<View>(R.id.gotIt).performClick()
        assertFalse(details.isShowing)

        document.binding.back.performClick()
        assertEquals(R.id.dashboard, Navigation.findNavController(document.requireActivity(), R.id.navigate).currentDestination!!.id)
    }

    @Test
    fun aDocumentsAddMoreTileOpensTheCameraForThatDocument() {
        val main = startApp()
        // The camera permission is granted first, so the add-more tile navigates instead of asking
        // for it.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val grid = openDocument(main).binding.imagerecycle
        grid.layOut()
        // Position 2 is the add-more tile that follows the two pages.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        closePremiumOffer()

        assertEquals(R.id.camera, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        // The camera keeps the target document in the static Camera.folderName, which the @After
        // step resets.
        assertEquals("My Doc 1", Camera.folderName)
    }

    @After
    fun scansGoToNewDocumentsAgain() {
        // Blanking it sends scans to new documents again, so no later test inherits My Doc 1.
        Camera.folderName = ""
    }

    @Test
    fun theFoldersHeaderOpensTheListOfEveryFolderWhoseMenuOpensOne() {
        // Home joins Work so that the folder list has two entries.
        File(docs, "Folders/Home").mkdirs()
        val main = startApp()
        val list = (main.current() as Dashboard).binding.dashboardRecycler
        list.layOut()
        // The String entry at index 1 renders as a RecentFolderViewHolder, and tapping its
        // recentFolder view opens the list of every folder.
        val adapter = list.adapter as PagesAdapter
        (list.findViewHolderForAdapterPosition(adapter.pagesList.indexOf("2132017422")) as PagesAdapter.RecentFolderViewHolder)
            .recentFolder.performClick()

        val folders = (main.current() as FolderFragment).binding.recyclerView as RecyclerView
        val rows = folders.adapter as PagesAdapter
        // Compared as sets, since only which folders appear is checked, not their order.
        assertEquals(setOf(File(docs, "Folders/Home"), File(docs, "Folders/Work")), rows.pagesList.toSet())
        folders.layOut()
        (folders.findViewHolderForAdapterPosition(rows.pagesList.indexOf(File(docs, "Folders/Home"))) as PagesAdapter.NewFolderViewHolder)
            .menuImage.performClick()
        // ad_details on a folder's menu opens that folder's own view.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.ad_details, 0)
        assertEquals(R.id.folderViewFragment, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        val home = main.current() as FolderViewFragment
        // The folder view gets its folder through the view model's foldersDir.
        assertEquals(File(docs, "Folders/Home"), home.viewModel.foldersDir.value)
        // It is empty, and says so.
        assertEquals(View.VISIBLE, home.binding.nofiles.visibility)
    }

    @Test
    fun aDocumentInAFolderIsRenamedFromItsMenu() {
        val inFolder = File(docs, "Folders/Work/My Doc 2").apply { mkdirs() }
        val main = startApp()
        (main.current() as Dashboard).viewModel.foldersDir.value = File(docs, "Folders/Work")
        // foldersDir is set just before this direct navigation, because the folder view reads the
        // folder from it.
        Navigation.findNavController(main, R.id.navigate).navigate(R.id.action_dashboard_to_folderViewFragment)
        val list = (main.current() as FolderViewFragment).binding.folderviewrecycle
        list.layOut()
        (list.findViewHolderForAdapterPosition(0) as PagesAdapter.MyDocViewHolder).menuImage.performClick()
        // Position 0 is My Doc 2, the only entry in Work.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.ad_rename, 0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.fileName).setText("My Doc Tax")
        dialog.findViewById<TextView>(R.id.oky).performClick()

        assertTrue(File(docs, "Folders/Work/My Doc Tax").isDirectory)
        assertFalse(inFolder.exists())
    }

    @Test
    fun aFolderShowsItsDocumentsAndOpensOne() {
        val inFolder = File(docs, "Folders/Work/My Doc 2").apply { mkdirs() }
        File(docs, "DocNameNow/My Doc 1/p1.jpg").copyTo(File(inFolder, "p1.jpg"))
        val main = startApp()
        val adapter = (main.current() as Dashboard).binding.dashboardRecycler.adapter as PagesAdapter
        // OPEN_FOLDER_VIEW on Work reaches the folder view without layout or taps.
        adapter.onItemAction(File(docs, "Folders/Work"), FileAction.OPEN_FOLDER_VIEW, false)

        val folder = main.current() as FolderViewFragment
        val rows = folder.binding.folderviewrecycle.adapter as PagesAdapter
        // Work lists only My Doc 2.
        assertEquals(listOf(inFolder), rows.pagesList)
        rows.onItemAction(inFolder, FileAction.OPEN_DOCUMENT, false)
        val document = main.current() as DocumentFragment
        assertEquals("My Doc 2", document.binding.documentname.text.toString())
    }

    /** Pages are decoded for real, so the document's file that is no image is left out. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun sharingADocumentSendsItAsAPdfOrJpegPagesThroughTheFileProvider() {
        File(docs, "DocNameNow/My Doc 1/notes.txt").writeText("notes")
        val main = startApp()
        val adapter = (main.current() as Dashboard).binding.dashboardRecycler.adapter as PagesAdapter
        // Each pass shares the same document under the name Shared, first as PDF and then as JPEG.
        for ((type, name) in listOf(R.id.save_as_pdf to "Shared.pdf", R.id.save_as_jpg to "Shared.jpg")) {
            adapter.onItemAction(File(docs, "DocNameNow/My Doc 1"), FileAction.SHARE_DOC, false)
            closePremiumOffer()
            ShadowDialog.getLatestDialog().findViewById<View>(type).performClick()
            val send = sendFromTheSaveDialog(main, "Shared")
            // The send can arrive wrapped in a chooser, whose EXTRA_INTENT then holds the
            // ACTION_SEND.
            val chooser = if (send.action == Intent.ACTION_CHOOSER) send.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else send
            assertEquals(Intent.ACTION_SEND, chooser.action)
            val uri = chooser.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("${main.packageName}.provider", uri.authority)
            // For JPEG the stream is Shared.jpg, the first page.
            assertTrue(uri.path!!.endsWith(name))
        }
        // The JPEG pages: one a page, numbered from the second.
        assertEquals(listOf("Shared (2).jpg", "Shared.jpg"), File(docs, "PDF SCAN").list()!!.filter { it.endsWith(".jpg") }.sorted())
    }

    @Test
    fun renamingADocumentFromItsMenuRenamesItOnDiskAndInTheList() {
        val doc = File(docs, "DocNameNow/My Doc 1")
        val adapter = pickFromDocumentMenu(R.id.ad_rename)
        val dialog = ShadowDialog.getLatestDialog()
        // The spaces around the name are trimmed, so the folder becomes My Doc Receipts.
        dialog.findViewById<EditText>(R.id.fileName).setText(" My Doc Receipts ")
        dialog.findViewById<TextView>(R.id.oky).performClick()

        val renamed = File(docs, "DocNameNow/My Doc Receipts")
        assertTrue(renamed.isDirectory)
        assertFalse(doc.exists())
        assertTrue(adapter.pagesList.contains(renamed))
    }

    @Test
    fun aDocumentKeepsItsNameAndRowWhenTheNewNameIsAnotherDocuments() {
        val doc = File(docs, "DocNameNow/My Doc 1")
        // A second document named My Doc 2, holding a page, makes the new name already taken.
        val other = File(docs, "DocNameNow/My Doc 2").apply { mkdirs() }
        File(doc, "p1.jpg").copyTo(File(other, "p1.jpg"))
        val adapter = pickFromDocumentMenu(R.id.ad_rename)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.fileName).setText("My Doc 2")
        dialog.findViewById<TextView>(R.id.oky).performClick()

        // My Doc 1 still holds both of its pages, so nothing was moved or merged.
        assertEquals(listOf("p1.jpg", "p2.jpg"), doc.list()!!.sorted())
        assertTrue(adapter.pagesList.contains(doc))
        assertEquals("Some thing went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDocumentSharedFromItsScreenGoesOutAsAPdf() {
        val main = startApp()
        // No output type is picked, so the share from this screen produces a PDF.
        openDocument(main).binding.imageShare.performClick()
        closePremiumOffer()
        val send = sendFromTheSaveDialog(main, "Sent")
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("Sent.pdf"))
        // It is kept in the app's own folder, and no folder joins the documents.
        assertTrue(File(docs, "PDF SCAN/Sent.pdf").exists())
        // DocNameNow still holds only My Doc 1, so sharing adds no document folder.
        assertEquals(listOf("My Doc 1"), File(docs, "DocNameNow").list()!!.toList())
    }
}
