// Stand-in for the Baidu search SDK: parameters of a POI search in a city (city, keyword, and the
// page wanted, counted from 0, of PAGE_CAPACITY POIs each).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    static final int PAGE_CAPACITY = 10;
    String mCity;
    String mKeyword;
    int mPageNum = 0;

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    // 页号, 从 0 起
    public PoiCitySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
