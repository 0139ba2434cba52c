// The README's start command (mvn -q test -Dtest=AppStart): starts the stand-in server, runs the
// app on the Device stand-in from the manifest's launcher activity, accepts the consent as a new
// user does, and prints what each screen shows until the main screen is filled.
package host;

import android.app.Dialog;

import com.elmerix.xuandong.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static String lastScreen = "";
    private static String lastToast;
    private static final Set<Dialog> seen = Collections.newSetFromMap(new IdentityHashMap<>());

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void start() {
        Device.launch();
        show(3000);
        Dialog consent = Device.dialog();
        if (consent != null && consent.findViewById(R.id.tvOk) != null) {
            System.out.println("> 同意");
            consent.findViewById(R.id.tvOk).performClick();
        }
        show(Long.getLong("start.seconds", 12) * 1000);
    }

    /** Prints each screen that differs from the one before, for the given time. */
    private static void show(long millis) {
        Device.waitFor(() -> {
            String s = Device.screen();
            if (!s.equals(lastScreen)) {
                System.out.println(s);
                lastScreen = s;
            }
            // dialogs that opened and closed between two looks (the SDK's login steps), as they were left
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (seen.add(d) && !d.isShowing()) System.out.println("  [dialog, closed]" + Device.texts(d.getWindow().getDecorView()).replace('\n', ' '));
            }
            String t = Device.toast();
            if (t != null && !t.equals(lastToast)) {
                System.out.println("  toast: " + t);
                lastToast = t;
            }
            return false;
        }, millis);
    }
}
