// Stand-in for the Baidu location SDK: after start() it reports a fix to the registered listeners
// on the main thread, every scanSpan ms until stop() (only once when scanSpan < 1000). The device's
// position is taken from the system properties stub.location.lat / stub.location.lng (read at each
// fix); without them there is no position and the fix carries the SDK's "no position" value
// 4.9E-324 (Double.MIN_VALUE), as the real SDK reports when it can't locate.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    // 定位失败时SDK给出的经纬度
    private static final String NO_POSITION = String.valueOf(Double.MIN_VALUE);
    // 替身给出的定位精度半径(米)
    private static final float RADIUS = 20f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted = false;

    private final Runnable mReportTask = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("stub.location.lat", NO_POSITION)),
                    Double.parseDouble(System.getProperty("stub.location.lng", NO_POSITION)),
                    RADIUS);
            // 按间隔继续定位
            if (mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReportTask);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReportTask);
    }
}
