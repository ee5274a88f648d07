// Stand-in for the Baidu map SDK: the map controller of a MapView. Nothing is rendered; it keeps
// the map status (centre point "target", zoom level, padding), the "my location" data, and passes
// the MapView's touch events to the OnMapTouchListener. Status updates take effect at once.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    // 触摸地图事件监听
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView mMapView;
    // 替身地图的初始中心点和缩放级别
    private LatLng mTarget = new LatLng(30.2741, 120.1551);
    private float mZoom = 12;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    private OnMapTouchListener mOnMapTouchListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.mTarget != null) {
            mTarget = update.mTarget;
        }
        if (update.mZoom != null) {
            mZoom = update.mZoom;
        }
    }

    // 没有渲染, 动画立即到位
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(mTarget, screenCenter());
    }

    public Projection getProjection() {
        return new Projection(mTarget, mZoom, screenCenter());
    }

    // 替身不绘制地图, 地图类型不起作用
    public void setMapType(int mapType) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mOnMapTouchListener = listener;
    }

    // 替身不绘制定位图层
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    // 清除覆盖物; 替身上没有覆盖物
    public void clear() {
    }

    // MapView拖动了(dx, dy)像素: 原来在中心左上(dx, dy)处的点移到中心
    void moveBy(int dx, int dy) {
        Point center = screenCenter();
        mTarget = getProjection().fromScreenLocation(new Point(center.x - dx, center.y - dy));
    }

    void onTouch(MotionEvent event) {
        if (mOnMapTouchListener != null) {
            mOnMapTouchListener.onTouch(event);
        }
    }

    // 去掉padding后的地图区域中心(像素)
    private Point screenCenter() {
        return new Point((mMapView.getWidth() + mPaddingLeft - mPaddingRight) / 2,
                (mMapView.getHeight() + mPaddingTop - mPaddingBottom) / 2);
    }
}
