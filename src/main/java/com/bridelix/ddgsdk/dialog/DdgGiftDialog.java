/*
 * Shows the gift dialog with two tabs, unused and used, whose list is filled by a DdgGiftModel
 * created in onCreate. On first inflation it wires the back button and both tabs, then checks the
 * token and loads the unused list with getList(0). Each tab tap clears the list container,
 * recolours the tabs, checks the token again and loads its own list. Any token failure dismisses
 * the dialog, and dismissing cancels every pending OkGo request.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgGiftModel;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgGiftDialog extends DdgBaseDialogFragment {

    /**
     * Cached after the first inflation; while it is set, onCreateView skips all wiring and the
     * initial load.
     */
    public View view;
    public LinearLayout lin;
    public TextView tvUnGet, tvGet;
    public View lineUnGet, lineGet;
    public DdgLoadingWidget loading;
    public TextView tvNoGift;

    private void findViewById() {
        lin = view.findViewById(R.id.lin);
        tvUnGet = view.findViewById(R.id.tvUnGet);
        tvGet = view.findViewById(R.id.tvGet);
        lineUnGet = view.findViewById(R.id.lineUnGet);
        lineGet = view.findViewById(R.id.lineGet);
        loading = view.findViewById(R.id.loading);
        tvNoGift = view.findViewById(R.id.tvNoGift);
    }

    public static DdgGiftDialog init() {
        return new DdgGiftDialog();
    }

    DdgGiftModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgGiftModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (null == view) {
            view = inflater.inflate(R.layout.ddg_dg_gift, container, false);
            findViewById();

            // 绑定事件
            // 返回
            view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
            // 未使用
            tvUnGet.setOnClickListener(v -> {
                // Cleared before the token check, so rows from the other tab never stay visible
                // while the new list loads.
                lin.removeAllViews();
                tvUnGet.setTextColor(Color.parseColor("#eda200"));
                lineUnGet.setBackgroundColor(Color.parseColor("#eda200"));
                tvGet.setTextColor(Color.parseColor("#828282"));
                lineGet.setBackgroundColor(Color.parseColor("#828282"));
                // 检查 Token
                DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                    @Override
                    public void failed() {
                        dismiss();
                    }

                    @Override
                    public void success() {
                        model.getList(0);
                    }
                });
            });
            // 已使用
            tvGet.setOnClickListener(v -> {
                // Mirror of the unused tab: the same two colours are swapped between the tabs,
                // then getUsedList is called instead of getList(0).
                lin.removeAllViews();
                tvGet.setTextColor(Color.parseColor("#eda200"));
                lineGet.setBackgroundColor(Color.parseColor("#eda200"));
                tvUnGet.setTextColor(Color.parseColor("#828282"));
                lineUnGet.setBackgroundColor(Color.parseColor("#828282"));
                // 检查 Token
                DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                    @Override
                    public void failed() {
                        dismiss();
                    }

                    @Override
                    public void success() {
                        model.getUsedList();
                    }
                });
            });

            // 检查 Token
            DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                @Override
                public void failed() {
                    dismiss();
                }

                @Override
                public void success() {
                    model.getList(0);
                }
            });

        }
        initFragment(view);

        return view;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels all requests through the shared OkGo instance, not only this dialog's, so no
        // reply arrives for views that are going away.
        OkGo.getInstance().cancelAll();
    }

}
