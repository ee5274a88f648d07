// Stand-in for the Baidu search SDK: result of a reverse geocode, the POIs nearest the point
// (nearest first) and the nearest one's address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final List<PoiInfo> mPoiList;
    private final String mAddress;

    ReverseGeoCodeResult(List<PoiInfo> poiList, String address) {
        mPoiList = poiList;
        mAddress = address;
    }

    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }

    public String getAddress() {
        return mAddress;
    }
}
