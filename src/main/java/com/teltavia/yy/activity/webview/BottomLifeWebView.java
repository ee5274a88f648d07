/*
 * Supplies WebUrlActivity with a title from the "location" extra, or a fixed label when it is
 * missing, and an address from the "qmt" extra.
 */
package com.teltavia.yy.activity.webview;

import android.text.TextUtils;

/**
 * 生活服务网页：extras "qmt"（地址）、"location"（标题）
 */
public class BottomLifeWebView extends WebUrlActivity {

    @Override
    protected String getWebTitle() {
        String title = getIntent().getStringExtra("location");
        // 没有传名字时显示默认标题
        return TextUtils.isEmpty(title) ? "生活服务" : title;
    }

    @Override
    protected String getWebUrl() {
        // Null when the extra is absent; the parent then loads nothing.
        return getIntent().getStringExtra("qmt");
    }
}
