/*
 * Runs the scanning flow end to end under Robolectric. Each test seeds storage, starts the app,
 * reaches the camera through the main screen's scan button, and hands the camera bitmaps as if
 * they were shot. It then clicks through the cropper, editor and document screens, checking the
 * navigation destination and the resulting pixels or files. The helpers chain: openCamera leads
 * into scanTwoPagesIntoTheCropper, which leads into scanTwoPagesIntoTheEditor, so a test starts at
 * the screen it needs. Clicks post their work to the main looper, so steps are followed by idle,
 * idleUntil or idleFor before anything is read.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.navigation.Navigation
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Dashboard
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderViewFragment
import app.adapter.FileAction
import app.adapter.PagesAdapter
import java.io.File
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import app.click.AppPrefs
import app.click.CropperUtils
import com.otaliastudios.cameraview.controls.Flash
import app.model.BitmapModel
import android.content.pm.PackageManager
import android.provider.Settings
import app.report.codec.ResultCallback
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.github.gcacace.signaturepad.views.SignaturePad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.DeviceMedia
import testsupport.closePremiumOffer
import testsupport.current
import testsupport.idle
import testsupport.signInTheSignatureDialog
import testsupport.idleUntil
import testsupport.startApp
import testsupport.storageWithOneDocument
import testsupport.layOut
import java.time.Duration

/** Pages are drawn for real (crop, rotation, filters, signature), so the graphics are native. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    /** A scan left in the cropper keeps its crop views in a static list, as leaving it would clear. */
    @After
    fun leaveTheScan() {
        // A new empty list is assigned so a later test that reads cropImageViews by index, as
        // movedCropCornersCropThePageToTheirQuad does with [0], finds only its own scan's views.
        CropperUtils.cropImageViews = ArrayList()
        // The selecting flag is read through the class rather than an instance, so it outlives a
        // test; it is reset to keep the next test from starting in selection mode.
        FolderViewFragment.isSelecting = false
    }

    /**
     * One solid colour per page, so any pixel tells which shot it came from. The 60x80 size makes
     * a quarter turn show as 80x60, and a crop of corners 10..50 by 10..70 show as 40x60.
     */
    private fun page(color: Int) = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** The scan button opens the camera (after the premium offer when no interstitial is ready). */
    private fun openCamera(): MainActivity {
        // The seeded document is why the first test later expects "My Doc 1" beside the new
        // folder.
        storageWithOneDocument()
        // also returns the activity while the overload below opens the camera on it, so callers
        // reach the Camera screen through current().
        return startApp().also { openCamera(it) }
    }

    /**
     * Taking an already started activity lets a test change preferences after start but before the
     * camera screen exists, as the grid test does with AppPrefs.
     */
    private fun openCamera(main: MainActivity): Camera {
        // Granting first keeps the click off the permission request path, which
        // aDeniedCameraPermissionOffersTheAppsSettings covers instead.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.bindingMain.camera.performClick()
        closePremiumOffer()
        // Checking the destination here makes a failed navigation show at the camera step rather
        // than as a failed cast later.
        assertEquals(R.id.camera, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        return main.current() as Camera
    }

    /** Two shots (red, blue, 60x80) taken with the camera, shown in the cropper. */
    private fun scanTwoPagesIntoTheCropper(): MainActivity {
        val main = openCamera()
        val nav = Navigation.findNavController(main, R.id.navigate)
        val camera = main.current() as Camera
        // What the camera view hands over for each picture taken.
        ResultCallback(camera).onBitmapReady(page(Color.RED))
        // Each shot is idled through before the next, so both are handled in order; the counter
        // then reading "2" proves both were kept.
        idle()
        ResultCallback(camera).onBitmapReady(page(Color.BLUE))
        idle()
        assertEquals("2", camera.binding.size.text.toString())

        // The camera's next button carries every kept shot to the cropper.
        camera.binding.nextButton.performClick()
        idle()
        assertEquals(R.id.cropper, nav.currentDestination!!.id)

        return main
    }

    /** Two shots (red, blue) taken with the camera and passed through the cropper into the editor. */
    private fun scanTwoPagesIntoTheEditor(): Pair<MainActivity, Editor> {
        val main = scanTwoPagesIntoTheCropper()
        val nav = Navigation.findNavController(main, R.id.navigate)
        (main.current() as Cropper).binding.nextBtn.performClick()
        // The editor is waited for by polling the destination, so the test does not depend on how
        // many looper passes the crop takes.
        idleUntil { nav.currentDestination!!.id == R.id.editor }
        // A pair, so tests can destructure it and drop the activity with _.
        return main to (main.current() as Editor)
    }

    @Test
    fun twoShotsFilteredAndSignedGoThroughCropperAndEditorIntoANewDocument() {
        val (main, editor) = scanTwoPagesIntoTheEditor()
        val nav = Navigation.findNavController(main, R.id.navigate)
        // The strip: both pages, then its add-more entry.
        assertEquals(3, editor.binding.recyclerView.adapter!!.itemCount)

        // A filter changes the shown page's pixels: the first one turns the red page grey; done keeps it.
        fun shownPixel() = ((editor.imageViews[editor.selectedIndex] as ImageView).drawable as? BitmapDrawable)?.bitmap?.getPixel(5, 5)
        // Before any filter the shown page, index 0, still has the first shot's exact red.
        assertEquals(Color.RED, shownPixel())
        editor.binding.filterBtn.performClick()
        editor.binding.filterFirst.performClick()
        // Polls until a bitmap is shown again and its pixel has left pure red; shownPixel gives
        // null while the drawable is not a BitmapDrawable.
        idleUntil { shownPixel().let { it != null && it != Color.RED } }
        val grey = shownPixel()!!
        // Equal red, green and blue channels mean a grey pixel.
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))
        // Done keeps the filter; the saved first page is checked for it near the end.
        editor.binding.filterdone.performClick()

        // The second page is signed: with the strip closed, its thumbnail shows it and marks nothing;
        // the confirm tick shows once the signature is applied.
        tapThumbnail(editor, 1)
        assertEquals(1, editor.selectedIndex)
        // An empty selection shows the tap displayed the page rather than marking it for deletion.
        assertTrue(editor.pageAdapter!!.selectedItems.isEmpty())
        applyDrawnSignature(editor)
        // The screen lays the editor out; the page's container takes the page's size on the first pass.
        editor.binding.root.layOut(1080, 1920)
        // isShown is true only when the tick and every ancestor are visible, which holds after
        // this second pass.
        editor.binding.root.layOut(1080, 1920)
        assertTrue(editor.binding.signConformBtn.isShown)
        editor.binding.signConformBtn.performClick()
        // Confirming applies the signature sticker to the page's bitmap.
        idle()

        // Finish: both pages go into one new document, which then opens.
        editor.binding.nextButton.performClick()
        // Advancing the looper clock three seconds lets delayed work posted by the finish button
        // run before the document screen is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { nav.currentDestination!!.id == R.id.Document }
        // folderPath is the folder of the document that opened, which is the one just created.
        val folder = (main.current() as DocumentFragment).folderPath!!
        // The folder name is passed as the failure message so a wrong name is printed.
        assertTrue(folder.name, folder.name.startsWith("My Doc "))
        // Only .jpg files are kept, sorted by path so the first shot's file comes first; each is
        // decoded back to a bitmap.
        val pages = folder.listFiles()!!.filter { it.name.endsWith(".jpg") }.sorted().map { BitmapFactory.decodeFile(it.path) }
        assertEquals(2, pages.size)
        // A grey filtered page has red and blue within a few steps of each other; the unfiltered
        // red page would give 255 against 0.
        pages[0].getPixel(5, 5).let { assertTrue(Math.abs(Color.red(it) - Color.blue(it)) < 8) }
        // The signed page keeps its size, shows the strokes, and its edges stay the page's blue.
        assertEquals(60 to 80, pages[1].width to pages[1].height)
        // On a page of blue 255, any pixel with blue under 100 can only come from the drawn
        // strokes.
        assertTrue((0 until 60).any { x -> (0 until 80).any { y -> Color.blue(pages[1].getPixel(x, y)) < 100 } })
        // The four corners, 0 and 59 across by 0 and 79 down, staying strongly blue show the
        // signature did not cover the page's edges.
        for ((x, y) in listOf(0 to 0, 59 to 0, 0 to 79, 59 to 79)) assertTrue(Color.blue(pages[1].getPixel(x, y)) > 200)

        // Back leaves the new document for the dashboard, which lists it once.
        main.onBackPressed()
        idle()
        assertEquals(R.id.dashboard, nav.currentDestination!!.id)
        // Set equality means the parent holds exactly the seeded document and the new one, so
        // nothing was saved twice.
        assertEquals(setOf("My Doc 1", folder.name), folder.parentFile!!.list()!!.toSet())
    }

    @Test
    fun aPageAddedToADocumentInAFolderIsSavedThereAndTheDocumentOpens() {
        val docs = storageWithOneDocument()
        // The document sits two levels down, in Folders/Work; mkdirs creates both levels first.
        val inFolder = File(docs, "Folders/Work/My Doc 2").apply { mkdirs() }
        // The seeded first page is copied in so this document also has one page.
        File(docs, "DocNameNow/My Doc 1/p1.jpg").copyTo(File(inFolder, "p1.jpg"))
        val main = startApp()
        val nav = Navigation.findNavController(main, R.id.navigate)
        (main.current() as Dashboard).binding.dashboardRecycler.adapter.let { it as PagesAdapter }
            .onItemAction(File(docs, "Folders/Work"), FileAction.OPEN_FOLDER_VIEW, false)
        (main.current() as FolderViewFragment).binding.folderviewrecycle.adapter.let { it as PagesAdapter }
            .onItemAction(inFolder, FileAction.OPEN_DOCUMENT, false)
        // Its add-more tile, after its one page.
        val grid = (main.current() as DocumentFragment).binding.imagerecycle
        // findViewHolderForAdapterPosition only finds holders of laid-out rows, so the grid is
        // laid out before the tap.
        grid.layOut()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // Position 1 is the add-more tile after the document's single page.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        closePremiumOffer()

        val camera = main.current() as Camera
        // One red shot, then camera, cropper and editor are passed through without edits.
        ResultCallback(camera).onBitmapReady(page(Color.RED))
        idle()
        camera.binding.nextButton.performClick()
        idle()
        (main.current() as Cropper).binding.nextBtn.performClick()
        idleUntil { nav.currentDestination!!.id == R.id.editor }
        (main.current() as Editor).binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { nav.currentDestination!!.id == R.id.Document }

        // The document that opens is the folder's own, not a new one beside "My Doc 1".
        assertEquals(inFolder, (main.current() as DocumentFragment).folderPath)
        // Two entries: the copied p1.jpg and the one page just added.
        assertEquals(2, inFolder.list()!!.size)
    }

    @Test
    fun picturesPickedInTheGalleryGoToTheCropper() {
        val main = openCamera()
        // DeviceMedia is set up only after the camera is open, before the gallery is opened.
        DeviceMedia.install()
        // The gallery reads images with READ_MEDIA_IMAGES, granted ahead so no request dialog
        // interrupts.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        (main.current() as Camera).binding.gallery.performClick()
        val nav = Navigation.findNavController(main, R.id.navigate)
        assertEquals(R.id.gallery, nav.currentDestination!!.id)

        val gallery = main.current() as Gallery
        val grid = gallery.binding.recyclerView
        // The grid is filled after the gallery opens, so the test waits until it has two items.
        idleUntil { grid.adapter?.itemCount == 2 }
        for (position in 0..1) {
            // The grid is laid out before each tap so the holder at that position exists when it
            // is looked up.
            grid.layOut()
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
        }
        idle()
        // The strip of selected pictures shows both picks.
        assertEquals(2, gallery.binding.recyclerViewSelected.adapter!!.itemCount)

        gallery.binding.doneBtn.performClick()
        idleUntil { nav.currentDestination!!.id == R.id.cropper }
        assertEquals(R.id.cropper, nav.currentDestination!!.id)
        // The cropper's list is filled after the destination changes, so its count is awaited
        // separately.
        idleUntil { (main.current() as Cropper).binding.recyclerView.adapter?.itemCount == 2 }
        assertEquals(2, (main.current() as Cropper).binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun deletingTheShownPageInTheEditorLeavesTheOtherShownAndFilterable() {
        val (_, editor) = scanTwoPagesIntoTheEditor()
        // A second after the delete bar's cross, a tap shows the page again instead of marking it.
        editor.binding.deleteBtn.performClick()
        editor.binding.crossBtn.performClick()
        // The one-second wait is what lets the next tap show the page rather than mark it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapThumbnail(editor, 1)
        assertEquals(1, editor.selectedIndex)
        assertTrue(editor.pageAdapter!!.selectedItems.isEmpty())
        // In the delete bar a tap marks the page.
        editor.binding.deleteBtn.performClick()
        // With the delete bar open the same tap marks the page, and the counter reads "1".
        tapThumbnail(editor, 1)
        assertEquals("1", editor.binding.selectedCountText.text.toString())
        editor.binding.deleteConformBtn.performClick()
        idle()
        // The confirmation dialog's deletefile button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deletefile).performClick()
        idle()

        assertEquals(2, editor.bitmapModels.size)
        // The first model is still the red page, so the blue page at index 1 was the one deleted.
        assertEquals(Color.RED, (editor.bitmapModels[0] as BitmapModel).bitmap!!.getPixel(5, 5))
        // The remaining page is the shown one, so a filter works on it.
        assertEquals(0, editor.selectedIndex)
        editor.binding.filterFirst.performClick()
        idleUntil { editor.filteredBitmap != null }
        // The filter's output goes to filteredBitmap while selectedBitmap keeps the red source
        // pixels.
        assertEquals(Color.RED, editor.selectedBitmap!!.getPixel(5, 5))
    }

    private fun tapThumbnail(editor: Editor, position: Int) {
        val strip = editor.binding.recyclerView
        // 8000 pixels across leaves room for every thumbnail, so the requested position always has
        // a holder.
        strip.layOut(8000, 400)
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Signs with a stroke across the signature pad and applies it to the shown page. */
    private fun applyDrawnSignature(editor: Editor) {
        editor.binding.signBtn.performClick()
        idle()
        // signInTheSignatureDialog draws in the dialog the sign button opens and applies the
        // result.
        signInTheSignatureDialog()
    }

    @Test
    fun aDrawnSignatureLandsOnThePage() {
        val (_, editor) = scanTwoPagesIntoTheEditor()
        // After the filter strip's cross, the second thumbnail shows its page, which is the one signed.
        editor.binding.filterBtn.performClick()
        // crossBtnFltr closes the filter strip so the next thumbnail tap selects a page.
        editor.binding.crossBtnFltr.performClick()
        tapThumbnail(editor, 1)
        assertEquals(1, editor.selectedIndex)
        // The first page's bitmap reference is kept to show later that signing left it untouched.
        val first = (editor.bitmapModels[0] as BitmapModel).bitmap
        val page = editor.bitmapModels[1] as BitmapModel
        val before = page.bitmap
        applyDrawnSignature(editor)
        // The signature is a sticker on the shown page until it is confirmed.
        assertEquals(editor.containerLayout, editor.currentView.parent)
        editor.binding.signConformBtn.performClick()
        idle()
        // A different object, not the same bitmap drawn over, means confirming put a new bitmap
        // into the model.
        assertNotSame(before, page.bitmap)
        // The same object shows the unselected page was not rewritten.
        assertSame(first, (editor.bitmapModels[0] as BitmapModel).bitmap)
    }

    @Test
    fun aPageRotatedInTheCropperReachesTheEditorTurned() {
        val main = scanTwoPagesIntoTheCropper()
        val cropper = main.current() as Cropper
        // Rotation acts on the cropper's current page, the first shot here.
        cropper.binding.rotateBtn.performClick()
        cropper.binding.nextBtn.performClick()
        val nav = Navigation.findNavController(main, R.id.navigate)
        idleUntil { nav.currentDestination!!.id == R.id.editor }
        val editor = main.current() as Editor
        val first = (editor.bitmapModels[0] as BitmapModel).bitmap!!
        val second = (editor.bitmapModels[1] as BitmapModel).bitmap!!
        // Width and height swapping from 60x80 to 80x60 shows a quarter turn; a half turn would
        // keep 60x80.
        assertEquals(80 to 60, first.width to first.height)
        // The second page, not rotated, keeps its size.
        assertEquals(60 to 80, second.width to second.height)
    }

    @Test
    fun movedCropCornersCropThePageToTheirQuad() {
        val main = scanTwoPagesIntoTheCropper()
        // Corners are in page pixels: 50-10 gives width 40 and 70-10 gives height 60, and (20,30)
        // lies inside the red page.
        CropperUtils.cropImageViews!![0].setCropPoints(arrayOf(Point(10, 10), Point(50, 10), Point(50, 70), Point(10, 70)))
        (main.current() as Cropper).binding.nextBtn.performClick()
        val nav = Navigation.findNavController(main, R.id.navigate)
        idleUntil { nav.currentDestination!!.id == R.id.editor }
        val first = ((main.current() as Editor).bitmapModels[0] as BitmapModel).bitmap!!
        assertEquals(40 to 60, first.width to first.height)
        assertEquals(Color.RED, first.getPixel(20, 30))
    }

    @Test
    fun backInTheEditorAsksAndDiscardsTheScan() {
        val (main, editor) = scanTwoPagesIntoTheEditor()
        editor.binding.backPress.performClick()
        idle()
        // Choosing discard in the dialog asked on back goes back to the cropper.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.discard_btn).performClick()
        idle()
        assertEquals(R.id.cropper, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        // Discarding empties the editor view model's images to null.
        assertEquals(null, editor.filterViewModel.images.value)
    }

    /** The camera after its ID card button, with the card's side choice (single or doubleside) made. */
    private fun cameraAfterIdCard(side: Int): Pair<MainActivity, Camera> {
        val main = openCamera()
        val camera = main.current() as Camera
        camera.binding.idCard.performClick()
        // side is the dialog button's view id, R.id.single or R.id.doubleside.
        ShadowDialog.getLatestDialog().findViewById<View>(side).performClick()
        return main to camera
    }

    @Test
    fun aTwoSidedIdCardGoesToTheCropperOnceBothSidesAreTaken() {
        val (main, camera) = cameraAfterIdCard(R.id.doubleside)

        ResultCallback(camera).onBitmapReady(page(Color.RED))
        idle()
        val nav = Navigation.findNavController(main, R.id.navigate)
        // After one side the camera stays open, waiting for the other.
        assertEquals(R.id.camera, nav.currentDestination!!.id)
        ResultCallback(camera).onBitmapReady(page(Color.BLUE))
        idle()
        // The second side moves to the cropper by itself, with no press of next.
        assertEquals(R.id.cropper, nav.currentDestination!!.id)
    }

    @Test
    fun theDocumentButtonAfterAnIdCardTakesSeveralPagesAgain() {
        val (main, camera) = cameraAfterIdCard(R.id.single)
        // The document button is pressed after a single-side ID card choice.
        camera.binding.document.performClick()

        ResultCallback(camera).onBitmapReady(page(Color.RED))
        idle()
        ResultCallback(camera).onBitmapReady(page(Color.BLUE))
        idle()
        assertEquals(R.id.camera, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        // Two shots stay on the camera with a count of "2", so multi-page mode is back.
        assertEquals("2", camera.binding.size.text.toString())
    }

    @Test
    fun theCamerasBackLeavesWithoutItsShots() {
        val main = openCamera()
        val camera = main.current() as Camera
        ResultCallback(camera).onBitmapReady(page(Color.RED))
        idle()
        // Back is pressed with one unsaved shot held.
        camera.binding.camBackpress.performClick()

        assertEquals(R.id.dashboard, Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        // Leaving clears the camera view model's images to null, so the shot is dropped.
        assertEquals(null, camera.imagesViewModel.images.value)
    }

    @Test
    fun theGridStartsAsRemoteConfigSaysAndItsButtonTogglesIt() {
        storageWithOneDocument()
        val main = startApp()
        // Set after start and before the camera opens, so the camera reads it when it is created.
        AppPrefs.putString("Camera_Grid_PDFS", "on")
        val camera = openCamera(main)
        // The grid's visibility is checked through textCapture, VISIBLE when on and GONE when off.
        assertEquals(View.VISIBLE, camera.binding.textCapture.visibility)
        camera.binding.grid.performClick()
        assertEquals(View.GONE, camera.binding.textCapture.visibility)
        camera.binding.grid.performClick()
        assertEquals(View.VISIBLE, camera.binding.textCapture.visibility)
        // The key is put back to empty at the end.
        AppPrefs.putString("Camera_Grid_PDFS", "")
    }

    @Test
    fun aDeniedCameraPermissionOffersTheAppsSettings() {
        storageWithOneDocument()
        val main = startApp()
        // No camera permission is granted here, so the click leads to a permission request.
        main.bindingMain.camera.performClick()
        closePremiumOffer()
        // The shadow records the activity's last permission request; answering it with DENIED acts
        // as a refusal.
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        // The dialog's allow button sends the user to this app's details page in system settings.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allow).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun flashTogglesBetweenTorchAndOffAndIsRemembered() {
        val camera = openCamera().current() as Camera
        camera.binding.flashButton.performClick()
        // One press turns on the torch and stores true under the flash key.
        assertEquals(Flash.TORCH, camera.binding.camView.flash)
        assertTrue(AppPrefs.getBoolean("FLASH_STATUS_PDF_MAIN_CAM"))
        // A second press turns the flash off and stores false.
        camera.binding.flashButton.performClick()
        assertEquals(Flash.OFF, camera.binding.camView.flash)
        assertFalse(AppPrefs.getBoolean("FLASH_STATUS_PDF_MAIN_CAM"))
    }

    @Test
    fun aStickerIsRemovedWithItsDeleteHandle() {
        val (_, editor) = scanTwoPagesIntoTheEditor()
        applyDrawnSignature(editor)
        // currentView is the signature sticker just applied and not yet confirmed.
        val sticker = editor.currentView
        val corner = sticker.bounds()
        // All three events share one down time, with event times 10 ms apart.
        val time = SystemClock.uptimeMillis()
        // A tap on the sticker selects it; its top-left handle then deletes it.
        sticker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, corner.centerX(), corner.centerY(), 0))
        sticker.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, corner.centerX(), corner.centerY(), 0))
        // A press on the top-left corner hits the delete handle of the now selected sticker.
        sticker.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_DOWN, corner.left, corner.top, 0))

        // Deleting detaches the sticker from its parent.
        assertEquals(null, sticker.parent)
        // It is also dropped from editor.filterViews, not only from the screen.
        assertFalse(editor.filterViews.contains(sticker))
    }
}
