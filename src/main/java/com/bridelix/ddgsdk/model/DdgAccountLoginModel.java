/*
 * Handles login from the account login dialog: it builds and signs the login request, parses the
 * reply with Gson, and on status 20001 records the session and runs follow-up steps before closing
 * the dialog. Credentials are saved locally only when the global account-switching flag is not
 * set; a set flag is cleared here instead. Failures show and log a message and leave the dialog
 * open.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgLoginBean;
import com.bridelix.ddgsdk.dialog.DdgAccountLoginDialog;
import com.bridelix.ddgsdk.dialog.DdgNoAdultDialog;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgMD5Util;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgAccountLoginModel {
    private final DdgAccountLoginDialog dg;

    public DdgAccountLoginModel(DdgAccountLoginDialog dg) {
        this.dg = dg;
    }

    /**
     * SignPin hashes the salt, user, password, IMEI and the time in seconds, and the whole query
     * is encrypted into "p".
     */
    public void login(String user, String pwd) {
        String time = System.currentTimeMillis() / 1000 + "";
        String signPin = DdgMD5Util.toMd5Value("YOUR_SIGN_SALT" + user + pwd + DdgToolsUtil.getIMEI(dg.getActivity()) + time);
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&login=" + user + "&password=" + pwd + "&SignPin=" + signPin;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/auth/login")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleData(response.body(), user, pwd);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Unlike the switching dialog's login, onFinish here leaves
                        // DdgParams.isSwitchingAccount alone; only a successful reply clears it.
                        dg.loading.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loginFailed("网络问题");
                    }
                });
    }

    /**
     * Reads status and info from DdgBaseBean first, then parses the full DdgLoginBean only when
     * status is 20001; parse errors and other statuses go to loginFailed.
     */
    private void handleData(String data, String user, String pwd) {
        DdgBaseBean baseBean;
        try {
            baseBean = new Gson().fromJson(data, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            loginFailed("解析数据失败");
            return;
        }

        if (20001 == baseBean.getStatus()) {
            DdgLoginBean bean;
            try {
                bean = new Gson().fromJson(data, DdgLoginBean.class);
            } catch (JsonSyntaxException e) {
                loginFailed("解析数据失败");
                return;
            }
            // During a switch the flag is reset and the credentials are not saved again; in a
            // normal login they are added to the local account store.
            if (DdgParams.isSwitchingAccount) DdgParams.isSwitchingAccount = false;
            else DdgLocalAccountsUtil.addUser(user, pwd);
            loginSuccess(bean);
        } else {
            loginFailed(baseBean.getInfo());
        }
    }

    /**
     * The cast accepts whatever handleData passes; a wrong type is reported through loginFailed.
     */
    private <T> void loginSuccess(T a) {
        DdgLoginBean bean;
        try {
            bean = (DdgLoginBean) a;
        } catch (Exception e) {
            loginFailed("数据解析失败");
            return;
        }
        // The VIP contact info and VIP flag are kept in global params here, before the session is
        // stored.
        DdgParams.VIPWeChatCustomerService = bean.getData().getVipInfo();
        DdgParams.IsVip = bean.getData().isIsVip();
        DdgUserUtil.login(bean.getData().getRegID(), bean.getData().getAccess_token(), bean.getData().getUserPhone(), bean.getData().isPassedRealName(), bean.getData().getExpires_in(), bean.getData().getVipLevel());
        // If real name is passed, the after-login steps run; otherwise a server-requested
        // real-name dialog replaces them here; otherwise they run anyway.
        if (bean.getData().isPassedRealName())
            DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
        else if (bean.getData().isIsShowRealNameDialog()) {
            DdgRealNameDialog.init(true, false, bean.getData().isIsRealNameDialogCanDismiss()).show(dg.getFragmentManager(), "");
        } else {
            DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
        }
        if (bean.getData().isIsShowAdultDialog()) {
            DdgNoAdultDialog.init(bean.getData().isIsAdultDialogCanDismiss()).show(dg.getFragmentManager(), "");
        }
        DdgToastUtil.show("登录成功");
        dg.dismiss();
    }

    /**
     * Only toasts and logs; the session, the SDK callback and the dialog are left as they are, so
     * the user can retry.
     */
    private void loginFailed(String msg) {
        DdgToastUtil.show("登录失败: " + msg);
        DdgLogUtil.log("登录失败: " + msg);
    }
}
