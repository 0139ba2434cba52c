/*
 * Sets up the app at process start: shared preferences, OkGo, the DDG SDK, then an asynchronous
 * config request. The reply can switch on ads, which also starts the ad SDK, and the DDG flag.
 * isFinishConfigRequest turns true once the request ends either way, and the other flags keep
 * their false defaults if it fails or the reply lacks them.
 */
package com.elmerix.xuandong.base;

import android.app.Application;

import com.bridelix.ddgsdk.base.DdgHelper;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.elmerix.xuandong.net.NetRequest;
import com.elmerix.xuandong.util.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class BaseApplication extends Application {
    public static BaseApplication app;
    public static boolean isAdEnable = false;
    public static boolean isDdgEnable = false;
    /**
     * Plain statics that start false and are set only from the config request.
     */
    public static boolean isFinishConfigRequest = false;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SPUtil.init(this);
        // OkGo is initialized before DdgHelper.init, which sends its start-up request through
        // OkGo.
        OkGo.getInstance().init(this);
        DdgHelper.init(this);
        getConfig();
    }

    /**
     * 获取配置
     */
    private void getConfig() {
        OkGo.<String>get(NetRequest.config)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleConfig(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // 请求失败时也结束等待，启动页才能继续
                        isFinishConfigRequest = true;
                    }
                });
    }

    /**
     * 处理配置
     */
    private void handleConfig(String jsonInfo) {
        JsonObject bean;
        try {
            bean = new Gson().fromJson(jsonInfo, JsonObject.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // Gson returns null for an empty body, which ends handling with both flags unchanged.
        if (bean == null) {
            return;
        }
        // A reply without the key leaves the flag as it was, false by default.
        if (bean.has("isAdEnable")) {
            isAdEnable = bean.get("isAdEnable").getAsBoolean();
        }
        if (isAdEnable) {
            // 广告SDK初始化，启动页等待它完成
            DdSdkHelper.init(this);
        }
        if (bean.has("isDdgEnable")) {
            isDdgEnable = bean.get("isDdgEnable").getAsBoolean();
        }
    }
}
