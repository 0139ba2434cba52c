/*
 * Shows a web page inside the SDK: the Intent's "title" extra fills the title bar, the back button
 * finishes the Activity, and a WebView with JavaScript on loads the "url" extra.
 */
package com.bridelix.ddgsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;

/**
 * Shows the page given by the extras "title" and "url".
 */
public class DdgWebViewAc extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddg_ac_web_view);

        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
