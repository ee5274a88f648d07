// Stand-in for the Baidu map SDK: the map view, a plain View that draws nothing. It owns a
// BaiduMap; a finger drag moves the map centre by the dragged pixels, and every touch event is
// passed to the BaiduMap's OnMapTouchListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mBaiduMap = new BaiduMap(this);
    // 上一个触摸点
    private int mLastX;
    private int mLastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    // 替身没有缩放控件
    public void showZoomControls(boolean show) {
    }

    // 生命周期: 替身没有渲染, 无需处理
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mBaiduMap.moveBy(x - mLastX, y - mLastY);
        }
        mLastX = x;
        mLastY = y;
        mBaiduMap.onTouch(event);
        return true;
    }
}
