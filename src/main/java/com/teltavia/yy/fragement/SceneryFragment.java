package com.teltavia.yy.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.adapter.SceneryAdaper;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.conversation.utils.JsonUtil;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.SceneryContentVo;
import com.teltavia.yy.view.XListView;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目的景点列表，距离由服务器按当前位置算出
 */
public class SceneryFragment extends BaseFragement {
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfo;
    private View mView;
    private XListView mXListView;
    private SceneryAdaper mAdapter;
    private ArrayList<SceneryContentVo> mSceneryContentVos = new ArrayList<>();

    public SceneryFragment() {
    }

    public SceneryFragment(GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        mColumnsInfo = columnsInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_scenery, container, false);
            mXListView = (XListView) mView.findViewById(R.id.xlv_scenery);
            mAdapter = new SceneryAdaper(getActivity(), mSceneryContentVos);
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
                    // 以最后一个景点的 id 取下一页
                    requestList(true, mSceneryContentVos.size() > 0 ? mSceneryContentVos.get(mSceneryContentVos.size() - 1).getId() : "");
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

    private void requestList(boolean isAdd, String lastId) {
        RequestParams requestParams = new RequestParams(Configs.HOST_NEWS + "scenery.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("columnId", mColumnsInfo.id);
        requestParams.addBodyParameter("lat", Configs.lat);
        requestParams.addBodyParameter("lng", Configs.lng);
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
            List<SceneryContentVo> list = null;
            try {
                list = JsonUtil.getListObject(SceneryContentVo.class, new JSONObject(result).getJSONObject("data"), "dataList");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isAdd) {
                mSceneryContentVos.clear();
            }
            if (list != null && list.size() > 0) {
                mSceneryContentVos.addAll(list);
                mXListView.mFooterView.show();
            } else {
                // 没有更多景点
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
