package com.teltavia.yy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.yy.R;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;

import java.util.ArrayList;

/**
 * 随手拍(分享)列表适配器: 昵称, 内容, 地点, 时间, 图片; 长按一行弹出"举报"
 */
public class ReadilyShootAdapter extends CommonBaseAdapter<NewListInfo> {

    /**
     * 举报弹窗
     */
    public PopupWindow mPopuwindowReport;

    /**
     * 第三个参数调用方传 null, 未使用
     */
    public ReadilyShootAdapter(Context context, ArrayList<NewListInfo> listInfo, Object unused) {
        super(context, listInfo, R.layout.item_readily_shoot_row);
    }

    @Override
    public void convert(CommonViewHolder holder, final NewListInfo info) {
        holder.setText(R.id.item_readily_shoot_nickname, info.nickname);
        holder.setText(R.id.item_readily_shoot_content, TextUtils.isEmpty(info.descs) ? info.content : info.descs);
        holder.setText(R.id.item_readily_shoot_place, info.place);
        holder.setText(R.id.item_readily_shoot_time, info.createTime);
        NewsListAdapter.showFirstImage(mContext, holder, R.id.item_readily_shoot_image, info.images);
        View row = holder.getConvertView();
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListAdapter.openNews(mContext, info);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showReportPopWin(v);
                return true;
            }
        });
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
}
