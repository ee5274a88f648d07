/*
 * Robolectric test of the recommendation page opened by the first bottom tab. It waits for weather
 * and ten news rows from the stub server and checks the banner titles and first row. It then
 * scrolls to the end to load an eleventh row and pulls down to refresh back to ten. Finally it
 * taps eight service entries, checking each started activity and its "qmt" extra, and checks that
 * StubServer recorded no plain requests.
 */
package com.teltavia.yy.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.ConvenienceActivity;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.webview.BottomLifeWebView;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.fragement.HomePagerFragement;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * 第二页(推荐): 第一个菜单项的栏目、刷新、加载更多、八个服务入口、天气
 */
public class HomePagerPageTest extends HomeTestBase {

    @Test
    public void secondPageShowsFirstMenuColumn() throws Exception {
        mMain = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        // Tab 1 creates the HomePagerFragement, whose view page() then finds.
        mMain.findViewById(R.id.tab_1).performClick();
        final View h = page(HomePagerFragement.class);
        final ListView list = (ListView) h.findViewById(R.id.xlvHomePagerView);
        // Both conditions must hold: weather text is present and there are exactly 10 data rows,
        // not counting header and footer.
        waitUntil(() -> text(h, R.id.tv_main_weather).length() > 0 && rows(h, R.id.xlvHomePagerView) == 10);
        assertEquals("18-26°C", text(h, R.id.tv_main_weather));
        // 菜单第一项的 parentId 是 1202
        assertEquals(Arrays.asList("推荐：城市书房夜间开放时间延长", "推荐：新能源公交线路本周开通"), titles(h, R.id.ad_homebanner_view));
        // Row 0 of the wrapped adapter, so the list header is not counted.
        assertEquals("推荐：老旧小区加装电梯进展顺利", title(list, 0));
        // 滑到最后一条: 接着取下一页
        layout(list, 480, 400);
        list.setSelection(list.getCount() - 2); // 最后一条新闻(最后一行是底部)
        // A second layout applies the selection. onScroll then sees the last row and calls
        // onLoadMore, and the next page adds one row.
        layout(list, 480, 400);
        waitUntil(() -> rows(h, R.id.xlvHomePagerView) == 11);
        assertEquals("推荐：文化馆公益课程报名", title(list, 10));
        // 回到顶部下拉刷新: 重新取第一页
        list.setSelection(0);
        layout(list, 480, 400);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, a move to y 300, then up. The 290 px move becomes a 145 px header, past
        // the 60 px threshold at density 1, so the release calls onRefresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
        // The refresh replaces the list, so the count drops from 11 back to 10.
        waitUntil(() -> rows(h, R.id.xlvHomePagerView) == 10);
        // 八个服务入口: 网页(地址)或便民服务
        int[] ids = {R.id.llAuthenticated, R.id.llappointment_register, R.id.llSocial_security_query, R.id.llhouse_rent,
                R.id.llliving_payment, R.id.lltrip, R.id.lltalent_recruitment, R.id.llAll};
        // One entry per id. A URL means the tap must open BottomLifeWebView with that exact string
        // in "qmt"; null means ConvenienceActivity with no such extra.
        String[] urls = {"http://h5.portal.example/user/gov/approve.html?appId=40",
                "http://www.jkwin.com.cn/ystm/mainPage.do?method=mainPage&regWayCode=XHS",
                "http://cqjy.cqhrss.gov.cn///cqwx/wx2/login.jsp",
                " http://services.portal.example/online/common/sjzy/estate_list.html?appId=40", null, null,
                "http://services.portal.example/online/common/fdzp/life/recruit_list.html?appId=40", null};
        for (int i = 0; i < ids.length; i++) {
            h.findViewById(ids[i]).performClick();
            // next() consumes the most recently started intent, so each tap is checked on its own.
            Intent it = next();
            assertEquals((urls[i] == null ? ConvenienceActivity.class : BottomLifeWebView.class).getName(),
                    it.getComponent().getClassName());
            // With a null expected value, getStringExtra must return null, so convenience entries
            // must not carry the extra.
            assertEquals(urls[i], it.getStringExtra("qmt"));
        }
        // 会话和令牌只走 https
        assertEquals("[]", StubServer.PLAIN_REQUESTS.toString());
    }

    private static String title(ListView list, int row) {
        // Unwraps the HeaderViewListAdapter so row indexes skip the header, then casts the item to
        // NewListInfo.
        return ((NewListInfo) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(row)).title;
    }
}
