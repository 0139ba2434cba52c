/*
 * Base FragmentActivity adding one helper that gives the same click listener to several views at
 * once.
 */
package com.elmerix.xuandong.base;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class BaseAc extends FragmentActivity {

    /**
     * 给每个view设置点击监听
     */
    public void initOnClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
