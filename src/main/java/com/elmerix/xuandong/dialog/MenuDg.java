/*
 * Shows a dialog built from the dg_menu layout, in which clicking either of two dismiss views
 * closes it. onCreate applies the dialog theme. onCreateView clears the window background,
 * inflates and wires the layout on its first call, and hands the view to initFragment on every
 * call. Instances come from init, which attaches an empty arguments bundle.
 */
package com.elmerix.xuandong.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.base.BaseDg;

public class MenuDg extends BaseDg implements View.OnClickListener {

    /**
     * Kept across onCreateView calls, so the layout is inflated and its listeners are set only
     * once per instance.
     */
    private View view;//需要设置的contentView
    private FrameLayout fl;
    private View viewDismiss,viewDismiss2;

    public static MenuDg init() {
        MenuDg fragment = new MenuDg();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (view == null) {
            view = inflater.inflate(R.layout.dg_menu, container, false);

            findViewById();

            initView();

            // This dialog is passed as the listener for the two dismiss views, whose clicks reach
            // onClick below.
            initOnClick(this,
                    viewDismiss,
                    viewDismiss2);
        }
        initFragment(view);
        return view;
    }

    private void findViewById() {
        viewDismiss = view.findViewById(R.id.viewDismiss);
        viewDismiss2 = view.findViewById(R.id.viewDismiss2);
        fl = view.findViewById(R.id.fl);
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        // Both dismiss ids share one branch, and clicks from any other id fall through with no
        // effect.
        if (v.getId() == R.id.viewDismiss || v.getId() == R.id.viewDismiss2) {
            dismiss();
            return;
        }
    }

}
