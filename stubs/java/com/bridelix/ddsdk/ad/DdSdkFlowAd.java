// Stands in for the ad SDK's in-feed ad (com.bridelix.ddsdk, an ad service, not rebuilt):
// hands back one plain placeholder view.
package com.bridelix.ddsdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class DdSdkFlowAd {

    public interface FlowCallback {
        void error(String error);

        void getFlowView(View flowView);

        void show();
    }

    public void getFlowViews(Context context, int type, FlowCallback callback) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        view.setBackgroundColor(Color.LTGRAY);
        callback.getFlowView(view);
        callback.show();
    }
}
