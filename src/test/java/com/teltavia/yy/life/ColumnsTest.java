/*
 * Tests for the column lists on the news page (2), the civic page (3) and the life page (5). Each
 * test drives a list through the main activity, reads its rows as text and checks where a tap
 * leads. column() opens a page, picks a tab and returns that tab's list once it has rows. page(),
 * rows() and text() turn lists and rows into strings, and other test classes in this package reuse
 * them.
 */
package com.teltavia.yy.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.ConvenienceActivity;
import com.teltavia.yy.activity.fourpage.F4_fourf;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.threepage.F3_threef;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.testutil.AppTestBase;
import com.teltavia.yy.view.ViewPagerIndicatoryy;
import com.teltavia.yy.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 栏目页: 新闻、商铺、景点、热线、便民
 */
public class ColumnsTest extends AppTestBase {
    /**
     * Set by column() and by news(). Tests read the Intents it started through shadowOf.
     */
    MainActicityBottomMenu mMain;

    /** 主界面第 page 页(3 民声, 5 生活)点第 column 个栏目标签, 返回该栏目 id 为 listId 的列表 */
    ListView column(int page, int column, int listId) throws Exception {
        mMain = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        mMain.jump(page);
        // Page 5 uses F4_fourf.instance; any other page uses F3_threef.instance. For this to
        // compile, the latter must be assignable to F4_fourf.
        F4_fourf f4 = page == 5 ? F4_fourf.instance : F3_threef.instance;
        ViewPagerIndicatoryy tabs = (ViewPagerIndicatoryy) f4.getView().findViewById(R.id.id_indicator);
        tabs.getChildAt(column).performClick();
        settle(300);
        // The list is looked up in the view of the fragment the adapter returns for the tab index.
        // settle(300) above gives the tab switch time to attach it.
        final ListView list = (ListView) ((FragmentStatePagerAdapter) tabs.mViewPager.getAdapter()).getItem(column)
                .getView().findViewById(listId);
        // Returning only once there are rows means callers always get a list that is already
        // filled.
        waitUntil(() -> rows(list) > 0);
        return list;
    }

    /** 一页的各行文字 */
    static String page(ListView list) {
        String s = "";
        // Starts after the header views and stops before the footer views, so only data rows are
        // rendered. Each row comes from getView with no recycled view.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            // Each visible TextView adds its text plus a space, and each row ends with "|". For
            // example, a row with 匪警 and 110 becomes "匪警 110 |".
            s += text(list.getAdapter().getView(i, null, list)) + "|";
        }
        return s;
    }

    /** 列表顶部下拉后松开 */
    static void pull(ListView list) {
        // All three events share one timestamp. The DOWN at y=0, the MOVE to y=600 and the UP
        // there act as a downward drag from the top of the list, followed by release.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void news() throws Exception {
        mMain = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        mMain.jump(2);
        final ListView list = (ListView) mMain.findViewById(R.id.xlv_new_list);
        waitUntil(() -> rows(list) == 10);
        // 加载更多: 接着第 10 条取下一页
        ((XListView) list).mFooterView.performClick();
        waitUntil(() -> rows(list) == 13);
        // 下拉刷新: 回到第一页
        pull(list);
        // The pull replaces the list with the first page again rather than adding to it.
        waitUntil(() -> rows(list) == 10);
    }

    @Test
    public void shops() throws Exception {
        ListView list = column(5, 0, R.id.xlv_business_info);
        assertEquals(" 知味小笼馆 解放路88号 0评论 | 湖畔茶餐厅 湖滨路12号 7评论 | 老街面馆 中山北路210号 14评论 |"
                + " 江南私房菜 体育场路55号 21评论 | 一品烧烤 文一路301号 5评论 |", page(list));
        // Adapter position 2 is the second shop, 湖畔茶餐厅, because the adapter counts the header at
        // position 0, which page() skips.
        list.getAdapter().getView(2, null, list).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(".activity.NewDetailActivity", intent.getComponent().getShortClassName());
        assertEquals("湖畔茶餐厅", ((NewListInfo) intent.getSerializableExtra("newscontent")).title);
    }

    @Test
    public void sights() throws Exception {
        ListView list = column(5, 4, R.id.xlv_scenery);
        // 三种行: 1 张小图(名称在前), 大图(类型在前), 3 张图; 专题不显示距离
        assertEquals("城市规划展览馆 景点 561m |景点 断桥残雪 1.5km |湖畔春日赏花路线 专题 |植物园 景点 3.5km |"
                + "河坊街夜游 游记 3.6km |古运河游船码头 景点 5.1km |景点 湿地公园 8.5km |", page(list).replace("  ", " "));
        // Position 3 is the third data row, the topic, which uses the three-picture layout.
        assertNotNull(list.getAdapter().getView(3, null, list).findViewById(R.id.tvthreepicturetitle));
    }

    @Test
    public void hotlines() throws Exception {
        ListView list = column(3, 1, R.id.lv_hotline);
        assertEquals("匪警 110 |", text(list.getAdapter().getView(0, null, list)) + "|");
        // Clicking the same position 0 must dial its number as a tel: URI with ACTION_DIAL.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:110", intent.getDataString());
    }

    @Test
    public void convenience() throws Exception {
        ListView list = column(5, 3, R.id.lv_convenience);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(".activity.webview.BottomLifeWebView", intent.getComponent().getShortClassName());
        // The first convenience item sends its name in the location extra and its page in qmt.
        assertEquals("审批大厅", intent.getStringExtra("location"));
        assertEquals("http://h5.portal.example/user/gov/approve.html?appId=40", intent.getStringExtra("qmt"));
        // 便民页显示同样的列表
        ConvenienceActivity activity = Robolectric.buildActivity(ConvenienceActivity.class).setup().get();
        // The standalone ConvenienceActivity must render exactly the same row text, compared
        // through page().
        assertEquals(page(list), page((ListView) activity.findViewById(R.id.lv_convenience)));
    }

    /** 列表的数据行数(不算头尾) */
    static int rows(ListView list) {
        // Counts only data rows. For example, 10 data rows with one header and one footer give 12
        // - 1 - 1 = 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** 一行里看得见的文字 */
    static String text(View view) {
        // A view that is GONE or INVISIBLE adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        String s = "";
        // Group children are walked depth-first in layout order. A view that is neither a TextView
        // nor a group adds "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += text(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }
}
