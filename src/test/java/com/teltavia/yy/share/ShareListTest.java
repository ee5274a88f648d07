/*
 * Covers the "my shares" screen while logged out and while logged in. Logged out, the screen still
 * obtains a session, shows the empty page, and sends both publish entries to LoginActivity. Logged
 * in, it first fails offline and shows an error page that retries on click. It then lists the
 * user's shares, keeps the same rows after a pull-down refresh and after load more, and reloads
 * after a new post. Network loss is simulated both by a null active network and by pointing the
 * https proxy at a closed port.
 */
package com.teltavia.yy.share;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.HomePagerReadilyShootActivity;
import com.teltavia.yy.activity.ReleaseMessageActivity;
import com.teltavia.yy.activity.firstpage.LoginActivity;
import com.teltavia.yy.activity.firstpage.PersonalCenterActivity;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * 我的分享: 先取会话, 列出登录用户的分享, 刷新, 加载更多, 空页, 断网页(点击重试), 发布入口, 发布后重新加载
 */
public class ShareListTest extends ShareTestBase {

    @Test
    public void loggedOut() throws Exception {
        // No login here, so the list shows no user's shares.
        PersonalCenterActivity pc = start(PersonalCenterActivity.class, null);
        pc.findViewById(R.id.tv_personal_my_share).performClick();
        HomePagerReadilyShootActivity a = start(HomePagerReadilyShootActivity.class, next(pc));
        waitUntil(() -> a.findViewById(R.id.item_no_my_readily_shoot).getVisibility() == View.VISIBLE);
        String session = new UserDao(a).queryForId(1).getSessionId();
        System.out.println("会话: " + session);
        // Even when logged out, a 32-character session is saved in user row 1.
        assertEquals(32, session.length());
        // Both publish entries lead to LoginActivity while logged out.
        a.findViewById(R.id.llclick_send_my_shoot).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.ivwrite_shoot).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void loggedIn() throws Exception {
        login("13800000001", "123456");
        // 断网: 显示错误页, 请求也到不了服务器
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline, and cutHttps also makes
        // any https request fail to connect.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        String port = cutHttps();
        HomePagerReadilyShootActivity a = start(HomePagerReadilyShootActivity.class, null);
        // Gives the failed load time to show its error page before the network is restored.
        settle(1500);
        System.setProperty("https.proxyPort", port);
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        View error = a.findViewById(R.id.icErrorView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        // Clicking the error page retries the load.
        error.performClick();
        // 页面显示后列表才放进 ViewPager
        waitUntil(() -> a.findViewById(R.id.xlvmyreadilyShoot) != null);
        XListView list = a.findViewById(R.id.xlvmyreadilyShoot);
        waitUntil(() -> list.getAdapter().getCount() > 2);
        assertEquals(View.GONE, error.getVisibility());
        List<String> rows = texts(list, R.id.item_readily_shoot_content);
        System.out.println("我的分享: " + rows + " " + texts(list, R.id.item_readily_shoot_place));
        assertTrue(rows.contains("社区新开的图书角，周末可以带孩子来看书。"));
        assertTrue(rows.contains("早上的湖边雾气很美，随手一拍。"));
        // Only the logged-in user's shares appear, so this entry must not be in the list.
        assertFalse(rows.contains("这段路积水严重，大家出行注意绕行。"));
        int n = rows.size();
        // 下拉刷新, 再点"加载更多": 行数不变
        long t = SystemClock.uptimeMillis();
        // A pull-down gesture: press at y=10, drag to y=600, release. After refresh and after load
        // more the row texts must be identical, so neither adds duplicate rows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
        settle(1000);
        assertEquals(rows, texts(list, R.id.item_readily_shoot_content));
        // mFooterView is the list's load-more footer, reached directly as a field.
        list.mFooterView.performClick();
        settle(1000);
        assertEquals(rows, texts(list, R.id.item_readily_shoot_content));
        // 发布一条, 返回后列表重新加载
        a.findViewById(R.id.ivwrite_shoot).performClick();
        // ivwrite_shoot starts the release screen for a result; that intent is kept to deliver the
        // result later. The other entry starts it with a plain start.
        Intent release = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        a.findViewById(R.id.llclick_send_my_shoot).performClick();
        assertEquals(ReleaseMessageActivity.class.getName(), next(a).getComponent().getClassName());
        ReleaseMessageActivity r = start(ReleaseMessageActivity.class, release);
        type(r, R.id.et_release_content, "列表测试的新分享");
        r.findViewById(R.id.btn_release_send).performClick();
        waitUntil(r::isFinishing);
        // Handing back RESULT_OK makes the list reload, and the new share raises the count above
        // the earlier one.
        Shadows.shadowOf(a).receiveResult(release, Activity.RESULT_OK, null);
        waitUntil(() -> list.getAdapter().getCount() > n + 2);
        assertTrue(texts(list, R.id.item_readily_shoot_content).contains("列表测试的新分享"));
        // 会话和令牌只走 https
        assertEquals("[]", StubServer.PLAIN_REQUESTS.toString());
    }
}
