/*
 * Loads gift packs from the server and turns each entry into a row in the owning dialog, either as
 * a claimable gift or as an already claimed one with its code. getList, getGift and getUsedList
 * each post the common parameters plus their own fields, encrypted by DdgDesUtil into the single
 * form field "p". Each shows the dialog's loading view on start, hides it on finish, and hands the
 * raw body to a private handler that parses it with Gson and writes straight into the dialog's
 * public views. A successful claim shows the code, clears the rows, switches tab colours, then
 * calls getUsedList.
 */
package com.bridelix.ddgsdk.model;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgGiftGetBean;
import com.bridelix.ddgsdk.bean.DdgGiftListBean;
import com.bridelix.ddgsdk.bean.DdgGiftUsedListBean;
import com.bridelix.ddgsdk.dialog.DdgGiftDialog;
import com.bridelix.ddgsdk.dialog.DdgGiftGetTipsDialog;
import com.bridelix.ddgsdk.util.DdgBaseBeanUtil;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;

public class DdgGiftModel {

    /**
     * Owning dialog. Every handler reads its activity and writes into its public views such as
     * lin, tvNoGift and loading, so those views must exist before any response arrives.
     */
    private final DdgGiftDialog dg;

    public DdgGiftModel(DdgGiftDialog dg) {
        this.dg = dg;
    }

