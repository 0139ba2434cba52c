/*
 * Lists the host activity's entries in MainAc.fgs inside the dg_windows layout and lets the user
 * switch to or close them. initView adds a fixed first row for index 0 without a close action,
 * then one item_windows row for each later entry, each tied to its index. Selecting a row calls
 * switchFragment with that index and dismisses. Closing a row stops that tab's loading, returns to
 * index 0, dismisses, removes the entry and updates the count through setWindowsCount. The rows
 * are built only once per dialog instance, when the view is first inflated.
 */
package com.elmerix.xuandong.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.MainAc;
import com.elmerix.xuandong.base.BaseDg;
import com.elmerix.xuandong.fragment.TabFg;

public class WindowsDg extends BaseDg implements View.OnClickListener {

    private View view;//需要设置的contentView
    private FrameLayout fl;
    private View viewDismiss, viewDismiss2;
    private LinearLayout lin;
    /**
     * The host activity. The cast in initView requires this dialog to be shown from a MainAc.
     */
    private MainAc ac;

    public static WindowsDg init() {
        WindowsDg fragment = new WindowsDg();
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
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (view == null) {
            view = inflater.inflate(R.layout.dg_windows, container, false);

            findViewById();

            initView();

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
        lin = view.findViewById(R.id.lin);
        fl = view.findViewById(R.id.fl);
    }

    private void initView() {
        // Casting getActivity() throws ClassCastException if the dialog is hosted by any other
        // activity.
        ac = (MainAc) getActivity();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_windows, null);
        ((TextView)v.findViewById(R.id.tvTitle)).setText("炫动启动页");
        // INVISIBLE keeps the icon's space, so the first row lines up with the others while
        // offering no close action.
        v.findViewById(R.id.ivClose).setVisibility(View.INVISIBLE);
        v.setOnClickListener(view -> {
            ac.switchFragment(0);
            dismiss();
        });
        lin.addView(v);
        // Starts at 1 because the fixed row above covers index 0. With fgs of size 1, no further
        // rows are added.
        for (int i = 1;i < ac.fgs.size();i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_windows, null);

            ((TextView)view.findViewById(R.id.tvTitle)).setText(ac.fgs.get(i).getTitle());

            // The lambdas need an effectively final copy of i, so each row keeps the index it had
            // when the dialog was built.
            int finalI = i;
            view.findViewById(R.id.ivClose).setOnClickListener(v1 -> {
                ((TabFg)ac.fgs.get(finalI).getFg()).stopLoading();
                // switchFragment(0) and dismiss run before the entry is removed. For example,
                // closing the row for index 2 shows index 0 and then drops fgs entry 2, so later
                // entries shift down by one.
                ac.switchFragment(0);
                dismiss();
                ac.fgs.remove(finalI);
                ac.setWindowsCount();
            });

            view.setOnClickListener(view1 -> {
                ac.switchFragment(finalI);
                dismiss();
            });
            lin.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewDismiss || v.getId() == R.id.viewDismiss2) {
            dismiss();
            return;
        }
    }

}
