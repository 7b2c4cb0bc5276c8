/*
 * Makes a view visible at full opacity when its animation ends, leaving its translation as it is.
 */
package app.click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowViewListener(view : View) : AnimatorListenerAdapter() {
    val view = view

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
        view.alpha = 1f
    }
}
