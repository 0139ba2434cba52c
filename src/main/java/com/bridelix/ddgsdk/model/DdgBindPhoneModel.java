/*
 * Binds a phone number to the signed-in account in three server round trips, driven by the dialog
 * held in dg. getSmsCodeByUmeng validates the number and asks the server to send a code.
 * checkUmengSmsCode asks the server to verify the code the user typed. Only a verified code
 * followed by a valid token leads to post, which submits the bind. Each request sends the shared
 * public parameters plus its own fields, encrypted together into a single "p" form field, and each
 * handler reports results through toasts and the dialog's loading and waiting views.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.bean.DdgBindPhoneBean;
import com.bridelix.ddgsdk.bean.DdgUmengSmsBean;
import com.bridelix.ddgsdk.bean.DdgUmengSmsCheckCodeBean;
import com.bridelix.ddgsdk.dialog.DdgBindPhoneDialog;
import com.bridelix.ddgsdk.util.DdgBaseBeanUtil;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgBindPhoneModel {
    /**
     * Dialog whose loading view, waiting-for-SMS view and dismissal are driven by every callback
     * here; it is set once in the constructor.
     */
    private final DdgBindPhoneDialog dg;

    /**
     * Public countdown start value of 60, readable by the dialog; nothing in this class changes
     * it.
     */
    public int countdown = 60;

    public DdgBindPhoneModel(DdgBindPhoneDialog dg) {
        this.dg = dg;
    }

    /**
     * Only the length and the first digit are checked. "13800000000" passes, "1380000" fails the
     * length test and "23800000000" fails the prefix test. Numbers longer than 11 characters are
     * not rejected here.
     */
    public void getSmsCodeByUmeng(String phone) {
        if (phone.length() < 11) {
            DdgToastUtil.show("手机号码不正确");
            return;
        }

        if (!phone.subSequence(0, 1).equals("1")) {
            DdgToastUtil.show("手机号码不正确");
            return;
        }

        // The loading view is shown before the request is built, unlike the other two requests,
        // which show it in onStart; onFinish hides it in every case.
        dg.loading.show();
        // Epoch seconds as a decimal string, e.g. 1700000000123 ms becomes "1700000000".
        String time = System.currentTimeMillis() / 1000 + "";
        // The whole query-style string is encrypted and sent as the only form field, "p".
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&phone=" + phone;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/sms/send")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleSmsCodeByUmeng(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DdgToastUtil.show("获取短信失败，请稍后再试");
                        // Resets the dialog so the user can request a code again after a network
                        // error.
                        dg.setIsWaitingSmsView(false);
                    }
                });
    }

    /**
     * Malformed JSON, a false success flag and a network error (handled in onError) all end the
     * same way: a failure toast and the waiting view turned off.
     */
    private void handleSmsCodeByUmeng(String body) {
        DdgUmengSmsBean bean;
        try {
            bean = new Gson().fromJson(body, DdgUmengSmsBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("获取短信失败，请稍后再试");
            dg.setIsWaitingSmsView(false);
            return;
        }

        if (bean.isSuccess()) {
            // Only a successful send switches the dialog into its waiting state.
            dg.setIsWaitingSmsView(true);
            DdgToastUtil.show("短信发送成功，请查看");
        } else {
            DdgToastUtil.show("获取短信失败，请稍后再试");
            dg.setIsWaitingSmsView(false);
        }
    }

    /**
     * There is no length or prefix check here. The phone and code are passed on unchanged so the
     * bind request can reuse them.
     */
    public void checkUmengSmsCode(String phone, String smsCode) {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&phone=" + phone + "&code=" + smsCode;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/sms/check")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleUmengSmsCode(response.body(), phone, smsCode);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }
                });
    }

    /**
     * Two flags must both hold: the envelope success flag and data.verifyStatus. If either is
     * false, or the JSON cannot be parsed, the same wrong-code toast is shown and the dialog stays
     * open for another try.
     */
    private void handleUmengSmsCode(String body, final String phone, String smsCode) {
        DdgUmengSmsCheckCodeBean bean;
        try {
            bean = new Gson().fromJson(body, DdgUmengSmsCheckCodeBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("验证码错误，请重新输入");
            return;
        }

        if (bean.isSuccess()) {
            if (bean.getData().isVerifyStatus()) {
                // The token is checked before binding; a failed check closes the dialog instead of
                // sending the bind request.
                DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
                    @Override
                    public void success() {
                        post(phone, smsCode);
                    }

                    @Override
                    public void failed() {
                        dg.dismiss();
                    }
                });
            } else {
                DdgToastUtil.show("验证码错误，请重新输入");
            }
        } else {
            DdgToastUtil.show("验证码错误，请重新输入");
        }
    }

    /**
     * Sends the same phone and code that were just verified, so the server receives that pair
     * again when binding.
     */
    private void post(String phone, String smsCode) {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&phone=" + phone + "&code=" + smsCode;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/user/bindPhone")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleData(response.body(), phone);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }
                });
    }

    private void handleData(String body, String phone) {
        // DdgBaseBeanUtil.check first decides whether the envelope succeeded; only then is the
        // body parsed again as the bind-specific bean.
        DdgBaseBeanUtil.check(body, new DdgBaseBeanUtil.ResultCallback() {
            @Override
            public void onSuccess() {
                DdgBindPhoneBean bean;
                try {
                    bean = new Gson().fromJson(body, DdgBindPhoneBean.class);
                } catch (JsonSyntaxException e) {
                    DdgToastUtil.show("绑定失败: 解析数据错误");
                    return;
                }

                // A true data flag means the phone is bound, so it is stored locally before the
                // dialog closes. Otherwise the server's info text is shown and the dialog stays
                // open.
                if (bean.isData()) {
                    DdgUserUtil.setUserPhone(phone);
                    DdgToastUtil.show("绑定成功");
                    dg.dismiss();
                } else {
                    DdgToastUtil.show(bean.getInfo());
                }
            }

            @Override
            public void onError(boolean isNeedLogin, String msg) {
                // When the result asks for a fresh login the dialog closes; the message is toasted
                // in both cases.
                if (isNeedLogin) {
                    dg.dismiss();
                }
                DdgToastUtil.show(msg);
            }
        });
    }

}
