package com.bridelix.ddgsdk.base;

import android.os.Looper;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.SdkTestBase;
import com.bridelix.ddgsdk.dialog.DdgBanDialog;
import com.bridelix.ddgsdk.dialog.DdgNoAdultDialog;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.util.DdgUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import host.Device;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online heartbeat's prompts: real name, no-adult, ban. */
@RunWith(RobolectricTestRunner.class)
public class SdkOnlineTimerTest extends SdkTestBase {

    @Test
    public void heartbeatPromptsRealNameNoAdultAndBan() throws Exception {
        // With realNameRequired set, the first poll after login brings up the real-name form.
        sdk("{realNameRequired: true}");
        login();
        await("success");
        String id = DdgUserUtil.getRegId();

        poll();
        DdgRealNameDialog realName = shown(DdgRealNameDialog.class);
        type(realName, R.id.et1, "王五");
        type(realName, R.id.et2, "110101201501011234");
        tap(realName, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> showing(DdgRealNameDialog.class) == null, 5000));
        // Only the login's success is recorded, so submitting the real name makes no callback to
        // the game.
        assertEquals(1, calls.size());

        poll();
        DdgNoAdultDialog notice = shown(DdgNoAdultDialog.class);
        tap(notice, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> showing(DdgNoAdultDialog.class) == null, 5000));

        // The ban list is keyed by this account's id, so the ban takes effect from the next poll
        // on.
        sdk("{banned: {'" + id + "': '账号违规，已封禁'}}");
        poll();
        DdgBanDialog ban = shown(DdgBanDialog.class);
        assertEquals("账号违规，已封禁", ((TextView) view(ban, R.id.tvInfo)).getText().toString());
        tap(ban, R.id.tvLogin);
        // Acknowledging the ban logs the game out and removes the float ball.
        assertEquals("logout", calls.get(1));
        assertFalse(ballShown());
        Map<String, String> online = StandInServer.received("/api/v2/user/online");
        poll();
        Device.run(300);
        assertSame(online, StandInServer.received("/api/v2/user/online"));
    }

    /** Lets the heartbeat's delay (60 s) pass. */
    private static void poll() {
        // Robolectric's paused main looper runs delayed messages only as its clock advances, and
        // 61 s puts it just past the 60 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }
}
