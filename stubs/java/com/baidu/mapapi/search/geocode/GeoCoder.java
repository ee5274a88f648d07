// Stand-in for the Baidu search SDK: reverse geocoding over the POI data file (see PoiDataFile).
// reverseGeoCode answers later on the main thread with the (at most 10) POIs nearest the point by
// great-circle distance, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDataFile;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers reverse geocodes from the local POI data file, read on each call and sorted by haversine
 * distance, posting up to ten nearest POIs to the listener on the main thread; the Baidu SDK's
 * GeoCoder asks Baidu's online service instead.
 */
public class GeoCoder {
    private static final int MAX_POI = 10;
    // 地球平均半径(米)
    private static final double EARTH_RADIUS = 6371008.8;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.mLocation;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PoiInfo> pois = new ArrayList<>(PoiDataFile.readAll());
                // 按距离由近到远排序
                Collections.sort(pois, new Comparator<PoiInfo>() {
                    @Override
                    public int compare(PoiInfo a, PoiInfo b) {
                        return Double.compare(distance(point, a.location), distance(point, b.location));
                    }
                });
                List<PoiInfo> nearest = new ArrayList<>(pois.subList(0, Math.min(MAX_POI, pois.size())));
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(nearest));
                }
            }
        });
    }

    // 释放: 未返回的结果不再回调
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    // 两点间的大圆距离(米, haversine)
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
