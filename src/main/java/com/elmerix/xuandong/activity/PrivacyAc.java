/*
 * Displays the privacy policy in a WebView that initWebView prepares before the page is loaded,
 * with the title bar's back button closing the screen.
 */
package com.elmerix.xuandong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmerix.xuandong.base.BaseAc;
import com.elmerix.xuandong.databinding.AcPrivacyBinding;
import com.king.app.updater.AppUpdater;
import com.elmerix.xuandong.util.ToastUtil;

public class PrivacyAc extends BaseAc {
    public AcPrivacyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initWebView(binding.webView);

        // load the privacy policy page
        binding.webView.loadUrl("http://www.sample-site.example/privacy.html");

        // exit page
        binding.titleBar.getBack().setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Enables DOM storage and JavaScript, and on API 21 and later, where setMixedContentMode
     * exists, blocks mixed content.
     */
    public void initWebView(WebView wv) {
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBlockNetworkImage(false);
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
        // Any download the page starts is passed to AppUpdater with its URL.
        wv.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            ToastUtil.show("开始下载…");
            new AppUpdater(this, url).start();
        });
    }
}
