package com.teltavia.yy.activity;

/**
 * 外链新闻：与新闻详情相同，显示 "newscontent" 的标题并加载它的 url
 */
public class ChainWebView extends NewDetailActivity {
}
