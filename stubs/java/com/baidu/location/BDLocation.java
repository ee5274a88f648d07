// Stand-in for the Baidu location SDK: one location fix (position and accuracy radius) that
// LocationClient hands to its listeners.
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;

    BDLocation(double latitude, double longitude, float radius) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    // 定位精度半径(米)
    public float getRadius() {
        return mRadius;
    }
}
