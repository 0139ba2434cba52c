/*
 * Shows a gift code and its description, passed in through the arguments Bundle by init, and
 * offers a copy action. Tapping copy puts the code on the clipboard, shows a toast and closes the
 * dialog.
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
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;

public class DdgGiftGetTipsDialog extends DdgBaseDialogFragment {

    private View view;
    private TextView tvCopy;

    private void findViewById() {
        tvCopy = view.findViewById(R.id.tvCopy);
    }

    /**
     * Both values go into the arguments so they survive the fragment being recreated; a null code
     * or description is later read back as an empty string, because getString with a default
     * returns the default for null values.
     */
    public static DdgGiftGetTipsDialog init(String code, String description) {
        DdgGiftGetTipsDialog dialog = new DdgGiftGetTipsDialog();
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("description", description);
        dialog.setArguments(args);
        return dialog;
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
            view = inflater.inflate(R.layout.ddg_dg_get_gift_tips, container, false);
            findViewById();

            // 赋值
            ((TextView) view.findViewById(R.id.tvCode)).setText(getArguments().getString("code", ""));
            ((TextView) view.findViewById(R.id.tv)).setText(getArguments().getString("description", ""));

            // 绑定事件
            tvCopy.setOnClickListener(v -> {
                // Reads the code from the arguments again rather than from the TextView, so the
                // copied text is exactly what init received.
                DdgToolsUtil.copyToClipBoard(getArguments().getString("code", ""), getActivity());
                DdgToastUtil.show("复制成功");
                dismiss();
            });

        }
        initFragment(view);
        return view;
    }
}
