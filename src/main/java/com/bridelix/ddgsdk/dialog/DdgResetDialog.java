/*
 * Shows a password reset form as a dialog fragment. onCreate creates a DdgResetModel that holds
 * this dialog. onCreateView inflates the form once, passes the back, submit and get-code views to
 * initOnClick with this listener, and hides the loading widget. onClick either returns to the
 * login dialog or sends the account field and the new password to model.post. The post only
 * happens once the two new-password fields match.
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
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.model.DdgResetModel;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgResetDialog extends DdgBaseDialogFragment implements View.OnClickListener {
    public DdgLoadingWidget loading;
    private ImageView ivBack;
    private TextView tvLogin,tvGetCode;
    private EditText et1,et3,et4;

    private View view;
    private DdgResetModel model;
    //通过静态方法回传需要的参数
    public static DdgResetDialog init() {
        DdgResetDialog fragment = new DdgResetDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void findViewById(View view) {
        loading = view.findViewById(R.id.loading);
        ivBack = view.findViewById(R.id.ivBack);
        tvLogin = view.findViewById(R.id.tvLogin);
        et1 = view.findViewById(R.id.et1);
        et3 = view.findViewById(R.id.et3);
        et4 = view.findViewById(R.id.et4);
        tvGetCode = view.findViewById(R.id.tvGetCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgResetModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog()!=null&&getDialog().getWindow()!=null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (view == null) {
            view =  inflater.inflate(R.layout.ddg_dg_reset, container, false);
            findViewById(view);
            initOnClick(this, ivBack, tvLogin,tvGetCode);
            loading.dismiss();
        }
        //初始化
        initFragment(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            //user:back to the login dialog
            DdgDialogHelper.showDdgLoginDialog(false, getFragmentManager());
            dismiss();
        }else if (v.getId() == R.id.tvLogin) {
            //reset
            if (!et3.getText().toString().trim().equals(et4.getText().toString().trim())){
                // Both passwords are trimmed before the comparison, so "abc " and "abc" count as
                // equal. On any mismatch this toast is shown, and the return skips the post.
                DdgToastUtil.show("两次输入密码不一致，请重新输入");
                return;
            }

            // et3 is sent as the password, while et4 only serves the match check above.
            model.post(et1.getText().toString().trim(),et3.getText().toString().trim());
        }
    }

}
