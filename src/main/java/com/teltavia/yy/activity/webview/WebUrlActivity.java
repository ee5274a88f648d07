/*
 * Shows a title bar over a WebView. onCreate asks the overridable getWebTitle and getWebUrl for
 * both values, so subclasses change only where the title and address come from.
 */
package com.teltavia.yy.activity.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseActivity;

/**
 * 网页界面：标题 + WebView
 * 其他网页界面（BottomLifeWebView、ChainWebView、新闻详情）继承本类，只改标题和地址的来源
 */
public class WebUrlActivity extends BaseActivity {
    protected TextView mTvTitle;
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        mTvTitle = (TextView) findViewById(R.id.tv_web_title);
        mWebView = (WebView) findViewById(R.id.wv_web_content);
        // Scripts are enabled so pages that build their content with JavaScript render.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        mWebView.setWebViewClient(new WebViewClient());
        // Both getters run inside onCreate, so subclass overrides can only rely on the intent, not
        // on state set later.
        mTvTitle.setText(getWebTitle());
        String url = getWebUrl();
        // A null or empty address leaves the WebView blank. Otherwise surrounding whitespace is
        // trimmed before loading.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url.trim());
        }
    }

    /** 页面标题 */
    protected String getWebTitle() {
        return getIntent().getStringExtra("title");
    }

    /** 要加载的地址 */
    protected String getWebUrl() {
        return getIntent().getStringExtra("intentUrl");
    }
}
