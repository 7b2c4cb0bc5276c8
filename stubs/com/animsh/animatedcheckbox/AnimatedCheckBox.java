// Stand-in for AnimatedCheckBox (com.animsh:animatedcheckbox, not served here): a check box that
// toggles when tapped, without the animation.
package com.animsh.animatedcheckbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AnimatedCheckBox extends AppCompatCheckBox {
    public AnimatedCheckBox(Context context) { super(context); }

    public AnimatedCheckBox(Context context, AttributeSet attrs) { super(context, attrs); }
}
