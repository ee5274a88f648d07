// Stand-in for the Baidu search SDK: POI search in a city over the POI data file (see PoiDataFile).
// searchInCity answers later on the main thread with page pageNum (from 0, PAGE_CAPACITY POIs each),
// in file order, of the POIs whose city is the given one (with or without the trailing "市") and
// whose name contains the keyword; an empty page gives RESULT_NOT_FOUND with a null list.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiDataFile;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        final String city = option.mCity;
        final String keyword = option.mKeyword == null ? "" : option.mKeyword;
        final int pageNum = option.mPageNum;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PoiInfo> found = new ArrayList<>();
                for (PoiInfo poi : PoiDataFile.readAll()) {
                    boolean inCity = poi.city.equals(city) || poi.city.equals(city + "市");
                    if (inCity && poi.name.contains(keyword)) {
                        found.add(poi);
                    }
                }
                // 取第 pageNum 页
                int from = pageNum * PoiCitySearchOption.PAGE_CAPACITY;
                PoiResult result;
                if (from >= found.size()) {
                    result = new PoiResult(null);
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(from + PoiCitySearchOption.PAGE_CAPACITY, found.size()))));
                }
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
    }

    // 释放: 未返回的结果不再回调
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
