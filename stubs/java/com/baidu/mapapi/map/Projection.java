// Stand-in for the Baidu map SDK: converts MapView screen pixels to geographic points for the map
// status it was taken from. It uses the Web Mercator projection with 256-pixel tiles: at zoom z the
// world is 256 * 2^z pixels wide, and the map centre (target) sits at the screen centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final LatLng mTarget;
    private final float mZoom;
    private final Point mCenter;

    Projection(LatLng target, float zoom, Point center) {
        mTarget = target;
        mZoom = zoom;
        mCenter = center;
    }

    public LatLng fromScreenLocation(Point point) {
        double size = 256 * Math.pow(2, mZoom);
        // 中心点的世界像素坐标
        double x = (mTarget.longitude + 180) / 360 * size;
        double sinLat = Math.sin(Math.toRadians(mTarget.latitude));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size;
        x += point.x - mCenter.x;
        y += point.y - mCenter.y;
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }
}
