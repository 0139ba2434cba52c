/*
 * Handles the server reply to a reset request from DdgResetDialog. A true data flag logs the user
 * out, opens the login dialog and closes the reset dialog, while a false flag or unparsable JSON
 * shows a failure toast with the reason.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.bean.DdgResetBean;
import com.bridelix.ddgsdk.dialog.DdgResetDialog;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgResetModel {

    private final DdgResetDialog dg;

    public DdgResetModel(DdgResetDialog dg) {
        this.dg = dg;
    }

    public void post(String url, String jsonArg) {
    }

    private void handleData(String jsonData) {
        DdgResetBean root;
        try {
            root = new Gson().fromJson(jsonData, DdgResetBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("修改失败: 数据解析失败");
            return;
        }

        // Logout runs first; then the login dialog opens on this dialog's fragment manager, and
        // this dialog is dismissed last.
        if (root.isData()) {
            DdgUserUtil.logout();
            DdgDialogHelper.showDdgLoginDialog(false, dg.getFragmentManager());
            dg.dismiss();
        } else {
            DdgToastUtil.show("修改失败: " + root.getInfo());
        }
    }

}
