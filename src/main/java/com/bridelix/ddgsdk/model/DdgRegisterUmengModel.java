/*
 * Handles the reply to a phone-number one-tap login started from a register dialog. The JSON is
 * parsed into DdgLoginUmengBean, and a successful reply saves the account locally, logs the user
 * in, opens either the post-login flow or the real-name dialog, then closes the dialog. A parse
 * failure or any other status only shows a toast.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddgsdk.bean.DdgLoginUmengBean;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.dialog.DdgRegisterUmengDialog;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgRegisterUmengModel {

    /**
     * Dialog that owns this model; its activity and fragment manager carry the next screen, and it
     * is dismissed after a successful login.
     */
    private final DdgRegisterUmengDialog dg;

    public DdgRegisterUmengModel(DdgRegisterUmengDialog dg) {
        this.dg = dg;
    }


    public void UmengLogin(String token) {
    }

    private void handleData(String jsonData) {
        DdgLoginUmengBean root;
        try {
            root = new Gson().fromJson(jsonData, DdgLoginUmengBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("当前网络状态不支持手机号一键登录");
            return;
        }
        // Only status 20001 counts as success; any other status gets the same toast as unparsable
        // JSON.
        if (20001 == root.getStatus()) {

            DdgLogUtil.log("Mango: " + root.getData().getRegID());

            // A non-empty RegPin is saved as the account's password; a null or empty one is stored
            // as an empty string, so the phone number is saved either way.
            if (root.getData().getRegPin() != null) {
                if (root.getData().getRegPin().length() > 0) {
                    DdgLocalAccountsUtil.addUser(root.getData().getUserPhone(), root.getData().getRegPin());
                } else {
                    DdgLocalAccountsUtil.addUser(root.getData().getUserPhone(), "");
                }
            } else
                DdgLocalAccountsUtil.addUser(root.getData().getUserPhone(), "");

            // Login is stored before the branches below because they read the id back through
            // DdgUserUtil.getRegId().
            DdgUserUtil.login(root.getData().getRegID(), root.getData().getAccess_token(), root.getData().getUserPhone(), root.getData().isPassedRealName(), root.getData().getExpires_in(), root.getData().getVipLevel());
            DdgToastUtil.show("登录成功，正在进入游戏…");
            if (root.getData().isPassedRealName()) {
                // 已实名  省去 实名页
                DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
            } else if (root.getData().isIsShowRealNameDialog()) {
                // Shown on the dialog's fragment manager before dismiss() runs; whether the user
                // can close it comes from the reply.
                DdgRealNameDialog.init(true, false, root.getData().isIsRealNameDialogCanDismiss()).show(dg.getFragmentManager(), "");
            } else {
                DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
            }

            dg.dismiss();
        } else {
            DdgToastUtil.show("当前网络状态不支持手机号一键登录");
        }
    }

}
