/*
 * Exercises MainActivity's shell through the testsupport helpers. It covers search over saved
 * documents, moving between the dashboard, Files and document destinations, the drawer's privacy,
 * rate and language items, the exit and rating dialogs, folder creation, the premium offer, the
 * all-files list with its row menu, and the in-app update flow. Each test seeds storage with
 * storageWithOneDocument before startApp. closePremiumOffer follows steps after which the premium
 * offer can appear. The private helpers build state in order: searchingForDoc1 waits for the file
 * list before typing, and homeListOf writes real PDFs and waits until the list shows all of them.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FileListAdapter
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import app.inappupdate.UpdateState
import veltelix.app.ads.AdsManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import android.webkit.WebView
import androidx.navigation.Navigation
import android.widget.TextView
import app.adapter.PagesAdapter
import app.click.AppPrefs
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Dashboard
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Home
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.PdfViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.DeviceMedia
import testsupport.closePremiumOffer
import testsupport.current
import testsupport.idle
import testsupport.idleUntil
import testsupport.startApp
import testsupport.storageWithOneDocument
import testsupport.layOut
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /** The started app with "doc 1" typed into its search. */
    private fun searchingForDoc1(): MainActivity = startApp().apply {
        // The query is typed only after the view model's file list has loaded; typing earlier
        // would search an empty list.
        idleUntil { viewModel.allFiles.value != null }
        bindingMain.searchicon.performClick()
        // false leaves the query unsubmitted, so the results must follow from the text change
        // alone.
        bindingMain.search.setQuery("doc 1", false)
    }

    @Test
    fun searchFindsSavedFilesByNameWhateverTheCase() {
        val docs = storageWithOneDocument()
        val main = searchingForDoc1()
        // The lower-case query still finds "My Doc 1", and only that document folder matches.
        assertEquals(listOf(File(docs, "DocNameNow/My Doc 1")), (main.bindingMain.recyclerViewSearch.adapter as PagesAdapter).pagesList)
        assertEquals(View.GONE, main.bindingMain.txtEmptySearch.visibility)

        main.bindingMain.search.setQuery("invoice", false)
        // A query with no match shows the empty-search text instead of hiding it.
        assertEquals(View.VISIBLE, main.bindingMain.txtEmptySearch.visibility)
    }

    @Test
    fun aSearchResultOpensItsDocumentWithoutTheMainBarsAndBackReturnsToTheResults() {
        val docs = storageWithOneDocument()
        val main = searchingForDoc1()
        val results = main.bindingMain.recyclerViewSearch
        // View holders exist only after layout, so the results list is laid out before position 0
        // is looked up.
        results.layOut()
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val nav = Navigation.findNavController(main, R.id.navigate)
        assertEquals(R.id.Document, nav.currentDestination!!.id)
        assertEquals(File(docs, "DocNameNow/My Doc 1"), main.viewModel.selectedFile.value)
        // The document destination hides both the top toolbar and the bottom bar.
        assertEquals(View.GONE, main.bindingMain.toolbar1.visibility)
        assertEquals(View.GONE, main.bindingMain.bottom.visibility)

        // Back returns to the search with its results.
        main.onBackPressed()
        assertEquals(R.id.dashboard, nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, main.bindingMain.searchView.visibility)
        // Back keeps the search open with its one result, rather than clearing it.
        assertEquals(1, results.adapter!!.itemCount)

        // On the Files tab a result opens its document too.
        main.bindingMain.fileButton.performClick()
        // The tab switch can be followed by the premium offer, which is closed before checking
        // where navigation went.
        closePremiumOffer()
        assertEquals(R.id.Home, nav.currentDestination!!.id)
        // The same results RecyclerView from bindingMain serves the search on Files, so it is laid
        // out again after the new query.
        main.bindingMain.searchicon.performClick()
        main.bindingMain.search.setQuery("doc 1", false)
        results.layOut()
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.id.Document, nav.currentDestination!!.id)
    }

    @Test
    fun theDrawersPrivacyItemShowsThePolicyAndItsRateItemSendsAHighRatingToTheStore() {
        storageWithOneDocument()
        val main = startApp()
        // performIdentifierAction runs the drawer item's handler the way a tap would.
        main.bindingMain.navView.menu.performIdentifierAction(R.id.nav_privacy, 0)
        val policy = ShadowDialog.getLatestDialog()
        // The WebView's last loaded URL shows which page the policy dialog opened.
        assertEquals("https://privacy-policy.example/home", shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        policy.findViewById<View>(R.id.img_back_arrow).performClick()
        assertFalse(policy.isShowing)

        main.bindingMain.navView.menu.performIdentifierAction(R.id.nav_rate, 0)
        val rate = ShadowDialog.getLatestDialog()
        // Four stars open the store page just as five do; the exit test shows that three stars
        // start nothing.
        rate.findViewById<View>(R.id.star4).performClick()
        rate.findViewById<View>(R.id.rateNow).performClick()
        // The store page's address is built from the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(rate.isShowing)
    }

    @Test
    fun drawerOpensLanguagesAndBackOnTheDashboardAsksBeforeExit() {
        storageWithOneDocument()
        val main = startApp()
        idle()
        main.bindingMain.navView.menu.performIdentifierAction(R.id.nav_language, 0)
        // The language item starts LanguagesActivity as its own activity rather than navigating
        // inside this host.
        assertEquals(LanguagesActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Back on the dashboard shows the exit dialog instead of finishing the activity.
        main.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Exiting ends the process (System.exit), so only staying is tried here.
        dialog.findViewById<TextView>(R.id.exit).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Choosing to stay closes the dialog and keeps the activity running.
        assertFalse(main.isFinishing)

        // Five stars and "rate now" open the app's store page; three stars only thank.
        main.onBackPressed()
        idle()
        val rating = ShadowDialog.getLatestDialog()
        rating.findViewById<View>(R.id.star3).performClick()
        rating.findViewById<View>(R.id.rateNow).performClick()
        // Three stars queue no activity at all.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        main.onBackPressed()
        idle()
        val rating5 = ShadowDialog.getLatestDialog()
        rating5.findViewById<View>(R.id.star5).performClick()
        rating5.findViewById<View>(R.id.rateNow).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun filesTabOpensAllFilesAndHomeTabReturns() {
        storageWithOneDocument()
        val main = startApp()
        val nav = Navigation.findNavController(main, R.id.navigate)
        // The Files button leads to the destination with the id Home, and the home button leads
        // back to dashboard.
        main.bindingMain.fileButton.performClick()
        closePremiumOffer()
        assertEquals(R.id.Home, nav.currentDestination!!.id)
        main.bindingMain.homeButton.performClick()
        closePremiumOffer()
        assertEquals(R.id.dashboard, nav.currentDestination!!.id)
    }

    @Test
    fun aNewFolderIsCreatedAndListedOnTheDashboard() {
        val docs = storageWithOneDocument()
        val main = startApp()
        main.bindingMain.addFolder.performClick()
        closePremiumOffer()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.folder_name).setText("Taxes")
        dialog.findViewById<TextView>(R.id.create_btn).performClick()
        closePremiumOffer()

        // New folders are created under Folders in the seeded storage, and the dashboard's list
        // shows the new one without a restart.
        val folder = File(docs, "Folders/Taxes")
        assertTrue(folder.isDirectory)
        val dashboard = main.current() as Dashboard
        assertTrue((dashboard.binding.dashboardRecycler.adapter as PagesAdapter).pagesList.contains(folder))
    }

    @Test
    fun premiumButtonOffersThreePlansAndWithoutAStoreTheUserStaysUnpaid() {
        storageWithOneDocument()
        val main = startApp()
        main.bindingMain.premium.performClick()
        idle()
        val offer = ShadowDialog.getLatestDialog()
        // All three plans are visible at once.
        for (plan in listOf(R.id.perMonth, R.id.yearly, R.id.lifetime)) assertEquals(View.VISIBLE, offer.findViewById<View>(plan).visibility)
        offer.findViewById<View>(R.id.perMonth).performClick()
        // Tapping a plan marks it activated, the state the offer uses for the chosen plan.
        assertTrue(offer.findViewById<View>(R.id.perMonth).isActivated)
        offer.findViewById<View>(R.id.Subscribe).performClick()
        idle()
        // With no store to complete the purchase, the premium flag stays false.
        assertFalse(AppPrefs.getBoolean("Premium_User_PDF"))
    }

    @Test
    fun allFilesListsTheDevicesPdfsAndOpensOne() {
        val docs = storageWithOneDocument()
        val list = homeListOf(File(docs, "Report.pdf"))
        list.layOut()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val viewer = (list.context as MainActivity).current() as PdfViewFragment
        assertEquals("Report.pdf", viewer.binding.fileNameText.text.toString())
        // writePdf puts a single paragraph in the file, so the viewer shows exactly one page.
        assertEquals(1, viewer.binding.pdfView.pageCount)
    }

    /**
     * Writes a one-page PDF whose only text is the file's name, creating the parent folders first.
     * The writer is attached before open, and close finishes the file.
     */
    private fun writePdf(pdf: File) = com.lowagie.text.Document().apply {
        pdf.parentFile!!.mkdirs()
        PdfWriter.getInstance(this, pdf.outputStream())
        open()
        add(Paragraph(pdf.name))
        close()
    }

    /** The all-files list showing the given PDFs, in path order. */
    private fun homeListOf(vararg pdfs: File): RecyclerView {
        pdfs.forEach { writePdf(it) }
        DeviceMedia.install()
        val main = startApp()
        main.bindingMain.fileButton.performClick()
        closePremiumOffer()
        val list = (main.current() as Home).binding.homeList
        // The list fills in later, so the test waits until there is one row per given PDF; three
        // PDFs mean three rows.
        idleUntil { list.adapter?.itemCount == pdfs.size }
        return list
    }

    /** Picks an item of the menu on the list's row at position. */
    private fun pickFromHomeRowMenu(list: RecyclerView, position: Int, item: Int) {
        list.layOut()
        (list.findViewHolderForAdapterPosition(position) as FileListAdapter.FileViewHolder).menuButton!!.performClick()
        // The row menu is a popup window, taken as the application's latest one. Its content is
        // either the ListView itself or holds one under android.R.id.list.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val menu = popup as? ListView ?: popup.findViewById<ListView>(android.R.id.list)
        // The popup's list gets a 600 by 600 layout so that its item views exist as children.
        menu.layOut(600, 600)
        // The item is found by its menu id, so the order of the menu's items does not matter.
        val index = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
        menu.performItemClick(menu.getChildAt(index), index, 0)
        idle()
    }

    /** Renames the list's row at position through its menu's rename dialog. */
    private fun renameHomeRow(list: RecyclerView, position: Int, name: String) {
        pickFromHomeRowMenu(list, position, R.id.renamebutton)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.fileName).setText(name)
        dialog.findViewById<View>(R.id.oky).performClick()
    }

    @Test
    fun aHomeRowRenamesAPdfOfTheAppsScanFolderKeepingItsExtensionAndATakenNameOrAnyOtherEndsInTheErrorToast() {
        val docs = storageWithOneDocument()
        val other = File(docs, "Elsewhere/Other.pdf")
        val scan = File(docs, "PDF SCAN/Scan.v2.pdf")
        // Rows come in path order: Elsewhere/Other.pdf is row 0, PDF SCAN/Scan.v2.pdf row 1 and
        // PDF SCAN/Taken.pdf row 2.
        val taken = File(docs, "PDF SCAN/Taken.pdf")
        val list = homeListOf(other, scan, taken)
        // Taken.pdf already exists, so renaming Scan.v2.pdf to Taken fails, the file stays and the
        // error toast shows.
        renameHomeRow(list, 1, "Taken")
        assertTrue(scan.exists())
        assertEquals("Some thing went wrong", ShadowToast.getTextOfLatestToast())

        // Receipt on row 1 succeeds and keeps .pdf, turning Scan.v2.pdf into Receipt.pdf. Bill on
        // row 0 targets a file outside PDF SCAN, fails, and ends in the same toast.
        for ((position, name) in listOf(1 to "Receipt", 0 to "Bill")) renameHomeRow(list, position, name)
        assertTrue(File(docs, "PDF SCAN/Receipt.pdf").exists())
        assertFalse(scan.exists())
        assertTrue(taken.exists())
        assertTrue(other.exists())
        assertEquals("Some thing went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aHomeRowSharesAndDeletesItsPdf() {
        val docs = storageWithOneDocument()
        val pdf = File(docs, "Report.pdf")
        val list = homeListOf(pdf)
        pickFromHomeRowMenu(list, 0, R.id.share)
        // Share starts an ACTION_SEND whose stream URI ends with the PDF's name.
        val send = shadowOf(list.context as MainActivity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("Report.pdf"))

        pickFromHomeRowMenu(list, 0, R.id.deletebutton)
        // Delete first asks for confirmation, and deletefile confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deletefile).performClick()
        closePremiumOffer()

        assertFalse(pdf.exists())
        // The row leaves the list along with the file on disk.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun anUpdateTheStoreOffersIsCheckedUnlessTurnedOffDownloadedAndInstalledFromTheSnackbar() {
        storageWithOneDocument()
        // FakeAppUpdateManager offers a flexible update with available version code 2.
        val store = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        // The app gets its update manager from UpdateState, so the checks made by the starts below
        // go to this store.
        UpdateState.setAppUpdateManager(store)
        // The check runs from the main screen's first destination, a moment after it shows, unless
        // remote config turns it off.
        fun startAndCheck() = startApp().also {
            // Moves the main looper's clock on by one second so that the delayed check runs.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            closePremiumOffer()
        }
        // With the switch off no check is made, so the store never shows its confirmation dialog.
        AdsManager.config.isInAppUpdateOn = "off"
        startAndCheck()
        assertFalse(store.isConfirmationDialogVisible)
        AdsManager.config.isInAppUpdateOn = "on"
        val main = startAndCheck()
        assertTrue(store.isConfirmationDialogVisible)

        // These calls take the store's update through acceptance and a finished download, after
        // which the app shows its RESTART snackbar.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        idle()
        val snackbar = main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("RESTART", snackbar.text.toString())
        // The snackbar's action completes the update, which the store shows as its install splash
        // screen.
        snackbar.performClick()
        assertTrue(store.isInstallSplashScreenVisible)
        // Later starts find a store with nothing to offer.
        UpdateState.setAppUpdateManager(FakeAppUpdateManager(RuntimeEnvironment.getApplication()))
    }
}
