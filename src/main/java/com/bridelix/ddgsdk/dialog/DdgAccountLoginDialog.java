/*
 * Username and password login dialog. On first inflation, it fills the fields with the most recent
 * locally saved account. ivType opens a popup of saved accounts that fills both fields. The login
 * button checks that neither trimmed field is empty and passes the trimmed values to
 * DdgAccountLoginModel, which holds this fragment and uses its public loading widget. The other
 * taps open the agreement or privacy pages, forgot-password or customer-service views, or go back
 * to the login dialog from DdgDialogHelper.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.activity.DdgWebViewAc;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgLocalAccountsBean;
import com.bridelix.ddgsdk.model.DdgAccountLoginModel;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgPopupWindowMenuUtil;
import com.bridelix.ddgsdk.util.DdgQiYuUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

/**
 * 登录弹窗
 */

public class DdgAccountLoginDialog extends DdgBaseDialogFragment implements View.OnClickListener {

    private View view;
    //绑定控件
    private ImageView ivBack;
    private TextView tvAgreement1;
    private TextView tvAgreement2;
    private TextView tvLogin;
    private TextView tv1;
    private TextView tv3;
    private EditText et1;
    private EditText et2;
    private ImageView ivType;
    private ImageView ivPasswordShow;
    /**
     * Public so that DdgAccountLoginModel can show and hide it.
     */
    public DdgLoadingWidget loading;
    //分配类
    private DdgAccountLoginModel model;
    //主要用户变量
    private boolean isShowPassword = false;
    /**
     * A new popup is created and stored on every ivType tap.
     */
    private PopupWindow pw;

    //绑定控件
    private void findViewById(View view) {
        loading = view.findViewById(R.id.loading);
        ivBack = view.findViewById(R.id.ivBack);
        tvAgreement1 = view.findViewById(R.id.tvAgreement1);
        tvAgreement2 = view.findViewById(R.id.tvAgreement2);
        tvLogin = view.findViewById(R.id.tvLogin);
        tv1 = view.findViewById(R.id.tv1);
        tv3 = view.findViewById(R.id.tv3);
        et1 = view.findViewById(R.id.et1);
        et2 = view.findViewById(R.id.et2);
        ivType = view.findViewById(R.id.ivType);
        ivPasswordShow = view.findViewById(R.id.ivPasswordShow);
    }

    //获取实例
    public static DdgAccountLoginDialog init() {
        DdgAccountLoginDialog fragment = new DdgAccountLoginDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    //自定义逻辑
    private void initView() {

        // The last entry in the saved list is treated as the most recent login. For example, with
        // 3 entries, index 2 is used. With an empty list, both fields stay blank.
        final DdgLocalAccountsBean bean = DdgLocalAccountsUtil.getBean();
        if (bean.getData().size() > 0) {
            //获取最近一次登录账号
            final String username = bean.getData().get(bean.getData().size() - 1).getUsername();
            final String password = bean.getData().get(bean.getData().size() - 1).getPassword();
            et1.setText(username);
            et2.setText(password);
        }

    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Going back reopens the login dialog through DdgDialogHelper, with false, and then closes
        // this one.
        if (v.getId() == R.id.ivBack) {
            //返回
            DdgDialogHelper.showDdgLoginDialog(false,getFragmentManager());
            dismiss();
        } else if (v.getId() == R.id.tvAgreement1) {
            //用户协议
            startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "用户协议").putExtra("url", DdgParams.userAgreementUrl));
        } else if (v.getId() == R.id.tvAgreement2) {
            //隐私政策
            startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "隐私政策").putExtra("url", DdgParams.privacyUrl));
        } else if (v.getId() == R.id.tvLogin) {
            //账号登录
            //1:检查参数
            //2:调用接口
            if (et1.getText().toString().trim().length() <= 0) {
                // The check is made on the trimmed text, so input of only spaces counts as empty.
                DdgToastUtil.show("请输入账号");
                return;
            }
            if (et2.getText().toString().trim().length() <= 0) {
                DdgToastUtil.show("请输入密码");
                return;
            }
            // The trimmed values are sent, so leading and trailing spaces in the password are
            // dropped.
            model.login(et1.getText().toString().trim(), et2.getText().toString().trim());
        } else if (v.getId() == R.id.ivPasswordShow) {
            //密码显示隐藏
            if (isShowPassword) {
                // The flag still holds the old state here. A tap while the password is shown hides
                // it, and a tap while it is hidden shows it; the flag is flipped afterwards.
                ivPasswordShow.setImageResource(R.mipmap.ddg_ic_password_1);
                et2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                ivPasswordShow.setImageResource(R.mipmap.ddg_ic_password_0);
                et2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            }
            isShowPassword = !isShowPassword;
        } else if (v.getId() == R.id.ivType) {
            //选择本地保存的账号
            pw = new DdgPopupWindowMenuUtil().create(getActivity(), (username, password, position) -> {
                et1.setText(username);
                et2.setText(password);
            });
            // The popup is rebuilt on every tap so it lists the current saved accounts. The
            // selection callback ignores position and only copies the username and password into
            // the fields.
            pw.showAsDropDown(ivType);
        } else if (v.getId() == R.id.tv3) {
            //忘记密码
            DdgForgetDialog.init(false).show(getFragmentManager(), "");
            // The forgot-password dialog is opened with false here, and the account manager opens
            // it with true. This dialog closes after opening it.
            dismiss();
        } else if (v.getId() == R.id.tv1) {
            //按配置类型打开客服
            int type = DdgParams.WeChatCustomerServiceType;
            // 0 shows a toast, 1 opens QiYu, 2 opens WeChatCustomerService as a web page, and 3
            // shows it in a picture dialog. Any other value does nothing.
            if (0 == type) DdgToastUtil.show("敬请期待");
            else if (1 == type) DdgQiYuUtil.show(getActivity());
            else if (2 == type) {
                startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "客服").putExtra("url", DdgParams.WeChatCustomerService));
            } else if (3 == type)
                DdgServicePicDialog.init(DdgParams.WeChatCustomerService, false).show(getFragmentManager(), "");
        }
    }

    //生命周期-创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // The model must exist before any click reaches the login handler.
        model = new DdgAccountLoginModel(this);
    }

    //生命周期-绘制
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // initView runs only on the first inflation, so the prefill does not overwrite edits when
        // the view is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_account_login, container, false);

            //绑定变量到控件
            this.findViewById(view);
            //自定义逻辑
            this.initView();
            //初始化点击事件
            this.initOnClick(this, ivBack, ivType, ivPasswordShow, tvAgreement1, tvAgreement2, tvLogin, tv3, tv1);

            // The loading widget starts hidden, and the model shows it during login.
            loading.dismiss();
        }

        initFragment(view);

        return view;
    }

}
