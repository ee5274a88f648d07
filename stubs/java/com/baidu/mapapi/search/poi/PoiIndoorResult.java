// Stand-in for the Baidu search SDK: result of an indoor POI search. Only named as a type; the
// stand-in never produces one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
