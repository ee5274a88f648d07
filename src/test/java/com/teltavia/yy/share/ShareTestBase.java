/*
 * Helpers shared by the share tests. start builds an activity through resume, and next pops the
 * intent it launched. login fills and submits LoginActivity, and the two-argument form waits for
 * it to finish. openMap places the device, grants location and waits for nearby places, and texts
 * reads one view's text from every list row. Waits rely on AppTestBase.waitUntil, so a stuck step
 * fails after ten seconds.
 */
package com.teltavia.yy.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaiduMapLocationActivity;
import com.teltavia.yy.activity.firstpage.LoginActivity;
import com.teltavia.yy.testutil.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * 本包测试的辅助: 启动界面, 经登录界面登录, 读列表行的文字
 */
abstract class ShareTestBase extends AppTestBase {

    /** 设备位置只在设置它的测试里有效 */
    @After
    public void clearLocation() {
        // LocationClient reads these properties at each fix, so clearing them leaves later tests
        // with no device position unless they call openMap.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() runs create, start and resume, so views can be found right away.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** 上一个界面启动的下一个界面 */
    static Intent next(Activity a) {
        // Each call removes one intent from the queue and returns null when none is left.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 点登录按钮, 返回登录界面 */
    static LoginActivity login(LoginActivity a, String phone, String password) {
        // Fills both fields and clicks without waiting; it returns the same activity so callers
        // can keep using it.
        type(a, R.id.et_login_phone, phone);
        type(a, R.id.et_login_password, password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    /** 经登录界面登录, 等它关闭 */
    static void login(String phone, String password) throws Exception {
        // Waits until LoginActivity finishes, which the tests here treat as the login succeeding;
        // a rejected login ends in the waitUntil timeout.
        LoginActivity a = login(start(LoginActivity.class, null), phone, password);
        waitUntil(a::isFinishing);
    }

    /** 设备在(lat, lng), 已授权定位, 打开地图选点并等附近列表出来 */
    static BaiduMapLocationActivity openMap(Intent intent, String lat, String lng) throws Exception {
        // Both properties are set before start so that even the first fix reports this position;
        // the grant keeps the activity from asking for permission.
        System.setProperty("stub.location.lat", lat);
        System.setProperty("stub.location.lng", lng);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BaiduMapLocationActivity a = start(BaiduMapLocationActivity.class, intent);
        ListView nearby = a.findViewById(R.id.lvLocationShow);
        waitUntil(() -> nearby.getAdapter().getCount() > 0);
        return a;
    }

    /** 列表各行中 id 控件的文字 */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView; rows without the view are skipped,
            // so the result can be shorter than the adapter count.
            TextView tv = list.getAdapter().getView(i, null, list).findViewById(id);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }
}
