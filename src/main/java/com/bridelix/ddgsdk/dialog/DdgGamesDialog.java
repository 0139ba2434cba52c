/*
 * Shows a full-screen games list dialog: onCreate sets the dialog style and builds a DdgGamesModel
 * around this fragment, and onCreateView inflates the layout once, wires the back button, asks the
 * model to load, and resets the scroll position. The inflated view is kept in a field, so later
 * onCreateView calls return the same view without loading again. Tapping back dismisses the
 * dialog.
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
import android.widget.ScrollView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgGamesModel;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgGamesDialog extends DdgBaseDialogFragment implements View.OnClickListener {

    private View view;
    /**
     * Left public, like linGame and sv, so code outside this class can reach them; the model is
     * handed this dialog in onCreate.
     */
    public DdgLoadingWidget loading;
    public LinearLayout linGame;
    private View ivBack;
    private DdgGamesModel model;
    public ScrollView sv;
    private void findViewById() {
        loading = view.findViewById(R.id.loading);
        linGame = view.findViewById(R.id.linGame);
        ivBack = view.findViewById(R.id.ivBack);
        sv = view.findViewById(R.id.sv);
    }

    public static DdgGamesDialog init() {
        DdgGamesDialog dialog = new DdgGamesDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        if (R.id.ivBack == v.getId()) {
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        model = new DdgGamesModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (null == view) {
            view = inflater.inflate(R.layout.ddg_dg_games, container, false);
            findViewById();
            initOnClick(this, ivBack);
            model.get();
            // Posted rather than run at once, so the scroll to the top happens after the freshly
            // inflated content has been laid out.
            new Handler().post(() -> sv.scrollTo(0,0));
        }
        initFragment(view);
        return view;
    }




}
