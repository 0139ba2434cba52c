/*
 * Resets a forgotten password through the dialog in dg in three steps. getSmsCodeByUmeng validates
 * the phone and requests a code, checkUmengSmsCode verifies the typed code, and a verified code
 * triggers post, which sends the phone, code and new password. Unlike the bind flow, there is no
 * token check between verification and submission. Every request carries the shared public
 * parameters plus its own fields, encrypted into one "p" form field, and handleData decides what
 * the user sees next.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgForgetBean;
import com.bridelix.ddgsdk.bean.DdgUmengSmsBean;
import com.bridelix.ddgsdk.bean.DdgUmengSmsCheckCodeBean;
import com.bridelix.ddgsdk.dialog.DdgForgetDialog;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;

public class DdgForgetModel {

    private final DdgForgetDialog dg;

    /**
     * Public countdown start value of 60, readable by the dialog; nothing in this class changes
     * it.
     */
    public int countdown = 60;

    public DdgForgetModel(DdgForgetDialog dg) {
        this.dg = dg;
    }

    /**
     * Same rules as the bind flow: at least 11 characters and a leading "1". "13800000000" passes,
     * while "1380000" and "23800000000" are rejected with a toast before any request is made.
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

        // The loading view is shown here, before the request is built; onFinish hides it whether
        // the request succeeded or failed.
        dg.loading.show();
        String time = System.currentTimeMillis() / 1000 + "";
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
                        dg.setIsWaitingSmsView(false);
                    }
                });
    }

    /**
     * A parse failure and a false success flag are treated like a network error: a failure toast,
     * and the waiting view is reset so the user can ask again.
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
            dg.setIsWaitingSmsView(true);
            DdgToastUtil.show("短信发送成功，请查看");
        } else {
            DdgToastUtil.show("获取短信失败，请稍后再试");
            dg.setIsWaitingSmsView(false);
        }
    }

    /**
     * pwd passes through verification untouched and is sent only in the final request.
     */
    public void checkUmengSmsCode(final String phone, final String smsCode, final String pwd) {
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
                        handleUmengSmsCode(response.body(), phone, smsCode, pwd);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }
                });
    }

    /**
     * Both the success flag and data.verifyStatus must be true before the password request goes
     * out; otherwise the wrong-code toast appears and nothing else changes.
     */
    private void handleUmengSmsCode(String body, String phone, String smsCode, String pwd) {
        DdgUmengSmsCheckCodeBean bean;
        try {
            bean = new Gson().fromJson(body, DdgUmengSmsCheckCodeBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("验证码错误，请重新输入");
            return;
        }

        if (bean.isSuccess()) {
            if (bean.getData().isVerifyStatus()) {
                post(phone, smsCode, pwd);
            } else {
                DdgToastUtil.show("验证码错误，请重新输入");
            }
        } else {
            DdgToastUtil.show("验证码错误，请重新输入");
        }
    }

    private void post(String phone, String smsCode, String pwd) {
        String time = System.currentTimeMillis() / 1000 + "";
        // The new password is added to the parameter string before the whole string is encrypted
        // into "p".
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&phone=" + phone + "&code=" + smsCode + "&password=" + pwd;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/user/password")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleData(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }
                });
    }

    //处理数据
    private void handleData(String body) {
        // The body is parsed twice: first as the generic envelope to read the status, then as
        // DdgForgetBean for the result flag. Only status 20001 continues; any other status returns
        // with no toast and leaves the dialog open.
        DdgBaseBean check;
        try {
            check = new Gson().fromJson(body, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("修改失败: 数据解析失败");
            return;
        }

        if (20001 != check.getStatus()) {
            return;
        }

        DdgForgetBean bean;
        try {
            bean = new Gson().fromJson(body, DdgForgetBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("修改失败: 数据解析失败");
            return;
        }

        // On success, the next step depends on where the dialog was opened. From the account
        // dialog, the user is logged out through DdgAfterLogoutModel.run; otherwise the login
        // dialog is shown with false as its first argument. Either way this dialog then closes. On
        // failure, the server's info text is appended to the failure toast.
        if (bean.isData()) {
            if (dg.isFromAccountDialog) {
                DdgToastUtil.show("修改成功。为安全起见，请您重新登录");
                DdgAfterLogoutModel.run();
            } else {
                DdgDialogHelper.showDdgLoginDialog(false,dg.getFragmentManager());
                DdgToastUtil.show("修改成功，请重新登录");
            }
            dg.dismiss();
        } else {
            DdgToastUtil.show("修改失败: " + bean.getInfo());
        }
    }

}
