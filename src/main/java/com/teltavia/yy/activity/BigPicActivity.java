/*
 * Shows a picture story: the "newscontent" NewListInfo gives the title and a comma-separated image
 * list, each URL becomes a fit-center ImageView loaded by ImageLoader, and the views go into a
 * ViewPager through MyPagerAdapter. Swipe-to-close from the base class is turned off so sideways
 * swipes only page.
 */
package com.teltavia.yy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.adapter.MyPagerAdapter;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.util.Options;

import java.util.ArrayList;

/**
 * 图片新闻：标题 + 左右滑动的大图（images 以逗号分隔）
 */
public class BigPicActivity extends BaseActivity {
    private TextView mTvTitle;
    private ViewPager mViewPager;
    private ArrayList<View> mListViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        mTvTitle = (TextView) findViewById(R.id.tv_big_pic_title);
        mViewPager = (ViewPager) findViewById(R.id.vp_big_pic);
        NewListInfo info = (NewListInfo) getIntent().getSerializableExtra("newscontent");
        // Without the extra the title keeps its layout text and the pager gets no pages.
        if (info != null) {
            mTvTitle.setText(info.title);
            if (!TextUtils.isEmpty(info.images)) {
                // 每张图一个 ImageView
                for (String url : info.images.split(",")) {
                    // Blank entries are skipped, so "a.jpg, ,b.jpg" gives two pages; spaces around
                    // each URL are trimmed before loading.
                    if (TextUtils.isEmpty(url.trim())) {
                        continue;
                    }
                    ImageView iv = new ImageView(mContext);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoader.getInstance().displayImage(url.trim(), iv, Options.getListOptions());
                    mListViews.add(iv);
                }
            }
        }
        // Set even when the list is empty, leaving a pager with no pages.
        mViewPager.setAdapter(new MyPagerAdapter(mListViews));
    }

    // 向右滑动用于翻看上一张图，不关闭页面
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false keeps the base onFling from finishing the screen, so a right swipe only
        // pages back.
        return false;
    }
}
