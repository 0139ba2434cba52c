/*
 * Presents a dialog that binds a phone number to the current account through an SMS code. The
 * get-code and bind buttons first run DdgTokenUtil.check. They call into DdgBindPhoneModel only
 * when that check succeeds, and close the dialog when it fails. setIsWaitingSmsView starts or
 * stops a one-second Timer that counts the get-code button down from the model's countdown and
 * then re-enables it. The timer is cancelled when the dialog is dismissed.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.DialogInterface;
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
import com.bridelix.ddgsdk.model.DdgBindPhoneModel;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

import java.util.Timer;
import java.util.TimerTask;

public class DdgBindPhoneDialog extends DdgBaseDialogFragment implements View.OnClickListener {
    //View
    public DdgLoadingWidget loading;
    private ImageView ivBack;
    private TextView tvLogin;
    private EditText et1;
    private EditText et2;
    private TextView tvGetCode;
    private View view;

    //Model
    private DdgBindPhoneModel model;

    //data
    private Timer timer;

    private void findViewById(View view) {
        loading = view.findViewById(R.id.loading);
        ivBack = view.findViewById(R.id.ivBack);
        tvLogin = view.findViewById(R.id.tvLogin);
        et1 = view.findViewById(R.id.et1);
        et2 = view.findViewById(R.id.et2);
        tvGetCode = view.findViewById(R.id.tvGetCode);
    }

    public static DdgBindPhoneDialog init() {
        DdgBindPhoneDialog fragment = new DdgBindPhoneDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            dismiss();
        } else if (v.getId() == R.id.tvLogin) { //绑定
            DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                @Override
                public void success() {
                    // Both fields are trimmed before sending; et1 feeds both the code request and
                    // the bind call, while et2 feeds only the bind call.
                    model.checkUmengSmsCode(et1.getText().toString().trim(), et2.getText().toString().trim());
                }
                @Override
                public void failed() {
                    dismiss();
                }
            });
        } else if (v.getId() == R.id.tvGetCode) { //获取短信验证码
            DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                @Override
                public void success() {
                    model.getSmsCodeByUmeng(et1.getText().toString().trim());
                }
                @Override
                public void failed() {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // The model receives this dialog and is created once per fragment instance, before
        // onCreateView runs, so click handlers and the timer can use it.
        model = new DdgBindPhoneModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); //设置背景透明
        }
        // The view is cached in a field, so lookups, listeners and the loading.dismiss() call run
        // only on first inflation, while initFragment runs every time.
        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_bind_phone, container, false);
            findViewById(view);
            initOnClick(this,
                    ivBack, tvLogin, tvGetCode
            );
            //初始化View
            loading.dismiss();
        }
        initFragment(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling here stops ticks that would otherwise keep updating tvGetCode and the model's
        // countdown after the dialog is gone.
        super.onDismiss(dialog);
        //timer
        if (timer != null)
            timer.cancel();
    }

    //短信验证码view
    public void setIsWaitingSmsView(boolean isWaiting) {
        // The waiting branch disables the button and starts the countdown. The other branch
        // restores the button at once and resets countdown to 60.
        if (isWaiting) {
            tvGetCode.setClickable(false);
            tvGetCode.setBackground(getResources().getDrawable(R.drawable.bg_ddg_login_btn_2));
            //计时Timer
            if (timer != null)
                timer.cancel();
            // The earlier timer was cancelled just above, so only one task keeps decrementing the
            // shared countdown.
            timer = new Timer();
            // Ticks start after 1 ms and repeat every 1000 ms on the Timer's own thread. With
            // countdown at 60, the first tick shows 60s and the sixtieth shows 1s. The next tick
            // finds 0, restores the button and resets countdown to 60.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (model.countdown > 0) {
                        // The value is copied into a local before the decrement because the lambda
                        // runs later and needs an effectively final copy of this tick's number.
                        int n = model.countdown;
                        // View changes are posted to the UI thread because this code runs on the
                        // timer thread.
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
                        // Cancelling from inside the task makes this run the last one.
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
