package clicks

import android.view.View
import androidx.fragment.app.Fragment

/** A screen's own back arrow: goes back as the system back does. */
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
