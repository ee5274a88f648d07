/*
 * ListView that measures itself tall enough for all its rows, for use inside a ScrollView.
 */
package com.teltavia.yy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的列表(放在 ScrollView 里用)
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限制, 量出所有行
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is small enough to fit the size bits of a MeasureSpec. AT_MOST
        // with this size lets ListView measure every row instead of stopping at a screen's height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
