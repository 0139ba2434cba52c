package com.elmerix.xuandong.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.MainAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFgTest extends BrowserTestBase {
    private MainAc ac;
    private HomeFg home;

    @Before
    public void main() {
        ac = (MainAc) Device.open(MainAc.class);
        home = (HomeFg) ac.fgs.get(0).getFg();
        assertTrue(Device.waitFor(() -> home.binding.rv.getAdapter().getItemCount() == 6
                && ((ViewGroup) home.headerView.findViewById(R.id.flowLayout)).getChildCount() == 5, 3000));
    }

    @After
    public void clear() {
        System.clearProperty("standin.data");
    }

    private String count() {
        return ((TextView) ac.findViewById(R.id.tvWindowsCount)).getText().toString();
    }

    private String search(String text) {
        home.binding.icTop.tvTitle.performClick();
        EditText et = home.binding.icTop.etUrl;
        assertEquals(View.VISIBLE, et.getVisibility());
        assertTrue(et.isFocused());
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.run(100);
        TabFg tab = (TabFg) ac.fgs.get(ac.fgs.size() - 1).getFg();
        assertTrue(tab.isVisible());
        return shadowOf(tab.binding.webView).getLastLoadedUrl();
    }

    /** B4: hot words and news from the server; 刷新 reloads the words; the end of the list loads more. */
    @Test
    public void home() throws IOException {
        View header = home.headerView;
        assertEquals(" | 今日天气 | 春季养生 | 高铁时刻表 | 家常菜谱 | 新能源汽车", Device.texts(header.findViewById(R.id.flowLayout)));
        RecyclerView rv = home.binding.rv;
        assertTrue(Device.texts(rv).contains("城市公园迎来赏花季 市民踏青热情高涨 | 炫动资讯 · 2024-04-02 09:30"));

        Path dir = Files.createTempDirectory("standin");
        Files.writeString(dir.resolve("hotwords.json"), "{\"0\":{\"word\":\"新词\",\"xdurl\":\"https://x.example/\"}}");
        System.setProperty("standin.data", dir.toString());
        header.findViewById(R.id.linRefresh).performClick();
        assertTrue(Device.waitFor(() -> Device.texts(header.findViewById(R.id.flowLayout)).equals(" | 新词"), 3000));
        System.clearProperty("standin.data");

        rv.scrollToPosition(5);
        assertTrue(Device.waitFor(() -> rv.getAdapter().getItemCount() == 11, 3000));
    }

    /** The list answers null when the end of the list loads more: the 热榜 heading hides, the news stay. */
    @Test
    public void nullList() throws IOException {
        Path dir = Files.createTempDirectory("standin");
        Files.writeString(dir.resolve("news.json"), "null");
        System.setProperty("standin.data", dir.toString());
        home.binding.rv.scrollToPosition(5);
        assertTrue(Device.waitFor(() -> home.headerView.findViewById(R.id.lyRv).getVisibility() == View.GONE, 3000));
        assertEquals(6, home.binding.rv.getAdapter().getItemCount());
    }

    /** B5: the title opens the address field; a URL loads as it is, other text as a search, each in a new tab; the count follows. */
    @Test
    public void search() {
        assertEquals("http://www.site.example/a", search("http://www.site.example/a"));
        assertEquals("2", count());
        ac.findViewById(R.id.ivHome).performClick();
        Device.run(100);
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94", search("天气"));
        assertEquals("3", count());
    }

    /** An empty search still opens a tab, on the search page with no words. */
    @Test
    public void emptySearch() {
        assertEquals("https://www.baidu.com/s?wd=", search(""));
        assertEquals("2", count());
    }

    /** B6: a hot word opens its xdurl in a new tab titled with the word; the count follows. */
    @Test
    public void hotWord() {
        ((ViewGroup) home.headerView.findViewById(R.id.flowLayout)).getChildAt(1).performClick();
        Device.run(100);
        TabFg tab = (TabFg) ac.fgs.get(1).getFg();
        assertTrue(tab.isVisible());
        assertEquals("https://www.baidu.com/s?wd=%E6%98%A5%E5%AD%A3%E5%85%BB%E7%94%9F", shadowOf(tab.binding.webView).getLastLoadedUrl());
        assertEquals("春季养生", ac.fgs.get(1).getTitle());
        assertEquals("2", count());
    }
}
