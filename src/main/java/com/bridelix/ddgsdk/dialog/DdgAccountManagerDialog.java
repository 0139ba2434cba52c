/*
 * Account management dialog. It shows whether a phone is bound and whether real-name verification
 * is done, and routes each tap to the matching flow. Both states come from DdgUserUtil: a
 * non-empty phone number and getIsRealNameAccept. On first inflation, the badges are drawn and the
 * token is checked. A valid token makes DdgAccountManagerModel request user info, using the public
 * loading, ivTips2 and ivTips3 fields; an invalid one closes the dialog. Most actions open another
 * dialog and then dismiss this one. Taps that only show a toast leave it open.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgAccountManagerModel;
import com.bridelix.ddgsdk.model.DdgAfterLogoutModel;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

/**
 * 账号管理弹窗
 */

public class DdgAccountManagerDialog extends DdgBaseDialogFragment implements View.OnClickListener {

    /**
     * Public, along with the two tip images, so that DdgAccountManagerModel can use them.
     */
    public DdgLoadingWidget loading;
    public ImageView ivTips2;
    public ImageView ivTips3;
    private View view;
    //绑定控件
    private View ivBack;
    private View lin1;
    private View lin2;
    private View lin3;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private View tvLogout;
    //分配类
    private DdgAccountManagerModel model;

    //绑定控件
    private void findViewById() {
        ivBack = view.findViewById(R.id.ivBack);
        lin1 = view.findViewById(R.id.lin1);
        lin2 = view.findViewById(R.id.lin2);
        lin3 = view.findViewById(R.id.lin3);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        ivTips2 = view.findViewById(R.id.ivTips2);
        ivTips3 = view.findViewById(R.id.ivTips3);
        tvLogout = view.findViewById(R.id.tvLogout);
        loading = view.findViewById(R.id.loading);
    }

    //获取实例
    public static DdgAccountManagerDialog init() {
        DdgAccountManagerDialog fragment = new DdgAccountManagerDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    //手机绑定与实名认证状态
    private void initView() {
        // Each badge has two looks. When the step is done it shows "已认证" in white on bg_1.
        // Otherwise it shows a call to action in #fc8a24 on bg_0. This runs once, on first
        // inflation.
        if (DdgUserUtil.getUserPhone().length() > 0) {
            tv2.setText("已认证");
            tv2.setTextColor(Color.parseColor("#FFFFFF"));
            tv2.setBackground(getResources().getDrawable(R.drawable.bg_ddg_account_manager_1));
        } else {
            tv2.setText("立即绑定");
            tv2.setTextColor(Color.parseColor("#fc8a24"));
            tv2.setBackground(getResources().getDrawable(R.drawable.bg_ddg_account_manager_0));
        }
        if (DdgUserUtil.getIsRealNameAccept()) {
            tv3.setText("已认证");
            tv3.setTextColor(Color.parseColor("#FFFFFF"));
            tv3.setBackground(getResources().getDrawable(R.drawable.bg_ddg_account_manager_1));
        } else {
            tv3.setText("立即认证");
            tv3.setTextColor(Color.parseColor("#fc8a24"));
            tv3.setBackground(getResources().getDrawable(R.drawable.bg_ddg_account_manager_0));
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            //返回
            dismiss();
        } else if (v.getId() == R.id.lin1) {
            //修改密码
            if (DdgUserUtil.getUserPhone().length() <= 0) {
                DdgToastUtil.show("您尚未绑定手机，请先绑定");
                DdgBindPhoneDialog.init().show(getFragmentManager(), "");
                dismiss();
                return;
            } else {
                // The forgot-password dialog is opened with true from here, and with false from
                // the login dialog.
                DdgForgetDialog.init(true).show(getFragmentManager(), "");
                dismiss();
            }
        } else if (v.getId() == R.id.lin2) {
            //手机绑定
            if (DdgUserUtil.getUserPhone().length() > 0) {
                // An already bound phone only gets a toast, and the dialog stays open.
                DdgToastUtil.show("您已绑定手机，无需再次绑定");
            } else {
                DdgBindPhoneDialog.init().show(getFragmentManager(), "");
                dismiss();
            }
        } else if (v.getId() == R.id.lin3) {
            //实名认证
            if (DdgUserUtil.getIsRealNameAccept()) {
                DdgToastUtil.show("您已通过实名认证，无需再次认证");
            } else {
                // The real-name dialog is opened with the flags false, true, true.
                DdgRealNameDialog.init(false, true, true).show(getFragmentManager(), "");
                dismiss();
            }
        } else if (v.getId() == R.id.tvLogout) {
            //注销
            DdgAfterLogoutModel.run();
            // This uses the same DdgAfterLogoutModel.run as DDGSDK.logout, then closes the dialog.
            dismiss();
        } else if (v.getId() == R.id.ivTips2) {
            //手机绑定礼包
            if (DdgUserUtil.getUserPhone().length() > 0) {
                DdgGiftDialog.init().show(getFragmentManager(), "");
                dismiss();
            } else {
                DdgToastUtil.show("您尚未完成手机认证，请完成后领取");
            }
        } else if (v.getId() == R.id.ivTips3) {
            //实名认证礼包
            if (DdgUserUtil.getIsRealNameAccept()) {
                DdgGiftDialog.init().show(getFragmentManager(), "");
                dismiss();
            } else {
                DdgToastUtil.show("您尚未完成实名认证，请完成后领取");
            }
        }
    }

    //生命周期-创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgAccountManagerModel(this);
    }

    //生命周期-绘制
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_account_manager, container, false);

            //绑定变量到控件
            this.findViewById();
            this.initView();
            //初始化点击事件
            this.initOnClick(this, ivBack, lin1, lin2, lin3, tvLogout, ivTips2, ivTips3);
            //检查本机token是否有效
            //成功:请求用户信息
            //失败:关闭弹窗
            DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                @Override
                public void failed() {
                    dismiss();
                }

                @Override
                public void success() {
                    model.requestUserInfo();
                }
            });

        }

        // initFragment runs on every onCreateView, whether the view is new or cached.
        initFragment(view);

        return view;
    }

}
