/*
 * Holds app-wide constants, plus three non-final statics for the current position. Those start at
 * a default point and any code may overwrite them.
 */
package com.teltavia.yy.config;

/**
 * 全局配置: 应用编号、服务器地址、默认位置与提示语
 */
public class Configs {
    // 应用编号, 每个请求都带上
    public static final String appId = "40";
    // 当前位置(纬度、经度、地名), 定位前使用默认点
    public static String lat = "30.274150";
    /**
     * Coordinates are kept as decimal text, not numbers.
     */
    public static String lng = "120.155150";
    /**
     * Empty until a place name is assigned.
     */
    public static String place = "";
    // 网络请求失败时的提示
    public static final String INTENT_ERROR = "网络异常,请检查网络";
    // 服务器要求登录时返回的代码
    public static final int WANT_LOGIN_CODE = 999999;
    // 服务器地址
    public static final String HOST_SAMPLE = "https://api.sample-app.example/";
    /**
     * Both hosts end with a slash, so request paths are appended without a leading one.
     */
    public static final String HOST_NEWS = "https://api.newsapp.example/";
}
