package com.teltavia.yy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.util.Options;

import java.util.ArrayList;

/**
 * 随手拍(分享)列表适配器: 昵称, 内容, 地点, 时间, 图片; 长按一行弹出"举报"
 */
public class ReadilyShootAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NewListInfo> mListInfo;
    /**
     * 举报弹窗
     */
    public PopupWindow mPopuwindowReport;

    /**
     * 第三个参数调用方传 null, 未使用
     */
    public ReadilyShootAdapter(Context context, ArrayList<NewListInfo> listInfo, Object unused) {
        mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_readily_shoot_row, parent, false);
            holder = new ViewHolder();
            holder.tvNickname = (TextView) convertView.findViewById(R.id.item_readily_shoot_nickname);
            holder.tvContent = (TextView) convertView.findViewById(R.id.item_readily_shoot_content);
            holder.tvPlace = (TextView) convertView.findViewById(R.id.item_readily_shoot_place);
            holder.tvTime = (TextView) convertView.findViewById(R.id.item_readily_shoot_time);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.item_readily_shoot_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewListInfo info = mListInfo.get(position);
        holder.tvNickname.setText(info.nickname);
        holder.tvContent.setText(TextUtils.isEmpty(info.descs) ? info.content : info.descs);
        holder.tvPlace.setText(info.place);
        holder.tvTime.setText(info.createTime);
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
                NewsListAdapter.openNews(mContext, info);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showReportPopWin(v);
                return true;
            }
        });
        return convertView;
    }

    /**
     * 在这一行下面弹出"举报"
     */
    private void showReportPopWin(View anchor) {
        clostPopWin();
        TextView tvReport = new TextView(mContext);
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        tvReport.setPadding(padding * 2, padding, padding * 2, padding);
        tvReport.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tvReport.setTextColor(Color.parseColor("#333333"));
        tvReport.setText("举报");
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "已收到举报", Toast.LENGTH_SHORT).show();
                clostPopWin();
            }
        });
        mPopuwindowReport = new PopupWindow(tvReport, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopuwindowReport.setOutsideTouchable(true);
        mPopuwindowReport.showAsDropDown(anchor);
    }

    /**
     * 关闭举报弹窗
     */
    public void clostPopWin() {
        if (mPopuwindowReport != null && mPopuwindowReport.isShowing()) {
            mPopuwindowReport.dismiss();
        }
    }

    private static class ViewHolder {
        TextView tvNickname;
        TextView tvContent;
        TextView tvPlace;
        TextView tvTime;
        ImageView ivImage;
    }
}
