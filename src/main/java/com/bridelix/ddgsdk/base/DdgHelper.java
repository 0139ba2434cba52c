package com.bridelix.ddgsdk.base;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.bridelix.ddgsdk.util.DdgSPUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgHelper {
    private static Application app;

    public static Application getApp() {
        return app;
    }

    /**
     * Called once from the host's Application, after OkGo's own init.
     */
    public static void init(Application application) {
        app = application;
        DdgSPUtil.init(application);
        initOkGo();
    }

    /**
     * Sends the stored token with every request; after logout (empty token) it is dropped.
     */
    public static void initOkGo() {
        String token = DdgUserUtil.getToken();
        if (token.length() > 0) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", "Bearer " + token);
            OkGo.getInstance().addCommonHeaders(headers);
        } else if (OkGo.getInstance().getCommonHeaders() != null) {
            OkGo.getInstance().getCommonHeaders().remove("Authorization");
        }
    }
}
