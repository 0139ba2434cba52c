package com.bridelix.ddgsdk.ddgame;

import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.SdkTestBase;
import com.bridelix.ddgsdk.dialog.DdgAccountChangeDialog;
import com.bridelix.ddgsdk.dialog.DdgAccountLoginDialog;
import com.bridelix.ddgsdk.dialog.DdgBindPhoneDialog;
import com.bridelix.ddgsdk.dialog.DdgPayDialog;
import com.bridelix.ddgsdk.model.DdgAccountChangeModel;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import host.Device;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S5–S9: the public calls a game makes after the login (as the README's example does). */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest extends SdkTestBase {
    /**
     * The account id of the login made in loggedIn, which later switches are compared against.
     */
    private String id;

    @Before
    public void loggedIn() {
        login();
        await("success");
        // Drops the login's success so that each test sees only the callbacks its own calls cause.
        calls.clear();
        id = DdgUserUtil.getRegId();
    }

    @Test
    public void s5SwitchAccounts() {
        // Here the first switch shows the bind-phone form, and once a phone is bound the same call
        // shows the account list.
        DDGSDK.switchAccounts(game);
        DdgBindPhoneDialog bind = shown(DdgBindPhoneDialog.class);
        Map<String, String> sent = StandInServer.received("/api/v2/sms/send");
        // A number starting with 239 sends no SMS request, so the latest /sms/send map stays the
        // same.
        type(bind, R.id.et1, "2390000000");
        tap(bind, R.id.tvGetCode);
        Device.run(300);
        assertSame(sent, StandInServer.received("/api/v2/sms/send"));

        // A random 139 number keeps this phone apart from the ones other tests bind.
        String phone = "139" + digits(8);
        type(bind, R.id.et1, phone);
        tap(bind, R.id.tvGetCode);
        assertTrue(Device.waitFor(() -> StandInServer.smsCode(phone) != null, 5000));
        type(bind, R.id.et2, StandInServer.smsCode(phone));
        tap(bind, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> showing(DdgBindPhoneDialog.class) == null, 5000));
        assertEquals(phone, DdgUserUtil.getUserPhone());

        DDGSDK.switchAccounts(game);
        DdgAccountChangeDialog list = shown(DdgAccountChangeDialog.class);
        // The list fills asynchronously, so the test waits for the single saved account before
        // reading it.
        assertTrue(Device.waitFor(() -> list.linAccounts.getChildCount() == 1, 5000));
        assertEquals(id, ((TextView) list.linAccounts.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertTrue(isDefault(list, 0));

        // Adding an account creates a second row, which is also the second entry in the saved
        // local accounts.
        tap(list, R.id.linAdd);
        assertTrue(Device.waitFor(() -> list.linAccounts.getChildCount() == 2, 5000));
        String added = ((TextView) list.linAccounts.getChildAt(1).findViewById(R.id.tv1)).getText().toString();
        assertEquals(added, DdgLocalAccountsUtil.getBean().getData().get(1).getUsername());
        list.linAccounts.getChildAt(1).findViewById(R.id.linSetDefault).performClick();
        assertTrue(Device.waitFor(() -> list.linAccounts.getChildCount() == 2 && isDefault(list, 1), 5000));
        assertFalse(isDefault(list, 0));

        // Tapping a row switches to that account: the game first gets logout, then success with
        // the new account's id and token.
        list.linAccounts.getChildAt(1).performClick();
        await("success");
        assertEquals("[logout, success " + added + " " + DdgUserUtil.getToken() + "]", calls.toString());
        assertEquals(added, DdgUserUtil.getRegId());
        assertTrue(Device.waitFor(() -> showing(DdgAccountChangeDialog.class) == null && ballShown(), 3000));

        // the service refuses a switch whose token it no longer knows
        calls.clear();
        DDGSDK.switchAccounts(game);
        DdgAccountChangeDialog again = shown(DdgAccountChangeDialog.class);
        assertTrue(Device.waitFor(() -> again.linAccounts.getChildCount() == 2, 5000));
        DdgUserUtil.setTokenAndExpiresIn("expired", 7200);
        again.linAccounts.getChildAt(0).performClick();
        // The refused switch still logs out first, then reports the failure and opens the account
        // login form in place of the list.
        assertEquals("failed 登录失败: 密码错误", await("failed"));
        assertEquals("logout", calls.get(0));
        shown(DdgAccountLoginDialog.class);
        assertNull(showing(DdgAccountChangeDialog.class));
    }

    @Test
    public void s5SwitchToAnAccountByItsPassword() {
        // Shows the account list directly and logs in through its model with a known id and
        // password, without tapping the UI.
        DdgAccountChangeDialog.init().show(game.getFragmentManager(), "");
        new DdgAccountChangeModel(shown(DdgAccountChangeDialog.class)).login("100000", "123456");
        await("success");
        assertEquals("100000", DdgUserUtil.getRegId());
    }

    private static boolean isDefault(DdgAccountChangeDialog list, int row) {
        ImageView check = list.linAccounts.getChildAt(row).findViewById(R.id.iv);
        // The row's check icon is the default marker, and Robolectric records which drawable
        // resource that icon was created from.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.ddg_ic_check_1;
    }

    @Test
    public void s6LoadGame() {
        // A role with IsNewRole 0 is reported to selectedRole but sends no activation callback, as
        // the unchanged map shows.
        DDGSDK.loadGame("7", "r9", "勇者", "12", "0");
        assertTrue(Device.waitFor(() -> role("r9") != null, 5000));
        Map<String, String> role = role("r9");
        assertEquals("7 勇者 12 0", role.get("GameServerId") + " " + role.get("RoleName") + " " + role.get("RoleLevel") + " " + role.get("IsNewRole"));
        Map<String, String> active = StandInServer.received("/active_callback.php");
        Device.run(500);
        assertSame(active, StandInServer.received("/active_callback.php"));

        // A new role (last argument 1) does post to the activation callback, with Type 1 and the
        // server id as ZoneID.
        DDGSDK.loadGame("7", "r10", "新角色", "1", "1");
        assertTrue(Device.waitFor(() -> StandInServer.received("/active_callback.php") != active, 5000));
        Map<String, String> posted = StandInServer.received("/active_callback.php");
        assertEquals("1 7", posted.get("Type") + " " + posted.get("ZoneID"));
        assertTrue(Device.waitFor(() -> role("r10") != null, 5000));
    }

    /** The latest role report the service read, if it is for this role. */
    private static Map<String, String> role(String roleId) {
        // Only the latest report is kept, so a report for any other role reads as null here.
        Map<String, String> p = StandInServer.received("/api/v2/selectedRole");
        return p != null && roleId.equals(p.get("RoleId")) ? p : null;
    }

    @Test
    public void s7Logout() {
        assertTrue(ballShown());
        // By the time logout returns, the game has been called back, the ball is hidden, and both
        // token and id are empty.
        DDGSDK.logout();
        assertEquals("[logout]", calls.toString());
        assertFalse(ballShown());
        assertEquals("", DdgUserUtil.getToken() + DdgUserUtil.getRegId());

        // logoutWithoutLogin reports logout again even though no one is logged in.
        DDGSDK.logoutWithoutLogin();
        assertEquals("[logout, logout]", calls.toString());
        assertFalse(DdgUserUtil.isLogin());
    }

    @Test
    public void s8PayFails() {
        String[] result = new String[1];
        DDGSDK.pay("order-1", "goods-1", "60 gems", 1, "gems", "6.00", "7", "r9", game, new DDGSDK.PayCallback() {
            @Override
            public void success() {
                result[0] = "success";
            }

            @Override
            public void failed(String msg) {
                result[0] = "failed " + msg;
            }
        });
        // Waits both for the failure to be reported and for the pay dialog to close.
        assertTrue(Device.waitFor(() -> result[0] != null && showing(DdgPayDialog.class) == null, 5000));
        // The payment fails with the SDK's message for a recharge-info error.
        assertEquals("failed 获取充值信息错误", result[0]);
    }

    @Test
    public void s9ExitAppDoesNothing() {
        // exitApp makes no callback and leaves the login, the ball and the activity untouched.
        DDGSDK.exitApp();
        Device.run(300);
        assertTrue(calls.isEmpty());
        assertEquals(id, DdgUserUtil.getRegId());
        assertTrue(ballShown());
        assertFalse(game.isFinishing());
    }
}
