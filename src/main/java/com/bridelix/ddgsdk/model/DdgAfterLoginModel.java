/*
 * Runs the steps that follow a successful login and checks whether a real-name window should be
 * shown. run starts the online timer, shows the float ball, initialises statistics, clears
 * DDGSDK.isCoolOpen, starts the window check and reports success to the game with the RegID and
 * token. The window check replies asynchronously, so the success callback fires before its result
 * is known.
 */
package com.bridelix.ddgsdk.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.base.DdgFloatBallHelper;
import com.bridelix.ddgsdk.bean.DdgIsOpenRealNameWinBean;
import com.bridelix.ddgsdk.base.DdgOnlineTimer;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgBadgeBean;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgSPUtil;
import com.bridelix.ddgsdk.util.DdgStatisticsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgAfterLoginModel {
    private static void getBadge() {
    }

    /**
     * Parses a badge reply; on status 20001 the badge flag goes into DdgParams and the float ball
     * is told to refresh it.
     */
    private static void handleBadge(String data) {
        DdgBaseBean bean;
        try {
            bean = new Gson().fromJson(data, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            DdgLogUtil.log("红点解析数据失败");
            return;
        }
        if (20001 == bean.getStatus()) {
            DdgBadgeBean badgeBean = new Gson().fromJson(data, DdgBadgeBean.class);
            DdgParams.hasBadges = badgeBean.getData().isHasBadges();
            DdgFloatBallHelper.setHasBadges();
        }
    }

    /**
     * Callers pass the RegID of the session just stored, and the token is read from DdgUserUtil,
     * so DdgUserUtil.login has to run first.
     */
    public static void run(Activity activity, String regID) {
        DdgOnlineTimer.startOnlineTimer(activity);
        DdgFloatBallHelper.show(activity);
        DdgStatisticsUtil.init();
        DDGSDK.isCoolOpen = false;
        getIsOpenRealNameWin(activity);
        DDGSDK.getCallback().success(regID, DdgUserUtil.getToken());
    }

    private static void getIsOpenRealNameWin(Activity activity) {
        // Sends package_id as a plain parameter rather than the encrypted "p" value; only
        // onSuccess is handled, so errors are ignored.
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/sdk/isOpenRealNameWin")
                .params("package_id", DdgParams.packageId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleIsOpenRealNameWin(response.body(), activity);
                    }
                });
    }

    private static void handleIsOpenRealNameWin(String data, Activity activity) {
        DdgIsOpenRealNameWinBean bean;
        try {
            bean = new Gson().fromJson(data, DdgIsOpenRealNameWinBean.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // Shows the window only when the server reports it open and the "isRealNameWin" preference
        // is not true, with a missing preference counting as false; a parse error returns
        // silently.
        if (bean.getData().isIs_open() && !DdgSPUtil.getSP().getBoolean("isRealNameWin", false)) {
            // the login has already been reported, so the window does not continue it
            DdgRealNameDialog.init(false, false, false).show(activity.getFragmentManager(), "");
        }
    }
}
