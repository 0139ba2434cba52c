/*
 * Checks whether a newer app version exists. getUpdate fetches the update JSON with OkGo and shows
 * a toast when the request starts. The body goes to handleUpdate, which parses it with Gson into
 * UpdateBean and compares its version code with the installed one. It then either toasts that the
 * app is current or shows a non-cancelable dialog whose buttons depend on the bean's flags.
 */
package com.elmerix.xuandong.model;

import android.app.AlertDialog;

import com.elmerix.xuandong.activity.SettingsAc;
import com.elmerix.xuandong.bean.UpdateBean;
import com.elmerix.xuandong.net.NetRequest;
import com.elmerix.xuandong.util.ToastUtil;
import com.elmerix.xuandong.util.ToolsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class SettingsModel {
    private SettingsAc ac;

    public SettingsModel(SettingsAc ac) {
        this.ac = ac;
    }

    public void getUpdate() {
        OkGo.<String>get(NetRequest.update).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                ToastUtil.show("正在检查更新…");
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Only onSuccess is overridden here, so a failed request shows no failure toast
                // after the checking one.
                handleUpdate(response.body());
            }
        });
    }

    private void handleUpdate(String json) {
        UpdateBean bean;
        try {
            bean = new Gson().fromJson(json, UpdateBean.class);
        } catch (JsonSyntaxException e) {

            ToastUtil.show("检查更新失败");
            return;
        }
        // Gson returns null for an empty body, so that case gets the same failure toast as
        // malformed JSON.
        if (bean == null) {
            ToastUtil.show("检查更新失败");
            return;
        }
        // Example: installed version code 12 and lastVersionCode 13 lead to the dialog; a
        // lastVersionCode of 12 or lower gives the latest-version toast.
        if (ToolsUtil.getVersionCode() < bean.getLastVersionCode()) {
            // the screen was left before the answer came: it has no window for the dialog
            if (ac.isFinishing() || ac.isDestroyed()) {
                return;
            }
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(ac)
                    .setTitle("软件更新")
                    .setMessage(bean.getLastInfo())
                    .setPositiveButton("立即更新", null);
            if (bean.isShowDirectDownloadLink()) {
                mBuilder.setNegativeButton("下载安装包", null);
            }
            // A forced update gets no dismiss button, and with setCancelable(false) neither back
            // nor an outside tap can close the dialog.
            if (!bean.isForceUpdate()) {
                mBuilder.setNeutralButton("下次再说", null);
            }
            mBuilder.setCancelable(false);
            AlertDialog mDialog = mBuilder.create();
            mDialog.show();
            // The builder's listeners are null and these are set after show(), because getButton
            // returns null before the dialog is shown. Listeners set straight on the button also
            // keep the dialog open after a click.
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                ToolsUtil.goToMarket(ac, "com.ddreader.qianxun");
            });
            mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                ToolsUtil.openWithDefaultBrowser(bean.getDirectDownloadLink(), ac);
            });
        } else {
            ToastUtil.show("已经是最新版本");
        }
    }
}
