/*
 * Walks through the first launch and a later launch on the Device host. The first launch shows a
 * consent dialog. Its two links must each open PrivacyAc and come back. 不同意 must call
 * System.exit(0), which is caught by a temporary SecurityManager. 同意 must store isFirstRun=false
 * and reach MainAc through SplashAc, starting MainAc only once. A later launch starts with the
 * flag already false and must go through the splash to main with no dialog.
 */
package com.elmerix.xuandong.activity;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FirstRunAcTest extends BrowserTestBase {

    /**
     * Counts every MainAc among all activities started so far, not only the top one, so a
     * duplicate start would show up.
     */
    private static long mainsStarted() {
        return Device.started.stream().filter(a -> a instanceof MainAc).count();
    }

    /** B1: consent; both links open the privacy page; 不同意 ends the app; 同意 stores the choice and goes on to main, once. */
    @Test
    public void consent() {
        Device.launch();
        assertTrue(Device.waitFor(() -> Device.dialog() != null, 3000));
        Dialog dg = Device.dialog();
        TextView content = dg.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // The dialog text is a Spanned, and exactly two clickable spans are expected in it.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each span's own text must read 《隐私协议》 or 《用户协议》.
            assertTrue(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().matches("《(隐私|用户)协议》"));
            link.onClick(content);
            assertTrue(Device.waitFor(() -> Device.top() instanceof PrivacyAc, 2000));
            // Back must return to FirstRunAc each time, so the second link is clicked on the same
            // dialog.
            Device.back();
            assertTrue(Device.waitFor(() -> Device.top() instanceof FirstRunAc, 2000));
        }

        // The current manager is saved so that the finally block can put it back even when an
        // assertion fails.
        SecurityManager sm = System.getSecurityManager();
        // checkPermission is emptied so that the replacement allows everything except exit. Only
        // checkExit throws, which stops the JVM from ending and carries the status in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dg.findViewById(R.id.tvNo).performClick();
            // Reached only if the click returned normally, that is, exit was never attempted.
            fail("不同意 did not end the app");
        } catch (SecurityException e) {
            // Status 0 is expected.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(sm);
        }

        dg.findViewById(R.id.tvOk).performClick();
        // The default true means a missing key counts as a first run, so only a stored false
        // passes.
        assertFalse(SPUtil.getSP().getBoolean("isFirstRun", true));
        assertTrue(Device.waitFor(() -> Device.top() instanceof MainAc, 3000));
        // The path to main has to go through the splash.
        assertTrue(Device.started.stream().anyMatch(a -> a instanceof SplashAc));
        // Extra time lets a late second start of main appear before the count is checked.
        Device.run(500);
        assertEquals(1, mainsStarted());
    }

    /** B2: a later launch skips the consent and goes through the splash to main. */
    @Test
    public void laterLaunch() {
        // Presetting the flag is what makes this a later launch.
        SPUtil.getEditor().putBoolean("isFirstRun", false).commit();
        Device.launch();
        assertTrue(Device.waitFor(() -> Device.top() instanceof SplashAc, 1000));
        // The splash is on top and no consent dialog is open.
        assertNull(Device.dialog());
        assertTrue(Device.waitFor(() -> Device.top() instanceof MainAc, 3000));
    }
}
