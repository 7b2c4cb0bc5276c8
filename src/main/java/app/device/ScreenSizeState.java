package app.device;

import android.graphics.Point;
import android.graphics.Rect;

import utils.TimeUtils;

public final class ScreenSizeState {
    public int width;
    public int height;
    public float scale;
    public int sizeDifference;
    public boolean hasCustomSize;
    public int layoutMode;
    public static ScreenSizeState instance;

    public ScreenSizeState() {
        hasCustomSize = false;
        width = 0;
        height = 0;
        scale = 1;
        sizeDifference = 0;
        layoutMode = -1;
        Rect rect = new Rect();
    }

    public static ScreenSizeState getInstance(){
        if (instance==null){
            instance = new ScreenSizeState();
        }
        return instance;
    }

    /**
     * Scale changes only when the screen's shorter side (the width in portrait, the height in
     * landscape) exceeds maxPx. Otherwise the previous call's scale,
     * initially 1, is reused. For example, maxPx 720 with a 1080 by 2340 portrait screen gives
     * scale 0.667 and a size of 720 by 1560.
     */
    public final void updateSize(int maxPx, Rect rect) {
        Point point = DeviceUtils.getScreenSize(TimeUtils.context);
        int width = point.x;
        int height = point.y + rect.top;
        boolean landscape = width > height;
        this.width = width;
        if ((landscape ? height : width) > maxPx) {
            this.width = maxPx;
            scale = 1;
            if (landscape) {
                scale = (float) maxPx / height;
            } else {
                scale = (float) maxPx / width;
            }
        }
        this.width = (int) (width * scale);
        this.height = (int) (height * scale);
        // Results are stored in portrait orientation: landscape sizes are swapped so that width is
        // never the longer side.
        if (landscape) {
            int tmp = this.width;
            this.width = this.height;
            this.height = tmp;
        }
        int ini = TimeUtils.adjustHeight(this.height);
        sizeDifference = ini - this.height;
        // Set only on the first call, and later calls keep it.
        if (layoutMode==-1){
            layoutMode = this.width <= this.height ? 1 : 0;
        }
    }
}
