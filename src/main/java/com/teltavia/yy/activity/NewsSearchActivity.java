/*
 * Searches news by keyword and lists results in an XListView with pull-to-refresh off and
 * load-more on. A search button click stores the trimmed keyword and requests the first page with
 * an empty lastId; reaching the bottom requests the next page using the id of the last item shown.
 * Both paths share requestNews, whose callback hands the page to showPage and always stops the
 * load-more footer.
 */
package com.teltavia.yy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltavia.yy.R;
import com.teltavia.yy.adapter.NewsListAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.util.RequestBuilder;
import com.teltavia.yy.view.XListView;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 新闻搜索：输入关键字，搜索结果用新闻列表显示，滑到底部加载下一页
 */
public class NewsSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtKeyword;
    private Button mBtnSearch;
    private XListView mXlvNews;
    private NewsListAdapter mNewsListAdapter;
    private ArrayList<NewListInfo> mListNews = new ArrayList<NewListInfo>();
    // 当前搜索的关键字（加载更多时沿用）
    private String mKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        mEtKeyword = (EditText) findViewById(R.id.et_news_search_keyword);
        mBtnSearch = (Button) findViewById(R.id.btn_news_search);
        mXlvNews = (XListView) findViewById(R.id.xlv_news_search);
        mBtnSearch.setOnClickListener(this);
        // The three empty strings are passed as they stand.
        mNewsListAdapter = new NewsListAdapter(this, mListNews, "", "", "");
        mXlvNews.setAdapter(mNewsListAdapter);
        // Refresh is off, so onRefresh below only stops the indicator.
        mXlvNews.setPullRefreshEnable(false);
        mXlvNews.setPullLoadEnable(true);
        // The footer stays hidden until results exist.
        mXlvNews.mFooterView.hide();
        mXlvNews.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mXlvNews.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // 还没有结果时不加载
                if (TextUtils.isEmpty(mKeyword) || mListNews.size() == 0) {
                    // Before a first successful search there is nothing to page from, so the
                    // footer is stopped and no request is sent.
                    mXlvNews.stopLoadMore();
                    return;
                }
                // The last item's id acts as the paging cursor; with 20 results shown, the 20th id
                // is sent as lastId.
                requestNews(true, mListNews.get(mListNews.size() - 1).id);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_news_search) {
            String keyword = mEtKeyword.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索内容");
                return;
            }
            // Stored before requesting so later load-more calls reuse this keyword even if the
            // text box changes.
            mKeyword = keyword;
            // An empty lastId asks for the first page.
            requestNews(false, "");
        }
    }

    /**
     * 请求搜索结果
     * @param isAdd 是否加载更多
     * @param lastId 上一页最后一条的 id，第一页为空
     */
    private void requestNews(final boolean isAdd, String lastId) {
        RequestParams params = new RequestParams(Configs.HOST_NEWS + "searchNews.html");
        // Adds the user parameters with flag true, as the share request does.
        RequestBuilder.addUserParams(mContext, params, true);
        params.addBodyParameter("keyword", mKeyword);
        params.addBodyParameter("lastId", lastId);
        // Load-more shows only the footer, not the dialog.
        if (!isAdd) {
            showProgressDialog();
        }
        x.http().post(params, new RequestBuilder.BaseCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                NewListItemDataClass dc = new NewListItemDataClass();
                dc.getDataClassFromStr(result);
                // A code other than "0" shows the server message and leaves the list as it is.
                if (!"0".equals(dc.code)) {
                    showToast(dc.msg);
                    return;
                }
                // 新的搜索先清空之前的结果；没有更多时隐藏底部
                mXlvNews.showPage(isAdd, mListNews, dc.data == null ? null : dc.data.news, mNewsListAdapter);
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
                // Runs on success and failure, so the dialog closes and the footer stops either
                // way.
                mXlvNews.stopLoadMore();
            }
        });
    }
}
