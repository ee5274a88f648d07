/*
 * Runs once per process, before any activity. It stores the device's ANDROID_ID in a static field,
 * then initialises xUtils and the global ImageLoader with its default configuration.
 */
package com.teltavia.yy.application;

import android.app.Application;
import android.provider.Settings;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

/**
 * 应用入口: 取设备编号, 初始化网络请求与图片加载
 */
public class XinhualongApplication extends Application {
    // 设备编号(ANDROID_ID)
    public static String device_code;

    @Override
    public void onCreate() {
        super.onCreate();
        device_code = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        x.Ext.init(this);
        // Must run before any screen calls ImageLoader.getInstance().displayImage, as the list
        // adapters do.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
