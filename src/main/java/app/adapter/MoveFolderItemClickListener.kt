/*
 * Reports the entry at this position, which must be a String, to onFolderSelected with false.
 */
package app.adapter

import android.view.View

class MoveFolderItemClickListener(
    private val adapter: FolderListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onFolderSelected(adapter.folders[position] as String, false, position)

    }
}
