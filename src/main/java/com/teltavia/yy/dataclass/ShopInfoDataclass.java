/*
 * Mirrors the shop-list response: a status code, a message, and data whose dataList holds one page
 * of shops as String fields.
 */
package com.teltavia.yy.dataclass;

import java.util.List;

/**
 * 商铺列表
 */
public class ShopInfoDataclass extends DataClass {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<ShopInfoDataInfo> dataList;
    }

    public static class ShopInfoDataInfo {
        public String id;
        /**
         * BusinessInfoFragment sends the last shop's replyCount as lastBusinessValue, with its id
         * as lastShopId, to request the next page.
         */
        public String replyCount;
        public String title;
        public String address;
        public String coverImg;
        public String url;
        public String shareUrl;
        public String detailViewType;
        public String sourceType;
        public String synopsis;
        public String commentType;
        // 距离
        public String distance;
    }
}
