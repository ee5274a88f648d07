/*
 * Shared steps for home-screen Robolectric tests. They start MainActicityBottomMenu and wait for
 * the home blocks to fill from the server, find a fragment's view by class, read text, list rows
 * and banner pages, and tap a banner page. The banner helpers rely on ImageCycleView's child
 * order: pager first, title second. After each test the static Configs location is written back,
 * so a change made by one test does not reach the next.
 */
package com.teltavia.yy.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.fragement.IndexFragement;
import com.teltavia.yy.testutil.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页测试的公用步骤: 启动主界面, 读轮播图, 点轮播图的页
 */
abstract class HomeTestBase extends AppTestBase {
    /**
     * Set by startHome or by the test itself. page, shown and next all read it, so it must be set
     * before they are called.
     */
    MainActicityBottomMenu mMain;

    @After
    public void resetPlace() {
        // Runs after every test and puts fixed coordinates back into the static Configs fields.
        Configs.lat = "30.274150";
        Configs.lng = "120.155150";
    }

    /** 启动主界面, 等首页各块都收到服务器数据 */
    View startHome() throws Exception {
        mMain = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        final View v = page(IndexFragement.class);
        // Waits until every home block has data: weather text, 3 and 2 banner pages, 5 news rows
        // and both title texts.
        waitUntil(() -> text(v, R.id.tv_main_weather).length() > 0 && pages(v, R.id.ad_homebanner_view) == 3
                && pages(v, R.id.ad_homebanner_view2) == 2 && rows(v, R.id.xlvHomePagerView) == 5
                && text(v, R.id.textview_title2).length() > 0 && text(v, R.id.politics_home_title2).length() > 0);
        return v;
    }

    View page(Class<?> c) {
        // Returns the view of the first fragment of exactly that class; subclasses do not match.
        // Returns null if there is no such fragment or its view is not created.
        for (Fragment f : mMain.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == c) {
                return f.getView();
            }
        }
        return null;
    }

    /** 主界面当前显示的页 */
    Fragment shown() {
        // Returns the first fragment that is not hidden, in the manager's list order, or null if
        // there is none.
        for (Fragment f : mMain.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    Intent next() {
        return Shadows.shadowOf(mMain).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 列表的数据行数(不算头尾) */
    static int rows(View root, int id) {
        ListView l = (ListView) root.findViewById(id);
        // A ListView's adapter also counts its headers and footers, so they are subtracted: 12
        // entries with one header and one footer give 10 rows.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static ViewPager pager(View root, int id) {
        // Child 0 of an ImageCycleView is its ViewPager.
        return (ViewPager) ((ViewGroup) root.findViewById(id)).getChildAt(0);
    }

    static int pages(View root, int id) {
        return pager(root, id).getAdapter().getCount();
    }

    /** 轮播图逐页显示的标题 */
    static List<String> titles(View root, int id) {
        ViewPager p = pager(root, id);
        // Child 1 is the title TextView.
        TextView title = (TextView) ((ViewGroup) root.findViewById(id)).getChildAt(1);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < p.getAdapter().getCount(); i++) {
            // Without smooth scrolling, the page change and its onPageSelected happen at once, so
            // the title can be read right after.
            p.setCurrentItem(i, false);
            list.add(title.getText().toString());
        }
        // The pager is left on its last page.
        return list;
    }

    /** 翻到轮播图第 i 页并点它 */
    static void tapBanner(View root, int id, int i) {
        ViewPager p = pager(root, id);
        p.setCurrentItem(i, false);
        // Layout is needed so child positions and the scroll offset reflect the chosen page.
        layout(p, 480, 270);
        for (int k = 0; k < p.getChildCount(); k++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset. At
            // width 480, page 2 sits at left 960.
            if (p.getChildAt(k).getLeft() == p.getScrollX()) {
                p.getChildAt(k).performClick();
            }
        }
    }

    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // Exact specs force the given size regardless of the parent.
        v.layout(0, 0, w, h);
    }
}
