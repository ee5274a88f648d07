/*
 * Wraps one row view and looks up child views by id on each call, without caching. Helpers set
 * text, toggle visibility or load an image URL through the global ImageLoader.
 */
package com.teltavia.yy.conversation.utils.fzbaseadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通用行持有者: 按 id 设置文字、显示状态和图片
 */
public class CommonViewHolder {
    private View mConvertView;

    public CommonViewHolder(View convertView) {
        this.mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        // findViewById runs each time and returns null for an id that is not in this row.
        return mConvertView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        ((TextView) mConvertView.findViewById(viewId)).setText(text);
    }

    /**
     * 显示(true)或隐藏(false)文字控件
     */
    public void setText(int viewId, boolean visible) {
        // Only visibility changes here, just as in setImageStatus; GONE also frees the space in
        // the layout.
        mConvertView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示(true)或隐藏(false)图片控件
     */
    public void setImageStatus(int viewId, boolean visible) {
        mConvertView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageLoaderUrl(int viewId, String url) {
        // Uses ImageLoader's default display options, unlike NewsListAdapter.showImage, which
        // passes list options.
        ImageLoader.getInstance().displayImage(url, (ImageView) mConvertView.findViewById(viewId));
    }
}
