/*
 * Shows the news list of one column, or the shared-photo list when the column's templetCode is
 * FORUM_PLF. Paging uses the last item's id. refreshShootList switches between the latest and own
 * shared-photo lists.
 */
package com.teltavia.yy.fragement;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.teltavia.yy.R;
import com.teltavia.yy.adapter.NewsListAdapter;
import com.teltavia.yy.adapter.ReadilyShootAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.util.RequestBuilder;
import com.teltavia.yy.view.MyViewPagerScrollble;

import org.xutils.http.RequestParams;

import java.util.List;

/**
 * 栏目的新闻列表；随手拍栏目（FORUM_PLF）显示分享列表
 */
public class NewListFragement extends BaseListFragement<NewListInfo> {
    // 分享列表类型：1 最新分享，2 我的分享
    private String mShootType = "1";

    public NewListFragement() {
        this(null, null, null);
    }

    public NewListFragement(FragmentActivity activity, GetColumnRequestDataClass.ColumnsInfo columnsInfo, MyViewPagerScrollble viewPager) {
        super(columnsInfo, R.layout.fragment_new_list);
    }

    /**
     * 重新加载分享列表，type 为 "1" 最新分享，"2" 我的分享
     */
    public void refreshShootList(String type, Object unused) {
        mShootType = type;
        // 页面还没建立时，建立后按这个类型加载
        if (mAdapter == null) {
            return;
        }
        // Clearing first makes the old type's items vanish at once, and requestList(false) then
        // sends an empty lastId for page one.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        requestList(false);
    }

    private boolean isShoot() {
        // The mode is read on every call instead of being cached, so the adapter, the request and
        // the parser all follow the current templetCode.
        return "FORUM_PLF".equals(mColumnsInfo.templetCode);
    }

    @Override
    protected BaseAdapter createAdapter() {
        if (isShoot()) {
            return new ReadilyShootAdapter(getActivity(), mList, null);
        }
        return new NewsListAdapter(getActivity(), mList, "", "", "");
    }

    @Override
    protected RequestParams listParams(NewListInfo last) {
        RequestParams requestParams;
        if (isShoot()) {
            // Shared-photo requests go to another host and filter by type instead of by column.
            requestParams = new RequestParams(Configs.HOST_SAMPLE + "shootInfo.html");
            requestParams.addBodyParameter("shootInfoId", "");
            requestParams.addBodyParameter("type", mShootType);
        } else {
            requestParams = new RequestParams(Configs.HOST_NEWS + "news.html");
            requestParams.addBodyParameter("isCarousel", "false");
            requestParams.addBodyParameter("columnId", mColumnsInfo.id);
        }
        RequestBuilder.addUserParams(mContext, requestParams, true);
        // 以最后一条的 id 取下一页
        requestParams.addBodyParameter("lastId", last == null ? "" : last.id);
        return requestParams;
    }

    @Override
    protected List<NewListInfo> parseList(String result, boolean isAdd) {
        NewListItemDataClass dc = new NewListItemDataClass();
        dc.getDataClassFromStr(result);
        // 出错或我的分享为空（999992）时提示服务器的说明
        if (!TextUtils.isEmpty(dc.code) && !dc.code.equals("0")) {
            showToast(dc.msg);
            return null;
        }
        // Shared-photo replies carry the page in dataList and news replies carry it in news; a
        // reply without data gives null.
        List<NewListInfo> list = dc.data == null ? null : isShoot() ? dc.data.dataList : dc.data.news;
        // An empty page is silent on refresh but tells the user there is no more data on load
        // more.
        if (list == null || list.size() == 0) {
            // 没有更多数据
            if (isAdd) {
                showToast("没有更多数据");
            }
        } else if (isShoot()) {
            for (NewListInfo info : list) {
                // Copies each id into informationId so shared-photo items expose their key in that
                // field.
                info.informationId = info.id;
            }
        }
        return list;
    }
}
