/*
 * Supplies WebUrlActivity with the title and url of the NewListInfo passed as "newscontent".
 */
package com.teltavia.yy.activity;

import com.teltavia.yy.activity.webview.WebUrlActivity;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;

/**
 * 新闻详情：显示新闻标题，WebView 加载新闻的 url
 * extras: "newscontent"(NewListInfo)、"informationId"、"columnsId"、"fromactivity"
 */
public class NewDetailActivity extends WebUrlActivity {

    /** 传入的新闻 */
    protected NewListInfo getNewsContent() {
        // Read from the Intent again on each call; null when the extra is absent.
        return (NewListInfo) getIntent().getSerializableExtra("newscontent");
    }

    @Override
    protected String getWebTitle() {
        NewListInfo info = getNewsContent();
        // Missing news gives an empty title and url rather than null.
        return info == null ? "" : info.title;
    }

    @Override
    protected String getWebUrl() {
        NewListInfo info = getNewsContent();
        return info == null ? "" : info.url;
    }
}
