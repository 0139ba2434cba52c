/*
 * Checks a server for a newer app version and prompts the user to update. check() sends an
 * asynchronous GET and passes a successful body to handleCheck. handleCheck parses it with Gson
 * and compares data.full.version_code with DdgToolsUtil.getVersionCode(). It then shows a
 * non-cancelable dialog on DDGSDK.ac and records the result in DdgParams.isHaveUpdate.
 */
package com.bridelix.ddgsdk.util;

import android.app.AlertDialog;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.king.app.updater.AppUpdater;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgUpdateBean;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.net.DdgNetRequest;

public class DdgUpdateUtil {

    public static void check() {
        OkGo.<String>get(DdgNetRequest.getUpdateInfo())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        handleCheck(json);
                    }
                });
    }

    private static void handleCheck(String json) {

        DdgUpdateBean bean;
        try {
            bean = new Gson().fromJson(json, DdgUpdateBean.class);
        } catch (JsonSyntaxException e) {
            DdgLogUtil.log("解析更新数据失败:  " + e.toString());
            return;
        }
        // Stops before any version field is read when the response lacks data or full.
        if (bean == null || bean.getData() == null || bean.getData().getFull() == null) {
            DdgLogUtil.log("解析更新数据失败");
            return;
        }

        // getVersionCode returns -1 when the lookup fails, so any non-negative server version then
        // counts as newer.
        if (bean.getData().getFull().getVersion_code() > DdgToolsUtil.getVersionCode()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(DDGSDK.ac);
            builder.setTitle("版本更新");
            builder.setMessage(bean.getData().getFull().getInfo())
                    .setPositiveButton("立即更新", (dialog, which) -> {
                        new AppUpdater(DDGSDK.ac, bean.getData().getFull().getUrl()).start();
                        DdgToastUtil.show("已开始下载");
                    })
                    .setNegativeButton("下次再说", null)
                    .setCancelable(false);
            // The dialog appears 1500 ms later, but the flag below is set at once.
            new Handler().postDelayed(builder::show, 1500);

            DdgParams.isHaveUpdate = true;

        } else {
            DdgToastUtil.show("已经是最新版本");
            DdgParams.isHaveUpdate = false;
        }
    }

}
