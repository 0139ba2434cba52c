/*
 * Exposes a static show method whose body is empty, so it does nothing.
 */
package com.bridelix.ddgsdk.util;

import android.app.Activity;

public class DdgQiYuUtil {
    public static void show(Activity activity) {
    }
}
