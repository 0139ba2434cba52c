/*
 * Checks a server reply's base status and reports the outcome through ResultCallback. Status 20001
 * or 200 succeeds. 40101 either retries through a token refresh or logs the user out. Any other
 * status fails with the server's info text.
 */
package com.bridelix.ddgsdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.model.DdgAfterLogoutModel;

public class DdgBaseBeanUtil {

    /**
     * isTokenInvalid is true whenever the logout path ran or the reply could not be parsed, and
     * false for any other server error.
     */
    public interface ResultCallback {
        void onSuccess();

        void onError(boolean isTokenInvalid, String info);
    }

    public static void check(String resJson, ResultCallback callback) {
        DdgBaseBean root;
        try {
            root = (new Gson()).fromJson(resJson, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("解析基础数据失败");
            callback.onError(true, "解析基础数据失败");
            return;
        }
        if ((20001 == root.getStatus()) || (200 == root.getStatus())) {
            callback.onSuccess();
        } else if (40101 == root.getStatus()) {
            // A refresh is tried only when a token is stored. A successful refresh is reported as
            // success for the original reply, and a failed refresh takes the same logout path as
            // having no token.
            if (DdgUserUtil.getToken().length() > 0) {
                DdgTokenUtil.refresh(new DdgTokenUtil.TokenIsValidCallback() {
                    @Override
                    public void failed() {
                        DdgToastUtil.show("登录已过期，请重新登录");
                        DdgAfterLogoutModel.run();
                        callback.onError(true, root.getInfo());
                    }

                    @Override
                    public void success() {
                        callback.onSuccess();
                    }
                });
            } else {
                DdgToastUtil.show("登录已过期，请重新登录");
                DdgAfterLogoutModel.run();
                callback.onError(true, root.getInfo());
            }
        } else {
            callback.onError(false, root.getInfo());
        }
    }

}
