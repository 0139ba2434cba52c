/*
 * Tests one browsing tab from end to end. An address typed on home opens the tab. Links, progress,
 * title and the address field are driven through Robolectric's ShadowWebView. Main's back and
 * forward buttons move through history. The tab's own address field opens another tab. A download
 * listener call must write the served file into the app's files directory. The go helper returns
 * the last fragment in ac.fgs, so it relies on new tabs being appended at the end.
 */
package com.elmerix.xuandong.fragment;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.MainAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabFgTest extends BrowserTestBase {

    /**
     * Taps the given title to open the address field, types the text, sends the search action and
     * waits 100 ms. It then returns the newest tab.
     */
    private static TabFg go(MainAc ac, View tvTitle, TextView etUrl, String text) {
        tvTitle.performClick();
        etUrl.setText(text);
        etUrl.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.run(100);
        return (TabFg) ac.fgs.get(ac.fgs.size() - 1).getFg();
    }

    /** B7: a link loads in the tab with progress, title and URL shown; back and forward; the address field opens another tab; a download starts AppUpdater. */
    @Test
    public void tab() throws Exception {
        MainAc ac = (MainAc) Device.open(MainAc.class);
        HomeFg home = (HomeFg) ac.fgs.get(0).getFg();
        TabFg tab = go(ac, home.binding.icTop.tvTitle, home.binding.icTop.etUrl, "http://www.site.example/a");
        WebView wv = tab.binding.webView;
        ShadowWebView web = shadowOf(wv);
        assertEquals("http://www.site.example/a", web.getLastLoadedUrl());

        // Fires the page-started and page-finished client callbacks, as if the first page had
        // loaded.
        web.performSuccessfulPageLoadClientCallbacks();
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(wv, "http://www.site.example/b"));
        assertEquals("http://www.site.example/b", web.getLastLoadedUrl());
        web.getWebChromeClient().onProgressChanged(wv, 50);
        // At 50 the progress bar is shown with that value.
        assertEquals(View.VISIBLE, tab.binding.viewProgress.getVisibility());
        assertEquals(50, tab.binding.viewProgress.getProgress());
        Device.run(100);
        // The test expects the bar to be hidden again within 100 ms.
        assertEquals(View.GONE, tab.binding.viewProgress.getVisibility());
        assertEquals("http://www.site.example/b", tab.binding.icTop.tvTitle.getText().toString());
        assertEquals("http://www.site.example/b", tab.binding.icTop.etUrl.getText().toString());
        // The title bar, the address field and the tab's entry in ac.fgs all show the current URL.
        assertEquals("http://www.site.example/b", ac.fgs.get(1).getTitle());

        // The shadow has no real history, so two entries are pushed to give back and forward
        // somewhere to go.
        web.pushEntryToHistory("http://www.site.example/a");
        web.pushEntryToHistory("http://www.site.example/b");
        // Main's back and forward buttons act on the visible tab's WebView.
        ac.findViewById(R.id.ivBack).performClick();
        assertEquals("http://www.site.example/a", wv.getUrl());
        ac.findViewById(R.id.ivNext).performClick();
        assertEquals("http://www.site.example/b", wv.getUrl());

        TabFg other = go(ac, tab.binding.icTop.tvTitle, tab.binding.icTop.etUrl, "http://www.site.example/c");
        // Home plus two tabs gives 3, and the badge shows the same.
        assertEquals(3, ac.fgs.size());
        assertTrue(other.isVisible());
        assertEquals("http://www.site.example/c", shadowOf(other.binding.webView).getLastLoadedUrl());
        assertEquals("3", ((TextView) ac.findViewById(R.id.tvWindowsCount)).getText().toString());

        // The downloaded APK is expected under this name in the files directory.
        File apk = new File(ac.getFilesDir(), "xuandong.apk");
        // The listener gets the APK URL and MIME type, with empty user agent and content
        // disposition and a length of 0.
        shadowOf(other.binding.webView).getDownloadListener().onDownloadStart("https://download.example/download/xuandong.apk",
                "", "", "application/vnd.android.package-archive", 0);
        assertEquals("开始下载…", Device.toast());
        // The file is written asynchronously, so the test waits for content to appear before
        // comparing it with the body the server sends.
        assertTrue(Device.waitFor(() -> apk.length() > 0, 3000));
        assertEquals("standin file xuandong.apk", Files.readString(apk.toPath()));
    }
}
