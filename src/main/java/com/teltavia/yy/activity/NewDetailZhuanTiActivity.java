package com.teltavia.yy.activity;

/**
 * 专题新闻详情：与新闻详情相同
 */
public class NewDetailZhuanTiActivity extends NewDetailActivity {
}
