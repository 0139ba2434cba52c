package com.bridelix.ddgsdk.model;

import android.widget.EditText;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.SdkTestBase;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.dialog.DdgAccountLoginDialog;
import com.bridelix.ddgsdk.dialog.DdgNoAdultDialog;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.util.DdgUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account login's real-name and no-adult branches. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoginBranchTest extends SdkTestBase {

    @Test
    public void realNameBeforeTheLoginCompletesThenNoAdultNotice() throws Exception {
        String id = "9" + digits(5);
        sdk("{realNameRequired: true, users: [{RegID: '" + id + "', RegPin: 'pw1234'}]}");
        DDGSDK.isCoolOpen = false;
        login();
        DdgAccountLoginDialog form = shown(DdgAccountLoginDialog.class);
        type(form, R.id.et1, id);
        type(form, R.id.et2, "pw1234");
        tap(form, R.id.tvLogin);
        DdgRealNameDialog realName = shown(DdgRealNameDialog.class);
        Device.run(300);
        assertTrue(calls.isEmpty());
        assertFalse(ballShown());
        type(realName, R.id.et1, "李四");
        // This id number's birth date, 20150101, makes the account a minor's, which the second
        // login acts on.
        type(realName, R.id.et2, "110101201501011234");
        tap(realName, R.id.tvLogin);
        String ok = await("success");
        assertEquals("success " + id + " " + DdgUserUtil.getToken(), ok);
        assertTrue(ballShown());

        // now a minor's account: the next login (the saved pair) shows the no-adult notice
        DDGSDK.logout();
        login();
        form = shown(DdgAccountLoginDialog.class);
        assertEquals(id, ((EditText) view(form, R.id.et1)).getText().toString());
        tap(form, R.id.tvLogin);
        DdgNoAdultDialog notice = shown(DdgNoAdultDialog.class);
        assertEquals("我知道了", ((TextView) view(notice, R.id.tvLogin)).getText().toString());
        tap(notice, R.id.tvLogin);
        assertTrue(Device.waitFor(() -> showing(DdgNoAdultDialog.class) == null, 5000));
        // Three callbacks are recorded: the first success, the logout, then the second success.
        assertEquals(3, calls.size());
        assertEquals("success " + id + " " + DdgUserUtil.getToken(), calls.get(2));
    }
}
