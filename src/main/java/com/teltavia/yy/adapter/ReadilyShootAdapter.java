/*
 * Binds shared-photo rows: nickname, text, place, time and the first image, shown through
 * NewsListAdapter.showFirstImage. It also exposes a public report popup that callers assign and
 * close through clostPopWin; this class never assigns it.
 */
package com.teltavia.yy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.teltavia.yy.R;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;

import java.util.ArrayList;

/**
 * 随手拍(分享)列表适配器: 昵称, 内容, 地点, 时间, 图片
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
        // The third argument is ignored.
        super(context, listInfo, R.layout.item_readily_shoot_row);
    }

    @Override
    public void convert(CommonViewHolder holder, NewListInfo info) {
        holder.setText(R.id.item_readily_shoot_nickname, info.nickname);
        // descs takes precedence; content shows only when descs is null or empty.
        holder.setText(R.id.item_readily_shoot_content, TextUtils.isEmpty(info.descs) ? info.content : info.descs);
        holder.setText(R.id.item_readily_shoot_place, info.place);
        holder.setText(R.id.item_readily_shoot_time, info.createTime);
        NewsListAdapter.showFirstImage(mContext, holder, R.id.item_readily_shoot_image, info.images);
    }

    /**
     * 关闭举报弹窗
     */
    public void clostPopWin() {
        // Does nothing when no popup is assigned or when it is already hidden.
        if (mPopuwindowReport != null && mPopuwindowReport.isShowing()) {
            mPopuwindowReport.dismiss();
        }
    }
}
