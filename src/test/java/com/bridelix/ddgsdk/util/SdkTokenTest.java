/*
 * Checks DdgTokenUtil.check against StandInServer in three phases that share one logged-in
 * session: a token with time left passes unchanged, a zeroed expiry gets a new token, and an
 * unknown token fails with a logout. Each phase writes the token or expiry straight into
 * preferences through DdgSPUtil and then calls check, so the phases must run in this order. The
 * calls list from SdkTestBase records SDK callbacks. It is cleared after login so that only
 * callbacks from the checks are counted.
 */
package com.bridelix.ddgsdk.util;

import com.bridelix.ddgsdk.SdkTestBase;
import com.bridelix.ddgsdk.base.DdgHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import host.Device;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The token rules the SDK's requests rest on: refreshed once expired, and a refused refresh logs out. */
@RunWith(RobolectricTestRunner.class)
public class SdkTokenTest extends SdkTestBase {

    /**
     * The refused refresh comes last because it leaves the user logged out, and the earlier phases
     * need a session.
     */
    @Test
    public void expiredTokenIsRefreshedAndARefusedRefreshLogsOut() {
        login();
        await("success");
        // Clearing here drops the login callbacks, so the final toString sees only what the checks
        // produced.
        calls.clear();
        String token = DdgUserUtil.getToken();
        Map<String, String> refreshed = StandInServer.received("/api/v2/auth/refresh");
        assertEquals("valid", check());
        assertEquals(token, DdgUserUtil.getToken());
        // The same object coming back is read as proof that no refresh request reached the server,
        // so the token with time left was used as it was.
        assertSame(refreshed, StandInServer.received("/api/v2/auth/refresh"));

        DdgSPUtil.getEditor().putInt(DdgUserUtil.EXPIRES_TIME, 0).commit();
        assertEquals("valid", check());
        String fresh = DdgUserUtil.getToken();
        assertNotEquals(token, fresh);
        // Seconds, so the millisecond clock is divided by 1000 before comparing.
        assertTrue(DdgUserUtil.getExpiresTime() > System.currentTimeMillis() / 1000);
        // the new token is the one sent now: the service refreshes it in turn
        DdgSPUtil.getEditor().putInt(DdgUserUtil.EXPIRES_TIME, 0).commit();
        assertEquals("valid", check());
        assertNotEquals(fresh, DdgUserUtil.getToken());
        // No callback, such as logout, fired during the two good refreshes.
        assertTrue(calls.isEmpty());

        // a token the service no longer knows
        DdgSPUtil.getEditor().putString(DdgUserUtil.TOKEN, token).putInt(DdgUserUtil.EXPIRES_TIME, 0).commit();
        // The HTTP setup is initialised again after the stored token was rewritten behind the
        // SDK's back, before the next check.
        DdgHelper.initOkGo();
        assertEquals("failed", check());
        // Exactly one callback was recorded, and it is logout.
        assertEquals("[logout]", calls.toString());
        assertFalse(DdgUserUtil.isLogin());
        assertFalse(ballShown());
    }

    /**
     * Runs the asynchronous check and blocks for up to 5000 ms until either callback fires. A
     * one-element array is used because the anonymous callback can only capture effectively final
     * locals. The result of waitFor is ignored, so a timeout returns null and the caller's
     * assertEquals fails on it.
     */
    private static String check() {
        String[] result = new String[1];
        DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
            @Override
            public void success() {
                result[0] = "valid";
            }

            @Override
            public void failed() {
                result[0] = "failed";
            }
        });
        Device.waitFor(() -> result[0] != null, 5000);
        return result[0];
    }
}
