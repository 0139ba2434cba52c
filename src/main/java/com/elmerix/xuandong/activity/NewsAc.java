/*
 * Shows a news item identified by the contentId intent extra, together with a paged hot-news list
 * below it. initView wires the list adapter to NewsModel before the id is read and model.get()
 * loads the content, and initWebView configures whatever WebView it is given.
 */
package com.elmerix.xuandong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmerix.xuandong.adapter.HotListAp;
import com.elmerix.xuandong.base.BaseAc;
import com.elmerix.xuandong.databinding.AcNewsBinding;
import com.elmerix.xuandong.model.NewsModel;
import com.king.app.updater.AppUpdater;
import com.elmerix.xuandong.util.ToastUtil;

public class NewsAc extends BaseAc {
    public AcNewsBinding binding;
    private NewsModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcNewsBinding.inflate(getLayoutInflater());
        model = new NewsModel(this);
        setContentView(binding.getRoot());

        initView();


        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // model as is.
        model.contentId = getIntent().getStringExtra("contentId");
        model.get();
    }

    private void initView() {
        model.ap = new HotListAp(model.hotList);
        // Scrolling to the end of binding.rv asks the model for the next page of the hot list.
        model.ap.setOnLoadMoreListener(() -> {
            model.getHotList();
        }, binding.rv);
        // Tapping an item child opens a fresh NewsAc for that item's contentId and finishes this
        // one, so the back stack doesn't grow while browsing.
        model.ap.setOnItemChildClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, NewsAc.class)
                    .putExtra("contentId", "" + model.hotList.get(position).getData().getContentId()));
            finish();
        });

        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(model.ap);

        binding.titleBar.getBack().setOnClickListener(v -> {
            finish();
        });
    }


    public void initWebView(WebView wv) {
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check; it blocks http
        // resources on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.show("请先安装微信");
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        // Downloads are handed to AppUpdater with the file URL after a start toast.
        wv.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            ToastUtil.show("开始下载…");
            new AppUpdater(this, url).start();
        });
    }
}
