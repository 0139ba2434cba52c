package com.elmerix.xuandong.dialog;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.MainAc;
import com.elmerix.xuandong.fragment.HomeFg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WindowsDgTest extends BrowserTestBase {

    private static ViewGroup rows(MainAc ac) {
        ac.findViewById(R.id.rlWindows).performClick();
        Device.run(100);
        return Device.dialog().findViewById(R.id.lin);
    }

    /** B8: the start page plus a row per tab; a tap switches to it; × closes the tab and the count stays right. */
    @Test
    public void windows() {
        MainAc ac = (MainAc) Device.open(MainAc.class);
        HomeFg home = (HomeFg) ac.fgs.get(0).getFg();
        ViewGroup tags = home.headerView.findViewById(R.id.flowLayout);
        assertTrue(Device.waitFor(() -> tags.getChildCount() == 5, 3000));
        tags.getChildAt(0).performClick();
        ac.findViewById(R.id.ivHome).performClick();
        tags.getChildAt(1).performClick();
        Device.run(100);

        ViewGroup lin = rows(ac);
        Dialog dg = Device.dialog();
        assertEquals(" | 炫动启动页 | 今日天气 | 春季养生", Device.texts(lin));
        lin.getChildAt(1).performClick();
        Device.run(100);
        assertFalse(dg.isShowing());
        assertTrue(ac.fgs.get(1).getFg().isVisible());
        assertFalse(ac.fgs.get(2).getFg().isVisible());

        rows(ac).getChildAt(2).findViewById(R.id.ivClose).performClick();
        Device.run(100);
        assertTrue(home.isVisible());
        assertEquals(2, ac.fgs.size());
        assertEquals("2", ((TextView) ac.findViewById(R.id.tvWindowsCount)).getText().toString());
        assertEquals(" | 炫动启动页 | 今日天气", Device.texts(rows(ac)));
    }
}
