/*
 * Turns an SMS registration reply into a signed-in session. handleData parses the reply, saves the
 * phone and pin to the local account list and logs in through DdgUserUtil. It then either runs
 * DdgAfterLoginModel or opens the real-name dialog, depending on the reply's flags, and closes the
 * dialog. Failures go through loginFailed.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgRegisterSMSBean;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.dialog.DdgRegisterSMSDialog;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgRegisterSMSModel {
    private final DdgRegisterSMSDialog dg;

    public int countdown = 60;

    public DdgRegisterSMSModel(DdgRegisterSMSDialog dg) {
        this.dg = dg;
    }

    private void handleData(String data) {
        DdgBaseBean bean;
        try {
            bean = new Gson().fromJson(data, DdgBaseBean.class);
            // Gson returns null for an empty body, so this sends it down the same path as
            // malformed JSON.
            if (bean == null) throw new JsonSyntaxException("empty");
        } catch (JsonSyntaxException e) {
            loginFailed("解析数据失败");
            return;
        }
        if (20001 == bean.getStatus()) {
            DdgRegisterSMSBean registerBean;
            try {
                registerBean = new Gson().fromJson(data, DdgRegisterSMSBean.class);
            } catch (JsonSyntaxException e) {
                loginFailed("解析数据失败");
                return;
            }

            // A null pin and an empty pin both store an empty string next to the phone; only a
            // non-empty pin is saved.
            if (registerBean.getData().getRegPin() != null) {
                if (registerBean.getData().getRegPin().length() > 0) {
                    DdgLocalAccountsUtil.addUser(registerBean.getData().getUserPhone(), registerBean.getData().getRegPin());
                } else {
                    DdgLocalAccountsUtil.addUser(registerBean.getData().getUserPhone(), "");
                }
            } else {
                DdgLocalAccountsUtil.addUser(registerBean.getData().getUserPhone(), "");
            }

            DdgUserUtil.login(registerBean.getData().getRegID(), registerBean.getData().getAccessToken(), registerBean.getData().getUserPhone(), registerBean.getData().isPassedRealName(), registerBean.getData().getExpiresIn(), registerBean.getData().getVipLevel());

            // Verified users go straight to post-login steps. Unverified ones see the real-name
            // dialog only when the reply asks for it, with the third argument passing whether it
            // can be dismissed; otherwise they also proceed to post-login steps.
            if (registerBean.getData().isPassedRealName()) {
                DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
            } else {
                if (registerBean.getData().isIsShowRealNameDialog()) {
                    DdgRealNameDialog.init(true, false, registerBean.getData().isIsRealNameDialogCanDismiss()).show(dg.getFragmentManager(), "");
                } else {
                    DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
                }
            }

            // Every success branch ends with this toast and closes the dialog, including when the
            // real-name dialog has just been opened.
            DdgToastUtil.show("登录成功");
            dg.dismiss();

        } else {
            loginFailed(bean.getInfo());
        }
    }


    /**
     * Logs out first, then reports the same prefixed reason as a toast, as a log line and through
     * the SDK callback's failed method.
     */
    private void loginFailed(String reason) {
        DdgUserUtil.logout();
        DdgToastUtil.show("登录失败: " + reason);
        DdgLogUtil.log("登录失败: " + reason);
        DDGSDK.getCallback().failed("登录失败: " + reason);
    }


    private void post(String phone, String code) {

    }


}
