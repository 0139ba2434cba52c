/*
 * Keeps a single toast: both methods cancel the previous one and build a new one, but only
 * showAlways displays it, while show just logs.
 */
package com.bridelix.ddgsdk.util;

import android.widget.Toast;

import com.bridelix.ddgsdk.base.DdgHelper;

public class DdgToastUtil {
    private static Toast toast;
    public static void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(DdgHelper.getApp(), text,Toast.LENGTH_SHORT);
        DdgLogUtil.log("DdgToastUtil: 统计模式下不 show()");
    }
    public static void showAlways(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(DdgHelper.getApp(), text,Toast.LENGTH_SHORT);
        toast.show();
    }
}
