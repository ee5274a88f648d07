/*
 * Lists the scenic spots of one column and pages by the last spot's id. The request sends the app
 * id and the position from Configs, so the server can return each distance already formatted.
 */
package com.teltavia.yy.fragement;

import android.widget.BaseAdapter;

import com.teltavia.yy.R;
import com.teltavia.yy.adapter.SceneryAdaper;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.conversation.utils.JsonUtil;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.SceneryContentVo;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

import java.util.List;

/**
 * 栏目的景点列表，距离由服务器按当前位置算出
 */
public class SceneryFragment extends BaseListFragement<SceneryContentVo> {

    public SceneryFragment() {
        this(null);
    }

    public SceneryFragment(GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        super(columnsInfo, R.layout.fragment_scenery);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new SceneryAdaper(getActivity(), mList);
    }

    @Override
    protected RequestParams listParams(SceneryContentVo last) {
        RequestParams requestParams = new RequestParams(Configs.HOST_NEWS + "scenery.html");
        // This request sends appId and no user parameters, unlike the shop and news list requests.
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("columnId", mColumnsInfo.id);
        requestParams.addBodyParameter("lat", Configs.lat);
        requestParams.addBodyParameter("lng", Configs.lng);
        // 以最后一个景点的 id 取下一页
        requestParams.addBodyParameter("lastId", last == null ? "" : last.getId());
        return requestParams;
    }

    @Override
    protected List<SceneryContentVo> parseList(String result, boolean isAdd) {
        try {
            // Reads the dataList array inside data. A reply that is not JSON or lacks data throws
            // and is turned into null, the base class's sign of a failed page.
            return JsonUtil.getListObject(SceneryContentVo.class, new JSONObject(result).getJSONObject("data"), "dataList");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
