/*
 * Generic list adapter that builds each row's holder by reflection. It inflates the row layout,
 * instantiates the holder class and fills every declared field whose name matches an id resource
 * name. It then hands the position, row, holder and item to a HandleCallBack. A holder is created
 * once per inflated row and found again through the view tag when the row is recycled.
 */
package com.teltavia.yy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 通用列表适配器: 按字段名把行布局里同名 id 的控件填进 ViewHolder, 再交给回调绑定数据
 */
public class CommonAdapter extends BaseAdapter {

    private Context mContext;
    private List<?> mData;
    private int mLayoutId;
    private Class<?> mHolderClass;
    private HandleCallBack mHandleCallBack;

    /**
     * holderClass needs a no-argument constructor, which may be private. data may be null, which
     * counts as an empty list.
     */
    public CommonAdapter(Context ctx, List<?> data, int layoutId, Class<?> holderClass, HandleCallBack cb) {
        mContext = ctx;
        mData = data;
        mLayoutId = layoutId;
        mHolderClass = holderClass;
        mHandleCallBack = cb;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard; it is reached only for positions that getCount
        // reported.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            // Inflated without attaching so the list attaches it. A holder is built only for these
            // fresh rows.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder built when it was first inflated.
            holder = convertView.getTag();
        }
        // Without a callback, rows are inflated but keep their layout defaults.
        if (mHandleCallBack != null) {
            mHandleCallBack.handle(position, convertView, parent, holder, getItem(position));
        }
        return convertView;
    }

    /**
     * 反射创建 ViewHolder, 每个字段取行布局里 id 名与字段名相同的控件
     */
    private Object createHolder(View row) {
        try {
            Constructor<?> constructor = mHolderClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object holder = constructor.newInstance();
            String pkg = mContext.getPackageName();
            for (Field field : mHolderClass.getDeclaredFields()) {
                // Maps a field name to an id in the app's package; for example, a field tv_title
                // finds R.id.tv_title. A result of 0 means there is no such id, and the field
                // stays null.
                int id = mContext.getResources().getIdentifier(field.getName(), "id", pkg);
                if (id != 0) {
                    field.setAccessible(true);
                    // The field's type must accept the found view, or set throws. An id that
                    // exists but is not in this row stores null.
                    field.set(holder, row.findViewById(id));
                }
            }
            return holder;
        } catch (Exception e) {
            // Any reflection failure becomes unchecked, so a bad holder class fails on the first
            // inflated row.
            throw new RuntimeException("无法创建 " + mHolderClass.getName(), e);
        }
    }

    /**
     * 每一行的数据绑定回调
     */
    public interface HandleCallBack {
        void handle(int position, View itemView, ViewGroup parent, Object holder, Object item);
    }
}
