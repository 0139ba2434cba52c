/*
 * Image-loading hook whose load method only writes a log line; it never touches the view or calls
 * the listener.
 */
package com.bridelix.ddgsdk.util;

import android.widget.ImageView;

public class DdgImageUtil {

    public interface ImageLoaderListener {
        void onLoadSuccess();

        void onLoadFailed(String info);
    }

    public static <T> void load(ImageView imageView, T resource, ImageLoaderListener listener) {
        DdgLogUtil.log("DdgImageUtil: 统计模式下不渲染图片");
    }

}
