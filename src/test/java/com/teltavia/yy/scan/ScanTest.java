/*
 * Exercises the scan feature of the bottom-menu main activity under Robolectric, from the scan
 * icon on either of the two pages in ICONS to the place the result ends up. The icon starts
 * CaptureActivity only once the camera permission is granted, and the test hands the capture
 * result back through receiveResult. A URL then opens WebUrlActivity, other text shows a dialog,
 * and a cancel does nothing. Camera permission is set on the application shadow before each
 * activity is built, because a click reads it at that moment.
 */
package com.teltavia.yy.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.zxing.android.CaptureActivity;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.webview.WebUrlActivity;
import com.teltavia.yy.testutil.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * 扫一扫: 首页和生活页的扫码图标 -> 扫码界面(替身) -> 结果
 */
public class ScanTest extends AppTestBase {
    // 页号和该页的扫码图标
    private static final int[][] ICONS = {{1, R.id.tv_main_search}, {5, R.id.iv_main_search}};

    /**
     * Switches to the page and returns the icon from the first fragment that is not hidden, so it
     * relies on jump hiding every other page fragment. It returns null when all fragments are
     * hidden, and the caller's performClick would then throw.
     */
    private static View icon(MainActicityBottomMenu main, int[] p) {
        main.jump(p[0]);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getView().findViewById(p[1]);
            }
        }
        return null;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs the activity through create, start and resume, so the page fragments have views
     * before icon looks inside them.
     */
    private static MainActicityBottomMenu main() {
        return Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
    }

    @Test
    public void scannedUrlOpensWebPage() throws Exception {
        // Without this grant the click would only request the permission, as
        // iconAsksForCameraFirst shows.
        app().grantPermissions(Manifest.permission.CAMERA);
        MainActicityBottomMenu main = main();
        icon(main, ICONS[0]).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // 扫码界面: 输入扫描内容, 点确定
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture form is the first child of the content frame, with the text field as child 0
        // and the confirm button as child 1. A change in that order breaks these casts.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("http://h5.portal.example/a.html ");
        form.getChildAt(1).performClick();
        // Delivers the capture activity's result to main against the same scan intent, so main
        // handles it as the answer to its own request.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        // The trailing space typed above is gone, so main trims the scanned text before it uses it
        // as the URL.
        assertEquals("http://h5.portal.example/a.html", web.getStringExtra("intentUrl"));
        assertEquals("扫一扫", web.getStringExtra("title"));
    }

    @Test
    public void iconAsksForCameraFirst() throws Exception {
        for (int[] p : ICONS) {
            // Denied again at the start of each pass because the previous pass granted the
            // permission.
            app().denyPermissions(Manifest.permission.CAMERA);
            MainActicityBottomMenu main = main();
            View icon = icon(main, p);
            icon.performClick();
            assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            // 只有权限申请, 没有打开扫码界面
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
            // Once the permission-request intent has been consumed the queue is empty, so no scan
            // screen was opened.
            assertNull(shadowOf(main).getNextStartedActivity());
            app().grantPermissions(Manifest.permission.CAMERA);
            // The same icon view is clicked again, and with the grant it now starts
            // CaptureActivity directly.
            icon.performClick();
            assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Clicks the icon, consumes the CaptureActivity intent and answers it with the given code and
     * a "codedContent" extra (or no intent when text is null). It returns the next started
     * activity, or null. The camera must already be granted, or the consumed intent would be the
     * permission request.
     */
    private static Intent scan(MainActicityBottomMenu main, View icon, int code, String text) {
        icon.performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), code,
                text == null ? null : new Intent().putExtra("codedContent", text));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void resultBranches() throws Exception {
        app().grantPermissions(Manifest.permission.CAMERA);
        for (int[] p : ICONS) {
            MainActicityBottomMenu main = main();
            View icon = icon(main, p);
            // An https address is also treated as a URL, and its trailing space is trimmed as
            // well.
            Intent web = scan(main, icon, Activity.RESULT_OK, "https://m.portal.example/b ");
            assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://m.portal.example/b", web.getStringExtra("intentUrl"));
            // 非网址: 扫描结果对话框
            assertNull(scan(main, icon, Activity.RESULT_OK, "券码 8812"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("扫描结果", shadowOf(dialog).getTitle().toString());
            assertEquals("券码 8812", shadowOf(dialog).getMessage().toString());
            // 取消: 什么都不做
            assertNull(scan(main, icon, Activity.RESULT_CANCELED, null));
            // assertSame proves that the cancel opened no new dialog: the latest one is still the
            // result dialog.
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
