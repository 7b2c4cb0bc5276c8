package observers

import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.actions.ItemClickListener
import app.adapter.EditorImageAdapter
import app.model.BitmapModel
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import zoom.ZoomImageView

/**
 * Fills the editor from the cropped pages: one zoomable preview and container per page, the page
 * strip (the pages, then its add-more entry), and the first page shown.
 */
class ImagesObserver(private val editor: Editor) : Observer<List<BitmapModel>> {
    override fun onChanged(pages: List<BitmapModel>) {
        if (pages.isEmpty()) return
        editor.bitmapModels.clear()
        editor.imageViews.clear()
        editor.containerLayouts.clear()
        for (page in pages) {
            editor.bitmapModels.add(page)
            val image = ZoomImageView(editor.requireContext())
            image.setImageBitmap(page.bitmap)
            editor.imageViews.add(image)
            editor.containerLayouts.add(RelativeLayout(editor.requireContext()))
        }
        // The strip's last entry is its add-more button; the finish step saves every entry before it.
        editor.bitmapModels.add(ADD_MORE)
        editor.selectedIndex = 0
        EditorImageAdapter.selectedPosition = 0
        @Suppress("UNCHECKED_CAST")
        editor.pageAdapter = EditorImageAdapter(editor.requireContext(), editor.bitmapModels as List<Any>, ItemClickListener(editor))
        editor.binding.recyclerView.adapter = editor.pageAdapter
        editor.switchFilterView(editor.containerLayout!!, 0)
        editor.showSelectedBitmap()
        editor.updateFilterThumbnails(0)
    }

    companion object {
        const val ADD_MORE = "Add More Images"
    }
}
