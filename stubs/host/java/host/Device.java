// Stand-in for the Android device that hosts the app: under Robolectric it starts the activities
// the app asks for, answers permission prompts, lets network replies arrive on the main thread,
// and reads out what each screen shows. Not part of the app.
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Device {
    /** Activities alive on the device, oldest first. */
    public static final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** Every activity started so far, in order. */
    public static final List<Activity> started = new ArrayList<>();
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Answer to permission prompts. */
    public static boolean grantPermissions = true;

    private Device() {
    }

    /** Starts the launcher activity, as a tap on the app icon does. */
    public static Activity launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        running.clear();
        started.clear();
        answered.clear();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return top();
    }

    /** Opens an activity of the caller's own, as another app on the device would. */
    public static Activity open(Class<? extends Activity> cls) {
        start(new Intent(RuntimeEnvironment.getApplication(), cls));
        return top();
    }

    /** Runs the device for the given real time: main-thread work, activity starts, prompts. */
    public static void run(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the device until the condition holds; false when the time ran out first. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The activity in front. */
    public static Activity top() {
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    /** The newest dialog still showing, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** Presses Back on the front activity. */
    public static void back() {
        Activity a = top();
        if (a != null) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            step();
        }
    }

    /** The texts a person sees on the front screen (activity, then any dialog over it). */
    public static String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        if (a != null) {
            sb.append("[").append(a.getClass().getSimpleName()).append("]");
            texts(a.getWindow().getDecorView(), sb);
        }
        Dialog d = dialog();
        if (d != null) {
            sb.append("\n  [dialog]");
            texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** The texts shown under a view. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(" | ").append(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Real time of the last step: the device's clock (delayed posts) runs with it. */
    private static long lastStep;

    private static void step() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(lastStep == 0 ? 0 : Math.max(0, now - lastStep), TimeUnit.MILLISECONDS);
        lastStep = now;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // the system's permission prompt (no component) is answered below
            if (next.getComponent() == null) continue;
            start(next);
        }
        for (int i = running.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = running.get(i);
            Activity a = c.get();
            ShadowActivity s = shadowOf(a);
            ShadowActivity.PermissionsRequest req = s.getLastRequestedPermission();
            if (req != null && !answered.contains(req)) {
                answered.add(req);
                int[] results = new int[req.requestedPermissions.length];
                Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
            }
            if (a.isFinishing()) {
                running.remove(i);
                c.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            running.add(c);
            started.add(c.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent, e);
        }
    }
}
