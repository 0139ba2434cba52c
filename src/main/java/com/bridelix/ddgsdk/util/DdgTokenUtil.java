/*
 * Checks the stored access token before an action. It calls success while the token is unexpired,
 * or after a refresh that returns status 20001 and stores the new token; otherwise it calls
 * failed. The failure path shows the expiry message and logs the user out through
 * DdgAfterLogoutModel.
 */
package com.bridelix.ddgsdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgRefreshTokenBean;
import com.bridelix.ddgsdk.model.DdgAfterLogoutModel;

public class DdgTokenUtil {
    public interface TokenIsValidCallback {
        void success();
        void failed();
    }

    public static void check(TokenIsValidCallback callback) {
        String currentTime = System.currentTimeMillis()/1000 + "";
        int currentTimeInt = Integer.parseInt(currentTime);
        // Compares epoch seconds with DdgUserUtil.getExpiresTime(); reaching the expiry second
        // already counts as expired.
        if (currentTimeInt >= DdgUserUtil.getExpiresTime()) {
            // token 过期
            refresh(callback);
        } else {
            // token 未过期
            callback.success();
        }
    }

    private static void handleData(String body, TokenIsValidCallback callback) {
        // 从字符串中找出 status，查看是否成功
        DdgBaseBean bean;
        try {
            // Parsed first as the base type only to read the status; the full refresh type is
            // parsed only for 20001, and a parse error at either step goes to loginFailed.
            bean = new Gson().fromJson(body, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            loginFailed(callback);
            return;
        }

        // 20001: token 刷新成功
        if (bean != null && 20001 == bean.getStatus()) {
            // 字符串转 bean

            DdgRefreshTokenBean retBean;
            try {
                retBean = new Gson().fromJson(body, DdgRefreshTokenBean.class);
            } catch (JsonSyntaxException e) {
                loginFailed(callback);
                return;
            }

            // 存储
            DdgUserUtil.setTokenAndExpiresIn(retBean.getData().getAccess_token(), retBean.getData().getExpires_in());

            callback.success();
        } else {
            loginFailed(callback);
        }
    }

    /**
     * DdgToastUtil.show builds the message toast without displaying it; logout runs before the
     * failed callback is invoked.
     */
    private static void loginFailed(TokenIsValidCallback callback) {
        // 提示
        DdgToastUtil.show("登录已过期，请重新登录");

        // 当前用户登出
        DdgAfterLogoutModel.run();

        // 回调
        callback.failed();
    }

    public static void refresh(TokenIsValidCallback callback) {
        // 获取当前时间
        String currentTime = System.currentTimeMillis()/1000 + "";

        String params = DdgToolsUtil.getMangoPublicParams(currentTime);

        // Network errors go straight to loginFailed; any response body goes through handleData, so
        // a non-20001 status also logs the user out.
        OkGo.<String>post("https://auth.example/api/v2/auth/refresh")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        DdgTokenUtil.loginFailed(callback);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        DdgTokenUtil.handleData(response.body(), callback);
                    }
                });
    }
}
