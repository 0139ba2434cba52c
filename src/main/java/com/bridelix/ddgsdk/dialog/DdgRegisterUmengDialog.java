/*
 * Shows a registration dialog that closes at once when a user is already logged in. onCreate
 * creates a DdgRegisterUmengModel holding this dialog. onCreateView inflates the layout once and
 * calls initData, which checks DdgUserUtil.isLogin. If that check is true, initData dismisses the
 * dialog and starts the after-login flow with the stored registration id. When no one is logged
 * in, the dialog stays open with its layout and loading widget as inflated, since the loading
 * widget is not hidden here.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgAfterLoginModel;
import com.bridelix.ddgsdk.model.DdgRegisterUmengModel;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgRegisterUmengDialog extends DdgBaseDialogFragment  {
    public DdgLoadingWidget loading;

    private View view;
    private DdgRegisterUmengModel model;
    //通过静态方法回传需要的参数
    public static DdgRegisterUmengDialog init() {
        DdgRegisterUmengDialog fragment = new DdgRegisterUmengDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void findViewById(View view) {
        loading = view.findViewById(R.id.loading);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgRegisterUmengModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog()!=null&&getDialog().getWindow()!=null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (view == null) {
            view =  inflater.inflate(R.layout.ddg_dg_register_umeng, container, false);
            findViewById(view);


            // Runs only on the first onCreateView because view is cached, so the login check
            // happens once per instance.
            initData();


        }
        //初始化
        initFragment(view);
        return view;
    }

    private void initData(){
        if (DdgUserUtil.isLogin()){
            //如果已经登陆的话，直接结束dialog，进入游戏
            dismiss();
            DdgAfterLoginModel.run(getActivity(), DdgUserUtil.getRegId());
        }
    }
}
