// Stand-in for the Baidu map SDK: a snapshot of the map status, the point at the map centre
// (target) and that centre's position on the screen (targetScreen, in pixels of the MapView).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final Point targetScreen;

    MapStatus(LatLng target, Point targetScreen) {
        this.target = target;
        this.targetScreen = targetScreen;
    }
}
