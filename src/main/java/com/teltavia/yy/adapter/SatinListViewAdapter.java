/*
 * Always-empty adapter: getCount is 0, so a list using it shows no rows and never asks getView for
 * one.
 */
package com.teltavia.yy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 段子列表适配器: 只作为首页一个未使用字段的类型, 没有数据
 */
public class SatinListViewAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the recycled view unchanged.
        return convertView;
    }
}
