/*
 * ViewPager subclass that adds only the two standard constructors, so it behaves as ViewPager
 * does.
 */
package com.teltavia.yy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 栏目页用的 ViewPager
 */
public class MyViewPagerScrollble extends ViewPager {

    public MyViewPagerScrollble(Context context) {
        super(context);
    }

    public MyViewPagerScrollble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
