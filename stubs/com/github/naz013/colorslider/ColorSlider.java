// Stand-in for ColorSlider (com.github.naz013:colorslider, not served here): a row of colour
// swatches; a tap selects one and tells the listener its colour.
package com.github.naz013.colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws six fixed swatches side by side, the selected one at full height and the rest inset by a
 * sixth of the height; lifting a finger selects the swatch under it and reports it.
 */
public class ColorSlider extends View {
    public interface OnColorSelectedListener {
        void onColorChanged(int position, int color);
    }

    private final int[] colors = {Color.BLACK, Color.rgb(0x1E, 0x63, 0xD6), Color.rgb(0xD9, 0x33, 0x33),
            Color.rgb(0x2E, 0x9E, 0x4F), Color.rgb(0x7B, 0x1F, 0xA2), Color.rgb(0xF5, 0xB7, 0x01)};
    private int selected;
    private OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context) { this(context, null); }

    public ColorSlider(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setListener(OnColorSelectedListener listener) { this.listener = listener; }

    /** Selects the first swatch of [color]; a colour not on the slider leaves it unchanged. */
    public void selectColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
                invalidate();
                return;
            }
        }
    }

    public int getSelectedColor() { return colors[selected]; }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float inset = i == selected ? 0 : getHeight() / 6f;
            canvas.drawRect(i * w, inset, (i + 1) * w, getHeight() - inset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int i = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() / (getWidth() / (float) colors.length))));
            selected = i;
            invalidate();
            if (listener != null) listener.onColorChanged(i, colors[i]);
        }
        return true;
    }
}
