/*
 * Shows a real-name verification form as a dialog fragment. init stores three flags as arguments.
 * onCreate sets the style and builds a DdgRealNameModel that is handed this dialog. onCreateView
 * inflates the form once, hides the loading widget and copies isLoginUI out of the arguments.
 * Tapping tvLogin sends the two trimmed text fields to the model's register call.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgRealNameModel;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgRealNameDialog extends DdgBaseDialogFragment implements View.OnClickListener {
    public DdgLoadingWidget loading;
    private ImageView ivBack;
    private TextView tvLogin,tvTips1h, tvTips3h;
    private EditText et1,et2;
    //登录流程中：实名成功后继续登录
    public boolean isLoginUI = false;

    private View view;
    private DdgRealNameModel model;
    //通过静态方法回传需要的参数
    public static DdgRealNameDialog init(boolean isLoginUI, boolean isFromAccountDialog,boolean isRealNameDialogCanDismiss) {
        DdgRealNameDialog fragment = new DdgRealNameDialog();
        Bundle bundle = new Bundle();
        //如果是登陆界面，立即体验的界面
        bundle.putBoolean("isLoginUI", isLoginUI);
        //如果是来自切换账号的界面
        bundle.putBoolean("isFromAccountDialog", isFromAccountDialog);
        //如果该弹窗可以dismiss
        bundle.putBoolean("isRealNameDialogCanDismiss", isRealNameDialogCanDismiss);

        // Of the three flags, only isLoginUI is read back by this class.
        fragment.setArguments(bundle);
        return fragment;
    }

    private void findViewById(View view) {
        loading = view.findViewById(R.id.loading);
        ivBack = view.findViewById(R.id.ivBack);
        tvLogin = view.findViewById(R.id.tvLogin);
        et1 = view.findViewById(R.id.et1);
        et2 = view.findViewById(R.id.et2);
        tvTips1h = view.findViewById(R.id.tvTips1h);
        tvTips3h = view.findViewById(R.id.tvTips3h);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgRealNameModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog()!=null&&getDialog().getWindow()!=null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Runs once per instance because view is cached. isLoginUI keeps its default of false when
        // the fragment has no arguments.
        if (view == null) {
            view =  inflater.inflate(R.layout.ddg_dg_verification, container, false);
            findViewById(view);
            // tvLogin is the only view handed to initOnClick together with this listener.
            initOnClick(this, tvLogin);
            loading.dismiss();
            if (getArguments() != null)
                isLoginUI = getArguments().getBoolean("isLoginUI");
        }
        //初始化
        initFragment(view);
        return view;
    }


    @Override
    public void onClick(View v) {
        // Both inputs are trimmed before the model sees them, so leading and trailing spaces never
        // reach register. Empty fields are passed on as empty strings.
        if (v.getId() == R.id.tvLogin) {
            //register
            model.register(et1.getText().toString().trim(),et2.getText().toString().trim());
        }
    }
}
