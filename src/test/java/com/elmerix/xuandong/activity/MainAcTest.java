/*
 * Tests MainAc's start-up behaviour against StandInServer. The system properties standin.update
 * and standin.data pick which files the server answers with, and the @After hook clears them so
 * the next test sees the default data. The update check must report up to date, or open the update
 * dialog when a newer version is offered. Back must need two presses within a second. A non-JSON
 * body must hide the hot words while the news stay, and must make both update checks report
 * failure.
 */
package com.elmerix.xuandong.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.fragment.HomeFg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainAcTest extends BrowserTestBase {

    /**
     * System properties live for the whole JVM, so leaving them set would change the server
     * answers for later tests.
     */
    @After
    public void clear() {
        System.clearProperty("standin.update");
        System.clearProperty("standin.data");
    }

    /** B11: main checks for updates when it starts: up to date, or the update dialog with its buttons. */
    @Test
    public void updateAtStart() {
        Device.open(MainAc.class);
        assertTrue(Device.waitFor(() -> "已经是最新版本".equals(Device.toast()), 3000));
        assertTrue(ShadowToast.showedToast("正在检查更新…"));

        // From here on the server offers a newer version, and main is opened a second time to pick
        // it up.
        System.setProperty("standin.update", "update-newer.json");
        Device.open(MainAc.class);
        assertTrue(Device.waitFor(() -> Device.dialog() != null, 3000));
        AlertDialog dg = (AlertDialog) Device.dialog();
        // The screen text ends with the dialog's title, release notes and three buttons, joined by
        // " | ".
        assertTrue(Device.screen().endsWith("[dialog] | 软件更新 | 1. 新增夜间模式\n2. 修复已知问题 | 下次再说 | 下载安装包 | 立即更新"));
        // The neutral button only closes the dialog. The run lets the dismissal take effect.
        dg.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Device.run(100);
        assertFalse(dg.isShowing());
    }

    /** B12: Back once warns; Back again within a second ends main; after a second the warning starts over. */
    @Test
    public void backTwice() {
        MainAc main = (MainAc) Device.open(MainAc.class);
        // Lets start-up settle first, so the Back presses are not mixed with the start-up toasts.
        Device.run(300);
        Device.back();
        assertEquals("再按一次退出炫动浏览器", Device.toast());
        // 1200 ms is past the one-second window, so the next Back warns again instead of ending
        // main.
        Device.run(1200);
        // Without the reset, the old warning would satisfy the next assertion even if no new toast
        // appeared.
        ShadowToast.reset();
        Device.back();
        assertEquals("再按一次退出炫动浏览器", Device.toast());
        assertFalse(main.isFinishing());
        // The third press comes within the window of the second, so main finishes.
        Device.back();
        assertTrue(main.isFinishing());
    }

    /** A body that is not JSON: the hot-word section hides (the news stay), the update check says it failed. */
    @Test
    public void badBodies() throws IOException {
        // A throwaway data directory gets bad bodies for hot words and update, and good copies of
        // config and news from stubs/server/data. The property then points the server at it.
        Path dir = Files.createTempDirectory("standin");
        String bad = "<html>502 Bad Gateway</html>";
        Files.writeString(dir.resolve("hotwords.json"), bad);
        Files.writeString(dir.resolve("update.json"), bad);
        for (String f : new String[]{"config.json", "news.json"}) Files.copy(Paths.get("stubs/server/data", f), dir.resolve(f));
        System.setProperty("standin.data", dir.toString());
        MainAc main = (MainAc) Device.open(MainAc.class);
        assertTrue(Device.waitFor(() -> "检查更新失败".equals(Device.toast()), 3000));
        HomeFg home = (HomeFg) main.fgs.get(0).getFg();
        // The news still load: six items, the same count the normal data gives in HomeFgTest.
        assertTrue(Device.waitFor(() -> home.binding.rv.getAdapter().getItemCount() == 6, 3000));
        assertTrue(Device.waitFor(() -> home.headerView.findViewById(R.id.lyHotWords).getVisibility() == View.GONE, 3000));
        assertEquals(View.VISIBLE, home.headerView.findViewById(R.id.lyRv).getVisibility());

        main.findViewById(R.id.ivMenu).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof SettingsAc, 2000));
        // The start-up failure toast is cleared, so the next match must come from the settings
        // tap.
        ShadowToast.reset();
        ((SettingsAc) Device.top()).binding.tvUpdate.performClick();
        assertTrue(Device.waitFor(() -> "检查更新失败".equals(Device.toast()), 3000));
    }
}
