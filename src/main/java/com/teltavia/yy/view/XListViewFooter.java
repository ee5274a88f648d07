/*
 * Footer for XListView: a LinearLayout holding one centred hint TextView. XListView sets its text
 * to the load state and toggles its visibility with hide and show.
 */
package com.teltavia.yy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XListView 底部的"加载更多"
 */
public class XListViewFooter extends LinearLayout {

    private TextView mHintView;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of vertical padding in pixels, truncated by the cast.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setPadding(0, padding, 0, padding);
        mHintView.setTextColor(Color.parseColor("#666666"));
        mHintView.setText("加载更多");
        addView(mHintView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置提示文字
     */
    void setHint(String hint) {
        // Package-private, so only classes in this package, such as XListView, change the text.
        mHintView.setText(hint);
    }

    /**
     * 隐藏底部(高度为0)
     */
    public void hide() {
        // Only the inner TextView goes GONE. The unpadded LinearLayout stays in the list but has
        // no visible content, so the footer row collapses.
        mHintView.setVisibility(View.GONE);
    }

    /**
     * 显示底部
     */
    public void show() {
        // Shows the hint again with whatever text setHint last set.
        mHintView.setVisibility(View.VISIBLE);
    }
}
