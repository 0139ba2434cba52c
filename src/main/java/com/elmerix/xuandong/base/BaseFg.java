/*
 * AndroidX Fragment base with the same two view helpers as BaseDg, so fragment subclasses share
 * the click wiring loop and the tap blocking.
 */
package com.elmerix.xuandong.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFg extends Fragment {

    /**
     * 给每个view设置点击监听
     */
    public void initOnClick(View.OnClickListener listener, View... views) {
        // Every view gets the same listener instance, so the listener must tell the views apart by
        // id or by reference.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 根布局拦截点击，避免点击穿透到下层的Fragment
     */
    public void initFragment(View root) {
        root.setClickable(true);
    }
}
