package com.teltavia.yy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.NewDetailActivity;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.dataclass.ShopInfoDataclass.ShopInfoDataInfo;
import com.teltavia.yy.util.Options;

import java.util.ArrayList;

/**
 * 商情列表适配器: 店名, 地址, 评论数, 封面图; 点击打开商铺详情
 */
public class BusinessInfoAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ShopInfoDataInfo> mShopInfoDataInfo;

    /**
     * columnsInfoId 栏目id, 未使用
     */
    public BusinessInfoAdapter(Context context, ArrayList<ShopInfoDataInfo> shopInfoDataInfo, String columnsInfoId) {
        mContext = context;
        mShopInfoDataInfo = shopInfoDataInfo;
    }

    @Override
    public int getCount() {
        return mShopInfoDataInfo == null ? 0 : mShopInfoDataInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopInfoDataInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.busniess_listview_item, parent, false);
            holder = new ViewHolder();
            holder.tvShopName = (TextView) convertView.findViewById(R.id.buniess_listview_item_shopname);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.buniess_listview_item_add);
            holder.tvComments = (TextView) convertView.findViewById(R.id.buniess_listview_item_comments);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.buniess_listview_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopInfoDataInfo shop = mShopInfoDataInfo.get(position);
        holder.tvShopName.setText(shop.title);
        holder.tvAddress.setText(shop.address);
        holder.tvComments.setText(TextUtils.isEmpty(shop.replyCount) ? "" : shop.replyCount + "评论");
        // 无图模式显示默认图
        SettingClass settingClass = new SettingDao(mContext).queryForId(1);
        if (settingClass != null && settingClass.isNoPic == 1) {
            ImageLoader.getInstance().displayImage("drawable://2130837737", holder.ivImage);
        } else {
            ImageLoader.getInstance().displayImage(shop.coverImg, holder.ivImage, Options.getListOptions());
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(shop);
            }
        });
        return convertView;
    }

    /**
     * 把商铺当作一条新闻打开详情, 与首页今日推荐相同
     */
    private void openShop(ShopInfoDataInfo shop) {
        NewListInfo info = new NewListInfo();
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
        bundle.putSerializable("newscontent", info);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private static class ViewHolder {
        TextView tvShopName;
        TextView tvAddress;
        TextView tvComments;
        ImageView ivImage;
    }
}
