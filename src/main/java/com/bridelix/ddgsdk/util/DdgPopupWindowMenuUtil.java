/*
 * Builds a full-width dropdown with one inflated row per locally saved account. Tapping a row
 * passes its username, password and list index to the listener, and the delete icon removes that
 * account; both actions close the popup.
 */
package com.bridelix.ddgsdk.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.bean.DdgLocalAccountsBean;
import com.bridelix.ddgsdk.interfaces.PopupWindowMenuInterface;

public class DdgPopupWindowMenuUtil {
    public PopupWindow create(Activity activity, PopupWindowMenuInterface listener) {
        PopupWindow popup = new PopupWindow(LayoutInflater.from(activity).inflate(R.layout.ly_popup, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // Focusable and outside-touchable, together with the background drawable below, let a
        // touch outside the popup dismiss it.
        popup.setOutsideTouchable(true);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        popup.setBackgroundDrawable(dw);
        popup.getContentView().findViewById(R.id.viewDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        DdgLocalAccountsBean bean = DdgLocalAccountsUtil.getBean();

        // Walks the list from the last index down, so the last stored account appears at the top;
        // for three accounts the rows show indices 2, 1, 0.
        for (int i = bean.getData().size() - 1; i >= 0; i--) {
            final int index = i;
            View view = LayoutInflater.from(activity).inflate(R.layout.item_popup, null);
            ((TextView) view.findViewById(R.id.tv)).setText(bean.getData().get(index).getUsername());
            view.findViewById(R.id.layout).setOnClickListener(v -> {
                listener.choose(bean.getData().get(index).getUsername(), bean.getData().get(index).getPassword(), index);
                popup.dismiss();
            });
            view.findViewById(R.id.ivDelete).setOnClickListener(v -> {
                // Dismissing right after removal keeps the other rows from acting on indices that
                // have shifted.
                DdgLocalAccountsUtil.removeUser(index);
                popup.dismiss();
            });
            ((LinearLayout) popup.getContentView().findViewById(R.id.lin)).addView(view);
        }
        DdgLogUtil.log(bean.getData().size() + "");
        return popup;
    }
}
