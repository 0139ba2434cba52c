/*
 * Shows short toasts through BaseApplication.app and keeps only the latest one. Each new message
 * cancels the previous toast, so messages replace each other rather than queue.
 */
package com.elmerix.xuandong.util;

import android.widget.Toast;

import com.elmerix.xuandong.base.BaseApplication;

public class ToastUtil {

    private static Toast toast;

    /**
     * 没有图标
     */
    public static void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.app, text, Toast.LENGTH_SHORT);
        toast.show();
    }

}
