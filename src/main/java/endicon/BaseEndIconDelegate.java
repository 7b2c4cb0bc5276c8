package endicon;

import com.google.android.material.textfield.TextInputLayout;

/** An end icon's delegate on a text field: Material keeps its own delegates inside its package. */
public abstract class BaseEndIconDelegate {
  public final TextInputLayout textInputLayout;

  protected BaseEndIconDelegate(TextInputLayout textInputLayout) {
    this.textInputLayout = textInputLayout;
  }
}
