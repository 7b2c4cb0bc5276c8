/*
 * Holds a margin-aware LayoutParams that adds an integer gravity, either read from XML attributes
 * or copied from another instance.
 */
package appui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.R;

public abstract class DrawerLayoutBase {

   public interface Callback {
       void onDone();
   }
  public static class LayoutParams extends ViewGroup.MarginLayoutParams {
     public int gravity;

     public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        // Gravity comes from android:layout_gravity (index 0 of ActionBarLayout), 0 when absent; the
        // array is recycled once read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
        this.gravity = array.getInt(0, 0);
           array.recycle();
     }

     public LayoutParams() {
        // Wraps content in both directions and uses the fixed gravity 8388627; the other
        // constructors start gravity at 0.
        super(-2, -2);
        this.gravity = 8388627;
     }

     public LayoutParams(ViewGroup.LayoutParams source) {
        // Only width and height are taken from a generic source. Margins start at zero and gravity
        // stays 0.
        super(source);
        this.gravity = 0;
     }

     public LayoutParams(LayoutParams source) {
        super(source);
        this.gravity = 0;
        // Margins come from super(source), and gravity is then copied over its default of 0.
        gravity = source.gravity;
     }
  }
}
