/*
 * Banner view: a vertical LinearLayout whose first child is a ViewPager of ImageViews and whose
 * second child is a single-line title TextView. setImageResources rebuilds the pages and hands
 * each URL to the listener for loading and for clicks, while the page-change listener keeps the
 * title in step with the selected page. A main-thread Handler runs a runnable every CYCLE_DELAY ms
 * that advances the page and reposts itself while there is more than one image. The runnable is
 * removed on detach and reposted on attach.
 */
package com.teltavia.yy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.yy.adapter.MyPagerAdapter;

import java.util.ArrayList;

/**
 * 轮播图: 上面是图片的 ViewPager, 下面一行是当前图片的标题, 每隔几秒自动翻页
 */
public class ImageCycleView extends LinearLayout {

    // 自动翻页的间隔
    private static final int CYCLE_DELAY = 3000;
    private Context mContext;
    private ViewPager mViewPager;
    private TextView mTitleView;
    /**
     * These are the pages the pager shows. setImageResources clears and refills them, and the
     * runnable and attach logic read their count.
     */
    private ArrayList<View> mImageViews = new ArrayList<>();
    /**
     * Titles by page index. This list may be shorter than the page list; showTitle then shows an
     * empty string.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * The handler is bound to the main looper, so the runnable changes pages on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 自动翻到下一张
     */
    private Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // With one page or none, the runnable stops without reposting, which ends the cycle.
            if (mImageViews.size() > 1) {
                // This wraps to the first page: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
                // Reposting itself keeps the cycle going until it is removed or the page count
                // drops.
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        // Weight 1 with zero height gives the pager all the height the title leaves. The home
        // tests read child 0 as the pager and child 1 as the title, so this order matters.
        addView(mViewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        // 6 dp is converted to pixels and truncated.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding, padding, padding);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    /**
     * 设置轮播的图片和标题
     */
    public void setImageResources(ArrayList<String> imageUrlList, ArrayList<String> imageTitleList,
                                  final ImageCycleViewListener imageCycleViewListener) {
        // Removing the pending runnable first stops a second call from running two cycles at once.
        mHandler.removeCallbacks(mCycleRunnable);
        mImageViews.clear();
        mTitles.clear();
        if (imageTitleList != null) {
            mTitles.addAll(imageTitleList);
        }
        if (imageUrlList != null) {
            for (int i = 0; i < imageUrlList.size(); i++) {
                final String url = imageUrlList.get(i);
                // These are copied into finals, so each click listener reports its own URL and
                // index.
                final int position = i;
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageCycleViewListener.onImageClick(url, position, v);
                    }
                });
                // The listener must be non-null whenever the URL list has entries: displayImage is
                // called here for each URL, and clicks call it later.
                imageCycleViewListener.displayImage(url, imageView);
                mImageViews.add(imageView);
            }
        }
        // A fresh adapter on each call replaces the previous pages.
        mViewPager.setAdapter(new MyPagerAdapter(mImageViews));
        // The first title is set here directly rather than waiting for a page change. With no
        // titles it shows an empty string.
        showTitle(0);
        // 多于一张时自动翻页
        if (mImageViews.size() > 1) {
            mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    /**
     * 去掉底部标题
     */
    public void setCycleViewTitleVisibility() {
        // GONE rather than INVISIBLE, so the pager takes the freed height through its weight.
        mTitleView.setVisibility(View.GONE);
    }

    private void showTitle(int position) {
        // An out-of-range position shows an empty string instead of throwing.
        mTitleView.setText(position < mTitles.size() ? mTitles.get(position) : "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新显示时继续自动翻页
        mHandler.removeCallbacks(mCycleRunnable);
        // The earlier removeCallbacks means an attach after setImageResources does not queue a
        // second runnable.
        if (mImageViews.size() > 1) {
            mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the cycle, so no page changes are posted while the view is off screen.
        mHandler.removeCallbacks(mCycleRunnable);
    }

    /**
     * 轮播图的回调: 显示图片和点击图片
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        /**
         * info receives the image URL passed to setImageResources, and position is its index in
         * that list.
         */
        void onImageClick(String info, int position, View imageView);
    }
}
