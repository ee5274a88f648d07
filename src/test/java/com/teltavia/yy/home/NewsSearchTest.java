/*
 * Opens news search from the home page search field. It checks that a blank keyword only shows a
 * toast, and that a real keyword fills the result list with the matching news item.
 */
package com.teltavia.yy.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.NewsSearchActivity;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.fragement.IndexFragement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * 新闻搜索
 */
public class NewsSearchTest extends HomeTestBase {

    @Test
    public void searchShowsNewsForKeyword() throws Exception {
        mMain = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        page(IndexFragement.class).findViewById(R.id.et_news_search).performClick();
        // The click on the home search field starts NewsSearchActivity. The Intent returned by
        // next() is used to build that activity under Robolectric.
        NewsSearchActivity a = Robolectric.buildActivity(NewsSearchActivity.class, next()).setup().get();
        final View root = a.getWindow().getDecorView();
        EditText keyword = (EditText) a.findViewById(R.id.et_news_search_keyword);
        // 只有空格: 提示, 不发请求(发了会再有一条服务器的提示)
        keyword.setText("  ");
        a.findViewById(R.id.btn_news_search).performClick();
        settle(1000);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A count of exactly one shows that no second toast from the server followed the blank
        // search.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, rows(root, R.id.xlv_news_search));
        keyword.setText("地铁");
        a.findViewById(R.id.btn_news_search).performClick();
        waitUntil(() -> rows(root, R.id.xlv_news_search) > 0);
        assertEquals(1, rows(root, R.id.xlv_news_search));
        // The single result sits at position 1 because one header view comes before it in the
        // list.
        assertEquals("地铁新线开通首日客流平稳",
                ((NewListItemDataClass.NewListInfo) ((ListView) a.findViewById(R.id.xlv_news_search)).getItemAtPosition(1)).title);
    }
}
