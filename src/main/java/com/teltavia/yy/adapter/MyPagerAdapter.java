/*
 * Pages a list of prebuilt Views. instantiateItem adds the page's own View to the container and
 * returns that View as the page key, so isViewFromObject is an identity check and destroyItem just
 * removes the View again.
 */
package com.teltavia.yy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以一组 View 为页面的 ViewPager 适配器
 */
public class MyPagerAdapter extends PagerAdapter {

    /**
     * Kept by reference; getCount reads the list's current size.
     */
    private ArrayList<View> mListViews;

    public MyPagerAdapter(ArrayList<View> listViews) {
        mListViews = listViews;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
