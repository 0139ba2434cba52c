/*
 * Starts a one-tap registration as soon as the dialog view is first built, then lets the user
 * continue or read the agreements. onCreate creates a DdgRegisterOneKeyModel holding this dialog,
 * so the model exists before onCreateView calls model.register(). The login button branches on
 * whether the model has a bean. With a bean it starts the after-login flow with the stored
 * registration id; without one it calls registerFailed. Either way the dialog then closes. The two
 * agreement links open DdgWebViewAc with a title and a URL taken from DdgParams.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.activity.DdgWebViewAc;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.model.DdgAfterLoginModel;
import com.bridelix.ddgsdk.model.DdgRegisterOneKeyModel;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgRegisterOneKeyDialog extends DdgBaseDialogFragment  {
    public View lin;
    public DdgLoadingWidget loading;
    public TextView tv;
    public TextView tvLogin;
    public TextView tvAgreement1;
    public TextView tvAgreement2;

    private View view;
    private DdgRegisterOneKeyModel model;

    //通过静态方法回传需要的参数
    public static DdgRegisterOneKeyDialog init() {
        DdgRegisterOneKeyDialog fragment = new DdgRegisterOneKeyDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgRegisterOneKeyModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflation, view lookups, the register call and the listeners all happen once per
        // instance, because view is cached.
        if (view == null) {

            view = inflater.inflate(R.layout.ddg_dg_one_key_register, container, false);
            lin = view.findViewById(R.id.lin);

            loading = view.findViewById(R.id.loading);
            tv = view.findViewById(R.id.tv);
            tvLogin = view.findViewById(R.id.tvLogin);
            tvAgreement1 = view.findViewById(R.id.tvAgreement1);
            tvAgreement2 = view.findViewById(R.id.tvAgreement2);

            // Registration starts before any click, and the tvLogin handler reads its outcome
            // later through model.bean.
            model.register();

            tvLogin.setOnClickListener((v) -> {
                if (model.bean != null){
                    DdgAfterLoginModel.run(getActivity(), DdgUserUtil.getRegId());
                }else {
                    model.registerFailed();
                }
                // Reached on both branches, so the dialog never stays open after tvLogin is
                // tapped.
                dismiss();
            });

            tvAgreement1.setOnClickListener((v) -> {
                startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "用户协议").putExtra("url", DdgParams.userAgreementUrl));
            });
            tvAgreement2.setOnClickListener((v) -> {
                startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "隐私政策").putExtra("url", DdgParams.privacyUrl));
            });
        }
        //初始化
        initFragment(view);
        return view;
    }
}
