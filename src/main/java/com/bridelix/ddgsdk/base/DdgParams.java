/*
 * Process-wide static settings and state of the SDK, read and written directly by other classes:
 * build settings, device ids, the current role, page links and service settings, and status flags.
 * Some of the page and service values are only defaults that DdgHelper's start-up reply may
 * overwrite. There is no synchronization on any field.
 */
package com.bridelix.ddgsdk.base;

/**
 * The SDK's settings and shared state.
 */
public class DdgParams {
    //配置
    public static String GameID = "1";
    public static String AppId = "1";
    public static String packageId = "1";
    public static String ChannelID = "1";
    public static String MID = "0";
    public static String AdsID = "0";
    public static String OAID = "";
    public static String callBackUrl = "";
    public static boolean isShowLog = true;

    //设备
    public static String ANDROID_ID;
    /**
     * ANDROID_ID starts as null, while fakeAndroidId and OAID start empty, so code reading these
     * must handle both cases.
     */
    public static String fakeAndroidId = "";
    public static String deviceFirstTime = "0";

    //角色
    public static String ZoneId = "0";
    /**
     * Role fields start empty, while ZoneId and IsNewRole start as "0".
     */
    public static String RoleId = "";
    public static String RoleName = "";
    public static String RoleLevel = "";
    public static String IsNewRole = "0";

    //界面
    public static String logoUrl = "";
    public static String logoFloatUrl = "";
    public static String userAgreementUrl = "https://sdk-platform.example/agreement.html";
    public static String privacyUrl = "https://sdk-platform.example/privacy.html";
    /**
     * DdgHelper overwrites this and the next three values from the start-up reply, each only when
     * the reply carries it.
     */
    public static String AnnouncementContent = "";
    public static String WeChatOfficialAccountInfo = "https://sdk-platform.example/official.png";
    //客服: 0 敬请期待, 1 七鱼, 2 网页, 3 图片
    public static int WeChatCustomerServiceType = 2;
    public static String WeChatCustomerService = "https://sdk-platform.example/service.html";

    //状态
    public static boolean hasBadges = false;
    public static boolean hasServiceMsg = false;
    public static boolean isHaveUpdate = false;
    /**
     * Plain flags with no locking; each starts false or empty.
     */
    public static boolean isSwitchingAccount = false;
    public static String switchingAccount = "";
    public static boolean IsVip = false;
    public static String VIPWeChatCustomerService = "";
}
