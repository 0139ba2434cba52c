/*
 * Checks for a newer app version. getUpdate fetches a JSON description, and handleUpdate compares
 * its version code with the installed one; if the remote one is newer, it shows a dialog on MainAc
 * offering the update. A parse failure or null result ends with a failure toast, and an equal or
 * higher installed version ends with an up-to-date toast.
 */
package com.elmerix.xuandong.model;

import android.app.AlertDialog;

import com.elmerix.xuandong.activity.MainAc;
import com.elmerix.xuandong.bean.UpdateBean;
import com.elmerix.xuandong.util.ToastUtil;
import com.elmerix.xuandong.util.ToolsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class MainModel {
    private final MainAc ac;

    public int lastFragmentIndex = 0;

    public MainModel(MainAc ac) {
        this.ac = ac;
    }

    public void getUpdate() {
        OkGo.<String>get("https://gitee.com/example-user/example-repo/raw/master/dd/elmerix_update.json")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shown when the request starts, before any answer comes back.
                        ToastUtil.show("正在检查更新…");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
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
        // Gson returns null for an empty body instead of throwing, so that case is caught here.
        if (bean == null) {
            ToastUtil.show("检查更新失败");
            return;
        }
        // Equal counts as current: installed 12 and latest 12 gives the up-to-date toast.
        if (ToolsUtil.getVersionCode() >= bean.getLastVersionCode()) {
            ToastUtil.show("已经是最新版本");
            return;
        }
        // main was left before the answer came: it has no window for the dialog
        if (ac.isFinishing() || ac.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        builder.setTitle("软件更新");
        builder.setMessage(bean.getLastInfo());
        // The listeners are set after show, because the buttons exist only then. Attached that
        // way, they keep the dialog open when pressed.
        builder.setPositiveButton("立即更新", null);
        if (bean.isShowDirectDownloadLink()) {
            builder.setNegativeButton("下载安装包", null);
        }
        // A forced update gets no dismiss button, and with cancelable off, the back key and
        // outside taps can't close the dialog either.
        if (!bean.isForceUpdate()) {
            builder.setNeutralButton("下次再说", null);
        }
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> ToolsUtil.goToMarket(ac, "com.ddreader.qianxun"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> ToolsUtil.openWithDefaultBrowser(bean.getDirectDownloadLink(), ac));
    }

}
