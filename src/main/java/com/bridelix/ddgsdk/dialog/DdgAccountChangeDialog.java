/*
 * Dialog that lists the accounts tied to the bound phone and lets the user add an account.
 * DdgAccountChangeModel does the work: it is given this fragment and reads or fills the public
 * loading, linAccounts, linAdd and views fields. The view is inflated once and cached, and the
 * list is fetched only on that first inflation. Adding an account first checks the local token;
 * the model registers a new account only if the token is valid, and otherwise the dialog closes.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgAccountChangeModel;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号切换弹窗
 */

public class DdgAccountChangeDialog extends DdgBaseDialogFragment implements View.OnClickListener {

    private View view;
    //绑定控件
    private View ivBack;
    /**
     * Public so that DdgAccountChangeModel can reach it through the fragment it holds.
     */
    public DdgLoadingWidget loading;
    public LinearLayout linAccounts;
    public LinearLayout linAdd;
    private TextView tv1;
    //分配类
    private DdgAccountChangeModel model;
    //主要用户变量
    public List<View> views = new ArrayList<>();

    //绑定控件
    private void findViewById() {
        ivBack = view.findViewById(R.id.ivBack);
        loading = view.findViewById(R.id.loading);
        linAccounts = view.findViewById(R.id.linAccounts);
        linAdd = view.findViewById(R.id.linAdd);
        tv1 = view.findViewById(R.id.tv1);
    }

    //获取实例
    public static DdgAccountChangeDialog init() {
        DdgAccountChangeDialog fragment = new DdgAccountChangeDialog();
        // An empty Bundle is attached so getArguments is not null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            //返回
            dismiss();
        } else if (v.getId() == R.id.linAdd) {
            //添加账号
            //1:检查本机token是否有效
            //成功:注册新账号
            //失败:关闭弹窗
            DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                @Override
                public void failed() {
                    dismiss();
                }

                @Override
                public void success() {
                    model.register();
                }
            });
        }
    }

    //生命周期-创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // The model must exist before onCreateView, which calls getList on it.
        model = new DdgAccountChangeModel(this);
    }

    //生命周期-绘制
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // A transparent window background lets the layout's own shape show.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // A cached view is reused when the view is rebuilt, so the list is not fetched again.
        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_account_change, container, false);

            //绑定变量到控件
            this.findViewById();
            //初始化点击事件
            this.initOnClick(this, ivBack, linAdd);

            // Reads the stored phone number each time a view is first inflated.
            tv1.setText("手机号: " + DdgUserUtil.getUserPhone());

            model.getList();
        }

        // initFragment runs on every onCreateView, including when the cached view is reused.
        initFragment(view);

        return view;
    }

}
