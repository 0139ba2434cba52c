/*
 * Tests the windows dialog that lists the start page and one row per open tab. Tabs are made by
 * tapping hot words on the home page. ac.fgs holds home at 0 and the tabs after it, and
 * tvWindowsCount shows its size. The test closes a middle tab. It then checks that the count
 * drops, that home is shown, and that the tabs which moved down still update their own rows when
 * they load pages.
 */
package com.elmerix.xuandong.dialog;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.MainAc;
import com.elmerix.xuandong.fragment.HomeFg;
import com.elmerix.xuandong.fragment.TabFg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WindowsDgTest extends BrowserTestBase {

    /**
     * Each call taps the windows button and opens a fresh dialog, then returns its row container.
     */
    private static ViewGroup rows(MainAc ac) {
        ac.findViewById(R.id.rlWindows).performClick();
        Device.run(100);
        return Device.dialog().findViewById(R.id.lin);
    }

    /** A page finishes loading in the tab, and the tab writes its title. */
    private static void load(TabFg tab, String url) {
        tab.binding.webView.loadUrl(url);
        shadowOf(tab.binding.webView).getWebChromeClient().onProgressChanged(tab.binding.webView, 100);
    }

    /** B8: the start page plus a row per tab; a tap switches to it; × closes the tab, the count stays right and the later tabs keep writing their own rows. */
    @Test
    public void windows() {
        MainAc ac = (MainAc) Device.open(MainAc.class);
        HomeFg home = (HomeFg) ac.fgs.get(0).getFg();
        ViewGroup tags = home.headerView.findViewById(R.id.flowLayout);
        // Waits until the five hot-word tags have arrived from the server.
        assertTrue(Device.waitFor(() -> tags.getChildCount() == 5, 3000));
        for (int i = 0; i < 3; i++) {
            // Going home before each tag keeps the tags on screen. Each tap opens a new tab,
            // giving home plus three tabs.
            ac.findViewById(R.id.ivHome).performClick();
            tags.getChildAt(i).performClick();
        }
        Device.run(100);

        ViewGroup lin = rows(ac);
        Dialog dg = Device.dialog();
        // Start-page row first, then one row per tab, titled with its word.
        assertEquals(" | 炫动启动页 | 今日天气 | 春季养生 | 高铁时刻表", Device.texts(lin));
        // Row 1 is the first tab. Picking it closes the dialog and shows fgs[1].
        lin.getChildAt(1).performClick();
        Device.run(100);
        assertFalse(dg.isShowing());
        assertTrue(ac.fgs.get(1).getFg().isVisible());
        assertFalse(ac.fgs.get(2).getFg().isVisible());

        // References are kept before the close so that the tabs can still be reached after their
        // indexes shift.
        TabFg a = (TabFg) ac.fgs.get(1).getFg(), c = (TabFg) ac.fgs.get(3).getFg();
        // Closes row 2, the second tab. c moves from index 3 to 2.
        rows(ac).getChildAt(2).findViewById(R.id.ivClose).performClick();
        Device.run(100);
        assertTrue(home.isVisible());
        assertEquals(3, ac.fgs.size());
        // Home plus two tabs gives 3.
        assertEquals("3", ((TextView) ac.findViewById(R.id.tvWindowsCount)).getText().toString());
        load(a, "http://a.example/");
        load(c, "http://c.example/");
        // Each remaining tab rewrites only its own row, even after the shift.
        assertEquals(" | 炫动启动页 | http://a.example/ | http://c.example/", Device.texts(rows(ac)));
        Device.dialog().dismiss();

        // Home is visible again after the close, so a fourth tag can open a new tab at the end.
        tags.getChildAt(3).performClick();
        Device.run(100);
        load(c, "http://c.example/2");
        // c updates the row it now has, and the new tab keeps the word as its title.
        assertEquals(" | 炫动启动页 | http://a.example/ | http://c.example/2 | 家常菜谱", Device.texts(rows(ac)));
        assertEquals("4", ((TextView) ac.findViewById(R.id.tvWindowsCount)).getText().toString());
    }
}
