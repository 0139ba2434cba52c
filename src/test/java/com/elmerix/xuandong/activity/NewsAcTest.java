/*
 * Tests NewsAc, the article screen, whose RecyclerView holds the article header at position 0 and
 * the related items after it. One test opens an article from main's list, follows a related item
 * into a new NewsAc that replaces the old one, and returns to main. Another builds NewsAc directly
 * for content 1001, then switches the server's news data to a literal null before scrolling to the
 * end, and expects the list to be unchanged. The last builds it for content 9999 and expects only
 * the 404 image in the header. The row helper waits for a bound view before any row is read.
 */
package com.elmerix.xuandong.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmerix.xuandong.BrowserTestBase;
import com.elmerix.xuandong.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsAcTest extends BrowserTestBase {

    /**
     * standin.data is global to the JVM and is set by nullRelated, so it is cleared after every
     * test.
     */
    @After
    public void clear() {
        System.clearProperty("standin.data");
    }

    /**
     * findViewHolderForAdapterPosition is null until the list has laid out that position. The
     * helper waits up to 3 s, and an assertion failure means the row was never bound.
     */
    private static View row(RecyclerView rv, int position) {
        assertTrue(Device.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** B9: a news item opens its article (title, 来源 line, HTML) with the related list; a related item opens the next; back. */
    @Test
    public void article() {
        MainAc main = (MainAc) Device.open(MainAc.class);
        // Taps the row at adapter position 1 of main's home list.
        row(main.findViewById(R.id.rv), 1).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof NewsAc, 2000));
        NewsAc news = (NewsAc) Device.top();
        View header = row(news.binding.rv, 0);
        // The header shows the title and a 来源 line with author, source and time. Device.texts
        // output begins with the separator.
        assertEquals(" | 城市公园迎来赏花季 市民踏青热情高涨 | 来源: 李明 · 炫动资讯 · 2024-04-02 09:30", Device.texts(header));
        // The article body goes into the WebView through loadDataWithBaseURL, so it is checked
        // through the shadow's last call, by prefix only.
        assertTrue(shadowOf((android.webkit.WebView) header.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.startsWith("<p>近日"));
        View related = row(news.binding.rv, 1);
        // Related rows show source and time but no 来源 line.
        assertEquals(" | 地铁新线路本月底开通试运营 | 炫动资讯 · 2024-04-01 18:05", Device.texts(related));

        related.performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof NewsAc && Device.top() != news, 2000));
        assertTrue(news.isFinishing());
        NewsAc next = (NewsAc) Device.top();
        assertTrue(Device.texts(row(next.binding.rv, 0)).startsWith(" | 地铁新线路本月底开通试运营 | 来源: 王芳"));
        next.binding.titleBar.getBack().performClick();
        assertTrue(Device.waitFor(() -> Device.top() == main, 2000));
    }

    /** The related list answers null when its end loads more: the article and the list stay. */
    @Test
    public void nullRelated() throws IOException {
        // Started straight from an Intent carrying contentId, with no main activity behind it.
        NewsAc news = Robolectric.buildActivity(NewsAc.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsAc.class).putExtra("contentId", "1001")).setup().get();
        RecyclerView rv = news.binding.rv;
        // The first page must be loaded, and 349 lets it settle, before the data is switched.
        // Otherwise the first load itself would read the null.
        assertTrue(Device.waitFor(() -> rv.getAdapter().getItemCount() >= 5, 3000));
        Device.run(300);
        Path dir = Files.createTempDirectory("standin");
        // The whole body is the JSON literal null.
        Files.writeString(dir.resolve("news.json"), "null");
        System.setProperty("standin.data", dir.toString());
        int count = rv.getAdapter().getItemCount();
        // Scrolling to the last item makes the list ask for more.
        rv.scrollToPosition(count - 1);
        Device.run(500);
        // A null page adds nothing and the existing rows stay.
        assertEquals(count, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
    }

    /** An unknown article shows the 404 image instead of title, 来源 line and page. */
    @Test
    public void unknownArticle() {
        // 9999 is an id the server has no article for.
        NewsAc news = Robolectric.buildActivity(NewsAc.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsAc.class).putExtra("contentId", "9999")).setup().get();
        View header = row(news.binding.rv, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv404).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tvTitle).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tvOther).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.webView).getVisibility());
    }
}
