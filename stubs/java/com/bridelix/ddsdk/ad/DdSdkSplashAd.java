// Stands in for the ad SDK's splash ad (com.bridelix.ddsdk, an ad service, not rebuilt):
// a plain placeholder in the container, a 3 s countdown, then finishCountdown.
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class DdSdkSplashAd {

    public interface CountdownCallback {
        void show();

        void click();

        void finishCountdown();

        void error(String error);
    }

    public void show(ViewGroup container, Activity activity, CountdownCallback callback) {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> callback.click());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        callback.show();
        new Handler(Looper.getMainLooper()).postDelayed(callback::finishCountdown, 3000);
    }
}
