/*
 * Shape of the home banner response: a code and a data object holding a list of entries. Each
 * entry has an image URL and a link URL, filled through DataClass.getDataClassFromStr.
 */
package com.teltavia.yy.dataclass;

import java.util.List;

/**
 * 首页广告图
 */
public class HomePagerAdvertisingFigureClass extends DataClass {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        /**
         * Null when the response has no dataList.
         */
        public List<DataListEntity> dataList;

        public static class DataListEntity {
            public String imageUrl;
            public String linkUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
