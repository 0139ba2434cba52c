/*
 * Central list of server endpoints: fixed strings on one host for authentication, real-name, role,
 * online and bootstrap calls, and statistics scripts on a second host. The update-info address is
 * the only one computed, and it is built on each call.
 */
package com.bridelix.ddgsdk.net;

import com.bridelix.ddgsdk.base.DdgParams;

public class DdgNetRequest {

    private static final String host = "https://login.sdk-platform.example";

    public static final String fastRegister = host + "/api/v2/auth/register-fast";
    public static final String login = host + "/api/v2/auth/login";
    public static final String refreshToken = host + "/api/v2/auth/refresh";
    public static final String userInfo = host + "/api/v2/auth/me";
    public static final String realName = host + "/api/v2/auth/realName";
    public static final String isOpenRealNameWin = host + "/api/v2/sdk/isOpenRealNameWin";
    public static final String loadGamePost = host + "/api/v2/selectedRole";
    public static final String postOnline = host + "/api/v2/user/online";
    public static final String bootstrap = host + "/api/v2/bootstrap";

    private static final String statisticsHost = "https://stats.sdk-platform.example";

    public static final String statisticsCountOpen = statisticsHost + "/count_open.php";
    public static final String statisticsCountAlive = statisticsHost + "/count_alive.php";
    public static final String statisticsCountNew = statisticsHost + "/count_new.php";
    public static final String statisticsCountStay = statisticsHost + "/count_stay.php";
    public static final String statisticsActiveCallback = statisticsHost + "/active_callback.php";

    /**
     * Built on each call rather than stored, so it uses whatever DdgParams.packageId holds at that
     * moment; packageId 42 gives the host followed by /package/42/versions.
     */
    public static String getUpdateInfo() {
        return host + "/package/" + DdgParams.packageId + "/versions";
    }

    /**
     * The game list endpoint sits on the statistics host, not the main one.
     */
    public static final String games = statisticsHost + "/sdk_game_p.php";
}
