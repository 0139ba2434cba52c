// Stands in for the ad SDK's helper (com.bridelix.ddsdk, an ad service, not rebuilt).
package com.bridelix.ddsdk.base;

import android.content.Context;

public class DdSdkHelper {
    public static boolean isInitThirdPartySDKOk = false;

    public static void init(Context context) {
        isInitThirdPartySDKOk = true;
    }
}
