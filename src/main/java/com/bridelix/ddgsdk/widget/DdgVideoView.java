/*
 * VideoView subclass that only forwards its constructor and setVideoURI to the platform class,
 * adding no behaviour of its own.
 */
package com.bridelix.ddgsdk.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class DdgVideoView extends VideoView {
    public DdgVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
    }
}
