/*
 * Binds shop rows (name, address, comment count and cover image) through CommonBaseAdapter. A tap
 * copies the shop's fields into a NewListInfo and opens NewDetailActivity with it, so the detail
 * screen receives a shop in the same shape as a news item. Image display goes through
 * NewsListAdapter.showImage, which honours the no-picture setting.
 */
package com.teltavia.yy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.NewDetailActivity;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.dataclass.ShopInfoDataclass.ShopInfoDataInfo;

import java.util.ArrayList;

/**
 * 商情列表适配器: 店名, 地址, 评论数, 封面图; 点击打开商铺详情
 */
public class BusinessInfoAdapter extends CommonBaseAdapter<ShopInfoDataInfo> {

    /**
     * columnsInfoId 栏目id, 未使用
     */
    public BusinessInfoAdapter(Context context, ArrayList<ShopInfoDataInfo> shopInfoDataInfo, String columnsInfoId) {
        // columnsInfoId is dropped; only the list and the row layout reach the base class.
        super(context, shopInfoDataInfo, R.layout.busniess_listview_item);
    }

    @Override
    public void convert(CommonViewHolder holder, final ShopInfoDataInfo shop) {
        holder.setText(R.id.buniess_listview_item_shopname, shop.title);
        holder.setText(R.id.buniess_listview_item_add, shop.address);
        // A null or empty replyCount gives an empty label instead of a bare suffix; for example
        // "12" shows "12评论".
        holder.setText(R.id.buniess_listview_item_comments, TextUtils.isEmpty(shop.replyCount) ? "" : shop.replyCount + "评论");
        // The last argument is the image shown in no-picture mode; otherwise coverImg is loaded.
        NewsListAdapter.showImage(mContext, holder, R.id.buniess_listview_item_image, shop.coverImg, "drawable://2130837737");
        // Set on every bind because rows are recycled. The new listener captures this row's shop
        // and replaces the one left from the previous item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(shop);
            }
        });
    }

    /**
     * 把商铺当作一条新闻打开详情, 与首页今日推荐相同
     */
    private void openShop(ShopInfoDataInfo shop) {
        NewListInfo info = new NewListInfo();
        // The shop id fills both id and informationId.
        info.id = shop.id;
        info.informationId = shop.id;
        info.replyCount = shop.replyCount;
        info.url = shop.url;
        info.images = shop.coverImg;
        info.shareUrl = shop.shareUrl;
        info.detailViewType = shop.detailViewType;
        info.sourceType = shop.sourceType;
        info.title = shop.title;
        info.synopsis = shop.synopsis;
        info.commentType = shop.commentType;
        Intent intent = new Intent(mContext, NewDetailActivity.class);
        intent.putExtra("fromactivity", "商情");
        Bundle bundle = new Bundle();
        // Uses the same "newscontent" key as NewsListAdapter.openNews. Unlike openNews, no
        // separate informationId or columnsId extras are added here.
        bundle.putSerializable("newscontent", info);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
