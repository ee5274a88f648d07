/*
 * Base for column list screens built on an XListView. Subclasses supply the adapter, the request
 * for a page and the parsing of a reply, while this class drives refresh and load-more. The list
 * and its view live in fields that survive view recreation. Each load-more passes the last loaded
 * item to listParams so the next page continues after it.
 */
package com.teltavia.yy.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.util.RequestBuilder;
import com.teltavia.yy.view.XListView;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目列表页的基类: 下拉刷新, 加载更多时以最后一条取下一页
 */
public abstract class BaseListFragement<T> extends BaseFragement {
    protected GetColumnRequestDataClass.ColumnsInfo mColumnsInfo;
    protected ArrayList<T> mList = new ArrayList<>();
    protected BaseAdapter mAdapter;
    private XListView mXListView;
    // 布局里只有一个 XListView
    private int mLayoutId;

    public BaseListFragement(GetColumnRequestDataClass.ColumnsInfo columnsInfo, int layoutId) {
        mColumnsInfo = columnsInfo;
        mLayoutId = layoutId;
    }

    protected abstract BaseAdapter createAdapter();

    /**
     * 请求参数, last 为上一页最后一条, 刷新或列表为空时为 null
     */
    protected abstract RequestParams listParams(T last);

    /**
     * 解析一页数据, 出错时返回 null
     */
    protected abstract List<T> parseList(String result, boolean isAdd);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first view creation builds the list and loads page one; later calls reattach
        // the kept view with its loaded data and send no new request.
        if (mXListView == null) {
            mXListView = (XListView) inflater.inflate(mLayoutId, container, false);
            mAdapter = createAdapter();
            mXListView.setAdapter(mAdapter);
            mXListView.setPullRefreshEnable(true);
            mXListView.setPullLoadEnable(true);
            mXListView.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    requestList(false);
                }

                @Override
                public void onLoadMore() {
                    requestList(true);
                }
            });
            requestList(false);
        }
        // A view can have only one parent, so the cached list is detached from its old container
        // before it is returned; adding it again without this throws.
        ViewGroup parent = (ViewGroup) mXListView.getParent();
        if (parent != null) {
            parent.removeView(mXListView);
        }
        return mXListView;
    }

    /**
     * isAdd 为 true 时加载更多, false 时刷新
     */
    protected void requestList(final boolean isAdd) {
        // Example: with three items loaded, load more passes item three. A refresh, or load more
        // on an empty list, passes null, so the first page is fetched.
        T last = isAdd && mList.size() > 0 ? mList.get(mList.size() - 1) : null;
        x.http().post(listParams(last), new RequestBuilder.BaseCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                mXListView.showPage(isAdd, mList, parseList(result, isAdd), mAdapter);
            }

            @Override
            public void onFinished() {
                // onFinished follows success and failure alike, so both indicators stop whichever
                // gesture started the request.
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
            }
        });
    }
}
