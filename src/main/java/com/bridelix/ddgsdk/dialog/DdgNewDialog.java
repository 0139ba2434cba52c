/*
 * Entry dialog that lets the user choose between quick register, full registration, customer
 * service, login and going back. onCreateView inflates once, loads a logo when DdgParams supplies
 * a URL, and routes every tap through onClick. Navigation choices show the next dialog on the same
 * fragment manager before dismissing this one.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.activity.DdgWebViewAc;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.util.DdgImageUtil;
import com.bridelix.ddgsdk.util.DdgQiYuUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

/**
 * Describe:注册/登录
 */

public class DdgNewDialog extends DdgBaseDialogFragment implements View.OnClickListener {

    private ImageView ivLogo;
    private TextView tvFastRegister, tvRegister, tvService;
    private ImageView ivBack;
    private TextView tvLogin;
    private View view;

    private void findViewById() {
        ivBack = view.findViewById(R.id.ivBack);
        tvLogin = view.findViewById(R.id.tvLogin);
        ivLogo = view.findViewById(R.id.ivLogo);
        tvFastRegister = view.findViewById(R.id.tvFastRegister);
        tvRegister = view.findViewById(R.id.tvRegister);
        tvService = view.findViewById(R.id.tvService);
    }

    public static DdgNewDialog init() {
        return new DdgNewDialog();
    }

    private void initView() {
        // An empty logo URL keeps whatever image the layout sets; logoUrl must not be null here,
        // or length() throws.
        if (DdgParams.logoUrl.length() > 0) {
            DdgImageUtil.load(ivLogo, DdgParams.logoUrl, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Quick register only closes this dialog; nothing else is started from this branch.
        if (v.getId() == R.id.tvFastRegister) {
            // 快速注册
            dismiss();
        } else if (v.getId() == R.id.tvRegister) {
            // 转跳到注册 Dialog
            DdgNewRegisterDialog.init().show(getFragmentManager(), "");
            dismiss();
        } else if (v.getId() == R.id.tvService) {
            // 客服
            int serviceType = DdgParams.WeChatCustomerServiceType;

            if (0 == serviceType) {
                DdgToastUtil.show("敬请期待");
            } else if (1 == serviceType) {
                DdgQiYuUtil.show(getActivity());
            } else if (2 == serviceType) {
                startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "客服").putExtra("url", DdgParams.WeChatCustomerService));
            } else if (3 == serviceType) {
                DdgServicePicDialog.init(DdgParams.WeChatCustomerService, false).show(getFragmentManager(), "");
            }
        } else if (v.getId() == R.id.ivBack) {
            // 返回
            DdgDialogHelper.showDdgLoginDialog(DdgUserUtil.isSupportUmengOneKeyLogin, getFragmentManager());
            // Back reopens the login dialog with the one-key support flag kept in DdgUserUtil; the
            // login link below passes false instead.
            dismiss();
        } else if (v.getId() == R.id.tvLogin) {
            // 登录
            DdgDialogHelper.showDdgLoginDialog(false, getFragmentManager());
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (null == view) {
            view = inflater.inflate(R.layout.ddg_dg_new, container, false);
            findViewById();
            initView();
            // All five clickable views share this dialog as listener; onClick tells them apart by
            // view id.
            initOnClick(this, tvFastRegister, tvRegister, tvService, ivBack, tvLogin);

        }
        initFragment(view);
        return view;
    }


}
