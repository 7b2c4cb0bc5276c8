package endicon;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A password field and the end icon that shows or hides its text. The icon is selected while the
 * text is visible.
 */
public final class PasswordToggleHelper {
  public final EditText editText;
  public final ImageView endIcon;

  public PasswordToggleHelper(EditText editText, ImageView endIcon) {
    this.editText = editText;
    this.endIcon = endIcon;
    endIcon.setOnClickListener(new ClickActionListener(this, 0));
    refresh();
  }

  public void refresh() {
    endIcon.setSelected(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
  }
}
