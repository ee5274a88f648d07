/*
 * Binds news rows and provides three static helpers that the other adapters in this package share.
 * showFirstImage takes the first entry of a comma-separated image list. showImage checks the
 * stored no-picture setting before loading through ImageLoader. openNews picks the detail screen
 * from contextType and detailViewType. convert builds the meta line, then sets the image and a tap
 * handler for each row.
 */
package com.teltavia.yy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BigPicActivity;
import com.teltavia.yy.activity.ChainWebView;
import com.teltavia.yy.activity.NewDetailActivity;
import com.teltavia.yy.activity.NewDetailZhuanTiActivity;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.util.Options;

import java.util.ArrayList;

/**
 * 新闻列表适配器: 标题, 来源/时间/评论数, 图片; 点击打开新闻
 */
public class NewsListAdapter extends CommonBaseAdapter<NewListInfo> {

    /**
     * 后三个参数调用方都传空串, 未使用
     */
    public NewsListAdapter(FragmentActivity activity, ArrayList<NewListInfo> listInfo, String columnsId, String columnName, String templetCode) {
        // Only the activity and the list reach the base class.
        super(activity, listInfo, R.layout.item_news_list);
    }

    @Override
    public void convert(CommonViewHolder holder, final NewListInfo info) {
        holder.setText(R.id.item_news_list_title, info.title);
        // 来源 时间 评论数
        StringBuilder sb = new StringBuilder();
        // Each present part gets two trailing spaces. For example, source "A", time "10:00" and 5
        // replies give "A  10:00  5评论".
        if (!TextUtils.isEmpty(info.infoSource)) {
            sb.append(info.infoSource).append("  ");
        }
        if (!TextUtils.isEmpty(info.onlineTime)) {
            sb.append(info.onlineTime).append("  ");
        }
        if (!TextUtils.isEmpty(info.replyCount)) {
            sb.append(info.replyCount).append("评论");
        }
        // trim drops the two spaces left when source or time is the last present part; when all
        // parts are empty, the line is empty.
        holder.setText(R.id.item_news_list_info, sb.toString().trim());
        showFirstImage(mContext, holder, R.id.item_news_list_image, info.images);
        // Re-set on every bind so a recycled row opens its current item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNews(mContext, info);
            }
        });
    }

    /**
     * 显示 images 中的第一张图, 没有图片时隐藏图片控件
     */
    static void showFirstImage(Context context, CommonViewHolder holder, int viewId, String images) {
        // Visibility is set first, so a recycled row that showed an image hides it when this item
        // has none.
        holder.setImageStatus(viewId, !TextUtils.isEmpty(images));
        if (!TextUtils.isEmpty(images)) {
            // Only the text before the first comma is used; for example, "a.jpg,b.jpg" loads
            // a.jpg. The second string applies only in no-picture mode.
            showImage(context, holder, viewId, images.split(",")[0], "drawable://2130837735");
        }
    }

    /**
     * 显示一张列表图, 无图模式显示默认图 noPicUrl
     */
    static void showImage(Context context, CommonViewHolder holder, int viewId, String url, String noPicUrl) {
        // Reads settings row 1 on every call, which means once per bound row. A missing row, or
        // any isNoPic other than 1, loads the real image.
        SettingClass settingClass = new SettingDao(context).queryForId(1);
        if (settingClass != null && settingClass.isNoPic == 1) {
            holder.setImageLoaderUrl(viewId, noPicUrl);
        } else {
            // The cast assumes viewId names an ImageView.
            ImageLoader.getInstance().displayImage(url, (ImageView) holder.getView(viewId), Options.getListOptions());
        }
    }

    /**
     * 打开一条新闻, 与首页轮播图点击相同: contextType 1 是图片, 3 是链接, detailViewType 3 是专题
     */
    static void openNews(Context context, NewListInfo info) {
        Intent intent;
        // Checked in this order, so contextType wins. An item with contextType "3" and
        // detailViewType "3" opens ChainWebView. Null or other values fall through to
        // NewDetailActivity.
        if ("1".equals(info.contextType)) {
            intent = new Intent(context, BigPicActivity.class);
        } else if ("3".equals(info.contextType)) {
            intent = new Intent(context, ChainWebView.class);
        } else if ("3".equals(info.detailViewType)) {
            intent = new Intent(context, NewDetailZhuanTiActivity.class);
        } else {
            intent = new Intent(context, NewDetailActivity.class);
        }
        // Sent as separate extras in addition to the full serialized item.
        intent.putExtra("informationId", info.informationId);
        intent.putExtra("columnsId", info.id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newscontent", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
