/*
 * Signs a user in with an account name and password and reacts to the reply. login builds a
 * signed, encrypted parameter string and posts it. handleData stores the session through
 * DdgUserUtil.login and then runs DdgAfterLoginModel, or opens the one-key register dialog when
 * the status is not 20001. The login dialog is closed in onFinish whatever the outcome.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgLoginBean;
import com.bridelix.ddgsdk.dialog.DdgLoginDialog;
import com.bridelix.ddgsdk.dialog.DdgRegisterOneKeyDialog;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgMD5Util;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgLoginModel {
    private final DdgLoginDialog dg;

    public int countdown = 60;

    public DdgLoginModel(DdgLoginDialog dg) {
        this.dg = dg;
    }

    /**
     * A body that fails to parse returns silently, with no message and no register dialog.
     */
    private void handleData(String data, String user, String pwd) {
        DdgBaseBean bean;
        try {
            bean = new Gson().fromJson(data, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (20001 == bean.getStatus()) {
            DdgLogUtil.log("登录成功");
            DdgLoginBean loginBean;
            try {
                loginBean = new Gson().fromJson(data, DdgLoginBean.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            // The session is stored before DdgAfterLoginModel.run because the id passed to it is
            // read back through DdgUserUtil.getRegId.
            DdgUserUtil.login(loginBean.getData().getRegID(), loginBean.getData().getAccess_token(), loginBean.getData().getUserPhone(), loginBean.getData().isPassedRealName(), loginBean.getData().getExpires_in(), loginBean.getData().getVipLevel());
            DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
        } else {
            DdgLogUtil.log("登录失败");
            // Any status other than 20001 opens the one-key register dialog.
            DdgRegisterOneKeyDialog.init().show(dg.getFragmentManager(), "");
        }
    }

    public void login(String user, String pwd) {
        DdgLogUtil.log("尝试登录");
        String time = System.currentTimeMillis() / 1000 + "";
        // SignPin is the MD5 of the fixed prefix, account name, password, device IMEI and the same
        // seconds value sent in the common parameters, so both carry one timestamp.
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&login=" + user + "&password=" + pwd
                + "&SignPin=" + DdgMD5Util.toMd5Value("SIGN_SALT_PLACEHOLDER" + user + pwd + DdgToolsUtil.getIMEI(dg.getActivity()) + time);
        OkGo.<String>post("https://signin.portal.example/api/v2/auth/login").params("p", DdgDesUtil.encrypt(params)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DdgLogUtil.log("请求登录失败 1");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dg.loading.dismiss();
                // Runs after success and after a network error alike, so the login dialog always
                // closes once the request ends.
                dg.dismiss();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                DdgLogUtil.log("请求登录");
                dg.loading.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                DdgLogUtil.log("请求登录成功");
                handleData(response.body(), user, pwd);
            }
        });
    }

}