    private void handleGet(String data) {
        DdgBaseBeanUtil.check(data, new DdgBaseBeanUtil.ResultCallback() {
            @Override
            public void onError(boolean isLoginAgain, String msg) {
                // Only a result flagged as needing a fresh login closes the dialog; any other
                // error leaves it open and adds no rows.
                if (isLoginAgain) {
                    dg.dismiss();
                }
            }

            @Override
            public void onSuccess() {
                DdgGiftListBean bean;
                // A malformed body shows a toast and returns before any row is added.
                try {
                    bean = new Gson().fromJson(data, DdgGiftListBean.class);
                } catch (JsonSyntaxException e) {
                    DdgToastUtil.show("解析礼包数据失败");
                    return;
                }
                // Rows are appended to lin without clearing it first; handleGetGift clears lin
                // itself before it loads the used list.
                for (int i = 0; i < bean.getData().size(); i++) {
                    View v = LayoutInflater.from(dg.getActivity()).inflate(R.layout.ddg_dg_gift_item, null);
                    ((TextView) v.findViewById(R.id.tv)).setText(bean.getData().get(i).getName());
                    ((TextView) v.findViewById(R.id.tvGet)).setText("领取");
                    ((TextView) v.findViewById(R.id.tv2)).setText(bean.getData().get(i).getDescription());
                    // The lambda can only capture an effectively final value, so each pass copies
                    // i; the row built when i is 2 keeps index 2 and claims the third gift.
                    int index = i;
                    // Starts a claim request for this row's gift when its button is tapped.
                    v.findViewById(R.id.tvGet).setOnClickListener(v1 -> getGift(bean.getData().get(index).getId() + ""));
                    dg.lin.addView(v);
                }

                // An empty list shows the no-gift label instead of rows; one or more entries hide
                // it.
                if (bean.getData().size() > 0) {
                    dg.tvNoGift.setVisibility(View.GONE);
                } else {
                    dg.tvNoGift.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Parses the claim reply twice: first as the base bean to read the status, then, only when
     * that status is 20001, as the full bean that carries the code. Unlike handleGet it does not
     * call DdgBaseBeanUtil.check, so no reply here closes the dialog.
     */
    private void handleGetGift(String data) {
        DdgBaseBean bean;
        try {
            bean = new Gson().fromJson(data, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("领取失败: 解析数据错误");
            return;
        }
        if (20001 == bean.getStatus()) {
            DdgGiftGetBean ddgGiftGetBean;
            try {
                ddgGiftGetBean = new Gson().fromJson(data, DdgGiftGetBean.class);
            } catch (JsonSyntaxException e) {
                DdgToastUtil.show("解析礼包数据失败");
                return;
            }
            // The status is checked again on the full bean; a value other than 20001 shows its
            // info text as a toast.
            if (20001 == ddgGiftGetBean.getStatus()) {
                DdgGiftGetTipsDialog.init(ddgGiftGetBean.getData().getCode(), ddgGiftGetBean.getData().getDescription()).show(dg.getFragmentManager(), "");
                // handleGetUsedGift only appends, so without this clear the claimable rows would
                // stay above the used ones.
                dg.lin.removeAllViews();
                // Highlights the tvGet tab and its underline and greys out the tvUnGet pair before
                // the list below is reloaded.
                dg.tvGet.setTextColor(Color.parseColor("#eda200"));
                dg.lineGet.setBackgroundColor(Color.parseColor("#eda200"));
                dg.tvUnGet.setTextColor(Color.parseColor("#828282"));
                dg.lineUnGet.setBackgroundColor(Color.parseColor("#828282"));
                getUsedList();
            } else {
                DdgToastUtil.show(ddgGiftGetBean.getInfo());
            }
        } else {
            DdgToastUtil.show(bean.getInfo());
        }
    }

    /**
     * Uses the same check and parse flow as handleGet, but each row shows the claimed code under
     * the description, and its button copies that code instead of claiming.
     */
    private void handleGetUsedGift(String data) {
        DdgBaseBeanUtil.check(data, new DdgBaseBeanUtil.ResultCallback() {
            @Override
            public void onError(boolean isLoginAgain, String msg) {
                if (isLoginAgain) {
                    dg.dismiss();
                }
            }

            @Override
            public void onSuccess() {
                DdgGiftUsedListBean bean;
                try {
                    bean = new Gson().fromJson(data, DdgGiftUsedListBean.class);
                } catch (JsonSyntaxException e) {
                    DdgToastUtil.show("解析礼包数据失败");
                    return;
                }
                for (int i = 0; i < bean.getData().size(); i++) {
                    View v = LayoutInflater.from(dg.getActivity()).inflate(R.layout.ddg_dg_gift_item, null);
                    ((TextView) v.findViewById(R.id.tv)).setText(bean.getData().get(i).getGiftCardName());
                    ((TextView) v.findViewById(R.id.tvGet)).setText("复制");
                    ((TextView) v.findViewById(R.id.tv2)).setText(bean.getData().get(i).getDescription() + "\n礼包码: " + bean.getData().get(i).getCardCode());
                    int index = i;
                    v.findViewById(R.id.tvGet).setOnClickListener(v1 -> {
                        // Appending "" turns the code into text, whatever type the getter returns,
                        // before it goes to the clipboard.
                        DdgToolsUtil.copyToClipBoard(bean.getData().get(index).getCardCode() + "", dg.getActivity());
                        DdgToastUtil.show("礼包码已复制到剪切板");
                    });
                    dg.lin.addView(v);
                }

                if (bean.getData().size() > 0) {
                    dg.tvNoGift.setVisibility(View.GONE);
                } else {
                    dg.tvNoGift.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests one page of claimable gifts. The timestamp is in whole seconds: for example,
     * 12345678 ms becomes "12345". It goes to the common parameter builder before the page field
     * is appended.
     */
    public void getList(int page) {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&page=" + page;
        // The whole parameter string is encrypted into the single form field "p" rather than sent
        // as separate fields.
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/gift/list")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        // OkGo calls onFinish after both onSuccess and onError, so the loading
                        // view shown here is hidden on every outcome.
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleGet(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DdgToastUtil.show("网络请求失败，请稍后再试");
                    }
                });
    }

    /**
     * Claims the gift whose id is appended to the common parameters; the row buttons built in
     * handleGet call it.
     */
    public void getGift(String id) {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&id=" + id;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/gift/get")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleGetGift(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DdgToastUtil.show("网络请求失败，请稍后再试");
                    }
                });
    }

    /**
     * Requests the claimed gifts with only the common parameters, so unlike getList there is no
     * page field.
     */
    public void getUsedList() {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time);
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/gift/used")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleGetUsedGift(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DdgToastUtil.show("网络请求失败，请稍后再试");
                    }
                });
    }

}
