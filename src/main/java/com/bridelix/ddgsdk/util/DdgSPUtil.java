/*
 * Holds one private SharedPreferences store named data plus an editor for it; both are null until
 * init runs with a Context.
 */
package com.bridelix.ddgsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DdgSPUtil {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public static SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static SharedPreferences getSP() {
        return sharedPreferences;
    }

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The editor comes from a second lookup of the same named store, so its writes are visible
        // through getSP.
        editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
    }
}
