/*
 * Fetches the current user's profile for the account manager dialog and reflects it in the UI. A
 * GET sends the encrypted public params while the loading indicator covers the request, and a
 * successful reply updates the VIP contact info, two gift tip icons and the stored user info.
 * Logout-type errors close the dialog.
 */
package com.bridelix.ddgsdk.model;

import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgUserInfoBean;
import com.bridelix.ddgsdk.dialog.DdgAccountManagerDialog;
import com.bridelix.ddgsdk.util.DdgBaseBeanUtil;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgAccountManagerModel {
    private final DdgAccountManagerDialog dg;

    public DdgAccountManagerModel(DdgAccountManagerDialog dg) {
        this.dg = dg;
    }

    /**
     * No token check or SignPin here; network errors only show a toast, and onFinish hides the
     * loading indicator either way.
     */
    public void requestUserInfo() {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time);
        OkGo.<String>get("https://signin.sdkhost.example/api/v2/auth/me")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleUserInfoData(response.body());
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
     * DdgBaseBeanUtil.check validates the reply before the full DdgUserInfoBean is parsed; any
     * exception during that parse shows a toast and stops, leaving the UI unchanged.
     */
    private void handleUserInfoData(String data) {
        DdgBaseBeanUtil.check(data, new DdgBaseBeanUtil.ResultCallback() {
            @Override
            public void onSuccess() {
                DdgUserInfoBean bean;
                try {
                    bean = new Gson().fromJson(data, DdgUserInfoBean.class);
                } catch (Exception e) {
                    DdgToastUtil.show("解析数据失败，请稍后再试");
                    return;
                }

                DdgParams.VIPWeChatCustomerService = bean.getData().getVipInfo();
                // The tip icons use INVISIBLE rather than GONE, so they keep their space in the
                // layout when hidden.
                if (bean.getData().isIsShowBindPhoneGift()) dg.ivTips2.setVisibility(View.VISIBLE);
                else dg.ivTips2.setVisibility(View.INVISIBLE);
                if (bean.getData().isIsShowRealNameGift()) dg.ivTips3.setVisibility(View.VISIBLE);
                else dg.ivTips3.setVisibility(View.INVISIBLE);
                // Refreshes the locally kept ID, phone, real-name state and VIP level; no token is
                // passed.
                DdgUserUtil.updateUserInfo(bean.getData().getRegID(), bean.getData().getUserPhone(), bean.getData().isPassedRealName(), bean.getData().getVipLevel());
            }

            @Override
            public void onError(boolean isLogout, String msg) {
                // A logout-type error closes the dialog; the message is shown in every error case.
                if (isLogout) dg.dismiss();
                DdgToastUtil.show(msg);
            }
        });
    }
}
