/*
 * Tears down the logged-in state in three variants and can reopen the login dialog. changeAccount
 * removes the float ball, stops the online timer and tells the game of logout, but keeps the
 * stored session. run and runWithoutLogin also call DdgUserUtil.logout and have identical bodies.
 */
package com.bridelix.ddgsdk.model;

import android.app.Activity;

import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.base.DdgFloatBallHelper;
import com.bridelix.ddgsdk.base.DdgOnlineTimer;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgAfterLogoutModel {
    public static void changeAccount(Activity activity) {
        DdgFloatBallHelper.remove();
        DdgOnlineTimer.stopOnlineTimer();
        DDGSDK.getCallback().logout();
    }

    public static void run() {
        DdgFloatBallHelper.remove();
        DdgUserUtil.logout();
        DdgOnlineTimer.stopOnlineTimer();
        DDGSDK.getCallback().logout();
    }

    public static void runWithoutLogin() {
        DdgFloatBallHelper.remove();
        DdgUserUtil.logout();
        DdgOnlineTimer.stopOnlineTimer();
        DDGSDK.getCallback().logout();
    }

    public static void loginManually(Activity activity) {
        DdgDialogHelper.showDdgLoginDialog(false,activity.getFragmentManager());
    }
}
