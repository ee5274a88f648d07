package com.teltavia.yy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BigPicActivity;
import com.teltavia.yy.activity.ChainWebView;
import com.teltavia.yy.activity.NewDetailActivity;
import com.teltavia.yy.activity.NewDetailZhuanTiActivity;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.util.Options;

import java.util.ArrayList;

/**
 * 新闻列表适配器: 标题, 来源/时间/评论数, 图片; 点击打开新闻
 */
public class NewsListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NewListInfo> mListInfo;

    /**
     * 后三个参数调用方都传空串, 未使用
     */
    public NewsListAdapter(FragmentActivity activity, ArrayList<NewListInfo> listInfo, String columnsId, String columnName, String templetCode) {
        mContext = activity;
        mListInfo = listInfo;
    }

    @Override
    public int getCount() {
        return mListInfo == null ? 0 : mListInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_news_list_title);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.item_news_list_info);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.item_news_list_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewListInfo info = mListInfo.get(position);
        holder.tvTitle.setText(info.title);
        // 来源 时间 评论数
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.infoSource)) {
            sb.append(info.infoSource).append("  ");
        }
        if (!TextUtils.isEmpty(info.onlineTime)) {
            sb.append(info.onlineTime).append("  ");
        }
        if (!TextUtils.isEmpty(info.replyCount)) {
            sb.append(info.replyCount).append("评论");
        }
        holder.tvInfo.setText(sb.toString().trim());
        // 图片: 取第一张, 无图模式显示默认图
        if (TextUtils.isEmpty(info.images)) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            SettingClass settingClass = new SettingDao(mContext).queryForId(1);
            if (settingClass != null && settingClass.isNoPic == 1) {
                ImageLoader.getInstance().displayImage("drawable://2130837735", holder.ivImage);
            } else {
                ImageLoader.getInstance().displayImage(info.images.split(",")[0], holder.ivImage, Options.getListOptions());
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNews(mContext, info);
            }
        });
        return convertView;
    }

    /**
     * 打开一条新闻, 与首页轮播图点击相同: contextType 1 是图片, 3 是链接, detailViewType 3 是专题
     */
    static void openNews(Context context, NewListInfo info) {
        Intent intent;
        if ("1".equals(info.contextType)) {
            intent = new Intent(context, BigPicActivity.class);
        } else if ("3".equals(info.contextType)) {
            intent = new Intent(context, ChainWebView.class);
        } else if ("3".equals(info.detailViewType)) {
            intent = new Intent(context, NewDetailZhuanTiActivity.class);
        } else {
            intent = new Intent(context, NewDetailActivity.class);
        }
        intent.putExtra("informationId", info.informationId);
        intent.putExtra("columnsId", info.id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newscontent", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static class ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        ImageView ivImage;
    }
}
