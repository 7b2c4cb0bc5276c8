/*
 * Hosts the app's main screen: the navigation graph, the side drawer, the file search, banner,
 * interstitial and native ads, and the premium flag. In onCreate it registers itself as the
 * analytics and purchase listener, so update, premium and tracking callbacks arrive here. File
 * data flows from the view model's allFiles into fileList, and each change of the search text
 * filters that list into a new PagesAdapter on the search results view. Back presses are resolved
 * in a fixed order: first the drawer, then the search views, then the current navigation
 * destination. On the dashboard, back opens an exit dialog with star rating and a native ad slot.
 * Fragments must set the companion's backPressListener before back is pressed on the destinations
 * that delegate to it.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ActivityMainBinding
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ExitDialogeBinding
import app.click.RatingOneClickListener
import app.adapter.PagesAdapter
import ads.admob.AdHolder
import ads.admob.AdState
import base.BaseActivity
import app.billing.BillingManager
import callbacks.AdListener
import callbacks.BackPressListener
import drawer.NavigationListener
import app.click.AnalyticsLogger
import app.click.AppPrefs
import app.click.ExitConfirmClickListener
import app.click.ExitRatingFiveClickListener
import app.click.ExitRatingFourClickListener
import app.click.ExitRatingThreeClickListener
import app.click.ExitRatingTwoClickListener
import app.click.RatingPromptClickListener
import app.click.SaveUtils
import app.click.ActionClickListener
import app.click.ClickDispatcher
import app.click.DialogClickListener
import app.click.FileEventLambda
import app.click.MiscClickListener
import app.click.MultiClickListener
import app.click.NavDestinationListener
import app.click.SignatureClickListener
import app.click.ToolbarClickListener
import veltelix.app.ads.AdsManager
import listeners.EventTracker
import listeners.PremiumListener
import listeners.RefreshListener
import listeners.UpdateListener
import ads.PendingNativeToLoad
import app.storage.StorageViewModel
import update.RestartCallback
import java.io.File
import java.util.EventListener
import java.util.concurrent.atomic.AtomicInteger

class MainActivity : BaseActivity(), EventListener, EventTracker, PremiumListener,
    UpdateListener{
    /**
     * Holds the files last emitted by viewModel.allFiles. The observer in onCreate refills this
     * same list, and the search listener reads it. Elements are typed Any, so filtering has to
     * check for File.
     */
    private val fileList: ArrayList<Any> = arrayListOf()
    /**
     * Lazy, so the NavHostFragment lookup waits until setContentView has attached the layout.
     * Before that the lookup finds nothing and the cast throws.
     */
    val navController: NavController by lazy {
        val host =
            supportFragmentManager.findFragmentById(R.id.navigate) as NavHostFragment
        host.navController
    }
    /**
     * Inflated once on first access. onCreate hands its root to setContentView, and every view
     * access in this class goes through this one instance.
     */
    val bindingMain by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * viewModels() scopes the StorageViewModel to this activity, so it and its file list survive
     * configuration changes.
     */
    val viewModel: StorageViewModel by viewModels()
    /**
     * Null until onCreate builds it; the non-null assertions later in onCreate depend on that
     * order.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Logs through AdState.eventListener, which onCreate sets to this activity, then shows a
     * snackbar that stays until the RESTART action, handled by RestartCallback, or a dismissal.
     */
    override fun onUpdateDownloaded() {
        val rootView: View = bindingMain.root
        AdState.eventListener.trackEvent("InApp_Update_Downloaded")
        val snackbar = Snackbar.make(
            rootView,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar
            .setAction("RESTART", RestartCallback())
            .apply {
                // The action button is reached through the snackbar view's first child, cast to
                // SnackbarContentLayout, to make its text white. This depends on that internal
                // view layout.
                val color = ResourcesCompat.getColor(resources, R.color.white, null)
                ((view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout)
                    .actionView
                    .setTextColor(color)
            }
            .show()
    }

    @SuppressLint("CommitPrefEdits")
    override fun activatePremium() {
        AppPrefs.prefs.edit().putBoolean("Premium_User_PDF", true).apply()
        if (window.decorView.rootView.isShown) {
            val intent = Intent(this, SplashActivity::class.java)
            Log.i("MyPurchase", "showProgressDialog: in progress dialog")
            Handler(Looper.getMainLooper()).post {
                startActivity(intent)
            }
        }
    }
    @SuppressLint("CommitPrefEdits")
    override fun deactivatePremium() {
        AppPrefs.prefs.edit().putBoolean("Premium_User_PDF", false).apply()
    }
    /**
     * Matching is by substring: "Splash_Native_Clicked_1" is dropped, while
     * "Dashboard_Exit_Dialog" goes to AnalyticsLogger.
     */
    override fun trackEvent(eventName:String){
        if(!eventName.contains("Splash_Native_Impression")&&!eventName.contains("Splash_Native_Clicked")){
            AnalyticsLogger.logEvent(eventName)
        }
    }

    // Keeps the files whose name contains the query, without duplicates
    private fun filterList1b(list: ArrayList<Any>, query: String): ArrayList<Any> {
        val filteredList: ArrayList<Any> =  ArrayList()
        // An empty query gives an empty list; onQueryTextChange handles that case by showing the
        // full list instead.
        if (query.isNotEmpty()) {
            list.forEach { tempFile ->

                if(tempFile is File){

                    // Only `File` entries are kept, and anything else in the list is dropped. A
                    // file is added once even if it appears twice in the source. The query comes
                    // lowercased, so the name is compared lowercased too.
                    if (tempFile.name.lowercase().contains(query)&&!filteredList.contains(tempFile)) {
                        filteredList.add(tempFile)

                    }
                }

            }
        }

        return filteredList
    }

    /**
     * The label "empty" leaves the query text and the current results alone. Any other label is
     * set as the query without submitting, and the results adapter is then cleared. In both cases
     * the toolbar and bottom bar hide, the search bar and view show, the field takes focus and
     * searchActive resets.
     */
    fun closeSearch(label: String) {
        if (label != "empty") {
            bindingMain.search.setQuery(label, false)
            bindingMain.recyclerViewSearch.adapter = null
        }
        bindingMain.toolbar1.visibility = View.GONE
        bindingMain.searchBar.visibility = View.VISIBLE
        bindingMain.searchView.visibility = View.VISIBLE
        bindingMain.bottom.visibility = View.GONE
        bindingMain.search.requestFocus()
        searchActive = false

    }
    /**
     * Unlike showFileViews, this leaves searchView's visibility unchanged.
     */
    fun hideMainViews() {
        bindingMain.toolbar1.visibility = View.GONE
        bindingMain.bottom.visibility = View.GONE
        bindingMain.searchBar.visibility = View.GONE
    }

    // Shows the toolbar and bottom bar again and hides the search views
    fun showFileViews() {
        bindingMain.toolbar1.visibility = View.VISIBLE
        bindingMain.bottom.visibility = View.VISIBLE
        bindingMain.searchBar.visibility = View.GONE
        bindingMain.searchView.visibility = View.GONE
    }
    /**
     * The parameter shadows the fileList field. A new PagesAdapter is built on every call, and the
     * search listener calls this on each text change. The empty-result label shows exactly when
     * the given list has no entries.
     */
    fun setFilesAdapter(fileList: ArrayList<Any>) {
        Log.i("myAllFiles", "onCreate:setFilesAdapter ${fileList.size}")

        if (fileList.isEmpty()) {
            bindingMain.txtEmptySearch.visibility = View.VISIBLE
        } else {
            bindingMain.txtEmptySearch.visibility = View.GONE
        }
        val adapter =
            PagesAdapter(fileList, this, FileEventLambda(this))
        bindingMain.recyclerViewSearch.adapter = adapter
    }


    @SuppressLint("CommitPrefEdits")
    override fun onCreate(dMain: Bundle?) {
        super.onCreate(dMain)
        setContentView(bindingMain.root)
        AdState.eventListener = this
        BillingManager.purchaseListener = this
        // The banner shows only when the config string is exactly "on"; any other value, including
        // an empty one, hides the banner view.
        if (AdsManager.config.showbannerad=="on"){
            AdHolder.showBanner(this, bindingMain.banner, "MainActivity")
        } else {
            bindingMain.banner.visibility = View.GONE
        }
        // The interstitial request runs 250 ms later on the main looper. isOn is read when the
        // task runs, not when it is posted.
        Handler(Looper.getMainLooper()).postDelayed({
            if (AdsManager.config.isOn == "on") {
                AdsManager.interstitialAd(this)
            }
        }, 250)
        // With no stored key the default is false, so the premium button stays visible.
        if(AppPrefs.prefs.getBoolean("Premium_User_PDF",false)){
            bindingMain.premium.visibility=View.GONE
        }
        navController.addOnDestinationChangedListener(
            NavDestinationListener(
                this
            )
        )

        bindingMain.toolbar1.setTitleTextColor(Color.WHITE)
        // Built on the root drawer layout and toolbar. The default indicator is disabled below and
        // replaced by the sidebar drawable, whose click opens the drawer from the start edge.
        drawerToggle = ActionBarDrawerToggle(
            this,
            bindingMain.root,
            bindingMain.toolbar1,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        bindingMain.searchicon.setOnClickListener(SignatureClickListener(this, 0))

        bindingMain.searchcrose.setOnClickListener(ActionClickListener(this, 0))
        // Clears and refills the same list object in place rather than reassigning it.
        viewModel.allFiles.observe(this) { files ->
            fileList.clear()
            fileList.addAll(files)
        }
        bindingMain.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                bindingMain.search.clearFocus()
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // The text is lowercased before filtering. For example, typing "Inv" filters on
                // "inv" and matches both "invoice.pdf" and "MyINVOICE.pdf".
                val filteredList = filterList1b(fileList, query!!.lowercase())
                if (query.isEmpty()) {
                    setFilesAdapter(fileList)
                } else {
                    setFilesAdapter(filteredList)
                }
                // Returning false keeps SearchView's default handling for both submit and text
                // change.
                return false
            }
        })
        bindingMain.addFolder.setOnClickListener(ToolbarClickListener(this, 0))
        // A null tint list keeps the menu icons in their own colours instead of a single tint.
        bindingMain.navView.itemIconTintList = null
        bindingMain.navView.setNavigationItemSelectedListener( NavigationListener(this))
        drawerToggle!!.isDrawerIndicatorEnabled = false
        drawerToggle!!.setHomeAsUpIndicator(R.drawable.sidebar)
        drawerToggle!!.toolbarNavigationClickListener =
            View.OnClickListener { bindingMain.root.openDrawer(GravityCompat.START) }
        val folder = File(SaveUtils.saveFolderPath)
        // If folder not exists create
        if (!folder.exists()) {
            // mkdirs also creates missing parent folders; its boolean result is not checked.
            folder.mkdirs()
        }
        bindingMain.premium.setOnClickListener(MiscClickListener(this, 0))
        bindingMain.fileButton.setOnClickListener(
            ClickDispatcher(
                this, 0
            )
        )
        bindingMain.camera.setOnClickListener(DialogClickListener(this, 0))
        bindingMain.homeButton.setOnClickListener(
            MultiClickListener(
                this, 0
            )
        )

    }

    /**
     * Runs on every resume, including returns from other activities, so the interstitial is
     * attempted each time.
     */
    override fun onResume() {
        super.onResume()
        AdsManager.tryShowInterstitial(this)
        Log.i("check_life_cycle", "onResume: activity Resumed")
    }
    override fun onBackPressed() {
        if (bindingMain.root.isDrawerOpen(GravityCompat.START)) {
            bindingMain.root.closeDrawers()
        } else if (bindingMain.searchBar.isVisible || bindingMain.searchView.isVisible) {
            showFileViews()
        } else {
            // The non-null assertion assumes the nav graph always has a current destination here.
            when (navController.currentDestination!!.id) {
                R.id.dashboard -> {
                    // Holds the selected star count, starting at 0. The five star listeners and
                    // the rate-now listener share it.
                    val rating = AtomicInteger()
                    AnalyticsLogger.logEvent("Dashboard_Exit_Dialog")
                    val builder = AlertDialog.Builder(this, R.style.Custm_Dialod_Exit)
                    val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated with no parent, because the AlertDialog provides the container
                    // through setView.
                    val inflaterView: View = inflater.inflate(R.layout.exit_dialoge, null, false)
                    val b = ExitDialogeBinding.bind(inflaterView)
                    builder.setView(b.root)
                    val dialog: AlertDialog = builder.create()
                    val adCounter = AdsManager.config.nativeReloadCounter
                    // The exit dialog shows a native ad only when the configured counter is above
                    // the ad click count. Otherwise the ad layout is left untouched.
                    if (adCounter>AdsManager.adClickCount
                    ) {
                        // Describes this dialog's ad slot. Below, it is added to pendingBanners
                        // only if the queue does not already contain it, so repeated back presses
                        // do not stack entries.
                        val pendingNative = PendingNativeToLoad(b.nativeAdLayout, "Exit_Dialog")
                        AdState.AdViewHelpers.showAd(this, b.nativeAdLayout, "withOutNoAds", "Exit_Dialog")
                        // If a native ad is ready, it is shown and one entry is polled from
                        // pendingBanners. Otherwise the slot gets a placeholder, is queued, has a
                        // shimmer remover attached, and each of the five native loads starts
                        // unless it is already loading.
                        if (AdsManager.hasNativeAd()) {
                            AdHolder.showNative(this, b.nativeAdLayout, "Exit_Dialog") { }
                            AdsManager.pendingBanners.poll()
                        } else {
                            AdsManager.showPlaceholder(b.nativeAdLayout, "Exit_Dialog")
                            if (!AdsManager.pendingBanners.contains(pendingNative)) {
                                AdsManager.pendingBanners.offer(pendingNative)
                            }
                            AdsManager.attachShimmerRemover(b.nativeAdLayout)
                            // Both branches start the same five guarded loads. They differ only in
                            // the extra showNative attempt when AdHolder.adState is set.
                            if (AdHolder.adState != null) {
                                AdHolder.showNative(this, b.nativeAdLayout, "Exit_Dialog") { }
                                if (!AdHolder.isLoadingNative1) {
                                    AdHolder.loadNative1(this) { }
                                }
                                if (!AdHolder.isLoadingNative2) {
                                    AdHolder.loadNative2(this) { }
                                }
                                if (!AdHolder.isLoadingNative3) {
                                    AdHolder.loadNative3(this) { }
                                }
                                if (!AdHolder.isLoadingNative4) {
                                    AdHolder.loadNative4(this) { }
                                }
                                if (!AdHolder.isLoadingNative5) {
                                    AdHolder.loadNative5(this) { }
                                }
                            } else {
                                if (!AdHolder.isLoadingNative1)
                                    AdHolder.loadNative1(this){}
                                if (!AdHolder.isLoadingNative2)
                                    AdHolder.loadNative2(this){}
                                if (!AdHolder.isLoadingNative3)
                                    AdHolder.loadNative3(this){}
                                if (!AdHolder.isLoadingNative4)
                                    AdHolder.loadNative4(this){}
                                if (!AdHolder.isLoadingNative5)
                                    AdHolder.loadNative5(this){}
                            }
                        }

                    }
                    // Each star listener gets the shared rating holder and the dialog binding, so
                    // a tap can change both the count and the star views.
                    b.star1.setOnClickListener(RatingOneClickListener(rating,b))
                    b.star2.setOnClickListener(ExitRatingTwoClickListener(rating,b))
                    b.star3.setOnClickListener(ExitRatingThreeClickListener(rating,b))
                    b.star4.setOnClickListener(ExitRatingFourClickListener(rating,b))
                    b.star5.setOnClickListener(ExitRatingFiveClickListener(rating,b))
                    b.rateNow.setOnClickListener(
                        RatingPromptClickListener(
                            rating,this,dialog
                        )
                    )
                    b.exit.setOnClickListener(DialogClickListener(dialog, 2))
                    b.exitApp.setOnClickListener(
                        ExitConfirmClickListener(dialog,this)
                    )
                    // A transparent decor background removes the default window frame, so only the
                    // custom layout's own background shows.
                    dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
                    // The dialog replaces the default back action: the activity stays open until
                    // the exit button's listener acts.
                    dialog.show()
                }
                R.id.Document -> {
                    // Document, pdfView_Fragment and folderViewFragment update interstitial
                    // capping before the default back action.
                    AdsManager.countInterstitialCapping(this)
                    super.onBackPressed()
                }

                // Home does not pop the stack; back always navigates to the dashboard through the
                // action.
                R.id.Home -> navController.navigate(R.id.action_Home_to_dashboard)

                R.id.editor -> {
                    // Editor, camera, cropper and gallery pass back to backPressListener. Their
                    // fragment must have assigned it first, or the lateinit access throws.
                    backPressListener.onBackPressed()
                }
                R.id.camera -> {
                    backPressListener.onBackPressed()
                }
                R.id.cropper -> {
                    backPressListener.onBackPressed()
                }
                R.id.gallery -> {
                    backPressListener.onBackPressed()
                }

                R.id.pdfView_Fragment -> {
                    AdsManager.countInterstitialCapping(this)
                    super.onBackPressed()
                }
                R.id.folderViewFragment -> {
                    AdsManager.countInterstitialCapping(this)
                    super.onBackPressed()
                }
                else -> {
                    // Other destinations fall through to the default back behaviour.
                    super.onBackPressed()
                }
            }
        }


    }


    /**
     * Static hooks that other classes set or read. The lateinit fields throw if they are read
     * before anything assigns them.
     */
    companion object {
        lateinit var adListener: AdListener
        lateinit var backPressListener: BackPressListener
        /** The dashboard, while it shows, so a new folder appears in its list. */
        var refreshListener: RefreshListener? = null
        @JvmField
        var searchActive = false
    }


}
