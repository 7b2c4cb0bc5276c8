package styles;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/** Reads a view's styled attributes after checking that its theme is a Material one. */
public final class TypedArrayReader {
  private TypedArrayReader() {}

  public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
    return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
  }
}
