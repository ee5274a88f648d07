/*
 * Robolectric tests for the home page (page 0). Each test starts the main activity and waits for
 * the stub server's data, then checks the weather, the banners, the news list, the nearby-shop
 * cards and the three politics rows. The click tests check where each entry leads, either to a
 * started Intent or to the fragment now shown. A click that starts an activity is read back with
 * next() before the next click. System properties for the stub location and the HTTPS proxy are
 * reset in finally blocks, so they don't carry over to other tests in the same JVM.
 */
package com.teltavia.yy.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BigPicActivity;
import com.teltavia.yy.activity.ChainWebView;
import com.teltavia.yy.activity.NewDetailActivity;
import com.teltavia.yy.activity.NewDetailZhuanTiActivity;
import com.teltavia.yy.activity.PoliticsDetailsActivity;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.webview.BottomLifeWebView;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.dataclass.PoliticsHomeVo;
import com.teltavia.yy.fragement.ConvenienceFragment;
import com.teltavia.yy.fragement.HomePagerFragement;
import com.teltavia.yy.fragement.IndexFragement;
import com.teltavia.yy.fragement.NewListFragement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * 首页(第 0 页): 各块数据、下拉刷新、各个入口
 */
public class IndexPageTest extends HomeTestBase {

    @Test
    public void homePageShowsServerData() throws Exception {
        // The assertions below read this view straight away, so they rely on startHome returning
        // only after the page's data has been bound.
        final View v = startHome();
        assertEquals("18-26°C", text(v, R.id.tv_main_weather));
        assertEquals(Arrays.asList("西湖景区春季花展今日开幕", "城市公共服务平台上线试运行", "专题：聚焦城市更新行动"),
                titles(v, R.id.ad_homebanner_view));
        // 栏目 1201 最新的五条
        ListView news = (ListView) v.findViewById(R.id.xlvHomePagerView);
        // Checking the first and the fifth position fixes the order of the list at both ends.
        assertEquals("地铁新线开通首日客流平稳", ((NewListInfo) news.getAdapter().getItem(0)).title);
        assertEquals("本周起部分路段实行潮汐车道", ((NewListInfo) news.getAdapter().getItem(4)).title);
        // 离默认位置最近的两家
        assertEquals("老街面馆", text(v, R.id.textview_title1));
        assertEquals("星光电影城", text(v, R.id.textview_title2));
        // 问政三条, 状态决定颜色
        int[] ids = {R.id.plitics_home_status, R.id.plitics_home_status1, R.id.plitics_home_status2};
        String[] status = {"已受理", "已回复", "已转交"};
        int[] colors = {R.color.plitics_status_accepted, R.color.plitics_status_replied, R.color.plitics_status_forwarded};
        for (int i = 0; i < 3; i++) {
            TextView t = (TextView) v.findViewById(ids[i]);
            assertEquals(status[i], t.getText().toString());
            // The color resource is resolved through the activity's Resources so it can be
            // compared with the int returned by getCurrentTextColor.
            assertEquals(mMain.getResources().getColor(colors[i]), t.getCurrentTextColor());
        }
        assertEquals("希望公园延长开放时间", text(v, R.id.politics_home_title));
        // 会话和令牌只走 https
        assertEquals("[]", StubServer.PLAIN_REQUESTS.toString());
    }

