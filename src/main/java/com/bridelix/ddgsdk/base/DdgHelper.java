/*
 * Starts the SDK from the host Application: keeps the Application for getApp, sets up shared
 * preferences, puts the stored token into OkGo's common headers, then posts a start-up request
 * whose reply may overwrite settings in DdgParams. The request is asynchronous, so until it
 * returns, and for good if it fails, DdgParams keeps its built-in values. initOkGo is public and
 * reads the token afresh on each call, so calling it again brings the header in line with the
 * stored token.
 */
package com.bridelix.ddgsdk.base;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.bean.DdgBootstrapBean;
import com.bridelix.ddgsdk.net.DdgNetRequest;
import com.bridelix.ddgsdk.util.DdgLogUtil;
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
        getBootstrap();
    }

    /**
     * The SDK's start-up settings: the announcement and the WeChat official account and customer service.
     */
    private static void getBootstrap() {
        // Only onSuccess is handled; a failed request leaves every setting at its default.
        OkGo.<String>post(DdgNetRequest.bootstrap)
                .params("package_id", DdgParams.packageId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleBootstrap(response.body());
                    }
                });
    }

    private static void handleBootstrap(String data) {
        DdgBootstrapBean bean;
        try {
            bean = new Gson().fromJson(data, DdgBootstrapBean.class);
        } catch (JsonSyntaxException e) {
            DdgLogUtil.log("启动配置解析数据失败");
            return;
        }
        // Anything other than status 20001 with a Data object is ignored and changes no setting.
        if (bean == null || 20001 != bean.getStatus() || bean.getData() == null) {
            return;
        }
        DdgBootstrapBean.DataBean d = bean.getData();
        // Each setting is copied only when present, so a reply that omits one keeps the current
        // value instead of writing null over it.
        if (d.getAnnouncementContent() != null) DdgParams.AnnouncementContent = d.getAnnouncementContent();
        if (d.getWeChatOfficialAccountInfo() != null) DdgParams.WeChatOfficialAccountInfo = d.getWeChatOfficialAccountInfo();
        if (d.getWeChatCustomerServiceType() != null) DdgParams.WeChatCustomerServiceType = d.getWeChatCustomerServiceType();
        if (d.getWeChatCustomerService() != null) DdgParams.WeChatCustomerService = d.getWeChatCustomerService();
    }

    /**
     * Sends the stored token with every request; after logout (empty token) it is dropped.
     */
    public static void initOkGo() {
        String token = DdgUserUtil.getToken();
        // length() is called directly, so getToken must not return null. A stored token abc
        // becomes the header "Authorization: Bearer abc"; an empty one removes any Authorization
        // header added earlier.
        if (token.length() > 0) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", "Bearer " + token);
            OkGo.getInstance().addCommonHeaders(headers);
        } else if (OkGo.getInstance().getCommonHeaders() != null) {
            OkGo.getInstance().getCommonHeaders().remove("Authorization");
        }
    }
}
