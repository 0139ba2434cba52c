/*
 * Hosts the registration form: two tab headers, two pairs of input fields, a get-code button and a
 * register button, with a DdgNewRegisterModel created in onCreate. onCreateView inflates the
 * layout once, hides the loading widget and registers this dialog as the click listener for the
 * back button, both tabs, get-code and register. Dismissing cancels the timer if one was set.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgNewRegisterModel;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

import java.util.Timer;

/**
 * Describe:注册
 */

public class DdgNewRegisterDialog extends DdgBaseDialogFragment implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvGetCode, tvRegister;
    private LinearLayout linReg1, linReg2;
    private View lineReg1, lineReg2;
    private TextView tvReg1, tvReg2;
    private EditText et1Reg1, et2Reg1;
    private EditText et1Reg2, et2Reg2;
    private View view;
    /**
     * Public so it can be reached from outside this class; hidden right after inflation so the
     * form starts out usable.
     */
    public DdgLoadingWidget loading;
    /**
     * This class never creates the timer; it only cancels it on dismiss, so whoever starts it must
     * store it here for that cleanup to happen.
     */
    public Timer timer;

    private void findViewById() {
        ivBack = view.findViewById(R.id.ivBack);
        loading = view.findViewById(R.id.loading);
        linReg1 = view.findViewById(R.id.linReg1);
        linReg2 = view.findViewById(R.id.linReg2);
        lineReg1 = view.findViewById(R.id.lineReg1);
        lineReg2 = view.findViewById(R.id.lineReg2);
        tvReg1 = view.findViewById(R.id.tvReg1);
        tvReg2 = view.findViewById(R.id.tvReg2);
        tvGetCode = view.findViewById(R.id.tvGetCode);
        et1Reg1 = view.findViewById(R.id.et1Reg1);
        et2Reg1 = view.findViewById(R.id.et2Reg1);
        et1Reg2 = view.findViewById(R.id.et1Reg2);
        et2Reg2 = view.findViewById(R.id.et2Reg2);
        tvRegister = view.findViewById(R.id.tvRegister);
    }

    public static DdgNewRegisterDialog init() {
        return new DdgNewRegisterDialog();
    }

    private int type = 1;

    @Override
    public void onClick(View v) {
    }

    public void setIsWaitingSmsView(boolean isWaiting) {
    }

    private DdgNewRegisterModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgNewRegisterModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (null == view) {
            view = inflater.inflate(R.layout.ddg_new_register, container, false);
            findViewById();

            // Hidden at once so the form is shown without a loading state until a request starts.
            loading.dismiss();

            initOnClick(this, ivBack, tvReg1, tvReg2, tvGetCode, tvRegister);

        }
        initFragment(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null when no timer was ever stored; cancel stops pending tasks so they do not keep
        // running after the dialog is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

}
