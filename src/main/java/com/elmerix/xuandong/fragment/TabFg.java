/*
 * Acts as one browser tab: a WebView that opens the url argument, or a web search for it when it
 * is not a valid URL. It keeps the top bar and this tab's entry in MainAc.fgs in step with the
 * page. Views are built once, on the first onCreateView, and initView must come first because it
 * sets ac, which the index check and the listeners use. Searching from the bar does not reuse this
 * WebView; it appends a new TabFg to fgs and switches to it. onControlCallback moves back and
 * forward through the page history.
 */
package com.elmerix.xuandong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmerix.xuandong.activity.MainAc;
import com.elmerix.xuandong.base.BaseTabFg;
import com.elmerix.xuandong.bean.TabBean;
import com.elmerix.xuandong.databinding.FgTabBinding;
import com.elmerix.xuandong.model.TabModel;
import com.king.app.updater.AppUpdater;
import com.elmerix.xuandong.util.ToastUtil;
import com.elmerix.xuandong.util.ToolsUtil;

/**
 * <pre>
 *     desc   :标签Fragment
 * </pre>
 */

public class TabFg extends BaseTabFg implements View.OnClickListener {

    private TabModel model;
    public MainAc ac;
    public FgTabBinding binding;
    /**
     * Set in initView; back and next step the WebView through its own history.
     */
    public OnControlCallback onControlCallback;

    /**
     * Stays -1 unless the index argument is below the fgs size. While it is -1, page titles are
     * not written into the tab list.
     */
    private int index = -1;

    /**
     * index should be the position this tab's TabBean will hold in MainAc.fgs. Callers get it as
     * the list size just before adding the entry.
     */
    public static TabFg init(String url, int index) {
        TabFg fragment = new TabFg();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            // 初始化
            model = new TabModel(this);
            binding = FgTabBinding.inflate(getLayoutInflater());
            initView();
            initWebView();
            initOnClick(this);
            if (getArguments() != null) {
                // Text that is not a valid URL becomes a search query, encoded so spaces and
                // symbols survive: "red apples" is sent as red%20apples.
                if (URLUtil.isValidUrl(getArguments().getString("url"))) {
                    binding.webView.loadUrl(getArguments().getString("url"));
                } else {
                    binding.webView.loadUrl("https://www.baidu.com/s?wd=" + Uri.encode(getArguments().getString("url")));
                }
                // A missing index reads as 1. Callers add the entry before switching to it, so a
                // tab created at size 3 sees size 4 here and keeps index 3.
                if (getArguments().getInt("index", 1) < ac.fgs.size()) {
                    index = getArguments().getInt("index", 1);
                }
            }
        }
        initFragment(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {

    }

    private void initWebView() {
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A secure page may not load plain-http resources.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A WebView can't load this app scheme, so it goes to the system as a VIEW intent.
                // If no app handles it, startActivity throws and the catch shows a toast.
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
                }
                // http and https links load in this same WebView. Because true is returned for
                // every URL, other schemes are not opened.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows again for any lower value, so a new navigation
                // brings it back.
                if (newProgress == 100) {
                    binding.viewProgress.setVisibility(View.GONE);
                } else {
                    binding.viewProgress.setProgress(newProgress);
                    binding.viewProgress.setVisibility(View.VISIBLE);
                }
                // index only acts as a flag here.
                if (index != -1) {
                    // the entry that holds this tab: closing another tab shifts the positions in fgs
                    for (TabBean tab : ac.fgs) {
                        if (tab.getFg() == TabFg.this) {
                            tab.setTitle(view.getTitle());
                        }
                    }
                }
                // Runs on every progress step, so the bar shows each interim title and URL.
                binding.icTop.tvTitle.setText(view.getTitle());
                binding.icTop.etUrl.setText(view.getUrl());
            }
        });
        binding.webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The file at the URL goes to AppUpdater, which downloads it outside the WebView.
            ToastUtil.show("开始下载…");
            new AppUpdater(getActivity(), url).start();
        });
    }

    public void stopLoading() {
        binding.webView.stopLoading();
    }

    private void initView() {
        // Must come first: onCreateView reads ac.fgs right after initView returns.
        ac = (MainAc) getActivity();
        onControlCallback = new OnControlCallback() {

            @Override
            public void back() {
                binding.webView.goBack();
            }

            @Override
            public void next() {
                binding.webView.goForward();
            }

        };
        // EditText点击搜索
        binding.icTop.etUrl.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                ToolsUtil.hideKeyboard(ac);
                binding.icTop.etUrl.clearFocus();
                // Same flow as in HomeFg: the text opens in a new tab at position fgs.size(), not
                // in this WebView.
                TabFg fragment = init(binding.icTop.etUrl.getText().toString().trim(), ac.fgs.size());
                ac.fgs.add(new TabBean(binding.icTop.etUrl.getText().toString().trim(), binding.icTop.etUrl.getText().toString().trim(), fragment));
                ac.switchFragment(ac.fgs.size() - 1);
                ac.setWindowsCount();
                return true;
            }
            return false;
        });
        // EditText获取、失去焦点的处理
        binding.icTop.etUrl.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.icTop.etUrl.setVisibility(View.VISIBLE);
                binding.icTop.tvTitle.setVisibility(View.INVISIBLE);
            } else {
                binding.icTop.etUrl.setVisibility(View.INVISIBLE);
                binding.icTop.tvTitle.setVisibility(View.VISIBLE);
            }
        });
        // 标题点击事件，显示EditText便于输入搜索
        binding.icTop.tvTitle.setOnClickListener(view -> {
            binding.icTop.etUrl.setVisibility(View.VISIBLE);
            binding.icTop.tvTitle.setVisibility(View.INVISIBLE);
            binding.icTop.etUrl.requestFocus();
        });
    }


}
