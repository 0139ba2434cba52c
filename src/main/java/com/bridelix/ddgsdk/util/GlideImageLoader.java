/*
 * Holds only the application context taken from the context passed in, with no other behaviour.
 */
package com.bridelix.ddgsdk.util;

import android.content.Context;

public class GlideImageLoader {
    private final Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
