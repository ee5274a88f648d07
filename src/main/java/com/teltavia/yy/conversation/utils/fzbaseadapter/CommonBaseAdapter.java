/*
 * Base for the list adapters here. getView inflates mLayoutId once per row and stores a
 * CommonViewHolder in the row's tag. On every bind, new or recycled, it calls the subclass's
 * convert with that holder and the item at the position.
 */
package com.teltavia.yy.conversation.utils.fzbaseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器: 每行用同一布局, 子类在 convert 中填数据
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    /**
     * datas is kept by reference; a null list counts as empty.
     */
    public CommonBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // No null guard; reached only for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            // Not attached here; the list attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on every row having been built by this method.
            holder = (CommonViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return convertView;
    }

    /**
     * Called on every bind, so it must set each view in the row, including clearing views an
     * earlier item filled.
     */
    public abstract void convert(CommonViewHolder holder, T bean);
}
