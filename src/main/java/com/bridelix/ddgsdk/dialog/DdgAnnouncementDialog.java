/*
 * Dialog that shows DdgParams.AnnouncementContent as HTML with tappable links and closes from its
 * back button. The content is read only when the view is first inflated, so later changes show
 * only in a new instance.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgParams;

/**
 * 公告弹窗
 */

public class DdgAnnouncementDialog extends DdgBaseDialogFragment {

    private View view;
    //绑定控件
    private TextView tv;

    //绑定控件
    private void findViewById() {
        tv = view.findViewById(R.id.tv);
    }

    //获取实例
    public static DdgAnnouncementDialog init() {
        // Unlike the other dialogs' init methods, this one sets no arguments Bundle.
        return new DdgAnnouncementDialog();
    }

    //生命周期-创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    //生命周期-绘制
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // The cached view is reused, so the HTML is parsed only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_announcement, container, false);

            //绑定变量到控件
            this.findViewById();
            //初始化点击事件
            view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
            //公告内容
            tv.setText(Html.fromHtml(DdgParams.AnnouncementContent));
            // Needed so links in the HTML respond to taps instead of rendering as plain text.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        initFragment(view);

        return view;
    }

}
