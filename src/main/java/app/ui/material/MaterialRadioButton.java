/*
 * Radio button that can tint its button from the theme's activated, surface and on-surface colors.
 * The constructor reads an explicit tint and the useMaterialThemeColors flag from the styled
 * attributes; once attached to a window, the theme tint is applied only when the flag is set and
 * no tint exists yet, so an explicit tint wins. The theme tint list is built lazily and cached in
 * materialTintList.
 */
package app.ui.material;

import imaging.BitmapSaver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.helpers.AppUtils;

import styles.TypedArrayReader;

import androidx.appcompat.R;

import compat.CompoundButtonCompat;

import resources.ColorResources;

import theme.ThemeWrapper;

public final class MaterialRadioButton extends AppCompatRadioButton {
  /**
   * State rows are matched in order against the colors built in getMaterialThemeColorsTintList; a
   * negated attribute requires that state to be off.
   */
  public static final int[][] ENABLED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  // Whether the tint list is built from the Material theme colors. Read from the style, default false.
  public boolean useMaterialThemeColors;

  /**
   * Built on first use and then reused, so later theme changes do not rebuild it.
   */
  public ColorStateList materialTintList;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(ThemeWrapper.wrap(context, attrs, R.attr.radioButtonStyle, com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);

    Context context2 = getContext();

    TypedArray a = TypedArrayReader.obtainStyledAttributes(context2,attrs, BitmapSaver.materialRadioButtonAttrs, R.attr.radioButtonStyle, com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0 of the styled attributes holds an optional button tint; it is applied before
    // attachment, so onAttachedToWindow later sees a non-null tint and keeps it.
    if (a.hasValue(0)) {
      CompoundButtonCompat.Impl.setButtonTintList(this, ColorResources.getColorStateList(context2, a, 0));
    }

    useMaterialThemeColors = a.getBoolean(1, false);
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTintList == null) {
      int selectedColor = 
          AppUtils.resolveViewColor(R.attr.colorControlActivated, this);

        int colorOnSurface = 
            AppUtils.resolveViewColor(com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R.attr.colorOnSurface, this);
        int colorSurface = 
            AppUtils.resolveViewColor(com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R.attr.colorSurface, this);

      // Entries pair with ENABLED_STATES rows; the first is the activated color layered over the
      // surface at full strength, for enabled and checked.
      int[] colors =
          new int[] {
              AppUtils.layerColor(1f, colorSurface, selectedColor),
              AppUtils.layerColor(
                  .54f, colorSurface, colorOnSurface), // enabled and unchecked, at 54%
              AppUtils.layerColor(
                  .38f, colorSurface, colorOnSurface), // disabled and checked, at 38%
              AppUtils.layerColor(.38f, colorSurface, colorOnSurface) // disabled and unchecked, at 38%
          };

      materialTintList = new ColorStateList(ENABLED_STATES, colors);
    }
    return materialTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (useMaterialThemeColors && CompoundButtonCompat.Impl.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether the button tint list is built from the Material Theme colors. When disabled, the
   * button tint list is cleared.
   *
   * @param useMaterialThemeColors A boolean whether to use Material Theme colors.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    if (useMaterialThemeColors) {
      CompoundButtonCompat.Impl.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Clearing sets the tint to null, which also drops any tint that came from the style.
      CompoundButtonCompat.Impl.setButtonTintList(this, null);
    }
  }
}
