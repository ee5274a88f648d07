/*
 * Feeds a list of ready-made column Fragments to a ViewPager through FragmentStatePagerAdapter,
 * which saves and drops the state of off-screen fragments.
 */
package com.teltavia.yy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 栏目页的 Fragment 适配器; 栏目列表变化后 notifyDataSetChanged 会重建所有页面
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list, not a copy; edit it, then call notifyDataSetChanged.
     */
    private ArrayList<Fragment> mFragments;

    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * POSITION_NONE marks every current page as gone. After a column list change, each page is
     * destroyed and taken again from getItem instead of keeping old fragments at old positions.
     */
    @Override
    public int getItemPosition(Object object) {
        // 每次刷新都重建页面
        return POSITION_NONE;
    }
}
