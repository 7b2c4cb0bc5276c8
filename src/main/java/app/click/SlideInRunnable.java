/*
 * Slides a card up into place by starting it one full height below and animating translation to
 * zero and alpha to one, with a ShowViewListener attached.
 */
package app.click;

import android.view.View;

import androidx.cardview.widget.CardView;


public final class SlideInRunnable implements Runnable {

    public final View view;

    public SlideInRunnable(CardView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // getHeight is 0 before layout, so the card only has a distance to slide once it has been
        // measured.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0.0F).alpha(1.0F).setListener(new ShowViewListener(view));
    }
}
