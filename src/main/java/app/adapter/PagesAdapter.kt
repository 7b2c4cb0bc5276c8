/*
 * Shows a mixed list of marker strings and files in a RecyclerView, choosing a row layout for each
 * entry and wiring that row's clicks and popup menus. getItemViewType classifies each entry,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it in, so
 * the type numbers 0 to 7 must agree across all three methods. Most actions go to the onItemAction
 * callback as a FileAction. Deleting a folder or document happens right here: the list entry is
 * removed and, on some paths, the MediaStore row too. FolderPickerAdapter lists folders with
 * single-choice radio buttons and records the pick in the companion's currentPath and
 * selectionMode.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R

import veltelix.app.ads.AdsManager
import app.helpers.AppUtils
import app.model.FolderItem

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * pagesList is edited in place by removals, so the caller's list object shrinks along with the
 * adapter. onItemAction receives the file, the requested action and a flag, and every call in this
 * class passes false for that flag.
 */
class PagesAdapter(
    val pagesList: MutableList<out Any?>,
    @JvmField
    val context: Context, @JvmField val onItemAction: (File, FileAction, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var file: File
    @JvmField
    var selectedPosition: Int = 0
    /**
     * Lazy, so the cast to Activity and the lookup of the navigate host happen on the first row
     * click, once the view hierarchy exists. A context that is not an Activity fails with
     * ClassCastException at that point, not at construction.
     */
    val navController by lazy {
        (context as Activity).findNavController(R.id.navigate)
    }
    val selectedItems = ArrayList<Any>()
    /** The folders offered by the move dialog, and the document being moved. */
    val selectedFolders = ArrayList<FolderItem>()
    @JvmField
    var currentFile: File? = null

    /**
     * Companion members are static, so values written by any FolderPickerAdapter are visible to
     * every PagesAdapter and to any other code that reads them.
     */
    companion object {

        /**
         * Overwritten with the picked folder's path on each radio button click in
         * FolderPickerAdapter.
         */
        @JvmField
        var currentPath: String = ""
        /**
         * Set to true on the first folder pick; nothing shown here sets it back to false.
         */
        @JvmField
        var selectionMode: Boolean = false
        var selectedCount: Int = 0

        // A directory's row and its media index entry are removed when deletion reports success,
        // or when it reports failure but the directory is still on disk; a plain file's when it
        // is deleted.
        fun deleteItem(position: Int, adapter: PagesAdapter, file: File) {

            if (file.isDirectory) {
                Log.d("knjkswndinsldx", "delete_method: ")
                file.deleteRecursively()
                val isDeleted = file.deleteRecursively()
                if (isDeleted) {
                    Log.d("knjkswndinsldx", "deleteRecursively: ")
                    // The row is removed before the MediaStore cleanup, so it disappears even when
                    // the resolver delete matches no index entry.
                    adapter.removeItem(position)
                    adapter.deleteFromMediaStore(adapter.context.contentResolver, file)
                } else {
                    if (!file.exists()) {
                        Log.d("knjkswndinsldx", "exists: ")
                        adapter.removeItem(position)
                        adapter.deleteFromMediaStore(adapter.context.contentResolver, file)
                    }
                }
            } else if (file.delete()) {
                // This branch is reached only for non-directories; if File.delete fails, neither
                // the list nor the index is touched.
                adapter.removeItem(position)
                adapter.deleteFromMediaStore(adapter.context.contentResolver, file)
            }
        }


        /**
         * Appends only the direct subdirectories of file, not deeper ones and not plain files. A
         * null listFiles result (missing or unreadable directory) adds nothing. The list is not
         * cleared first, so calling this twice with the same list duplicates entries.
         */
        fun collectFolders(file: File, folderList: ArrayList<FolderItem>) {
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    folderList.add(FolderItem(it.name, it.path))
                }
            }
        }
    }

    /**
     * Removes the file's row from the external MediaStore Files table by matching the DATA column.
     * The canonical path is tried first, and the absolute path is tried only if that deleted zero
     * rows. The deleted row count is not returned to the caller.
     */
    fun deleteFromMediaStore(contentResolver: ContentResolver, file: File) {
        var filePath: String? = null
        try {
            // canonicalPath resolves symbolic links and "..", and it can throw IOException; in
            // that case filePath stays null.
            filePath = file.canonicalPath
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The "external" Files URI covers indexed entries of every media type, not only images.
        val uri: Uri = MediaStore.Files.getContentUri("external")
        var deletedRows =
            contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", arrayOf(filePath))

        // Fall back to the absolute path when the canonical one is not indexed
        if (deletedRows == 0) {
            var alternativePath: String? = file.getAbsolutePath()
            // The second query is skipped when both paths are identical, since it would match
            // nothing new. When canonicalPath threw, null never equals the absolute path, so the
            // retry always runs.
            if (alternativePath != filePath) {
                deletedRows = contentResolver.delete(
                    uri,
                    MediaStore.Files.FileColumns.DATA + "=?",
                    arrayOf(alternativePath)
                )
            }
        }
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside pagesList.
     */
    fun removeItem(position: Int) {
        pagesList.removeAt(position)
        notifyItemRemoved(position)
        // Click listeners capture the position they were bound with. Rebinding every row from the
        // removed index onward gives the shifted rows their new positions.
        notifyItemRangeChanged(position, pagesList.size)
    }


    override fun getItemCount(): Int {
        return pagesList.size
    }

    /**
     * Strings choose a fixed row type, and Files are classified by name. Any other value,
     * including null, falls through to 3. For example, "Receipts" as a File gives 3, "scan.pdf"
     * gives 7, and a String "x" gives 6.
     */
    override fun getItemViewType(position: Int): Int {
        val data = pagesList[position]

        return when {
            data is String -> {

                Log.d("dcdcdccc", "getItemViewType:axxxcc ")

                // Only these three exact strings map to types 0, 1 and 2; every other string
                // becomes the empty row, type 6.
                when (pagesList[position]) {
                    "2132017183" -> 0
                    "2132017630" -> 1
                    "2132017422" -> 2
                    else -> 6
                }
            }

            data is File -> {

                when {

                    // The name checks run in order, so "My Pdf notes.pdf" is type 5, not 7,
                    // because the "My Pdf" test comes before the extension test. "My Doc" is
                    // checked before "My Pdf", so a name containing both is type 4.
                    data.name.contains("My Doc") -> 4
                    data.name.contains("My Pdf") -> 5

                    // endsWith is case-sensitive here, so "scan.PDF" misses both extension checks
                    // and becomes type 3.
                    data.name.endsWith(".pdf") -> {
                        7
                    }

                    data.name.endsWith(".jpg") -> {
                        7
                    }

                    else -> 3
                }
            }

            else -> 3
        }
    }

    /**
     * Each branch casts holder to the class that onCreateViewHolder made for the same type number,
     * so the two methods must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = pagesList[position]

        // A File item's toString is its path, and a String item is used as the path itself. A null
        // item becomes File("null") through Kotlin's nullable toString.
        val file = File(item.toString())

        when {
            // getItemViewType is recomputed for every branch test, which re-reads
            // pagesList[position] each time.
            getItemViewType(position) == 0 -> {

                val vh = holder as AdsViewHolder
                // When the ad fails to load, its container is hidden so the list shows no empty
                // slot; a rebound holder shows it again for the next load.
                vh.langContainer.visibility = View.VISIBLE
                // The container is passed to AdsManager.loadNative with the tag "PagesAdapter",
                // and the callback's flag tells whether an ad loaded.
                AdsManager.loadNative(
                    context as Activity,
                    vh.langContainer,
                    "PagesAdapter"
                ) { loaded ->

                    if (!loaded) {
                        (holder as AdsViewHolder).langContainer.visibility = View.GONE
                    }
                    Log.d("AdsDebug", "Showing ad for position: $position")
                }
            }

            // Type 1 rows are static layout; nothing is bound.
            getItemViewType(position) == 1 -> {
                val vh = holder as RecentViewHolder
            }

            getItemViewType(position) == 2 -> {

                val vh = holder as RecentFolderViewHolder

                // Shadows the outer file with the same path.
                val file = File(pagesList[position].toString())

                vh.recentFolder.setOnClickListener {

                    // Both the navigation graph's start arguments and the folder fragment read the
                    // folder under the keys "id" (name) and "uri" (path).
                    val bundle = bundleOf("id" to file.name, "uri" to file.path)

                    // setGraph replaces the host's graph and passes the bundle as arguments to its
                    // start destination, before onItemAction is told about the folder.
                    navController.setGraph(R.navigation.home_nav_graph, bundle)

                    onItemAction.invoke(


                        file, FileAction.OPEN_FOLDER, false
                    )


                }


            }

            getItemViewType(position) == 3 -> {
                val vh = holder as NewFolderViewHolder
                val file = File(pagesList[position].toString())

                // A fresh PopupMenu is built on every tap, so its item listeners always refer to
                // the file and position from the latest bind.
                vh.menuImage.setOnClickListener {
                    val popupMenu = PopupMenu(holder.itemView.context, vh.menuImage)

                    popupMenu.menuInflater.inflate(R.menu.ad_item_menu, popupMenu.menu)

                    // Shared delete flow: the row is removed if deletion reports success, or if it
                    // reports failure but the file is gone. The MediaStore entry is cleared only on
                    // the second path; a file still there keeps its row and shows the failure toast.
                    popupMenu.menu.findItem(R.id.ad_delete).setOnMenuItemClickListener {
                        val isDeleted = file.deleteRecursively()
                        if (isDeleted) {
                            pagesList.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, pagesList.size)
                            context.toast("${DeleteToasts.DELETED}.${file.name}")
                            true
                        } else {
                            if (!file.exists()) {
                                pagesList.removeAt(position)
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, pagesList.size)
                                deleteFromMediaStore(context.contentResolver, file)
                                context.toast("${DeleteToasts.DELETED}.${file.name}")
                                true
                            } else context.toast(DeleteToasts.DELETE_FAILED)
                        }
                        false
                    }

                    // Details and rename are not handled here; they are delegated to the callback
                    // with the folder's file.
                    popupMenu.menu.findItem(R.id.ad_details).setOnMenuItemClickListener {
                        onItemAction.invoke(
                            file, FileAction.OPEN_FOLDER_VIEW
                            , false
                        )

                        false
                    }

                    popupMenu.menu.findItem(R.id.ad_rename).setOnMenuItemClickListener {
                        onItemAction.invoke(
                            file, FileAction.RENAME_FOLDER
                            , false
                        )

                        false
                    }


                    popupMenu.show()
                }

                // Type 3 rows show only the name; no count or thumbnail is loaded.
                vh.docNameView.text = file.name

                vh.itemView.setOnClickListener {
                    val bundle = bundleOf("id" to file.name, "uri" to file.path)

                    // The graph is reset with the bundle first, and then folderFragment is
                    // navigated to with the same bundle.
                    navController.setGraph(R.navigation.home_nav_graph, bundle)
                    (context as Activity)?.findNavController(R.id.navigate)
                        ?.navigate(R.id.folderFragment, bundle)

                }
            }

            getItemViewType(position) == 4 -> {
                val vh = holder as MyDocViewHolder
                // file comes from the shared construction at the top of this method, not from a
                // per-branch re-read.
                vh.docName.text = file.name



                // Same ad_item_menu resource as folder rows, but rename sends RENAME_DOCUMENT
                // instead of RENAME_FOLDER.
                vh.menuImage.setOnClickListener {
                    val popupMenu = PopupMenu(holder.itemView.context, vh.menuImage)

                    popupMenu.menuInflater.inflate(R.menu.ad_item_menu, popupMenu.menu)


                    popupMenu.menu.findItem(R.id.ad_details).setOnMenuItemClickListener {
                        onItemAction.invoke(
                            file, FileAction.OPEN_FOLDER_VIEW
                            , false,
                        )

                        false
                    }

                    // The delete flow here matches the type 3 rows, including the MediaStore
                    // cleanup only when the file is gone after a reported failure.
                    popupMenu.menu.findItem(R.id.ad_delete).setOnMenuItemClickListener {
                        val isDeleted = file.deleteRecursively()
                        if (isDeleted) {
                            pagesList.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, pagesList.size)
                            context.toast("${DeleteToasts.DELETED}.${file.name}",
                            )
                            true
                        } else {
                            if (!file.exists()) {
                                pagesList.removeAt(position)
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, pagesList.size)
                                deleteFromMediaStore(context.contentResolver, file)
                                context.toast("${DeleteToasts.DELETED}.${file.name}",
                                )
                                true
                            } else context.toast(DeleteToasts.DELETE_FAILED)
                        }
                        false
                    }

                    popupMenu.menu.findItem(R.id.ad_rename).setOnMenuItemClickListener {
                        onItemAction.invoke(
                            file, FileAction.RENAME_DOCUMENT
                            , false
                        )

                        false
                    }
                    popupMenu.show()
                }

                // listFiles returns null for an unreadable or missing directory, so both null and
                // empty fall back to the placeholder icon and no page count.
                val pages = file.listFiles()
                if (pages == null || pages.isEmpty()) {
                    vh.folderImage.setImageResource(R.drawable.adaptiveicon)
                    vh.pageNum.text = ""
                } else {
                    // The page count is the number of directory children with "0" prepended; for
                    // example, 3 children give "03  pages".
                    val imgPath = "0" + pages.size + "  pages"
                    vh.pageNum.text = imgPath
                    // The thumbnail is whichever child listFiles returns first. File.listFiles
                    // guarantees no ordering, so the cover image can vary. Glide shows the
                    // placeholder while loading.
                    Glide.with(context).load(pages[0].path).placeholder(R.drawable.adaptiveicon).into(
                        vh.folderImage
                    )
                }

                // Tapping the row opens the document and the share button shares it; both are
                // delegated to onItemAction.
                holder.itemView.setOnClickListener {
                    onItemAction.invoke(
                        file, FileAction.OPEN_DOCUMENT, false
                    )



                }

                vh.shareButton.setOnClickListener {
                    onItemAction.invoke(
                        file, FileAction.SHARE_DOC, false
                    )

                }
            }

            getItemViewType(position) == 5 -> {
                val vh = holder as MyPdfViewHolder
                vh.pdfName.text = file.name
                // The date shown is the moment of binding, formatted year-month-day in the device
                // locale, not a timestamp read from the file.
                vh.pdfDate.text = SimpleDateFormat(
                    "yyyy-MM-dd", Locale.getDefault()
                ).format(Date())


                vh.deleteButton.setOnClickListener {
                    val isDeleted = file.deleteRecursively()
                    if (isDeleted) {
                        pagesList.removeAt(position)
                        notifyItemRemoved(position)
                        notifyItemRangeChanged(position, pagesList.size)
                        context.toast("${DeleteToasts.DELETED}.${file.name}",
                        )

                    } else {
                        if (file.exists()) {
                            pagesList.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, pagesList.size)
                            deleteFromMediaStore(context.contentResolver, file)
                            context.toast("${DeleteToasts.DELETED}.${file.name}",
                            )
                        }
                        context.toast(DeleteToasts.DELETE_FAILED)
                    }
                }


                // For a plain file, listFiles returns null, so such rows show the placeholder
                // image.
                val pages = file.listFiles()
                if (pages == null || pages.isEmpty()) {
                    vh.pdfImage.setImageResource(R.drawable.adaptiveicon)
                } else {
                    val imgPath = "0" + pages.size + "  pages"
                    vh.pageCount.text = imgPath
                    Glide.with(context).load(pages[0].path).placeholder(R.drawable.adaptiveicon).into(
                        vh.pdfImage
                    )

                }

                // Row tap and share pass the file from bind time, with OPEN_PDF and SHARE_FILE.
                holder.itemView.setOnClickListener {
                    onItemAction.invoke(
                        file, FileAction.OPEN_PDF, false
                    )
                }


                vh.shareButton.setOnClickListener {
                    onItemAction.invoke(
                        file, FileAction.SHARE_FILE, false
                    )

                }

                // Rename and move re-read pagesList[position] when tapped, so they act on whatever
                // entry sits at that index then.
                vh.renameButton.setOnClickListener {
                    onItemAction.invoke(
                        File(pagesList[position].toString()), FileAction.RENAME_FILE, false
                    )

                }

                vh.moveButton.setOnClickListener {
                    onItemAction.invoke(
                        File(pagesList[position].toString()), FileAction.MOVE_FILE, false
                    )

                }
            }

            getItemViewType(position) == 6 -> {
                // The empty-state layout needs no binding.
                val vh = holder as EmptyViewHolder
            }

            getItemViewType(position) == 7 -> {

                val vh = holder as FileViewHolder

                vh.fileName.text = file.name


                // File rows use file_menu, and unlike the folder and document rows, delete is
                // delegated to onItemAction as DELETE_FILE rather than done here.
                vh.menuImage.setOnClickListener {

                    val popupMenu = PopupMenu(holder.itemView.context, vh.menuImage)

                    popupMenu.menuInflater.inflate(R.menu.file_menu, popupMenu.menu)

                    popupMenu.menu.findItem(R.id.rename).setOnMenuItemClickListener {
                        onItemAction.invoke(
                            file, FileAction.RENAME_FILE, false
                        )

                        false
                    }


                    popupMenu.menu.findItem(R.id.delete).setOnMenuItemClickListener {
                        onItemAction.invoke(
                            file, FileAction.DELETE_FILE, false
                        )

                        false
                    }

                    popupMenu.menu.findItem(R.id.share).setOnMenuItemClickListener {
                        onItemAction.invoke(
                            file, FileAction.SHARE_FILE, false
                        )

                        false
                    }




                    popupMenu.show()
                }


                // File.length returns 0 for a missing file, so such a row shows the formatted size
                // of zero.
                vh.size.text = "Size " + AppUtils.formatFileSize(file.length())



                // Both .pdf and .jpg rows reach this branch and send OPEN_PDF on tap.
                vh.itemView.setOnClickListener {

                    onItemAction.invoke(
                        file, FileAction.OPEN_PDF, false
                    )

                }


            }

            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each type number inflates its own layout and holder. getItemViewType only returns 0 to
        // 7, so the exception is reached only if the two methods fall out of step.
        return when (viewType) {

            0 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adds_layout, parent, false)
                AdsViewHolder(view)
            }

            1 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recent_layout, parent, false)
                RecentViewHolder(view)
            }

            2 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.addfolder_layout, parent, false)
                RecentFolderViewHolder(view)
            }

            3 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_folder_layout, parent, false)
                NewFolderViewHolder(view)
            }

            4 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_doc_layout, parent, false)
                MyDocViewHolder(view)
            }

            5 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_pdf_layout, parent, false)
                MyPdfViewHolder(view)
            }

            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.no_file, parent, false)
                EmptyViewHolder(view)
            }


            7 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.all_file_item, parent, false)
                FileViewHolder(view)
            }

            else -> throw java.lang.IllegalArgumentException("Invalid ViewType Provided")
        }
    }

    /**
     * Holders look up their views once, at construction; each layout must contain the ids used, or
     * construction fails on the null.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val fileName: TextView = view.findViewById(R.id.fileName)
        val size: TextView = view.findViewById(R.id.size)
        @JvmField
        val menuImage: ImageView = view.findViewById(R.id.menuimage)

    }

    class RecentViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    class RecentFolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Row 2's only bound view; clicks on the rest of the row do nothing.
         */
        val recentFolder: LinearLayout = view.findViewById(R.id.recentfolder)

    }

    class NewFolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout id is docnamefile, not docname as in MyDocViewHolder.
         */
        val docNameView: TextView = view.findViewById(R.id.docnamefile)
        @JvmField
        val menuImage: ImageView = view.findViewById(R.id.menuimage)
    }


    class MyDocViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Thumbnail, name, page count, share action and overflow menu of a document row.
         */
        val folderImage: ImageView = view.findViewById(R.id.folderimage)
        val docName: TextView = view.findViewById(R.id.docname)
        val pageNum: TextView = view.findViewById(R.id.pagenum)
        val shareButton: TextView = view.findViewById(R.id.shareDoc)
        @JvmField
        val menuImage: ImageView = view.findViewById(R.id.menuimage)


    }

    class MyPdfViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A PDF row has separate delete, share, rename and move buttons instead of a popup menu.
         */
        val pdfImage: ImageView = view.findViewById(R.id.pdfimage)
        val pdfName: TextView = view.findViewById(R.id.pdfname)
        val pdfDate: TextView = view.findViewById(R.id.pdfdate)
        val pageCount: TextView = view.findViewById(R.id.pdfpagenum)
        val deleteButton: ImageView = view.findViewById(R.id.deletepdf)
        val shareButton: ImageView = view.findViewById(R.id.sharepdf)
        val renameButton: ImageView = view.findViewById(R.id.renamepdf)
        val moveButton: ImageView = view.findViewById(R.id.movepdf)

    }

    class AdsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the ad; its visibility is toggled during bind.
         */
        val langContainer: FrameLayout = view.findViewById(R.id.containewr_lang)
    }


    /**
     * Nested, not inner, so it can reach the companion's currentPath and selectionMode without a
     * PagesAdapter instance. Selection lives in each FolderItem's isSelected flag, and the title
     * view shows the current choice.
     */
    @SuppressLint("NotifyDataSetChanged")
    class FolderPickerAdapter(
        val context: Context, private val folderList: ArrayList<FolderItem>,
        val title: TextView
    ) :
        RecyclerView.Adapter<FolderPickerAdapter.FolderPickerViewHolder>() {

        override fun getItemCount(): Int {

            return folderList.size
        }

        /**
         * The listener is set before isChecked is restored, and it reacts only to clicks, so
         * restoring the checked state does not change the selection.
         */
        override fun onBindViewHolder(holder: FolderPickerViewHolder, position: Int) {
            holder.nameView.text = folderList[position].name
            holder.radioButton.setOnClickListener {

                // Clears every other item so exactly one folder stays selected; picking the same
                // row again reselects it.
                folderList.forEachIndexed { i, item -> item.isSelected = i == position }
                // A full refresh is needed because the previously checked row can be anywhere in
                // the list.
                notifyDataSetChanged()
                title.text = folderList[position].name
                // The chosen folder is where the move button moves the document.
                currentPath = folderList[position].path
                selectionMode = true

            }


            // Restores the checked state from the model, so a recycled row never keeps another
            // folder's check.
            holder.radioButton.isChecked = folderList[position].isSelected


        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): FolderPickerViewHolder {

            // Inflates with the adapter's context rather than parent.context.
            val view = LayoutInflater.from(context).inflate(
                R.layout.folder_item_view, parent, false
            )
            return FolderPickerViewHolder(view)
        }

        /**
         * inner, so each holder keeps a reference to its FolderPickerAdapter.
         */
        inner class FolderPickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameView: TextView = view.findViewById(R.id.textname)
            /** folder_item_view must use this id for the radio button, or findViewById returns null. */
            val radioButton: RadioButton = view.findViewById(R.id.radio)

        }

    }
}
