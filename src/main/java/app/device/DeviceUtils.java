/*
 * Static helpers that read the device identifier, platform version name and display properties
 * through a caller's Context. The only shared state is the public static androidId, which
 * getAndroidId overwrites on every call; getScreenDiagonalInches builds on getScreenSize's pixel
 * size.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.SecureRandom;

// ------------------------------------------------------------
// DeviceUtils

// Helper functions for gather device info

// ------------------------------------------------------------

public final class DeviceUtils {
    public static String androidId;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Reread on every call, so while the setting stays empty each call draws a new random
        // value.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId.isEmpty()) {
            SecureRandom random = new SecureRandom();
            // A random integer from 0 to 2^64 − 1, printed in lowercase hex without leading zeros,
            // so at most 16 characters.
            androidId = new BigInteger(64, random).toString(16);
        }
        return androidId;
    }

    public static String getBuildVersionNames(){
        Field[] fields = Build.VERSION_CODES.class.getFields();
        StringBuilder s = new StringBuilder();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;
            try {
                // These fields are static, so the object argument is ignored; on failure
                // fieldValue stays -1, which never matches the positive SDK_INT.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                e.printStackTrace();
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                // Each matching name is prefixed with a space, so a non-empty result starts with
                // one and a level with no matching name yields an empty string.
                s.append(" ").append(fieldName);
            }
        }
        return s.toString();
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        if (windowManager!=null) {
            // The real size includes the system bars; without a WindowManager the point stays 0 by
            // 0.
            windowManager.getDefaultDisplay().getRealSize(screenSize);
        }
        return screenSize;
    }

    public static int getScreenDiagonalInches(Context context) {
        Point point1 = getScreenSize(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = point1.x / dm.xdpi;
        double y = point1.y / dm.ydpi;
        Pair<Double, Double> pair = new Pair<>(x, y);
        double xInches = pair.first;
        double yInches = pair.second;
        // Pixels over dots per inch gives inches per side, e.g. 1080 by 2340 px at 400 dpi is 2.7
        // by 5.85 in, diagonal 6.44, truncated to 6.
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        return (int) diagonalInches;
    }

    public static boolean isTablet(Context context) {
        boolean b1 = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean b2 = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        return b1 || b2;
    }
}
