/*
 * Drives a dialog that resets a password through an SMS code. The back button returns to the
 * account manager or the login dialog, as chosen by the isFromAccountDialog argument. The confirm
 * button checks the two new-password fields locally before passing et1, et2 and the new password
 * to DdgForgetModel. Two eye icons switch their fields between hidden and plain text. A logged-in
 * user with no phone is sent to phone binding when the view is first built. The get-code countdown
 * uses the same Timer scheme as phone binding and is cancelled on dismiss.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.model.DdgForgetModel;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

import java.util.Timer;
import java.util.TimerTask;

public class DdgForgetDialog extends DdgBaseDialogFragment implements View.OnClickListener {
    //View
    public DdgLoadingWidget loading;
    private ImageView ivBack;
    private TextView tvLogin;
    private EditText et1,et2,et3,et4;
    private TextView tvGetCode;
    private ImageView ivPasswordShow3,ivPasswordShow4;
    private View view;

    //Model
    private DdgForgetModel model;

    //data
    private Timer timer;
    /**
     * Public and false by default; it is overwritten from the arguments only when the view is
     * first inflated.
     */
    public boolean isFromAccountDialog = false;

    /**
     * true means the matching field currently shows plain text; each click switches the icon and
     * input type, then flips the flag.
     */
    private boolean isShowPassword3 = false;
    private boolean isShowPassword4 = false;

    private void findViewById(View view) {
        loading = view.findViewById(R.id.loading);
        ivBack = view.findViewById(R.id.ivBack);
        tvLogin = view.findViewById(R.id.tvLogin);
        et1 = view.findViewById(R.id.et1);
        et2 = view.findViewById(R.id.et2);
        et3 = view.findViewById(R.id.et3);
        et4 = view.findViewById(R.id.et4);
        tvGetCode = view.findViewById(R.id.tvGetCode);
        ivPasswordShow3 = view.findViewById(R.id.ivPasswordShow3);
        ivPasswordShow4 = view.findViewById(R.id.ivPasswordShow4);
    }

    /**
     * The argument key must match the one onCreateView reads, or back navigation falls back to the
     * login dialog.
     */
    public static DdgForgetDialog init(boolean isFromAccountDialog) {
        DdgForgetDialog fragment = new DdgForgetDialog();
        Bundle args = new Bundle();
        args.putBoolean("isFromAccountDialog",isFromAccountDialog);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        // Reopens the dialog that led here before closing this one, as chosen by
        // isFromAccountDialog.
        if (v.getId() == R.id.ivBack) { //返回
            if (isFromAccountDialog)
                DdgAccountManagerDialog.init().show(getFragmentManager(),"");
            else
                DdgDialogHelper.showDdgAccountLoginDialog(getFragmentManager());
            dismiss();
        } else if (v.getId() == R.id.tvLogin) { //修改密码
            // Both new-password fields are trimmed and must be non-empty and equal; otherwise a
            // toast shows and no request is sent. Example: " abc " and "abc" pass because both
            // trim to abc.
            if (et3.getText().toString().trim().length() <= 0|| et4.getText().toString().trim().length() <=0){
                DdgToastUtil.show("请输入新密码");
                return;
            }
            if (!et3.getText().toString().trim().equals(et4.getText().toString().trim())){
                DdgToastUtil.show("两次输入密码不一致，请重新输入");
                return;
            }
            // et1 and et2 are sent trimmed with no local checks; the new password comes from et3,
            // which was confirmed equal to et4 above.
            model.checkUmengSmsCode(et1.getText().toString().trim(), et2.getText().toString().trim(),et3.getText().toString().trim());
        } else if (v.getId() == R.id.tvGetCode) { //获取短信验证码
            // Only et1 is sent, trimmed, with no local validation.
            model.getSmsCodeByUmeng(et1.getText().toString().trim());
        } else if (v.getId() == R.id.ivPasswordShow3) { //密码显示隐藏图标
            // When the text is shown, the field goes back to a password input. When it is hidden,
            // TYPE_NULL adds no variation bits, so the field becomes plain text and the password
            // is readable.
            if (isShowPassword3) {
                ivPasswordShow3.setImageResource(R.mipmap.ddg_ic_password_1);
                et3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                ivPasswordShow3.setImageResource(R.mipmap.ddg_ic_password_0);
                et3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_NULL);
            }
            isShowPassword3 = !isShowPassword3;
        } else if (v.getId() == R.id.ivPasswordShow4) { //密码显示隐藏图标
            if (isShowPassword4) {
                ivPasswordShow4.setImageResource(R.mipmap.ddg_ic_password_1);
                et4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                ivPasswordShow4.setImageResource(R.mipmap.ddg_ic_password_0);
                et4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_NULL);
            }
            isShowPassword4 = !isShowPassword4;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // The model is given this dialog and created once per fragment, before any click or
        // countdown can reach it.
        model = new DdgForgetModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); //设置背景透明
        }
        // The view is cached, so lookups, listeners, argument reading and the phone check run only
        // on first inflation; initFragment runs every time.
        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_forget, container, false);
            findViewById(view);
            initOnClick(this,
                    ivBack, tvLogin, tvGetCode,
                    ivPasswordShow3, ivPasswordShow4
            );
            //初始化View
            loading.dismiss();

            // The argument is read while the view is being built, before any click can happen, so
            // onClick sees the caller's choice.
            if (getArguments() != null)
                isFromAccountDialog = getArguments().getBoolean("isFromAccountDialog");

            // A logged-in account with an empty phone is redirected: this dialog closes and phone
            // binding opens. A user who is not logged in skips the check.
            if (DdgUserUtil.isLogin() && DdgUserUtil.getUserPhone().length() <= 0) {
                DdgToastUtil.show("您尚未绑定手机号，请先绑定");
                dismiss();
                DdgBindPhoneDialog.init().show(getFragmentManager(),"");
            }

        }
        initFragment(view);
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Cancelling the timer here stops ticks from updating tvGetCode and the model's countdown
        // after the dialog closes.
        super.onDismiss(dialog);
        //timer
        if (timer != null)
            timer.cancel();
    }

    //短信验证码view
    public void setIsWaitingSmsView(boolean isWaiting) {
        // The waiting branch disables the button and starts the countdown. The other branch
        // restores the button and resets countdown to 60 at once.
        if (isWaiting) {
            tvGetCode.setClickable(false);
            tvGetCode.setBackground(getResources().getDrawable(R.drawable.bg_ddg_login_btn_2));
            //计时Timer
            if (timer != null)
                timer.cancel();
            // The previous timer was cancelled just above, so only one task decrements the shared
            // countdown.
            timer = new Timer();
            // The task runs on the Timer thread 1 ms after scheduling and then every 1000 ms. From
            // 60 it shows 60s down to 1s, and on the following tick it restores the button and
            // resets countdown to 60.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (model.countdown > 0) {
                        // The number is copied into a local before the decrement because the
                        // UI-thread lambda runs later and needs an effectively final value.
                        int n = model.countdown;
                        getActivity().runOnUiThread(() -> {
                            tvGetCode.setText(n + "s");
                        });
                        model.countdown--;
                    } else {
                        getActivity().runOnUiThread(() -> {
                            tvGetCode.setClickable(true);
                            tvGetCode.setText("获取验证码");
                            tvGetCode.setBackground(getResources().getDrawable(R.drawable.bg_ddg_login_btn_2));
                        });
                        model.countdown = 60;
                        // Cancelling from inside the task makes this run the final one.
                        timer.cancel();
                    }
                }
            }, 1, 1000);
        } else {
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setBackground(getResources().getDrawable(R.drawable.bg_ddg_login_btn_2));
            model.countdown = 60;
            if (timer != null)
                timer.cancel();
        }
    }

}
