package com.teltavia.yy.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.adapter.BusinessInfoAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.ShopInfoDataclass;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.view.XListView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 栏目的商铺列表
 */
public class BusinessInfoFragment extends BaseFragement {
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfo;
    private View mView;
    private XListView mXListView;
    private BusinessInfoAdapter mAdapter;
    private ArrayList<ShopInfoDataclass.ShopInfoDataInfo> mShopInfoDataInfo = new ArrayList<>();

    public BusinessInfoFragment() {
    }

    public BusinessInfoFragment(GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        mColumnsInfo = columnsInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_info, container, false);
            mXListView = (XListView) mView.findViewById(R.id.xlv_business_info);
            mAdapter = new BusinessInfoAdapter(getActivity(), mShopInfoDataInfo, mColumnsInfo.id);
            mXListView.setAdapter(mAdapter);
            mXListView.setPullRefreshEnable(true);
            mXListView.setPullLoadEnable(true);
            mXListView.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    requestList(false, "", "");
                }

                @Override
                public void onLoadMore() {
                    // 以最后一个商铺的 id 和评论数取下一页
                    if (mShopInfoDataInfo.size() > 0) {
                        ShopInfoDataclass.ShopInfoDataInfo last = mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1);
                        requestList(true, last.id, last.replyCount);
                    } else {
                        requestList(true, "", "");
                    }
                }
            });
            requestList(false, "", "");
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void requestList(boolean isAdd, String lastId, String lastReplyCount) {
        UserClass user = new UserDao(mContext).queryForId(1);
        RequestParams requestParams = new RequestParams("https://api.shop.example//shopSearch.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", user != null && user.getSessionId() != null ? user.getSessionId() : "");
        requestParams.addBodyParameter("token", user != null && user.getToken() != null ? user.getToken() : "");
        requestParams.addBodyParameter("lat", Configs.lat);
        requestParams.addBodyParameter("lng", Configs.lng);
        requestParams.addBodyParameter("shopName", "");
        requestParams.addBodyParameter("columnId", mColumnsInfo.id);
        requestParams.addBodyParameter("lastBusinessValue", lastReplyCount);
        requestParams.addBodyParameter("lastShopId", lastId);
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
            ShopInfoDataclass dc = new ShopInfoDataclass();
            dc.getDataClassFromStr(result);
            if (!isAdd) {
                mShopInfoDataInfo.clear();
            }
            if (dc.data != null && dc.data.dataList != null && dc.data.dataList.size() > 0) {
                mShopInfoDataInfo.addAll(dc.data.dataList);
                mXListView.mFooterView.show();
            } else {
                // 没有更多商铺
                mXListView.mFooterView.hide();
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