    @Test
    public void noticeRowsWaitForTheirData() throws Exception {
        // 连不上服务器: 掌上民声没有数据, 三行都不显示, 也就点不到
        String port = cutHttps();
        try {
            mMain = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
            // Gives the failed loads time to finish before the rows are inspected.
            settle(1500);
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        View v = page(IndexFragement.class);
        for (int id : new int[]{R.id.item, R.id.item1, R.id.item2}) {
            // GONE also takes each row out of the layout, so item, item1 and item2 cannot receive
            // clicks.
            assertEquals(View.GONE, v.findViewById(id).getVisibility());
        }
    }

    @Test
    public void locationFixMovesNearbyShops() throws Exception {
        System.setProperty("stub.location.lat", "30.2601");
        System.setProperty("stub.location.lng", "120.159");
        try {
            final View v = startHome();
            // Configs is compared as strings, so the text must match exactly. The refresh below
            // has to come after this wait, or it would still ask for the shops nearest the default
            // position.
            waitUntil(() -> Configs.lat.equals("30.2601") && Configs.lng.equals("120.159"));
            // 定位后下拉刷新: 商铺卡片换成那里最近的
            pull(v.findViewById(R.id.swiperefreshlayout));
            // After the refresh, the two cards change from the default pair (老街面馆 and 星光电影城) to
            // the pair nearest the fixed point.
            waitUntil(() -> text(v, R.id.textview_title1).equals("湖畔茶餐厅") && text(v, R.id.textview_title2).equals("湖景快捷酒店"));
        } finally {
            // Both properties are cleared so the fix does not apply to tests that run later.
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
    }

    @Test
    public void homeLinksOpenTheirScreens() throws Exception {
        View v = startHome();
        // life and urls are parallel arrays: clicking life[i] must start BottomLifeWebView with
        // urls[i] in the qmt extra.
        int[] life = {R.id.house_rent, R.id.look_work, R.id.express_check, R.id.violation_of_the_query};
        String[] urls = {"http://life.newsapp.example/online/sjzy/estate_list.html?appId=40",
                "http://life.newsapp.example/online/fdzp/life/recruit_list.html?appId=40", "https://m.kuaidi100.com/",
                "https://tts.yiji.com/tts/index.html?outOrderNo=201610251023510488&partner=YOUR_PARTNER_ID&notifyUrl=wap.newsapp.example/site/index/callback"};
        // After the loop, it holds the last Intent (the violation query), which is then used to
        // launch the web view.
        Intent it = null;
        for (int i = 0; i < life.length; i++) {
            v.findViewById(life[i]).performClick();
            it = next();
            assertEquals(BottomLifeWebView.class.getName(), it.getComponent().getClassName());
            assertEquals(urls[i], it.getStringExtra("qmt"));
        }
        BottomLifeWebView web = Robolectric.buildActivity(BottomLifeWebView.class, it).setup().get();
        // The Robolectric shadow reports the last URL loaded into wv_web_content. This proves the
        // qmt extra is actually loaded, not only passed along.
        assertEquals(urls[3], Shadows.shadowOf((WebView) web.findViewById(R.id.wv_web_content)).getLastLoadedUrl());
        // 更多/查号码/预约: 翻到对应的页和栏目
        v.findViewById(R.id.linear_hot_more).performClick();
        // These "more" links start no activity. They change the fragment that shown() reports.
        assertEquals(NewListFragement.class, shown().getClass());
        v.findViewById(R.id.linear_convince_more).performClick();
        assertEquals(ConvenienceFragment.class, shown().getClass());
        v.findViewById(R.id.textview_zhangshangminsheng_more).performClick();
        // shownTab joins the fragment's simple class name and the highlighted tab text, so one
        // comparison checks both the page and the column.
        assertEquals("F3_threef 民声", shownTab());
        v.findViewById(R.id.look_phonenumber).performClick();
        assertEquals("F3_threef 查号码", shownTab());
        v.findViewById(R.id.ordering).performClick();
        assertEquals("F4_fourf 预约", shownTab());
        // 商铺卡片打开详情
        v.findViewById(R.id.todayrecommendation1).performClick();
        it = next();
        assertEquals(NewDetailActivity.class.getName(), it.getComponent().getClassName());
        // The card passes its whole NewListInfo in the newscontent extra, so the title matches the
        // card text checked in homePageShowsServerData.
        assertEquals("老街面馆", ((NewListInfo) it.getSerializableExtra("newscontent")).title);
        v.findViewById(R.id.todayrecommendation2).performClick();
        assertEquals("星光电影城", ((NewListInfo) next().getSerializableExtra("newscontent")).title);
        // 问政条目打开问政详情
        v.findViewById(R.id.item1).performClick();
        it = next();
        assertEquals("夜间施工噪音扰民", ((PoliticsHomeVo) it.getSerializableExtra("politcsdetail")).getTitle());
        // Building the details screen from this Intent shows that the object passed along still
        // carries its reply text.
        PoliticsDetailsActivity detail = Robolectric.buildActivity(PoliticsDetailsActivity.class, it).setup().get();
        assertEquals("已责令施工单位严格遵守夜间施工规定，违者依法处罚。", text(detail.getWindow().getDecorView(), R.id.tv_politics_reply));
    }

    @Test
    public void bannerTapOpensScreenByType() throws Exception {
        View v = startHome();
        // 图片类、链接类(首页按普通详情)、专题
        Class<?>[] want = {BigPicActivity.class, NewDetailActivity.class, NewDetailZhuanTiActivity.class};
        for (int i = 0; i < 3; i++) {
            tapBanner(v, R.id.ad_homebanner_view, i);
            assertEquals(want[i].getName(), next().getComponent().getClassName());
        }
        tapBanner(v, R.id.ad_homebanner_view2, 1);
        assertEquals("http://wap.newsapp.example/ad/2.html", next().getStringExtra("qmt"));
        // 第二页的轮播: 链接类打开 ChainWebView
        mMain.findViewById(R.id.tab_1).performClick();
        final View h = page(HomePagerFragement.class);
        waitUntil(() -> pages(h, R.id.ad_homebanner_view) == 2);
        // On this page a link-type banner starts ChainWebView. On the home page the same type
        // opens NewDetailActivity.
        tapBanner(h, R.id.ad_homebanner_view, 1);
        assertEquals(ChainWebView.class.getName(), next().getComponent().getClassName());
    }

    /** 当前页的类名和它高亮的栏目名 */
    private String shownTab() {
        // If no tab's text color equals app_theme_color, only the class name is returned. An
        // expected "name tab" string then fails with a readable message.
        Fragment f = shown();
        ViewGroup tabs = (ViewGroup) f.getView().findViewById(R.id.id_indicator);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView t = (TextView) tabs.getChildAt(i);
            if (t.getCurrentTextColor() == mMain.getResources().getColor(R.color.app_theme_color)) {
                return f.getClass().getSimpleName() + " " + t.getText();
            }
        }
        return f.getClass().getSimpleName();
    }

    /** 下拉刷新: Robolectric 不跑完松手后的动画, 直接调用动画结束时通知的刷新监听 */
    private static void pull(View v) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, so it is read by reflection.
        // getDeclaredField throws NoSuchFieldException if the field is absent.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
    }
}
