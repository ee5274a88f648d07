/*
 * Drives BaiduMapLocationActivity as a place picker. In one test the device is located: the first
 * fix centers the map and fills the nearby list, a row click moves the selection dot, a search
 * within the city picks another place, and the done button returns the address and six-decimal
 * coordinates. In the other test the location permission is refused, and search still fills the
 * nearby list around the chosen result. Device position comes from system properties set by
 * openMap. The default locale is changed here and restored after each test.
 */
package com.teltavia.yy.share;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaiduMapLocationActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

/**
 * 地图选点: 首次定位移动地图并列出附近地点, 点行移动圆点, 城市搜索选点, 取消, 完成返回地址和六位小数的经纬度; 未授权时申请, 拒绝提示, 仍可搜索选点
 */
public class MapPickerTest extends ShareTestBase {
    /**
     * JUnit builds a new instance for each test, so this captures the locale before the test
     * changes it, and restoreLocale puts it back so German formatting never reaches other tests.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    @Test
    public void pickPlace() throws Exception {
        // 小数点是逗号的地区
        Locale.setDefault(Locale.GERMANY);
        // In the German locale the decimal separator is a comma, so the dotted strings checked at
        // the end show that the coordinate formatting does not depend on the default locale.
        BaiduMapLocationActivity a = openMap(null, "30.27335", "120.15815");
        ListView nearby = a.findViewById(R.id.lvLocationShow);
        assertTarget(a, 30.27335, 120.15815);
        System.out.println("附近: " + texts(nearby, R.id.tvName));
        assertEquals(Arrays.asList("武林广场", "体育场路公交站", "杭州市民服务中心"), texts(nearby, R.id.tvName).subList(0, 3));
        // At first the nearest place, row 0, carries the dot.
        assertEquals(Arrays.asList(true, false), dots(nearby).subList(0, 2));
        // getView with a null convertView builds a fresh row from the adapter; clicking it moves
        // the dot to row 1, and dots rereads every row to confirm it.
        nearby.getAdapter().getView(1, null, nearby).performClick();
        assertEquals(Arrays.asList(false, true), dots(nearby).subList(0, 2));

        // 搜索: 在地图所在的城市里找名字含关键字的地点
        a.findViewById(R.id.tv_main_search).performClick();
        View bar = a.findViewById(R.id.rlSearchView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        EditText et = a.findViewById(R.id.etContent);
        et.setText("杭州");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = a.findViewById(R.id.lvSearchLocation);
        // Search results arrive asynchronously, so the test pumps the looper until the list has
        // rows.
        waitUntil(() -> found.getAdapter().getCount() > 0);
        System.out.println("搜索杭州: " + texts(found, R.id.tvName));
        assertEquals(Arrays.asList("杭州市民服务中心", "杭州城市图书馆", "杭州中心医院", "杭州实验小学", "杭州市体育馆"), texts(found, R.id.tvName));
        found.getAdapter().getView(1, null, found).performClick();
        // Choosing the second result recenters the map on that place's exact coordinates and hides
        // the search bar.
        assertTarget(a, 30.2762, 120.1538);
        assertEquals(View.GONE, bar.getVisibility());
        // The nearby list is rebuilt around the chosen place, which is itself listed first.
        waitUntil(() -> "杭州城市图书馆".equals(texts(nearby, R.id.tvName).get(0)));
        // Selecting row 0 makes the library the current place, which is the address the done
        // button returns at the end.
        nearby.getAdapter().getView(0, null, nearby).performClick();
        // 有结果之后再搜没有的地点: 列表清空; 取消恢复标题栏
        a.findViewById(R.id.tv_main_search).performClick();
        et.setText("图书馆");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> found.getCount() > 0);
        System.out.println("搜索图书馆: " + texts(found, R.id.tvName));
        assertEquals("杭州城市图书馆", texts(found, R.id.tvName).get(0));
        et.setText("无此地点");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no matches empties the list instead of keeping the previous results.
        waitUntil(() -> found.getCount() == 0);
        a.findViewById(R.id.btCancel).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        // Cancel restores the title bar, including the done button used next.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_right).getVisibility());

        a.findViewById(R.id.tv_right).performClick();
        Intent r = Shadows.shadowOf(a).getResultIntent();
        System.out.println("完成: " + r.getStringExtra("address") + " " + r.getStringExtra("latitude") + "," + r.getStringExtra("longitude"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals("杭州市下城区体育场路210号", r.getStringExtra("address"));
        // 30.2762 is padded to six decimals, giving "30.276200", with a dot even under the German
        // locale.
        assertEquals("30.276200", r.getStringExtra("latitude"));
        assertEquals("120.153800", r.getStringExtra("longitude"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedThenBack() throws Exception {
        // Without openMap, no permission is granted and ShareTestBase has cleared the position
        // properties, so the activity asks for coarse location when it starts.
        BaiduMapLocationActivity a = start(BaiduMapLocationActivity.class, null);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        // Simulates the user refusing by calling the callback with the recorded request code and a
        // denied result.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // 没有定位也能搜索选点: 点结果后列出那里附近的地点
        a.findViewById(R.id.tv_main_search).performClick();
        EditText et = a.findViewById(R.id.etContent);
        et.setText("杭州");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = a.findViewById(R.id.lvSearchLocation);
        // The search returns the same five places as in pickPlace.
        waitUntil(() -> found.getCount() == 5);
        found.getAdapter().getView(1, null, found).performClick();
        ListView nearby = a.findViewById(R.id.lvLocationShow);
        waitUntil(() -> nearby.getCount() > 0 && "杭州城市图书馆".equals(texts(nearby, R.id.tvName).get(0)));
        // 之后在系统设置里授权, 再在地图上抬起手指: 按地图中心重新查附近
        Shadows.shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        long t = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes downTime and eventTime; a lifted finger on the map view is what
        // triggers a new nearby query around the map center.
        a.findViewById(R.id.bmapView).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // Only pumps the looper for 300 ms; nothing is asserted about the new query beyond the
        // activity still closing normally.
        settle(300);
        a.findViewById(R.id.ll_back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * With a tolerance of 1e-9, the map center must match the expected point almost exactly.
     */
    private static void assertTarget(BaiduMapLocationActivity a, double lat, double lng) {
        LatLng target = ((MapView) a.findViewById(R.id.bmapView)).getMap().getMapStatus().target;
        assertEquals(lat, target.latitude, 1e-9);
        assertEquals(lng, target.longitude, 1e-9);
    }

    /**
     * Gives one flag per adapter row, true when that row's dot is visible.
     */
    private static java.util.List<Boolean> dots(ListView l) {
        java.util.List<Boolean> dots = new java.util.ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            dots.add(l.getAdapter().getView(i, null, l).findViewById(R.id.ivLocationDot).getVisibility() == View.VISIBLE);
        }
        return dots;
    }
}
