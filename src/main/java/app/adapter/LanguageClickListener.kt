/*
 * Handles a tap on a language row by moving the selection from adapter.selectedPosition to this
 * row's position, repainting both rows and passing the tapped language to the adapter's callback.
 */
package app.adapter

import android.view.View
import app.model.AppLanguage

class LanguageClickListener(
    private val adapter: LanguageAdapter,
    private val position: Int,
    private val language: AppLanguage
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Unselect previous position
        val oldData = adapter.items[adapter.selectedPosition] as AppLanguage
        oldData.isSelected = false
        adapter.notifyItemChanged(adapter.selectedPosition)

        // Update to new selected position
        adapter.selectedPosition = position

        val newData = adapter.items[adapter.selectedPosition] as AppLanguage
        newData.isSelected = true
        adapter.notifyItemChanged(adapter.selectedPosition)

        // Callback
        adapter.callback!!.onLanguageSelected(language)
    }
}
