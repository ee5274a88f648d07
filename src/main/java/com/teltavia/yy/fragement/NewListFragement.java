package com.teltavia.yy.fragement;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.adapter.NewsListAdapter;
import com.teltavia.yy.adapter.ReadilyShootAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.view.MyViewPagerScrollble;
import com.teltavia.yy.view.XListView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目的新闻列表；随手拍栏目（FORUM_PLF）显示分享列表
 */
public class NewListFragement extends BaseFragement {
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfo;
    private View mView;
    private XListView mXListView;
    private BaseAdapter mAdapter;
    private ArrayList<NewListItemDataClass.NewListInfo> mListInfo = new ArrayList<>();
    // 分享列表类型：1 最新分享，2 我的分享
    private String mShootType = "1";

    public NewListFragement() {
    }

    public NewListFragement(FragmentActivity activity, GetColumnRequestDataClass.ColumnsInfo columnsInfo, MyViewPagerScrollble viewPager) {
        mColumnsInfo = columnsInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_new_list, container, false);
            mXListView = (XListView) mView.findViewById(R.id.xlv_new_list);
            if (isShoot()) {
                mAdapter = new ReadilyShootAdapter(getActivity(), mListInfo, null);
            } else {
                mAdapter = new NewsListAdapter(getActivity(), mListInfo, "", "", "");
            }
            mXListView.setAdapter(mAdapter);
            mXListView.setPullRefreshEnable(true);
            mXListView.setPullLoadEnable(true);
            mXListView.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    requestList(false, "");
                }

                @Override
                public void onLoadMore() {
                    // 以最后一条的 id 取下一页
                    requestList(true, mListInfo.size() > 0 ? mListInfo.get(mListInfo.size() - 1).id : "");
                }
            });
            requestList(false, "");
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /**
     * 重新加载分享列表，type 为 "1" 最新分享，"2" 我的分享
     */
    public void refreshShootList(String type, Object unused) {
        mShootType = type;
        // 页面还没建立时，建立后按这个类型加载
        if (mView == null) {
            return;
        }
        mListInfo.clear();
        mAdapter.notifyDataSetChanged();
        requestList(false, "");
    }

    private boolean isShoot() {
        return "FORUM_PLF".equals(mColumnsInfo.templetCode);
    }

    private void requestList(boolean isAdd, String lastId) {
        UserClass user = new UserDao(mContext).queryForId(1);
        RequestParams requestParams;
        if (isShoot()) {
            requestParams = new RequestParams(Configs.HOST_SAMPLE + "shootInfo.html");
            requestParams.addBodyParameter("shootInfoId", "");
            requestParams.addBodyParameter("type", mShootType);
        } else {
            requestParams = new RequestParams(Configs.HOST_NEWS + "news.html");
            requestParams.addBodyParameter("isCarousel", "false");
            requestParams.addBodyParameter("columnId", mColumnsInfo.id);
        }
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", user != null && user.getSessionId() != null ? user.getSessionId() : "");
        requestParams.addBodyParameter("token", user != null && user.getToken() != null ? user.getToken() : "");
        requestParams.addBodyParameter("lastId", lastId);
        x.http().post(requestParams, new CallBackList(isAdd));
    }

    private class CallBackList implements Callback.CommonCallback<String> {
        // true 加载更多，false 刷新
        private boolean isAdd;

        public CallBackList(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onSuccess(String result) {
            NewListItemDataClass dc = new NewListItemDataClass();
            dc.getDataClassFromStr(result);
            if (!isAdd) {
                mListInfo.clear();
            }
            // 出错或我的分享为空（999992）时提示服务器的说明
            if (!TextUtils.isEmpty(dc.code) && !dc.code.equals("0")) {
                mAdapter.notifyDataSetChanged();
                mXListView.mFooterView.hide();
                showToast(dc.msg);
                return;
            }
            List<NewListItemDataClass.NewListInfo> list = null;
            if (dc.data != null) {
                list = isShoot() ? dc.data.dataList : dc.data.news;
            }
            if (list != null && list.size() > 0) {
                if (isShoot()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).informationId = list.get(i).id;
                    }
                }
                mListInfo.addAll(list);
                mXListView.mFooterView.show();
            } else {
                // 没有更多数据
                mXListView.mFooterView.hide();
                if (isAdd) {
                    showToast("没有更多数据");
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showToast(Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
        }
    }
}
