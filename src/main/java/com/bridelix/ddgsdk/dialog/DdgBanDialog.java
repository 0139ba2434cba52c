/*
 * Shows a modal dialog that displays a ban message supplied by the caller and offers one action.
 * init stores the message in the fragment arguments. onCreateView inflates the layout once, reads
 * the message back and puts it in tvInfo. A click on tvLogin runs DdgAfterLogoutModel.run() and
 * then closes the dialog.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgAfterLogoutModel;

public class DdgBanDialog extends DdgBaseDialogFragment implements View.OnClickListener {
    //View
    private View view;

    private TextView tvLogin;
    private TextView tvInfo;
    //data
    private String banInfo;

    private void findViewById(View view) {
        tvLogin = view.findViewById(R.id.tvLogin);
        tvInfo = view.findViewById(R.id.tvInfo);
    }

    /**
     * Puts the message in the arguments under the key banInfo, which must match the key
     * onCreateView reads.
     */
    public static DdgBanDialog init(String banInfo) {
        DdgBanDialog fragment = new DdgBanDialog();
        Bundle args = new Bundle();
        args.putString("banInfo", banInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        tvInfo.setText(banInfo);
    }

    @Override
    public void onClick(View v) {
        // tvLogin is the only view registered with this listener, so other ids do nothing.
        if (v.getId() == R.id.tvLogin) {
            DdgAfterLogoutModel.run();
            dismiss();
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
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); //设置背景透明
        }
        // The inflated view is kept in a field, so later calls reuse it and skip view lookup,
        // argument reading and listener setup. initFragment still runs on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_ban, container, false);
            findViewById(view);
            if (getArguments() != null) {
                banInfo = getArguments().getString("banInfo");
            }
            initView();
            initOnClick(this, tvLogin);
        }
        initFragment(view);
        return view;
    }
}
