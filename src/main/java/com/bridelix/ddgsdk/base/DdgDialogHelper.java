/*
 * Opens the SDK's login dialogs on a given FragmentManager, either the quick-login dialog or the
 * account-login dialog, each shown with an empty tag.
 */
package com.bridelix.ddgsdk.base;

import android.app.FragmentManager;

import com.bridelix.ddgsdk.dialog.DdgAccountLoginDialog;
import com.bridelix.ddgsdk.dialog.DdgLoginDialog;

public class DdgDialogHelper {

    /**
     * true: quick login (cold open); false: account login.
     */
    public static void showDdgLoginDialog(boolean isQuickLogin, FragmentManager fm) {
        if (isQuickLogin) {
            // The true flag is passed into DdgLoginDialog.init; the account dialog's init takes no
            // argument.
            DdgLoginDialog.init(true).show(fm, "");
        } else {
            DdgAccountLoginDialog.init().show(fm, "");
        }
    }

    public static void showDdgAccountLoginDialog(FragmentManager fm) {
        DdgAccountLoginDialog.init().show(fm, "");
    }
}
