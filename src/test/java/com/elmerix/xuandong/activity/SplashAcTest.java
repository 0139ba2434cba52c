/*
 * Runs the launch with ads on: for the whole class the server answers config-ad.json. The splash
 * must show an ad and must not start main until the ad is done. After that, main must start once
 * and its home list must end in ad rows. Static flags survive between tests and classes, so they
 * are reset before each test and restored after the class.
 */
package com.elmerix.xuandong.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.ddsdk.base.DdSdkHelper;
import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.base.BaseApplication;
import com.elmerix.xuandong.util.SPUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ads on (config-ad.json). */
@RunWith(RobolectricTestRunner.class)
public class SplashAcTest extends BrowserTestBase {

    @BeforeClass
    public static void adConfig() {
        // Set once for every test in this class.
        System.setProperty("standin.config", "config-ad.json");
    }

    @AfterClass
    public static void clear() {
        // Removing the property and resetting the flags leaves ads off for the classes that run
        // later.
        System.clearProperty("standin.config");
        BaseApplication.isAdEnable = false;
        DdSdkHelper.isInitThirdPartySDKOk = false;
    }

    @Before
    public void resetAd() {
        // Static state from an earlier test would otherwise count as a finished config request and
        // an initialised SDK.
        BaseApplication.isFinishConfigRequest = false;
        DdSdkHelper.isInitThirdPartySDKOk = false;
    }

    /** B3 with ads on: the splash ad shows, then main opens once; B4's ad rows follow the news in the home list. */
    @Test
    public void splashAd() {
        // Skips the consent dialog so that the launch goes straight to the splash.
        SPUtil.getEditor().putBoolean("isFirstRun", false).commit();
        Device.launch();
        assertTrue(Device.waitFor(() -> Device.top() instanceof SplashAc
                && ((SplashAc) Device.top()).binding.flAd.getChildCount() > 0, 3000));
        assertTrue(Device.texts(((SplashAc) Device.top()).binding.flAd).contains("广告"));
        // Main must not have started while the ad is on screen.
        assertFalse(Device.started.stream().anyMatch(a -> a instanceof MainAc));
        assertTrue(Device.waitFor(() -> Device.top() instanceof MainAc, 5000));
        RecyclerView rv = Device.top().findViewById(R.id.rv);
        assertTrue(Device.waitFor(() -> rv.getAdapter().getItemCount() > 1, 3000));
        Device.run(300);
        // Ad rows follow the news, so the list is scrolled to the end to bind them before the
        // texts are read.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Device.run(200);
        assertTrue(Device.texts(rv).contains("广告"));
        // Main started exactly once across splash and ad.
        assertEquals(1, Device.started.stream().filter(a -> a instanceof MainAc).count());
    }
}
