/*
 * Shared view helpers for dialogs built on the platform android.app.DialogFragment, not the
 * AndroidX Fragment used by BaseFg and BaseTabFg.
 */
package com.elmerix.xuandong.base;

import android.app.DialogFragment;
import android.view.View;

public class BaseDg extends DialogFragment {

    /**
     * 给每个view设置点击监听
     */
    public void initOnClick(View.OnClickListener listener, View... views) {
        // Passing no views does nothing; a null entry throws NullPointerException and stops the
        // views after it from being wired.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 根布局拦截点击，避免点击穿透
     */
    public void initFragment(View root) {
        root.setClickable(true);
    }
}
