package com.teltavia.yy.activity;

/**
 * 专题新闻详情（首页轮播打开）：与新闻详情相同
 */
public class NewDetailZhuanTiActivity_AndroidCreate extends NewDetailActivity {
}
