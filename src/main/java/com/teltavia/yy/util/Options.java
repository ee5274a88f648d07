/*
 * Builds Universal Image Loader display options for list images. A default placeholder shows while
 * loading and on failure, and results are cached in memory and on disk.
 */
package com.teltavia.yy.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.teltavia.yy.R;

/**
 * 图片加载参数
 */
public class Options {

    /**
     * 列表图片: 内存与磁盘缓存, 加载中和失败时显示默认图
     */
    public static DisplayImageOptions getListOptions() {
        // A new options object is built on each call.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
