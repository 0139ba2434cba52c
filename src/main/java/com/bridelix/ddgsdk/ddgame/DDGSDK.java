/*
 * Static entry point that the game calls for login, role reporting, payment, logout and account
 * switching. login stores the Activity and the LoginCallback in static fields, which other code
 * reads through ac and getCallback, and then starts DdgPermissionAc. Until login has run, both
 * fields are null. loadGame copies the role fields into DdgParams and posts an encrypted report
 * with OkGo. pay adapts a PayCallback into DdgPayDialog's own callback. switchAccounts opens
 * either the account-change dialog or the bind-phone dialog, depending on whether a phone number
 * is stored for the user.
 */
package com.bridelix.ddgsdk.ddgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bridelix.ddgsdk.activity.DdgPermissionAc;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.dialog.DdgAccountChangeDialog;
import com.bridelix.ddgsdk.dialog.DdgBindPhoneDialog;
import com.bridelix.ddgsdk.dialog.DdgPayDialog;
import com.bridelix.ddgsdk.model.DdgAfterLogoutModel;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgStatisticsUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

/**
 * 游戏SDK 对外接口
 */

public class DDGSDK {
    /**
     * Activity given to the most recent login call; null until login runs.
     */
    public static Activity ac;
    /**
     * Login callback from the most recent login call; a later login replaces it. Read elsewhere
     * through getCallback.
     */
    private static LoginCallback callback;
    public static boolean isCoolOpen = true;

    public static LoginCallback getCallback() {
        return callback;
    }

    /**
     * 加载游戏并上报
     * @param ZoneId    游戏区ID
     * @param RoleId    游戏角色ID
     * @param RoleName  游戏角色名称
     * @param RoleLevel 游戏角色等级
     * @param IsNewRole 是否为新角色，1为是
     */
    public static void loadGame(String ZoneId,String RoleId,String RoleName,String RoleLevel,String IsNewRole) {

        // Current Unix time in whole seconds as text; for example, 12345678 ms becomes "12345". It
        // is passed to getMangoPublicParams for the public parameters.
        String time = System.currentTimeMillis() / 1000 + "";

        // The role values are stored in shared DdgParams before the request is sent, so they are
        // kept even if the report fails.
        DdgParams.ZoneId = ZoneId;
        DdgParams.RoleId = RoleId;
        DdgParams.RoleName = RoleName;
        DdgParams.RoleLevel = RoleLevel;
        DdgParams.IsNewRole = IsNewRole;

        // The values are joined into the query string exactly as given. ZoneId is sent under the
        // GameServerId key.
        String params = DdgToolsUtil.getMangoPublicParams(time) +
                "&GameServerId=" + ZoneId +
                "&RoleId=" + RoleId +
                "&RoleName=" + RoleName +
                "&RoleLevel=" + RoleLevel +
                "&IsNewRole=" + IsNewRole;

        DdgLogUtil.log("MangoPost: " + params);

        PostRequest post = OkGo.post("https://signin.sdk-host.example/api/v2/selectedRole");
        // The whole parameter string is encrypted with DdgDesUtil and sent as the single form
        // field "p".
        post.params("p", DdgDesUtil.encrypt(params));
        post.execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed report is only logged; there is no retry and the game is not told.
                DdgLogUtil.log("发送上报数据失败");
            }

            @Override
            public void onSuccess(Response<String> response) {
                DdgLogUtil.log("发送 loadGame 上报数据成功");
                // The activation statistic is posted only after a successful report and only when
                // IsNewRole is exactly "1". Because equals is called on IsNewRole, it must not be
                // null.
                if (IsNewRole.equals("1")){
                    DdgStatisticsUtil.postActive("1", "0");
                }
            }

        });

    }

    /**
     * 登录
     * @param ac 上下文 Activity
     * @param callback  登录回调
     */
    public static void login(final Activity ac, LoginCallback callback) {
        // The callback is stored before the activity starts, so anything that DdgPermissionAc
        // leads to can reach it through getCallback.
        DDGSDK.callback = callback;
        DDGSDK.ac = ac;

        Intent it = new Intent(ac, DdgPermissionAc.class);
        // NEW_TASK lets the start succeed regardless of what task the given Activity belongs to.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ac.startActivity(it);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        DdgAfterLogoutModel.run();
    }

    /**
     * 直接退出登录
     */
    public static void logoutWithoutLogin() {
        DdgAfterLogoutModel.runWithoutLogin();
    }

    /**
     * 弹出充值界面
     * @param CpOrderId 游戏方订单ID
     * @param GoodsId   商品ID
     * @param GoodsName 商品名
     * @param GoodsCount    商品数量
     * @param GoodsPrice    商品价格
     * @param GoodsDescription  商品描述
     * @param ServiceZoneId 服务区ID
     * @param RoleId    角色ID
     * @param ac    Activity
     * @param callback  充值回调
     */
    public static void pay(String CpOrderId, String GoodsId, String GoodsName, int GoodsCount, String GoodsDescription,
                           String GoodsPrice, String ServiceZoneId, String RoleId, Activity ac,
                           PayCallback callback) {
        // The PayCallback is forwarded as it is. GoodsDescription comes before GoodsPrice here,
        // matching this method's parameter order. The Parcel methods write nothing, so the
        // callback carries no state. The dialog is shown on the Activity's fragment manager with
        // an empty tag.
        DdgPayDialog.init(CpOrderId, GoodsId, GoodsName, GoodsCount, GoodsDescription, GoodsPrice, ServiceZoneId, RoleId, new DdgPayDialog.DdgPayCallback() {
            @Override
            public void success() {
                callback.success();
            }

            @Override
            public void failed(String msg) {
                callback.failed(msg);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
            }
        }).show(ac.getFragmentManager(), "");
    }

    /**
     * 退出游戏，当前为空实现
     */
    public static void exitApp() {
    }

    /**
     * 切换账号，如果未绑定手机，则弹出绑定手机框，如果已经绑定手机，则弹出账号切换框
     * @param a Activity
     */
    public static void switchAccounts(Activity a) {
        // A non-empty stored phone number means the phone is bound. getUserPhone must not return
        // null here.
        if (DdgUserUtil.getUserPhone().length() > 0) {
            //已绑定手机，直接弹出切换账号
            DdgAccountChangeDialog.init().show(a.getFragmentManager(), "");
        } else {
            //未绑定手机，提示绑定手机，并弹出绑定手机框
            DdgToastUtil.show("请先绑定手机");
            DdgBindPhoneDialog.init().show(a.getFragmentManager(), "");
        }
    }

    /**
     * 登录结果回调接口
     */
    public interface LoginCallback {
        /**
         * Receives the logged-in username and token.
         */
        void success(final String username, final String token);
        void failed(String msg);
        /**
         * Called when the user is logged out.
         */
        void logout();
    }

    /**
     * 支付结果回调接口
     */
    public interface PayCallback {
        void success();
        void failed(String msg);
    }

}
