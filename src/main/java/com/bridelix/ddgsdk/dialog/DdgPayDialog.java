/*
 * Shows a payment dialog whose arguments carry the order data and a Parcelable result callback.
 * init packs all values into the argument Bundle, and onCreate sets the dialog style and creates a
 * DdgPayModel. onCreateView inflates the layout once and reads the callback back out of the
 * arguments. It then reports a failure: it shows an error toast, passes the same message to
 * payCallback.failed and schedules its own dismissal. Code that reads these arguments must use the
 * exact keys written in init, including their capitalisation.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.model.DdgPayModel;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgPayDialog extends DdgBaseDialogFragment {
    /**
     * Extends Parcelable so that an implementation can travel inside the argument Bundle through
     * putParcelable. failed receives the error message as its string.
     */
    public interface DdgPayCallback extends Parcelable{
        void success();
        void failed(String str);
    }

    public DdgLoadingWidget loading;
    private LinearLayout linWeChat,linAlipay;
    private TextView tvPayInfo;
    private ImageView ivBack;
    public String subject = "";
    public DdgPayCallback payCallback;

    private View view;
    private DdgPayModel model;
    //通过静态方法回传需要的参数
    public static DdgPayDialog init(String gameServerId,String subject, String body, int amount, String orderSN, String promoParams, String Timestamp, String Sign,DdgPayCallback payCallback) {
        DdgPayDialog fragment = new DdgPayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("gameServerId",gameServerId);
        bundle.putString("subject",subject);
        bundle.putString("body",body);
        bundle.putInt("amount",amount);
        bundle.putString("OrderSN",orderSN);
        bundle.putString("PromoParams",promoParams);
        bundle.putString("Timestamp",Timestamp);
        bundle.putString("Sign", Sign);
        // The callback must be non-null, because onCreateView calls failed on it without a check.
        bundle.putParcelable("payCallback", payCallback);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void findViewById() {
        ivBack = view.findViewById(R.id.ivBack);
        tvPayInfo = view.findViewById(R.id.tvPayInfo);
        linWeChat = view.findViewById(R.id.linWeChat);
        linAlipay = view.findViewById(R.id.linAlipay);
        loading = view.findViewById(R.id.loading);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, the value the sibling dialogs pass by name.
        setStyle(0, R.style.DialogTheme);
        model = new DdgPayModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog()!=null&&getDialog().getWindow()!=null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // The view is cached in a field, so inflation, wiring and the failure report run only on
        // the first onCreateView for this instance. Later calls reuse the cached view.
        if (view == null) {
            view =  inflater.inflate(R.layout.ddg_dg_pay, container, false);
            findViewById();
            payCallback = getArguments().getParcelable("payCallback");
            loading.dismiss();
            view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
            DdgToastUtil.show("获取充值信息错误");
            payCallback.failed("获取充值信息错误");
            // dismissed once the dialog is up: dismissing here leaves the fragment no dialog to fill
            view.post(this::dismiss);
        }
        //初始化
        initFragment(view);
        return view;
    }

}
