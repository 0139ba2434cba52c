/*
 * Pixel helpers that convert between dp and px using the context's display density, and read the
 * screen's width and height in pixels.
 */
package com.bridelix.ddgsdk.umeng;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DdgUmengAppUtils {
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: density 2.75 and 10 dp give
     * 27.5 + 0.5, so 28. If the density cannot be read, the dp value comes back unchanged.
     */
    public static int dp2px(Context mActivityReference, float dpValue) {
        float scale;
        try {
            scale = mActivityReference.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding and fallback: 100 px at density 2.75 is 36.36, which
     * becomes 36.
     */
    public static int px2dp(Context mActivityReference, float pxValue) {
        float scale;
        try {
            scale = mActivityReference.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getPhoneWidthPixels(Context mActivityReference) {
        int widthPixel = 0;
        WindowManager windowManager = (WindowManager) mActivityReference.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Without a WindowManager the new DisplayMetrics is never filled, so the width returned is
        // 0.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        widthPixel = displayMetrics.widthPixels;
        return widthPixel;
    }

    public static int getPhoneHeightPixels(Context mActivityReference) {
        int heightPixel = 0;
        WindowManager windowManager = (WindowManager) mActivityReference.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Same fallback as the width method: 0 when no WindowManager is available.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        heightPixel = displayMetrics.heightPixels;
        return heightPixel;
    }
}
