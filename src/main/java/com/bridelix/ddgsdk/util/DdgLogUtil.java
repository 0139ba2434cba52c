/*
 * Debug logging under the fixed tag DdgSdkLog, written only while DdgParams.isShowLog is true.
 */
package com.bridelix.ddgsdk.util;

import android.util.Log;

import com.bridelix.ddgsdk.base.DdgParams;

public class DdgLogUtil {

    private static final String TAG = "DdgSdkLog";

    public static void log(String message) {
        if (DdgParams.isShowLog) {
            Log.d(TAG, message);
        }
    }

}
