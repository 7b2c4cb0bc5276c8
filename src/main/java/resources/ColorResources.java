package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/** A colour state list from a styled attribute, whether it names a colour or a list. */
public final class ColorResources {
  private ColorResources() {}

  public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
    return MaterialResources.getColorStateList(context, attributes, index);
  }
}
