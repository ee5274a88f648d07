// Stand-in for the Baidu location SDK: the options of LocationClient. Only scanSpan changes what
// the stand-in does; the other options concern the real positioning hardware and services and are
// accepted without effect.
package com.baidu.location;

public class LocationClientOption {
    // 定位模式
    public enum LocationMode {
        Hight_Accuracy
    }

    // 定位间隔(毫秒), 小于1000只定位一次
    int mScanSpan = 0;

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    // 以下选项在替身中不起作用
    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean isNeed) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean isNeed) {
    }

    public void setIsNeedLocationPoiList(boolean isNeed) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
