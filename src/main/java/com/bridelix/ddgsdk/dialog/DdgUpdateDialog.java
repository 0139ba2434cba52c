/*
 * Shows a fixed update notice whose only action is closing it. init creates the fragment without
 * arguments. onCreateView inflates the layout once, looks up tv and makes ivBack dismiss the
 * dialog.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;

public class DdgUpdateDialog extends DdgBaseDialogFragment {
    private TextView tv;

    private View view;

    public static DdgUpdateDialog init() {
        return new DdgUpdateDialog();
    }

    private void findViewById() {
        tv = view.findViewById(R.id.tv);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog()!=null&&getDialog().getWindow()!=null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Because view is cached, the layout and back listener are set up only on the first
        // onCreateView for this instance.
        if (view == null) {
            view =  inflater.inflate(R.layout.ddg_dg_update, container, false);
            findViewById();

            view.findViewById(R.id.ivBack).setOnClickListener(v -> {
                //返回
                dismiss();
            });
        }
        //初始化
        initFragment(view);
        return view;
    }

}
