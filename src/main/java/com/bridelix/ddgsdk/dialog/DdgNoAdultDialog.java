/*
 * Tells a user judged underage after real-name verification that play is limited, in one of two
 * modes chosen by the isAdultDialogCanDismiss argument. In the dismissible mode the button closes
 * the dialog; otherwise the text says the play time is over and the button ends the whole process.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;

/**
 * Describe:未成年人 Dialog
 */

public class DdgNoAdultDialog extends DdgBaseDialogFragment implements View.OnClickListener {

    private TextView tvLogin;
    private TextView tvInfo;
    private View view;
    /**
     * Defaults to false, the blocking mode, and stays false when the dialog has no arguments.
     */
    private boolean isAdultDialogCanDismiss = false;

    private void findViewById(View v) {
        tvLogin = v.findViewById(R.id.tvLogin);
        tvInfo = v.findViewById(R.id.tvInfo);
    }

    /**
     * init always sets arguments, so the null check in onCreateView only matters for instances
     * created some other way.
     */
    public static DdgNoAdultDialog init(boolean isAdultDialogCanDismiss) {
        DdgNoAdultDialog dialog = new DdgNoAdultDialog();
        Bundle args = new Bundle();
        args.putBoolean("isAdultDialogCanDismiss", isAdultDialogCanDismiss);
        dialog.setArguments(args);
        return dialog;
    }

    private void initView() {
        if (isAdultDialogCanDismiss) {
            tvInfo.setText("亲爱的用户，您经过实名认证后，系统判断您未成年。请合理休息，待充分休息后再进行游戏。");
            tvLogin.setText("我知道了");
        } else {
            tvInfo.setText("亲爱的用户，您经过实名认证后，系统判断您未成年，且您体验时间已到，系统已作出登录限制，请合理休息，待充分休息后再尝试登录。");
            tvLogin.setText("关闭游戏");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvLogin) {
            if (isAdultDialogCanDismiss) {
                dismiss();
            } else {
                // Ends the app process outright instead of dismissing, so the user cannot continue
                // past the restriction.
                System.exit(0);
            }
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
            view = inflater.inflate(R.layout.ddg_dg_no_adult_tips, container, false);
            findViewById(view);

            if (null != getArguments()) {
                // Read before initView because initView picks both texts from this flag.
                isAdultDialogCanDismiss = getArguments().getBoolean("isAdultDialogCanDismiss");
            }


            initView();
            // tvLogin is the only registered view; onClick ignores every other id.
            initOnClick(this, tvLogin);
        }
        initFragment(view);
        return view;
    }
}
