package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

/** The button tint of a compound button on every API level (androidx core's CompoundButtonCompat). */
public final class CompoundButtonCompat {
  private CompoundButtonCompat() {}

  public static final class Impl {
    private Impl() {}

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
      androidx.core.widget.CompoundButtonCompat.setButtonTintList(button, tint);
    }

    public static ColorStateList getButtonTintList(CompoundButton button) {
      return androidx.core.widget.CompoundButtonCompat.getButtonTintList(button);
    }
  }
}
