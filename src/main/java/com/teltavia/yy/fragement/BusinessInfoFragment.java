/*
 * Lists the shops of one column. The request sends the position from Configs and an empty
 * shopName, and pages by the last shop's reply count and id.
 */
package com.teltavia.yy.fragement;

import android.widget.BaseAdapter;

import com.teltavia.yy.R;
import com.teltavia.yy.adapter.BusinessInfoAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.ShopInfoDataclass;
import com.teltavia.yy.dataclass.ShopInfoDataclass.ShopInfoDataInfo;
import com.teltavia.yy.util.RequestBuilder;

import org.xutils.http.RequestParams;

import java.util.List;

/**
 * 栏目的商铺列表
 */
public class BusinessInfoFragment extends BaseListFragement<ShopInfoDataInfo> {

    public BusinessInfoFragment() {
        this(null);
    }

    public BusinessInfoFragment(GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        super(columnsInfo, R.layout.fragment_business_info);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new BusinessInfoAdapter(getActivity(), mList, mColumnsInfo.id);
    }

    @Override
    protected RequestParams listParams(ShopInfoDataInfo last) {
        RequestParams requestParams = new RequestParams("https://api.shop.example//shopSearch.html");
        RequestBuilder.addUserParams(mContext, requestParams, true);
        requestParams.addBodyParameter("lat", Configs.lat);
        requestParams.addBodyParameter("lng", Configs.lng);
        requestParams.addBodyParameter("shopName", "");
        requestParams.addBodyParameter("columnId", mColumnsInfo.id);
        // 以最后一个商铺的 id 和评论数取下一页
        requestParams.addBodyParameter("lastBusinessValue", last == null ? "" : last.replyCount);
        // Example: the first page sends both values as empty strings. If the last shop has id 42
        // and replyCount 7, the next request sends lastBusinessValue 7 and lastShopId 42.
        requestParams.addBodyParameter("lastShopId", last == null ? "" : last.id);
        return requestParams;
    }

    @Override
    protected List<ShopInfoDataInfo> parseList(String result, boolean isAdd) {
        ShopInfoDataclass dc = new ShopInfoDataclass();
        dc.getDataClassFromStr(result);
        // A reply without data yields null, which the base class treats as a failed page; isAdd
        // plays no part here.
        return dc.data == null ? null : dc.data.dataList;
    }
}
