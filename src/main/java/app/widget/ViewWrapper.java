/*
 * Interface with prepare and release calls plus access to a single View.
 */
package app.widget;

import android.view.View;

public interface ViewWrapper {
    void prepare();
    void release();
    View getView();
}
