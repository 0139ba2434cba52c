package com.bridelix.ddgsdk.ddgame;

import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.SdkTestBase;
import com.bridelix.ddgsdk.activity.DdgWebViewAc;
import com.bridelix.ddgsdk.base.DdgHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.dialog.DdgAccountLoginDialog;
import com.bridelix.ddgsdk.dialog.DdgForgetDialog;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.google.gson.Gson;
import com.bridelix.ddgsdk.bean.DdgStatisticsBean;
import com.bridelix.ddgsdk.util.DdgFakeAndroidIdUtil;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgMangoUtil;
import com.bridelix.ddgsdk.util.DdgSPUtil;
import com.bridelix.ddgsdk.util.DdgStatisticsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import host.Device;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1–S3: DDGSDK.login as the browser's MainAc calls it, and what follows it. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoginTest extends SdkTestBase {

    @Test
    public void s1QuickLogin() {
        // cold open, no token: one-key register
        login();
        // The first callback must be a success carrying the newly registered id and token.
        String first = await("success");
        String id = DdgUserUtil.getRegId(), token = DdgUserUtil.getToken();
        assertEquals("success " + id + " " + token, first);
        assertFalse(id.isEmpty() || token.isEmpty());
        // readUserAccountInfo holds the id and then the password, and the same password is saved
        // as the first local account.
        String pin = DdgUserUtil.readUserAccountInfo()[1];
        assertEquals(id, DdgUserUtil.readUserAccountInfo()[0]);
        assertEquals(pin, DdgLocalAccountsUtil.getBean().getData().get(0).getPassword());
        boolean shownAccount = false;
        // The new account's name and password are shown to the player in one of the shown dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) shownAccount |= Device.texts(d.getWindow().getDecorView()).contains("用户名: " + id + "\n密码: " + pin);
        assertTrue(shownAccount);

        // next cold open with the stored token: refreshed
        DDGSDK.isCoolOpen = true;
        login();
        // The cold-open flag is set again so that login takes the stored-token path, and a
        // different token shows it was refreshed.
        Device.waitFor(() -> calls.size() == 2, 5000);
        assertNotEquals(token, DdgUserUtil.getToken());
        assertEquals("success " + id + " " + DdgUserUtil.getToken(), calls.get(1));

        // a token the service no longer knows: refresh fails, logged out, then in again with the stored pair
        DdgSPUtil.getEditor().putString(DdgUserUtil.TOKEN, token).commit();
        DdgHelper.initOkGo();
        DDGSDK.isCoolOpen = true;
        login();
        Device.waitFor(() -> calls.size() == 4, 5000);
        // The refresh fails, so the game gets logout first and then a success from logging in
        // again with the stored id and password.
        assertEquals("logout", calls.get(2));
        assertEquals("success " + id + " " + DdgUserUtil.getToken(), calls.get(3));
        assertFalse(DdgUserUtil.getToken().isEmpty());
        assertTrue(ballShown());
    }

    @Test
    public void s2AccountLoginForm() throws Exception {
        String id = "9" + digits(5), phone = "139" + digits(8);
        sdk("{users: [{RegID: '" + id + "', RegPin: 'pw1234', UserPhone: '" + phone + "'}]}");
        DdgLocalAccountsUtil.addUser("100000", "123456");
        DdgLocalAccountsUtil.addUser(id, "wrong");
        // Not a cold open, so login shows the account form filled in with the newest saved
        // account.
        DDGSDK.isCoolOpen = false; // a later login in this run
        login();
        DdgAccountLoginDialog form = shown(DdgAccountLoginDialog.class);
        EditText user = view(form, R.id.et1), pass = view(form, R.id.et2);
        assertEquals(id, user.getText().toString());
        assertEquals("wrong", pass.getText().toString());

        // The log is read before the tap to check that the saved wrong password was never written
        // to it.
        assertFalse(ShadowLog.getLogsForTag("DdgSdkLog").stream().anyMatch(l -> l.msg.contains("wrong")));   // saved passwords stay out of the log
        tap(form, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> ShadowLog.getLogsForTag("DdgSdkLog").stream().anyMatch(l -> l.msg.equals("登录失败: 密码错误")), 5000));
        Map<String, String> sent = StandInServer.received("/api/v2/auth/login");
        // A blank password sends no request, so the last /auth/login map is unchanged and the game
        // hears nothing.
        pass.setText(" ");
        tap(form, R.id.tvLogin);
        Device.run(300);
        assertSame(sent, StandInServer.received("/api/v2/auth/login"));
        assertTrue(calls.isEmpty());

        // The eye icon switches the password field between plain text and password input.
        tap(form, R.id.ivPasswordShow);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL, pass.getInputType());
        tap(form, R.id.ivPasswordShow);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());

        // saved accounts, newest first
        tap(form, R.id.ivType);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) popup.getContentView().findViewById(R.id.lin)).getChildAt(1).findViewById(R.id.layout).performClick();
        assertEquals("100000", user.getText().toString());
        assertEquals("123456", pass.getText().toString());

        tap(form, R.id.tvAgreement1);
        Device.run(100);
        assertEquals(DdgParams.userAgreementUrl, Device.top().getIntent().getStringExtra("url"));
        Device.back();
        // With type 2, the customer-service link opens the web activity with the
        // WeChatCustomerService url.
        DdgParams.WeChatCustomerServiceType = 2;
        tap(form, R.id.tv1);
        Device.run(100);
        assertTrue(Device.top() instanceof DdgWebViewAc);
        assertEquals(DdgParams.WeChatCustomerService, Device.top().getIntent().getStringExtra("url"));
        Device.back();

        // forgot password: SMS code, new password, back at the form
        tap(form, R.id.tv3);
        DdgForgetDialog forget = shown(DdgForgetDialog.class);
        type(forget, R.id.et1, phone);
        tap(forget, R.id.tvGetCode);
        assertTrue(Device.waitFor(() -> StandInServer.smsCode(phone) != null, 5000));
        type(forget, R.id.et2, StandInServer.smsCode(phone));
        type(forget, R.id.et3, "newpw1");
        type(forget, R.id.et4, "newpw1");
        tap(forget, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> showing(DdgForgetDialog.class) == null && showing(DdgAccountLoginDialog.class) != null, 5000));

        form = showing(DdgAccountLoginDialog.class);
        type(form, R.id.et1, id);
        type(form, R.id.et2, "newpw1");
        tap(form, R.id.tvLogin);
        String ok = await("success");
        assertEquals("success " + id + " " + DdgUserUtil.getToken(), ok);
        assertTrue(ballShown());
    }

    /** Files the SDK keeps in the cache folder, left empty or cut short: the start rewrites them and goes on. */
    @Test
    public void damagedFilesAreRewritten() throws Exception {
        // Each util's filePath field names its file in the cache folder.
        File info = cacheFile(DdgMangoUtil.class), id = cacheFile(DdgFakeAndroidIdUtil.class), stats = cacheFile(DdgStatisticsUtil.class);
        Files.writeString(info.toPath(), "");
        Files.writeString(id.toPath(), "");
        // A JSON object cut off after its first key serves as a truncated statistics file.
        Files.writeString(stats.toPath(), "{\"date\"");
        login();
        await("success");
        assertTrue(Files.readString(id.toPath()).contains("ddgsdk"));
        // deviceFirstTime is regenerated as a 10-character value and written back into the info
        // file.
        assertEquals(10, DdgParams.deviceFirstTime.length());
        assertTrue(Files.readString(info.toPath()).contains(DdgParams.deviceFirstTime));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        DdgStatisticsBean bean = new Gson().fromJson(Files.readString(stats.toPath()), DdgStatisticsBean.class);
        assertEquals(today, bean.getDate());
        // After the rewrite, the open count for today reads 2 once the login has run.
        assertEquals(2, bean.getCountOpen());

        // init on its own also rewrites an empty statistics file with today's date.
        Files.writeString(stats.toPath(), "");
        DdgStatisticsUtil.init();
        assertEquals(today, new Gson().fromJson(Files.readString(stats.toPath()), DdgStatisticsBean.class).getDate());
    }

    /** The file a util keeps its data in (set when the class loads). */
    private static File cacheFile(Class<?> util) throws Exception {
        // The field is static, so get(null) reads it without an instance.
        Field f = util.getDeclaredField("filePath");
        f.setAccessible(true);
        return new File((String) f.get(null));
    }

    @Test
    public void s3AfterLogin() throws Exception {
        // With isOpenRealNameWin set, the real-name form appears after the login, with the float
        // ball already shown.
        sdk("{isOpenRealNameWin: true}");
        login();
        await("success");
        assertTrue(ballShown());
        DdgRealNameDialog form = shown(DdgRealNameDialog.class);

        // Empty fields and then a 17-digit id number both give the same error toast.
        tap(form, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> "填入信息错误，请核对".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Clears toasts so that the second wait cannot match the first toast.
        ShadowToast.reset();
        type(form, R.id.et1, "张三");
        type(form, R.id.et2, "11010120150101123");
        tap(form, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> "填入信息错误，请核对".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // An 18-character id number is accepted, the name is sent to /auth/realName, and the
        // account is marked as accepted.
        type(form, R.id.et2, "110101201501011234");
        tap(form, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> showing(DdgRealNameDialog.class) == null, 5000));
        assertEquals("实名验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", StandInServer.received("/api/v2/auth/realName").get("RealName"));
        assertTrue(DdgUserUtil.getIsRealNameAccept());
        Device.run(300);
        // Real-name entry after login makes no further callback to the game.
        assertEquals(1, calls.size());
    }
}
