/*
 * Hides a card view when its animation ends, then resets alpha and vertical offset so that a later
 * show starts from the resting state.
 */
package app.click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.cardview.widget.CardView

class HideViewListener(view: CardView) : AnimatorListenerAdapter() {
    val view: View = view

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        view.alpha = 1f
        view.translationY = 0f
    }
}
