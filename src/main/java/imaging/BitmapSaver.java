package imaging;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

public final class BitmapSaver {
  private BitmapSaver() {}

  /** MaterialRadioButton's attributes: its button tint (index 0) and whether it takes the theme's colours (1). */
  public static final int[] materialRadioButtonAttrs = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
}
