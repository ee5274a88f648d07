/*
 * Drives NewsSearchBusinessActivity for column 1205. It covers the toast for an empty search,
 * paging with load-more, the toast for an empty result, and the search history. The history is
 * stored in the SearchBusinessDataClass table and shown in a popup when the field is clicked. The
 * history checks depend on the exact sequence of earlier searches in the same test.
 */
package com.teltavia.yy.life;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.NewsSearchBusinessActivity;
import com.teltavia.yy.dataclass.SearchBusinessDataClass;
import com.teltavia.yy.db.DatabaseHelper;
import com.teltavia.yy.testutil.AppTestBase;
import com.teltavia.yy.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * 商铺搜索: 搜索记录、结果分页、提示
 */
public class ShopSearchTest extends AppTestBase {
    NewsSearchBusinessActivity mActivity;
    EditText mField;
    XListView mResults;

    /** 输入文字后点搜索 */
    void search(String text, final int rows) throws Exception {
        mField.setText(text);
        mActivity.findViewById(R.id.tv_news_search).performClick();
        // Counts data rows only, through ColumnsTest.rows. 0 is the expected count when nothing
        // matches.
        waitUntil(() -> ColumnsTest.rows(mResults) == rows);
    }

    /** 点输入框后弹出的搜索记录 */
    ListView history() {
        mField.performClick();
        // Clicking the field opens the history popup. Its list is read from the application's most
        // recent popup window.
        return (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lvlist_news_search_pop);
    }

    static String items(ListView list) {
        String s = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Joins each item's toString with a trailing space, for example "球馆 馆 ".
            s += list.getAdapter().getItem(i) + " ";
        }
        return s;
    }

    /** 搜索记录表 */
    String table() throws Exception {
        String s = "";
        for (Object row : DatabaseHelper.getHelper(mActivity).getDao(SearchBusinessDataClass.class).queryForAll()) {
            s += ((SearchBusinessDataClass) row).getRecord() + " ";
        }
        return s;
    }

    @Test
    public void shopSearch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsSearchBusinessActivity.class);
        mActivity = Robolectric.buildActivity(NewsSearchBusinessActivity.class, intent.putExtra("ColumnsInfoId", "1205"))
                .setup().get();
        mField = (EditText) mActivity.findViewById(R.id.et_news_search);
        mResults = (XListView) mActivity.findViewById(R.id.xlvinformationitem);
        // Searching with an empty field must only show the prompt toast.
        mActivity.findViewById(R.id.tv_news_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // 第一页 10 个, 加载更多再接 2 个
        search("馆", 10);
        // Load-more adds the remaining 2 shops to the first 10.
        mResults.mFooterView.performClick();
        waitUntil(() -> ColumnsTest.rows(mResults) == 12);
        search("球馆", 4);
        search("咖啡", 0);
        waitUntil(() -> "没有相关商铺".equals(ShadowToast.getTextOfLatestToast()));
        search("馆", 10);
        // 每个搜索只存一次, 新的在前, 按输入过滤
        assertEquals("馆 球馆 咖啡 ", table());
        // With 馆 in the field, the popup shows matching entries newest first: 球馆, then 馆. 咖啡 does
        // not match and is left out.
        assertEquals("球馆 馆 ", items(history()));
        mField.setText("");
        ListView history = history();
        assertEquals("咖啡 球馆 馆 ", items(history));
        // 选一条: 填入输入框, 不再存
        history.performItemClick(null, 1, 1);
        assertEquals("球馆", mField.getText().toString());
        search("球馆", 4);
        // Searching a value chosen from the history leaves the table unchanged.
        assertEquals("馆 球馆 咖啡 ", table());
        // 删除一条, 再清空
        mField.setText("");
        history = history();
        // Deleting row 0, 咖啡, removes it from both the popup list and the table.
        history.getAdapter().getView(0, null, history).findViewById(R.id.delete_item_news_search).performClick();
        assertEquals("球馆 馆 ", items(history));
        assertEquals("馆 球馆 ", table());
        // The clear button is found through the popup's root view, and it empties both the list
        // and the table.
        history.getRootView().findViewById(R.id.clear_news_search).performClick();
        assertEquals("", items(history) + table());
    }
}
