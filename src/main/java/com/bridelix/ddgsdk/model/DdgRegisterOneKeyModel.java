/*
 * Asks the server to create an account with no user input and signs the device in with it.
 * register posts a signed request. handleData checks the status twice, logs in with the returned
 * ID and token, shows the ID and pin, saves them locally, runs DdgAfterLoginModel and closes the
 * dialog. Every failure, whether network, parse or status, goes to registerFailed.
 */
package com.bridelix.ddgsdk.model;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgOneKeyRegisterBean;
import com.bridelix.ddgsdk.dialog.DdgRegisterOneKeyDialog;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgMD5Util;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgRegisterOneKeyModel {

    private final DdgRegisterOneKeyDialog dg;

    /**
     * Last parsed register reply. It is assigned before the status check, so it may hold a reply
     * whose status is not 20001.
     */
    public DdgOneKeyRegisterBean bean;

    public DdgRegisterOneKeyModel(DdgRegisterOneKeyDialog dg) {
        this.dg = dg;

    }

    private void handleData(String data) {
        DdgBaseBean bean;
        try {
            bean = new Gson().fromJson(data, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            registerFailed();
            return;
        }
        if (20001 == bean.getStatus()) {
            DdgOneKeyRegisterBean registerBean;
            try {
                this.bean = registerBean = new Gson().fromJson(data, DdgOneKeyRegisterBean.class);
            } catch (JsonSyntaxException e) {
                registerFailed();
                return;
            }
            if (20001 == registerBean.getStatus()) {
                // Logs in with an empty phone and the real-name flag set to false.
                DdgUserUtil.login(this.bean.getData().getRegID(), this.bean.getData().getAccessToken(), "", false, this.bean.getData().getExpiresIn(), this.bean.getData().getVipLevel());
                dg.tv.setText("用户名: " + this.bean.getData().getRegID() + "\n密码: " + this.bean.getData().getRegPin());
                dg.tvLogin.setVisibility(View.VISIBLE);
                // Saves the ID and pin both to the local account list and to the stored account
                // info; appending "" turns the pin into text.
                DdgLocalAccountsUtil.addUser(this.bean.getData().getRegID(), this.bean.getData().getRegPin() + "");
                DdgUserUtil.writeUserAccountInfo(this.bean.getData().getRegID() + "", this.bean.getData().getRegPin() + "");

                // Runs after DdgUserUtil.login so that getRegId returns the new account's ID.
                DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
                dg.dismiss();
            } else {
                registerFailed();
            }
        } else {
            registerFailed();
        }
    }

    public void register() {
        DdgLogUtil.log("请求快速注册");
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time)
                + "&SignPin=" + DdgMD5Util.toMd5Value("SIGN_SALT_PLACEHOLDER" + DdgToolsUtil.getIMEI(dg.getActivity()) + time);
        OkGo.<String>post("https://signin.portal.example/api/v2/auth/register-fast").params("p", DdgDesUtil.encrypt(params)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error closes the dialog through registerFailed; onFinish then still
                // hides the loading view.
                registerFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dg.loading.dismiss();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                dg.loading.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                handleData(response.body());
            }
        });
    }

    /**
     * Public failure path: logs and closes the dialog, with no toast.
     */
    public void registerFailed() {
        DdgLogUtil.log("快速注册失败");
        dg.dismiss();
    }

}
