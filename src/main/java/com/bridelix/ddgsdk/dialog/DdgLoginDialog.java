/*
 * Decides on first display whether the user is already logged in and routes accordingly, showing
 * only a loading view meanwhile. A logged-in user gets a token refresh: success starts the
 * after-login flow with the stored registration id and closes this dialog, while failure retries a
 * full login through DdgLoginModel one second later. A user who is not logged in is sent, after
 * one second, to the one-key registration dialog.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgAfterLoginModel;
import com.bridelix.ddgsdk.model.DdgLoginModel;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

/**
 * Describe:快速登录
 */

public class DdgLoginDialog extends DdgBaseDialogFragment {

    public DdgLoadingWidget loading;
    public LinearLayout lin;

    private void findViewById(View view) {
        lin = view.findViewById(R.id.lin);
        loading = view.findViewById(R.id.loading);
    }

    /**
     * The flag is only stored in the arguments; nothing in this class reads it back.
     */
    public static DdgLoginDialog init(boolean isOpenUmeng) {
        DdgLoginDialog dialog = new DdgLoginDialog();
        Bundle args = new Bundle();
        args.putBoolean("isOpenUmeng", isOpenUmeng);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // Created in onCreate so it exists before onCreateView can start a re-login through it.
        model = new DdgLoginModel(this);
    }

    private View view;
    private DdgLoginModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The routing below runs once, when the view is first inflated. In every branch this
        // dialog is dismissed (after a re-login, by the model once the reply is handled).
        if (null == view) {
            view = inflater.inflate(R.layout.ddg_dg_login, container, false);

            findViewById(view);

            if (DdgUserUtil.isLogin()) {
                DdgLogUtil.log("已登录");
                // 已登录 刷新 Token
                DdgTokenUtil.refresh(new DdgTokenUtil.TokenIsValidCallback() {
                    @Override
                    public void failed() {
                        DdgLogUtil.log("刷新 Token 失败");
                        // 重新登录
                        new Handler().postDelayed(() -> {
                            // Elements 0 and 1 of the stored account info are passed as the two
                            // login arguments; the info is read twice, once per element.
                            model.login(DdgUserUtil.readUserAccountInfo()[0], DdgUserUtil.readUserAccountInfo()[1]);
                        }, 1000);
                    }

                    @Override
                    public void success() {
                        DdgLogUtil.log("刷新 Token 成功");
                        // 调起后续登录流程
                        DdgAfterLoginModel.run(getActivity(), DdgUserUtil.getRegId());
                        dismiss();
                    }
                });
            } else {
                DdgLogUtil.log("未登录，快速注册");
                // 未登录 快速注册
                new Handler().postDelayed(() -> {
                    // Shows the registration dialog first and then dismisses this one, so the
                    // screen is not left without a dialog in between.
                    DdgRegisterOneKeyDialog.init().show(getFragmentManager(), "");
                    dismiss();
                }, 1000);

            }

        }

        initFragment(view);
        return view;
    }

}
