package com.teltavia.yy.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.activity.NewsSearchActivity;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.dataclass.DataClass;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.ShopInfoDataclass;
import com.teltavia.yy.fragement.IndexFragement;
import com.teltavia.yy.util.RequestBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 新闻搜索; 服务器对缺参数请求的回答经应用的请求方法读到数据类里
 */
public class NewsSearchTest extends HomeTestBase {

    @Test
    public void searchShowsNewsForKeyword() throws Exception {
        mMain = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        page(IndexFragement.class).findViewById(R.id.et_news_search).performClick();
        NewsSearchActivity a = Robolectric.buildActivity(NewsSearchActivity.class, next()).setup().get();
        final View root = a.getWindow().getDecorView();
        EditText keyword = (EditText) a.findViewById(R.id.et_news_search_keyword);
        // 只有空格: 提示, 不发请求(发了会再有一条服务器的提示)
        keyword.setText("  ");
        a.findViewById(R.id.btn_news_search).performClick();
        settle(1000);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, rows(root, R.id.xlv_news_search));
        keyword.setText("地铁");
        a.findViewById(R.id.btn_news_search).performClick();
        waitUntil(() -> rows(root, R.id.xlv_news_search) > 0);
        assertEquals(1, rows(root, R.id.xlv_news_search));
        assertEquals("地铁新线开通首日客流平稳",
                ((NewListItemDataClass.NewListInfo) ((ListView) a.findViewById(R.id.xlv_news_search)).getItemAtPosition(1)).title);
    }

    @Test
    public void requestsMissingParametersGetErrorCodeAndMessage() {
        NewListItemDataClass news = new NewListItemDataClass();
        assertNull(ask("news.html", news, "isCarousel"));
        assertEquals("1", news.code);
        assertEquals("缺少参数: columnId", news.msg);
        assertNull(news.data);
        ShopInfoDataclass shops = new ShopInfoDataclass();
        assertNull(ask("shopIdx.html", shops, "lng"));
        assertEquals(1, shops.code);
        assertEquals("缺少参数: lat", shops.msg);
        NewListItemDataClass found = new NewListItemDataClass();
        ask("searchNews.html", found, "lastId");
        assertEquals("缺少参数: keyword", found.msg);
    }

    /** 用应用的同步请求方法发请求, 只带 appId 和给出的一个参数 */
    private static String ask(String path, DataClass dc, String param) {
        RequestBuilder.RequestObject req = new RequestBuilder.RequestObject();
        req.url = "http://api.newsapp.example/" + path;
        req.params.put("appId", "40");
        req.params.put(param, "1");
        return new BaseFragement() {
            String send() {
                return requestDataAndGetErrorMsg(req, dc);
            }
        }.send();
    }
}
