/*
 * Robolectric tests that drive the float ball's menu after login by tapping views and waiting
 * through Device.waitFor, then check the dialogs, badges, clipboard, started activities and
 * downloaded files. Each test starts from loggedIn and opens the menu through menu(); helpers such
 * as manager() and smsCode reach deeper dialogs and first wait for the loading layout or the
 * countdown. Tests that need other server data change it with sdk before opening the menu, and the
 * customer service test puts back the static DdgParams value it changes.
 */
package com.bridelix.ddgsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridelix.ddgsdk.activity.DdgWebViewAc;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.dialog.DdgAccountManagerDialog;
import com.bridelix.ddgsdk.dialog.DdgAnnouncementDialog;
import com.bridelix.ddgsdk.dialog.DdgBindPhoneDialog;
import com.bridelix.ddgsdk.dialog.DdgFloatDialog;
import com.bridelix.ddgsdk.dialog.DdgForgetDialog;
import com.bridelix.ddgsdk.dialog.DdgGamesDialog;
import com.bridelix.ddgsdk.dialog.DdgGiftDialog;
import com.bridelix.ddgsdk.dialog.DdgGiftGetTipsDialog;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.dialog.DdgServicePicDialog;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.SqWindowManagerFloatView;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import host.Device;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S4: the float ball's menu after a login through DDGSDK.login, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest extends SdkTestBase {

    /** A cold open of a game: DDGSDK.login runs the one-key register and the ball shows. */
    @Before
    public void loggedIn() {
        // DdgParams is static, so this is reset before login so that a value from an earlier test
        // cannot carry over.
        DdgParams.hasBadges = false;
        login();
        // Waits up to 5000 ms for a recorded call starting with success and for the ball; the
        // result is asserted, so a timeout fails setup instead of running tests without a ball.
        assertTrue(Device.waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("success")) && ball() != null, 5000));
    }

    @Test
    public void accountManagerShowsUserInfoOpensRealNameBindPhoneAndLogsOut() {
        DdgAccountManagerDialog m = manager();
        View v = m.getView();
        // A fresh account has neither a phone nor a real name, so both rows offer the action
        // rather than a status.
        assertEquals("立即绑定", text(v, R.id.tv2));
        assertEquals("立即认证", text(v, R.id.tv3));
        assertEquals(View.VISIBLE, m.ivTips2.getVisibility());   // gifts offered by `me`
        assertEquals(View.VISIBLE, m.ivTips3.getVisibility());

        v.findViewById(R.id.lin3).performClick();
        shown(DdgRealNameDialog.class, 3000).dismiss();

        // The manager is reopened for each row, so each step starts from a dialog whose me request
        // has finished loading.
        manager().getView().findViewById(R.id.lin2).performClick();
        shown(DdgBindPhoneDialog.class, 3000).dismiss();

        manager().getView().findViewById(R.id.lin1).performClick();   // no phone: bind it first
        shown(DdgBindPhoneDialog.class, 3000).dismiss();

        // Logging out has to report to the game, remove the ball and clear the stored login.
        manager().getView().findViewById(R.id.tvLogout).performClick();
        assertTrue(calls.contains("logout"));
        assertNull(ball());
        assertFalse(DdgUserUtil.isLogin());
    }

    @Test
    public void changePasswordAfterBindingAPhoneRefusesMismatchedPasswords() {
        String phone = "13900001111";
        manager().getView().findViewById(R.id.lin2).performClick();
        // Binding a phone uses the same SMS form as changing the password, so smsCode serves both.
        DdgBindPhoneDialog b = shown(DdgBindPhoneDialog.class, 3000);
        smsCode(b.getView(), phone);
        b.getView().findViewById(R.id.tvLogin).performClick();
        // The bind is complete once the stored user phone equals the typed number.
        assertTrue(Device.waitFor(() -> phone.equals(DdgUserUtil.getUserPhone()), 3000));

        DdgAccountManagerDialog m = manager();
        assertEquals("已认证", text(m.getView(), R.id.tv2));
        // With a phone bound, lin1 opens the password form instead of the bind dialog seen in the
        // first test.
        m.getView().findViewById(R.id.lin1).performClick();
        View v = shown(DdgForgetDialog.class, 3000).getView();
        smsCode(v, phone);
        type(v, R.id.et3, "newpass1");
        type(v, R.id.et4, "newpass2");
        v.findViewById(R.id.tvLogin).performClick();   // refused: nothing is sent
        // Lets pending work run for 500 ms, so a request, if one had been sent, would show up as a
        // logout before the checks.
        Device.run(500);
        assertNotNull(showing(DdgForgetDialog.class));
        assertFalse(calls.contains("logout"));

        // Making et4 match et3 lets the same form be accepted without reopening it.
        type(v, R.id.et4, "newpass1");
        v.findViewById(R.id.tvLogin).performClick();   // changed: the user logs in again
        assertTrue(Device.waitFor(() -> calls.contains("logout"), 3000));
        assertNull(ball());
    }

    @Test
    public void failedSmsSendLeavesTheCodeButtonReady() {
        manager().getView().findViewById(R.id.lin2).performClick();
        View v = shown(DdgBindPhoneDialog.class, 3000).getView();
        type(v, R.id.et1, "138001380001");   // one digit too many: the SMS service refuses it
        v.findViewById(R.id.tvGetCode).performClick();
        DdgBindPhoneDialog b = shown(DdgBindPhoneDialog.class, 3000);
        // The loading layout returning to GONE shows that the failed request has finished.
        assertTrue(Device.waitFor(() -> b.loading.findViewById(R.id.layout).getVisibility() == View.GONE, 3000));
        Device.run(200);
        // The button keeps its first label and stays clickable, so no countdown started for the
        // failed send.
        assertEquals("获取验证码", text(v, R.id.tvGetCode));
        assertTrue(v.findViewById(R.id.tvGetCode).isClickable());
    }

    @Test
    public void giftsListGetCopyAndUsedList() {
        menu().item3.performClick();
        DdgGiftDialog g = shown(DdgGiftDialog.class, 3000);
        // The server data holds three gifts, so the list is complete at three rows.
        assertTrue(Device.waitFor(() -> g.lin.getChildCount() == 3, 3000));
        assertEquals(View.GONE, g.loading.findViewById(R.id.layout).getVisibility());
        assertEquals("新手礼包", text(g.lin.getChildAt(0), R.id.tv));

        g.lin.getChildAt(0).findViewById(R.id.tvGet).performClick();
        DdgGiftGetTipsDialog tips = shown(DdgGiftGetTipsDialog.class, 3000);
        String code = text(tips.getView(), R.id.tvCode);
        // The code must be DDG followed by eight word characters; if it does not match, the code
        // itself is the failure message.
        assertTrue(code, code.matches("DDG\\w{8}"));
        assertEquals("金币x1000，体力x50", text(tips.getView(), R.id.tv));
        tips.getView().findViewById(R.id.tvCopy).performClick();
        // Copying places the code in the clipboard's first clip item.
        assertEquals(code, clip());

        // the dialog turns to the used list, where the code can be copied again
        assertTrue(Device.waitFor(() -> g.lin.getChildCount() == 1 && "复制".equals(text(g.lin.getChildAt(0), R.id.tvGet)), 3000));
        // The used row's tv2 ends with the code label, so the taken code can be seen in the list.
        assertTrue(text(g.lin.getChildAt(0), R.id.tv2).endsWith("礼包码: " + code));
        // Clearing the clipboard first proves that the next tap copies again instead of leaving
        // the earlier value in place.
        clipboard().setText("");
        g.lin.getChildAt(0).findViewById(R.id.tvGet).performClick();
        assertEquals(code, clip());

        // tvUnGet goes back to the gifts still to take: two remain after one was taken, and the
        // daily sign-in gift is now first.
        g.tvUnGet.performClick();
        assertTrue(Device.waitFor(() -> g.lin.getChildCount() == 2, 3000));
        assertEquals("每日签到礼包", text(g.lin.getChildAt(0), R.id.tv));
    }

    @Test
    public void emptyGiftListShowsNoGift() throws Exception {
        // The server returns an empty gifts array, so tvNoGift must show and no rows may be added.
        sdk(o -> o.add("gifts", new JsonArray()));
        menu().item3.performClick();
        DdgGiftDialog g = shown(DdgGiftDialog.class, 3000);
        assertTrue(Device.waitFor(() -> g.tvNoGift.getVisibility() == View.VISIBLE, 3000));
        assertEquals(0, g.lin.getChildCount());
    }

    @Test
    public void badgesDotTheBallAndTheMenuItems() {
        SqWindowManagerFloatView ball = ball();
        // The left dot is hidden before the menu opens; the wait below expects it to appear once
        // the menu's data has loaded.
        assertEquals(View.INVISIBLE, ball.findViewById(R.id.ivPointL).getVisibility());
        DdgFloatDialog menu = menu();
        // a new account: no phone, no real name, 3 gifts to take, 1 announcement
        assertTrue(Device.waitFor(() -> ball.findViewById(R.id.ivPointL).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.VISIBLE, ball.findViewById(R.id.ivPointR).getVisibility());
        assertEquals(View.VISIBLE, dot(menu.item1));
        assertEquals(View.VISIBLE, dot(menu.item3));
        assertEquals(View.VISIBLE, dot(menu.item4));
        // Items 5 and 7 carry no badge for this account.
        assertEquals(View.INVISIBLE, dot(menu.item5));
        assertEquals(View.INVISIBLE, dot(menu.item7));
    }

    @Test
    public void announcementShowsTheServersContent() {
        menu().item4.performClick();
        DdgAnnouncementDialog a = shown(DdgAnnouncementDialog.class, 3000);
        // trim ignores whitespace around the text as rendered.
        assertEquals("今晚22:00停服维护，请提前下线", text(a.getView(), R.id.tv).trim());
        a.getView().findViewById(R.id.ivBack).performClick();
        // ivBack closes the dialog; the wait ends once no DdgAnnouncementDialog is showing.
        assertTrue(Device.waitFor(() -> showing(DdgAnnouncementDialog.class) == null, 2000));
    }

    @Test
    public void officialAccountShowsItsPicture() {
        menu().item5.performClick();
        DdgServicePicDialog p = shown(DdgServicePicDialog.class, 3000);
        // The picture URL reaches the dialog through its arguments under imgUrl, with the value
        // taken from DdgParams.
        assertEquals(DdgParams.WeChatOfficialAccountInfo, p.getArguments().getString("imgUrl"));
        p.getView().findViewById(R.id.ivBack).performClick();
        assertTrue(Device.waitFor(() -> showing(DdgServicePicDialog.class) == null, 2000));
    }

    @Test
    public void customerServiceOpensByItsType() {
        // The static type is saved and then restored in finally, so a failing assertion cannot
        // leave a changed value for other tests.
        int type = DdgParams.WeChatCustomerServiceType;
        try {
            // With type 2, the menu opens DdgWebViewAc with the customer service URL loaded in its
            // WebView.
            DdgParams.WeChatCustomerServiceType = 2;
            menu().item7.performClick();
            assertTrue(Device.waitFor(() -> Device.top() instanceof DdgWebViewAc, 3000));
            Activity web = Device.top();
            assertEquals("客服", text(web.getWindow().getDecorView(), R.id.tvTitle));
            assertEquals(DdgParams.WeChatCustomerService, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            web.findViewById(R.id.tvBack).performClick();
            // Back must leave the game activity on top again.
            assertTrue(Device.waitFor(() -> Device.top() == game, 2000));

            // With type 3, the same URL is shown as a picture in DdgServicePicDialog instead.
            DdgParams.WeChatCustomerServiceType = 3;
            menu().item7.performClick();
            assertEquals(DdgParams.WeChatCustomerService, shown(DdgServicePicDialog.class, 3000).getArguments().getString("imgUrl"));
            shown(DdgServicePicDialog.class, 3000).dismiss();

            for (int t : new int[]{0, 1}) {   // a toast (silent) and QiYu (empty): the menu only closes
                DdgParams.WeChatCustomerServiceType = t;
                menu().item7.performClick();
                // Allows 300 ms for anything to open, then checks that nothing did and that the
                // game is still on top.
                Device.run(300);
                assertNull(showing(DdgFloatDialog.class));
                assertNull(showing(DdgServicePicDialog.class));
                assertEquals(game, Device.top());
            }
        } finally {
            DdgParams.WeChatCustomerServiceType = type;
        }
    }

    @Test
    public void gamesListOpensAnInstalledGameOrDownloads() {
        // Registering a launcher activity for this package makes the package manager report the
        // game as installed.
        String pkg = "com.example.shanhai";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".MainActivity";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(launcher, ri);

        menu().item9.performClick();
        DdgGamesDialog d = shown(DdgGamesDialog.class, 3000);
        // The server lists two games; only the second uses the package registered above.
        assertTrue(Device.waitFor(() -> d.linGame.getChildCount() == 2, 3000));
        View first = d.linGame.getChildAt(0), second = d.linGame.getChildAt(1);
        assertEquals("星海远征", text(first, R.id.tv1));
        assertEquals("9.2分 | 策略, 科幻", text(first, R.id.tv2));

        second.findViewById(R.id.tvGet).performClick();   // installed: opened
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent targets the installed package.
        assertEquals(pkg, opened.getComponent().getPackageName());

        first.findViewById(R.id.tvGet).performClick();    // no package: downloaded
        // The download lands in the game's files directory under the file name the SDK gives it.
        File apk = new File(game.getFilesDir(), "game-1.apk");
        assertTrue(Device.waitFor(apk::exists, 3000));
    }

    @Test
    public void gamesListWithoutGamesCloses() throws Exception {
        // With the games key removed, the dialog opens and then closes itself.
        sdk(o -> o.remove("games"));
        menu().item9.performClick();
        shown(DdgGamesDialog.class, 3000);
        assertTrue(Device.waitFor(() -> showing(DdgGamesDialog.class) == null, 3000));
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        sdk(o -> o.getAsJsonObject("update").addProperty("version_code", 2));   // newer than the game
        menu().itemUpdate.performClick();
        assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 3000));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The alert shows the server's update notes exactly as sent.
        assertEquals("1. 优化登录体验\n2. 修复已知问题", shadowOf(d).getMessage().toString());
        // The positive button starts the download, which is checked by the file appearing.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File apk = new File(game.getFilesDir(), "ddgsdk-update.apk");
        assertTrue(Device.waitFor(apk::exists, 3000));
    }

    @Test
    public void updateCheckWithoutAVersionOffersNothing() throws Exception {
        sdk("{update: null}");
        menu().itemUpdate.performClick();
        // Uses a fixed wait rather than waitFor, because the check is that nothing appears.
        Device.run(3000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---- the user's taps and what the screen shows

    private DdgFloatDialog menu() {
        // Tapping the ball's first child opens the menu, which is returned once it is showing.
        ball().getChildAt(0).performClick();
        return shown(DdgFloatDialog.class, 3000);
    }

    /** The account manager, opened from the menu, once its `me` request has come back. */
    private DdgAccountManagerDialog manager() {
        menu().item1.performClick();
        DdgAccountManagerDialog m = shown(DdgAccountManagerDialog.class, 3000);
        // Waiting here lets callers read the row texts and tips right away.
        assertTrue(Device.waitFor(() -> m.loading.findViewById(R.id.layout).getVisibility() == View.GONE, 3000));
        return m;
    }

    /** Types the phone, asks for a code and types the code the SMS brought. */
    private static void smsCode(View form, String phone) {
        type(form, R.id.et1, phone);
        form.findViewById(R.id.tvGetCode).performClick();
        // The code is typed only after the countdown starts, so the server has already issued it.
        assertTrue(Device.waitFor(() -> text(form, R.id.tvGetCode).endsWith("s"), 3000));   // the countdown
        // The server supplies the code for this number, so the test can type what the SMS would
        // contain.
        type(form, R.id.et2, StandInServer.smsCode(phone));
    }

    /**
     * Sets the text directly without key events, so any text watchers see a single change.
     */
    private static void type(View form, int id, String s) {
        ((TextView) form.findViewById(id)).setText(s);
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must belong to a TextView or a subclass; an id that is not
        // found throws NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int dot(View item) {
        // Each menu item has its own ivPoint, and this returns that view's visibility constant.
        return item.findViewById(R.id.ivPoint).getVisibility();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private String clip() {
        // Reads the first item of the primary clip; if there is no primary clip, this throws
        // NullPointerException.
        return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }
}
