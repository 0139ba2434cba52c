/*
 * Shows a phone registration form with an SMS code countdown. onCreate sets the style and creates
 * a DdgRegisterSMSModel holding this dialog. onCreateView inflates the form once and passes six
 * views to initOnClick with this listener. onClick handles four of them: going back to the login
 * dialog, toggling the agreement check box, and opening each of the two agreement pages.
 * setIsWaitingSmsView drives the get-code button: it either starts a one-second Timer that counts
 * model.countdown down and restores the button at zero, or resets everything at once. The Timer
 * thread is cancelled when the dialog is dismissed.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.bridelix.ddgsdk.activity.DdgWebViewAc;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.model.DdgRegisterSMSModel;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

import java.util.Timer;
import java.util.TimerTask;

public class DdgRegisterSMSDialog extends DdgBaseDialogFragment implements View.OnClickListener {
    public DdgLoadingWidget loading;
    private EditText et1, et2;
    private TextView tvLogin, tvGetCode, tvAgreement1, tvAgreement2;
    private ImageView ivBack, iv;

    private View view;
    /**
     * Holds the current countdown timer. It is replaced on each wait start and cancelled on reset,
     * at zero, or on dismiss.
     */
    private Timer timer;
    private DdgRegisterSMSModel model;
    /**
     * Starts as true, matching the ticked icon. Each tap on iv flips the flag and swaps the icon:
     * check_1 means true and check_0 means false.
     */
    private boolean isAcceptAgreement = true;

    //通过静态方法回传需要的参数
    public static DdgRegisterSMSDialog init() {
        DdgRegisterSMSDialog fragment = new DdgRegisterSMSDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void findViewById(View view) {
        loading = view.findViewById(R.id.loading);
        iv = view.findViewById(R.id.iv);
        ivBack = view.findViewById(R.id.ivBack);
        tvAgreement1 = view.findViewById(R.id.tvAgreement1);

        tvAgreement2 = view.findViewById(R.id.tvAgreement2);
        tvLogin = view.findViewById(R.id.tvLogin);
        et1 = view.findViewById(R.id.et1);
        et2 = view.findViewById(R.id.et2);
        tvGetCode = view.findViewById(R.id.tvGetCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgRegisterSMSModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_sms_register, container, false);
            findViewById(view);
            initOnClick(this, iv, ivBack, tvAgreement1, tvAgreement2, tvLogin, tvGetCode);
            loading.dismiss();
        }
        //初始化
        initFragment(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown when the dialog goes away, so no further ticks post text updates
        // through getActivity.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            //user:back to the login dialog
            DdgDialogHelper.showDdgLoginDialog(false, getFragmentManager());
            dismiss();
        } else if (v.getId() == R.id.iv) {
            //user:check
            if (isAcceptAgreement) {
                iv.setImageResource(R.mipmap.ddg_ic_check_0);
                isAcceptAgreement = false;
            } else {
                iv.setImageResource(R.mipmap.ddg_ic_check_1);
                isAcceptAgreement = true;
            }
        } else if (v.getId() == R.id.tvAgreement1) {
            //goto webview
            startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "用户协议").putExtra("url", DdgParams.userAgreementUrl));
        } else if (v.getId() == R.id.tvAgreement2) {
            //goto webview
            startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "隐私政策").putExtra("url", DdgParams.privacyUrl));
        }
    }

    /**
     * With true, this locks tvGetCode and counts down; with false, it unlocks tvGetCode at once.
     * Both paths leave model.countdown at 60 once the wait ends.
     */
    public void setIsWaitingSmsView(boolean isWait) {
        if (isWait) {
            tvGetCode.setClickable(false);
            tvGetCode.setBackground(getResources().getDrawable(R.drawable.bg_ddg_login_btn_2));

            // Cancelling any earlier timer first keeps two countdowns from decrementing
            // model.countdown at the same time.
            if (timer != null)
                timer.cancel();

            timer = new Timer();
            // Runs after a delay of 1 ms and then every 1000 ms on the Timer's own thread. That is
            // why each view change here is posted with runOnUiThread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (model.countdown > 0) {
                        // The value is copied into n before the decrement, so the posted text
                        // shows the number from this tick. Starting from 60, the button reads 60s,
                        // 59s and so on down to 1s; the next tick finds 0.
                        int n = model.countdown;
                        getActivity().runOnUiThread(() -> tvGetCode.setText(n + "s"));
                        model.countdown--;
                    } else {
                        getActivity().runOnUiThread(() -> {
                            tvGetCode.setClickable(true);
                            tvGetCode.setText("获取验证码");
                            tvGetCode.setBackground(getResources().getDrawable(R.drawable.bg_ddg_login_btn_2));
                        });

                        // At zero, the count is restored to 60 for the next request. The timer
                        // then cancels itself from inside its own task, which ends any further
                        // runs.
                        model.countdown = 60;
                        timer.cancel();
                    }
                }
            }, 1, 1000);
        } else {
            // Immediate reset to the same end state as the timer reaching zero, without waiting.
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setBackground(getResources().getDrawable(R.drawable.bg_ddg_login_btn_2));

            model.countdown = 60;
            if (timer != null)
                timer.cancel();
        }
    }
}
