/*
 * Binds the base end-icon behavior to a TextInputLayout, adding nothing of its own.
 */
package endicon;

public final class PasswordEndIconDelegate extends BaseEndIconDelegate {
  public PasswordEndIconDelegate(com.google.android.material.textfield.TextInputLayout textInputLayout) {
    super(textInputLayout);
  }
}
