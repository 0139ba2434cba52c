/*
 * Keeps the private "data" preferences file and one editor on it in static fields. init must run
 * with a Context before getSP or getEditor, which return null until then.
 */
package com.elmerix.xuandong.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SharedPreferences sharedPreferences;

    public static SharedPreferences getSP() {
        return sharedPreferences;
    }

    private static SharedPreferences.Editor editor;

    public static SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
    }
}
