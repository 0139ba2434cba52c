// The README's SDK example (mvn -q test -Dtest=SdkExample): a game's own part of the SDK's public calls,
// run on the device stand-in (host.Device) against the stand-in server. It logs in from a plain game
// Activity, then calls loadGame, pay, switchAccounts, logout, logoutWithoutLogin and exitApp, and prints
// what each gives back: callback results and the dialogs shown.
package example;

import android.app.Activity;
import android.app.Dialog;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.ddgame.DDGSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    private static String result;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void run() {
        Activity game = Device.open(Activity.class);

        DDGSDK.login(game, new DDGSDK.LoginCallback() {
            @Override
            public void success(String username, String token) {
                result = "success(" + username + ", " + token + ")";
            }

            @Override
            public void failed(String msg) {
                result = "failed(" + msg + ")";
            }

            @Override
            public void logout() {
                result = "logout()";
            }
        });
        call("login");

        DDGSDK.loadGame("1", "role-1", "Hero", "1", "1");
        call("loadGame");

        DDGSDK.pay("order-1", "goods-1", "60 gems", 1, "a pack of gems", "6.00", "1", "role-1", game,
                new DDGSDK.PayCallback() {
                    @Override
                    public void success() {
                        result = "success()";
                    }

                    @Override
                    public void failed(String msg) {
                        result = "failed(" + msg + ")";
                    }
                });
        call("pay");

        DDGSDK.switchAccounts(game);
        call("switchAccounts");
        Dialog shown = Device.dialog();
        if (shown != null) {
            System.out.println("> close");
            shown.findViewById(R.id.ivBack).performClick();
            Device.run(300);
        }

        DDGSDK.logout();
        call("logout");

        DDGSDK.logoutWithoutLogin();
        call("logoutWithoutLogin");

        DDGSDK.exitApp();
        call("exitApp");
    }

    /** Runs the device until the call gives something back (or briefly), then prints it and any dialog. */
    private static void call(String name) {
        Device.waitFor(() -> result != null || Device.dialog() != null, 3000);
        Device.run(500);
        Dialog d = Device.dialog();
        System.out.println(name + " -> " + (result == null ? "(no callback)" : result)
                + (d == null ? "" : "\n  [dialog]" + Device.texts(d.getWindow().getDecorView())));
        result = null;
    }
}
