/*
 * Reports text edits to an ActionInfo listener. Every onTextChanged call sends Boolean.TRUE under
 * "text_changed" to track, ignoring the text and the change range, while the before and after
 * callbacks do nothing.
 */
package app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import app.events.ActionInfo;

public final class SearchTextWatcher implements TextWatcher {
    public final ActionInfo listener;

    public SearchTextWatcher(ActionInfo listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Boolean value = Boolean.TRUE;
        listener.track(value, "text_changed");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
