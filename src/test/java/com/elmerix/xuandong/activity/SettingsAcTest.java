/*
 * Tests SettingsAc, opened from main's menu and also directly. The asked helper reads intents that
 * were sent outside the app, through Robolectric's shadow application. One test goes through the
 * privacy page, an up-to-date check, the update dialog's three buttons and Back. Another leaves
 * settings before the update answer arrives and expects no dialog. standin.update picks the update
 * answer and is cleared after each test.
 */
package com.elmerix.xuandong.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAcTest extends BrowserTestBase {

    @After
    public void clear() {
        System.clearProperty("standin.update");
    }

    /** The intent a tap asked the device for (another app's screen). */
    private static Intent asked() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** B10: settings from the menu: 隐私 opens the privacy page; 检查更新 says up to date, or offers the update dialog; back. */
    @Test
    public void settings() {
        MainAc main = (MainAc) Device.open(MainAc.class);
        // Waiting out the start-up check keeps its toasts and dialog out of the later steps.
        assertTrue(Device.waitFor(() -> "已经是最新版本".equals(Device.toast()), 3000));
        main.findViewById(R.id.ivMenu).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof SettingsAc, 2000));
        SettingsAc settings = (SettingsAc) Device.top();

        settings.binding.tvPrivacy.performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PrivacyAc, 2000));
        PrivacyAc privacy = (PrivacyAc) Device.top();
        // The privacy page loads a fixed URL into its WebView.
        assertEquals("http://www.sample-site.example/privacy.html", shadowOf(privacy.binding.webView).getLastLoadedUrl());
        privacy.binding.titleBar.getBack().performClick();
        assertTrue(Device.waitFor(() -> Device.top() == settings, 2000));

        ShadowToast.reset();
        settings.binding.tvUpdate.performClick();
        assertTrue(Device.waitFor(() -> "已经是最新版本".equals(Device.toast()), 3000));
        assertTrue(ShadowToast.showedToast("正在检查更新…"));

        System.setProperty("standin.update", "update-newer.json");
        settings.binding.tvUpdate.performClick();
        assertTrue(Device.waitFor(() -> Device.dialog() != null, 3000));
        AlertDialog dg = (AlertDialog) Device.dialog();
        assertTrue(Device.screen().endsWith("[dialog] | 软件更新 | 1. 新增夜间模式\n2. 修复已知问题 | 下次再说 | 下载安装包 | 立即更新"));
        // The positive button asks for a market details URI.
        dg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(asked().getData().toString().startsWith("market://details?id="));
        dg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button asks for the direct APK download URL.
        assertEquals("https://download.example/download/xuandong.apk", asked().getData().toString());
        // Neither of those two buttons closes the dialog; only the neutral one does.
        assertTrue(dg.isShowing());
        dg.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Gives the dismissal time to take effect before checking.
        Device.run(100);
        assertFalse(dg.isShowing());

        settings.binding.titleBar.getBack().performClick();
        assertTrue(Device.waitFor(() -> Device.top() == main, 2000));
    }

    /** Settings is left before the update check answers: no update dialog opens on the closed screen. */
    @Test
    public void leftBeforeUpdate() {
        // Set before opening, so the tap below asks for a newer version.
        System.setProperty("standin.update", "update-newer.json");
        SettingsAc settings = (SettingsAc) Device.open(SettingsAc.class);
        settings.binding.tvUpdate.performClick();
        // Back right after the tap, before the answer can arrive.
        settings.binding.titleBar.getBack().performClick();
        assertTrue(Device.waitFor(settings::isDestroyed, 2000));
        // waitFor returns false on timeout, so 1.5 s without any dialog passes. This depends on
        // the server answering within that time.
        assertFalse(Device.waitFor(() -> Device.dialog() != null, 1500));
    }
}
