/*
 * A HorizontalScrollView with a public scroll-to method. It adds no scrolling behaviour of its
 * own.
 */
package com.teltavia.yy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 栏目标签的横向滚动条
 */
public class BounceScrollView extends HorizontalScrollView {

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滚动到指定位置
     */
    public void setScrolledTo(int x, int y) {
        // The position is absolute, not an offset from the current scroll.
        scrollTo(x, y);
    }
}
