// Stand-in for the Baidu search SDK: result of a forward geocode. Only named as a type; the
// stand-in's GeoCoder does reverse geocoding only.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
