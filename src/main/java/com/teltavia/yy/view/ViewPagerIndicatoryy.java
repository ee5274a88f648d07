/*
 * Builds a horizontal row of tabs for a ViewPager and keeps it in step with paging.
 * setTabItemTitles fills the row with labelled TextViews whose top icon comes from a remote image
 * or a local fallback. setTabItemTitleDataClass fills it with plain ImageViews instead. Both
 * register each child in mapView under its index and wire clicks to the pager. setViewPager must
 * run before any tab is clicked; it installs the pager listener that recolors labels on selection
 * and, on every scroll step, calls scroll. scroll measures tabs through mapView and moves the
 * enclosing BounceScrollView, with the shared lp, SPACING and mTabVisibleCount carrying layout
 * state between these steps.
 */
package com.teltavia.yy.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.yy.R;
import com.teltavia.yy.dataclass.TabItemTitleDataClass;
import com.teltavia.yy.util.AppUtil;
import com.teltavia.yy.util.BaseTools;
import com.teltavia.yy.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerIndicatoryy extends LinearLayout
{

	private Paint mPaint;

	private Path mPath;

	/**
	 * Zero means not yet known; initTabConut then derives it from measured tab widths, and any
	 * result below one becomes 4.
	 */
	private int mTabVisibleCount;

	/**
	 * SPACING is static, so a value set by generateTextViewBg on one instance is seen by every
	 * instance; scroll and initTabConut count it twice per tab, as left plus right margin.
	 */
	private static int SPACING = 25;
	private List<String> mTabTitles;
	private List<TabItemTitleDataClass> mTabTitlesDataClass;
	public ViewPager mViewPager;
	private static final float RADIO_TRIANGEL = 1.0f / 6;
	/**
	 * Computed while field initializers run, after the LinearLayout constructor has set the
	 * context; integer division comes first, so a 1080-pixel-wide screen gives 1080 / 3 = 360,
	 * times 1/6 = 60.
	 */
	private final int DIMENSION_TRIANGEL_WIDTH = (int) (getScreenWidth() / 3 * RADIO_TRIANGEL);

	@SuppressWarnings("unused")
	private int mTriangleWidth, mTriangleHeight;

	private float mTranslationX;

	private int mInitTranslationX;

	private PageChangeListener onPageChangeListener;

	/**
	 * Default label color, applied when a TextView tab is created and whenever resetTextViewColor
	 * runs; setColorNormal only affects tabs created or reset afterwards.
	 */
	public int COLOR_TEXT_NORMAL = 0xff666666;
	public int COLOR_TEXT_HIGHLIGHTCOLOR = 0x001148FF;

	public void setColorNormal(int colorInt)
	{
		COLOR_TEXT_NORMAL = colorInt;
	}

	public void setColorSelect(int colorInt)
	{
		COLOR_TEXT_HIGHLIGHTCOLOR = colorInt;
	}

	public ViewPagerIndicatoryy(Context context)
	{
		this(context, null);
	}

	private int tabWidth;
	private Context mContext;

	public ViewPagerIndicatoryy(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
		a.recycle();

		mImageViewTemp = new ImageView(context);

		// The cast requires context to be an Activity; any other Context throws ClassCastException
		// here, and mActivity and both screen sizes below depend on it.
		mActivity = (Activity) context;
		heightPixels = BaseTools.getInstance().GetResolutionHeight(mActivity);
		screenWidth = ScreenUtils.getScreenWidth(mActivity);

		// One LayoutParams object is shared: generateTextView mutates this same instance and
		// assigns it to every tab, so all label tabs end up with identical width and margins.
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// 初始化画笔
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(getContext().getResources().getColor(R.color.red));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setPathEffect(new CornerPathEffect(3));
		mContext = context;
		// dp转px
		distanceDp45 = BaseTools.getInstance().dip2px(mContext, distancePx45);
		distanceDp35 = BaseTools.getInstance().dip2px(mContext, distancePx35);
		distanceDp25 = BaseTools.getInstance().dip2px(mContext, distancePx25);
		distanceDp15 = BaseTools.getInstance().dip2px(mContext, distancePx15);
		distanceDp9 = BaseTools.getInstance().dip2px(mContext, distancePx9);
		distanceDp8 = BaseTools.getInstance().dip2px(mContext, distancePx8);
		distanceDp10 = BaseTools.getInstance().dip2px(mContext, distancePx10);
		distanceDp12 = BaseTools.getInstance().dip2px(mContext, distancePx12);
		distanceDp2 = BaseTools.getInstance().dip2px(mContext, distancePx2);

		// Five fallback icons, indexed by tab position, that generateTextView shows while a remote
		// icon loads or when no URL is given.
		mDrawableIds.add(R.drawable.icon_cate_normal);

		mDrawableIds.add(R.drawable.icon_relaxation_normal);

		mDrawableIds.add(R.drawable.icon_stay_normal);

		mDrawableIds.add(R.drawable.icon_convenience_normal);

		mDrawableIds.add(R.drawable.icon_travel_normal);

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 初始的偏移量
		mInitTranslationX = 25;

	}

	public void setVisibleTabCount(int count) {
		this.mTabVisibleCount = count;
	}

	/**
	 * Precondition: tabItemTitleDataClass must hold at least as many entries as datas, because
	 * generateTextView looks up its image URL by the same index. The list is stored before the
	 * null check, so an empty datas still replaces it.
	 */
	public void setTabItemTitles(List<String> datas, List<TabItemTitleDataClass> tabItemTitleDataClass) {
		this.mTabTitlesDataClass = tabItemTitleDataClass;
		spacingTtile = BaseTools.getInstance().dip2px(mActivity, distanceRight);
		if (distanceRight != 0) {
			distanceleft = BaseTools.getInstance().dip2px(mActivity, 35);
		}
		// A null or empty datas leaves the current children, mapView and mTitleCount unchanged.
		if (datas != null && datas.size() > 0) {

			// Clearing mapView along with the children keeps its keys "0" to "n-1" matched to
			// getChildAt indices, which scroll and initTabConut rely on.
			removeAllViews();
			mapView.clear();
			this.mTabTitles = datas;
			mTitleCount = mTabTitles.size();

			for (int i = 0; i < mTabTitles.size(); i++) {

				addView(generateTextView(mTabTitles.get(i), i));

			}
			// Click listeners are attached only after all children exist, since setItemClickEvent
			// walks getChildCount.
			setItemClickEvent();
		}

	}
	private int spacingTtile;

	/**
	 * Builds one image-only tab. It sets the static SPACING from screen height (the 35 dp result
	 * on heights of 1440 or more, else the 25 dp one) and uses it as left and right margin. The
	 * image is fetched from imageUrl with "30.png" appended, showing icon_cate_normal while
	 * loading, on failure or when there is no URL.
	 */
	@SuppressWarnings("unused")
	private ImageView generateTextViewBg(TabItemTitleDataClass mTabItemInfo, final int i, String packageName) {
		ImageView iv = new ImageView(getContext());
		if (heightPixels >= 1440) {// 1920走这里
			SPACING = distanceDp35;
		} else {
			SPACING = distanceDp25;
		}
		lp.gravity = Gravity.TOP;
		lp.setMargins(SPACING, 0, SPACING, 0);
		iv.setLayoutParams(lp);

		if (!TextUtils.isEmpty(mTabItemInfo.imageUrl)) {

			ImageLoader.getInstance().displayImage(mTabItemInfo.imageUrl + "30.png", iv, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					iv.setImageResource(R.drawable.icon_cate_normal);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					iv.setImageResource(R.drawable.icon_cate_normal);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					iv.setImageBitmap(loadedImage);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		} else {
			iv.setImageResource(R.drawable.icon_cate_normal);
		}

		mapView.put("" + i, iv);
		return iv;
	}

	/**
	 * Builds one label tab: text anchored bottom-center at 13 sp with a 30 dp square icon drawn
	 * above it. The icon starts as the position's fallback from mDrawableIds and is replaced by
	 * the bitmap loaded from imageUrl plus "30.png"; the listener captures tv, i and the size as
	 * finals.
	 */
	private TextView generateTextView(String text,final int i) {
		final TextView tv = new TextView(getContext());

		// Setting width on the shared lp also changes every tab already added; on a 1080-pixel
		// screen each tab is 216 pixels wide.
		lp.width = getScreenWidth() / 5;
		final int dip2pxWidth = AppUtil.dip2px(mContext, 30);
		int dip2pxWidth12 = AppUtil.dip2px(mContext, 12);
		int dip2pxWidth13 = AppUtil.dip2px(mContext, 13);
		lp.setMargins(0, dip2pxWidth12, 0, dip2pxWidth13);
		tv.setLayoutParams(lp);

		tv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		tv.setTextColor(COLOR_TEXT_NORMAL);
		tv.setText(text);

		final ImageView iv = new ImageView(getContext());

		if (!TextUtils.isEmpty(mTabTitlesDataClass.get(i).imageUrl)) {

			ImageLoader.getInstance().displayImage(mTabTitlesDataClass.get(i).imageUrl + "30.png", iv, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					Drawable drawable = null;
					// Positions 0 to 4 get their own icon; later tabs reuse the first icon on
					// start and failure, but the fifth icon on cancel or when there is no URL.
					if (i < 5) {
						drawable = getResources().getDrawable(mDrawableIds.get(i));
					} else {
						drawable = getResources().getDrawable(mDrawableIds.get(0));
					}
					// setBounds is required because setCompoundDrawables, unlike the
					// WithIntrinsicBounds variant, draws with the drawable's own bounds.
					drawable.setBounds(0, 0, dip2pxWidth, dip2pxWidth);
					tv.setCompoundDrawables(null, drawable, null, null);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Drawable drawable = null;
					if (i < 5) {
						drawable = getResources().getDrawable(mDrawableIds.get(i));
					} else {
						drawable = getResources().getDrawable(mDrawableIds.get(0));
					}
					drawable.setBounds(0, 0, dip2pxWidth, dip2pxWidth);
					tv.setCompoundDrawables(null, drawable, null, null);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					Drawable drawable = new BitmapDrawable(loadedImage);
					drawable.setBounds(0, 0, dip2pxWidth, dip2pxWidth);
					tv.setCompoundDrawables(null, drawable, null, null);

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					Drawable drawable = null;
					if (i < 5) {
						drawable = getResources().getDrawable(mDrawableIds.get(i));
					} else {
						drawable = getResources().getDrawable(mDrawableIds.get(4));
					}
					drawable.setBounds(0, 0, dip2pxWidth, dip2pxWidth);
					tv.setCompoundDrawables(null, drawable, null, null);

				}
			});
		} else {
			Drawable drawable = null;
			if (i < 5) {
				drawable = getResources().getDrawable(mDrawableIds.get(i));
			} else {
				drawable = getResources().getDrawable(mDrawableIds.get(4));
			}
			drawable.setBounds(0, 0, dip2pxWidth, dip2pxWidth);
			tv.setCompoundDrawables(null, drawable, null, null);

		}
		tv.setCompoundDrawablePadding(10);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

		// mapView holds the TextView itself, so scroll measures the label tab rather than iv,
		// which serves only as the image loading target.
		mapView.put("" + i, tv);
		return tv;
	}

	/**
	 * Replaces all tabs with image-only tabs from generateTextViewBg. It first records the pixel
	 * size of icon_cate_normal and swaps lp for a fresh wrap-content instance, so these tabs size
	 * to their images; a null or empty list leaves the current children in place.
	 */
	public void setTabItemTitleDataClass(List<TabItemTitleDataClass> tabItemTitleDataClass, String packageName) {
		spacingTtile = BaseTools.getInstance().dip2px(mActivity, distanceRight);
		this.packageName = packageName;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cate_normal);
		imageHeight = bitmap.getHeight();
		imageWidth = bitmap.getWidth();
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (distanceRight != 0) {
			distanceleft = BaseTools.getInstance().dip2px(mActivity, distanceDp35);
		}
		if (tabItemTitleDataClass != null && tabItemTitleDataClass.size() > 0) {

			removeAllViews();
			mapView.clear();
			this.mTabTitlesDataClass = tabItemTitleDataClass;
			mTitleCount = tabItemTitleDataClass.size();

			for (int i = 0; i < mTabTitlesDataClass.size(); i++) {

				addView(generateTextViewBg(tabItemTitleDataClass.get(i), i, packageName));

			}
			setItemClickEvent();
		}
	}

	private ImageView mImageViewTemp;
	private int heightPixels;
	private Activity mActivity;

	private int screenWidth;

	private LinearLayout.LayoutParams lp;
	// 图片高度
	private int imageHeight;
	// 图片宽度
	private int imageWidth;
	private int distanceDp45;
	private int distanceDp35;
	private int distanceDp25;
	private int distanceDp15;
	private int distanceDp9;
	private int distanceDp8;
	private int distanceDp10;
	private int distanceDp12;
	private int distanceDp2;
	// 右侧距离
	public int distanceRight = 35;
	// 左侧距离
	private int distanceleft = 0;
	// 包名
	private String packageName = "";
	private int distancePx45 = 15;
	private int distancePx35 = 12;
	private int distancePx25 = 8;
	private int distancePx15 = 5;
	private int distancePx9 = 3;
	private int distancePx8 = 3;
	private int distancePx10 = 3;
	private int distancePx12 = 4;
	private int distancePx2 = 1;
	// 图片资源id
	private ArrayList<Integer> mDrawableIds = new ArrayList<>();

	/**
	 * The listener is read at callback time, so it may be set before or after setViewPager; it
	 * receives each pager event after this view has handled it.
	 */
	public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
		this.onPageChangeListener = pageChangeListener;
	}

	/**
	 * 对外的ViewPager的回调接口
	 *
	 */
	public interface PageChangeListener
	{

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		public void onPageSelected(int position);

		public void onPageScrollStateChanged(int state);

	}

	/**
	 * Tab count from the last non-empty set call; scroll switches formulas when it exceeds 4.
	 */
	private int mTitleCount;

	/**
	 * 设置关联的ViewPager
	 * 
	 * @param viewPager
	 * @param pos
	 */
	public void setViewPager(ViewPager viewPager, BounceScrollView iv ,int pos) {
		// ViewPager.setOnPageChangeListener holds a single listener, so this replaces any set
		// earlier on the pager; iv is the container that scroll moves as pages slide.
		this.mViewPager = viewPager;

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Reset comes before highlighting so only the new position keeps the theme color.
				resetTextViewColor();
				highLightTextView(position);
				// 回调
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageSelected(position);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Called on every scroll frame with the page index and the fraction, 0 to 1,
				// toward the next page.
				scroll(iv, position, positionOffset);

				// 回调
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 回调
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
		// 设置当前页
		mViewPager.setCurrentItem(pos);
		// 高亮
		highLightTextView(pos);
	}

	/**
	 * 高亮文本
	 * 
	 * @param position
	 */
	protected void highLightTextView(int position) {
		// getChildAt returns null outside the children and the instanceof check then skips it;
		// image-only tabs are never recolored, and the color comes from the app_theme_color
		// resource.
		View view = getChildAt(position);
		if (view instanceof TextView)
		{
			((TextView) view).setTextColor(getResources().getColor(R.color.app_theme_color));
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		}
	}

	/**
	 * 重置文本颜色
	 */
	private void resetTextViewColor() {
		// Walks every child rather than only the old selection, so no previous index needs
		// tracking.
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(COLOR_TEXT_NORMAL);
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			}

		}

	}

	/**
	 * Keyed by the tab index written as a decimal string.
	 */
	private Map<String, View> mapView = new HashMap<String, View>();

	/**
	 * 设置点击事件
	 */
	public void setItemClickEvent() {
		// Each listener captures its own index j; a click throws NullPointerException if
		// setViewPager has not yet set mViewPager.
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			final int j = i;
			View view = getChildAt(i);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(j);

				}
			});
		}
	}

	private int allCountLength = 0;

	/**
	 * When mTabVisibleCount is 0, adds each tab's width plus 2 * SPACING until the sum exceeds
	 * screen width minus 100, and takes the overflowing index as the count that fits. With a 1080
	 * screen (limit 980), 200-pixel tabs and SPACING 40, sums run 280, 560, 840, 1120, giving 3;
	 * if all fit, or the first alone overflows, the count becomes 4.
	 */
	private void initTabConut() {

		if (mTabVisibleCount == 0) {
			for (int i = 0; i < mapView.size(); i++) {
				/**
				 * 所有标签的个数大于屏幕个数 屏幕 - 标签大于 标签 屏幕宽度不够放下所有标签
				 */
				int widthTab = mapView.get("" + i).getWidth();
				allCountLength = allCountLength + widthTab + SPACING * 2;
				int screenWidth2 = screenWidth - 100;

				if (screenWidth2 < allCountLength) {
					mTabVisibleCount = i;
					break;
				}

			}
		}
		if (mTabVisibleCount < 1) {
			mTabVisibleCount = 4;
		}

	}

	/**
	 * 初始化三角形指示器
	 * */
	@SuppressWarnings("unused")
	private void initLine() {

		mPath = new Path();
		mTriangleHeight = 5;

		if (mTitleCount > 4) {
			mPath.moveTo(-SPACING / 3, -mTriangleHeight);
			mPath.lineTo(-SPACING / 3, mTriangleHeight);
			mPath.lineTo(mTriangleWidth - (SPACING * 2 / 3) + SPACING - 15, 0);
			mPath.lineTo(mTriangleWidth - (SPACING * 2 / 3) + SPACING - 15, -mTriangleHeight);

		} else if (mTitleCount == 4) {
			mPath.moveTo(-SPACING / 3 + SPACING * 3 - 10, -mTriangleHeight);
			mPath.lineTo(-SPACING / 3 + SPACING * 3 - 10, mTriangleHeight);
			mPath.lineTo(mTriangleWidth + SPACING + 10, 0);
			mPath.lineTo(mTriangleWidth + SPACING + 10, -mTriangleHeight);

		} else {
			mPath.moveTo(-SPACING / 3 + SPACING * 4, -mTriangleHeight);
			mPath.lineTo(-SPACING / 3 + SPACING * 4 + 0, mTriangleHeight);
			mPath.lineTo(mTriangleWidth, 0);
			mPath.lineTo(mTriangleWidth, -mTriangleHeight);
		}
		mPath.close();
	}

	public void scroll(final BounceScrollView sv, final int position, float offset) {

		initTabConut();
		// A width of 0 means the tab is not laid out yet; posting defers the read until after
		// layout, so mTriangleWidth keeps its old value for this frame.
		if (mapView.get("" + position).getWidth() == 0) {
			mapView.get("" + position).post(new Runnable() {

				@Override
				public void run() {

					mTriangleWidth = mapView.get("" + position).getWidth();
				}
			});
		} else {
			mTriangleWidth = mapView.get("" + position).getWidth();

		}

		int mTranslationXtemp = 0;
		// With more than four tabs, each preceding tab counts its width plus both margins, then
		// the current tab's share by offset, plus SPACING - 20. With SPACING 40, 200-pixel tabs,
		// position 2 and offset 0.5: 560 + 140 + 20 = 720.
		if (mTitleCount > 4) {

			for (int i = 0; i < position; i++) {
				mTranslationXtemp = mTranslationXtemp + mapView.get("" + i).getWidth() + SPACING * 2;
			}
			mTranslationX = mTranslationXtemp + (mapView.get("" + position).getWidth() + SPACING * 2) * offset + SPACING - 20;

		} else {
			// With four or fewer tabs, margins are left out and 3 * SPACING is subtracted: 400 +
			// 100 - 120 = 380 for the same input.
			for (int i = 0; i < position; i++) {
				mTranslationXtemp = mTranslationXtemp + mapView.get("" + i).getWidth();
			}
			mTranslationX = mTranslationXtemp + mapView.get("" + position).getWidth() * offset - SPACING * 3;

		}

		// Per-tab step used to scroll the container, for example 200 + 70 + 40 - 25 = 285.
		tabWidth = mapView.get("" + position).getWidth() + 70 + SPACING - 25;

		// 容器移动，在tab处于移动至末尾是是适当移动
		if (offset > 0 && position >= (mTabVisibleCount - 1) && this.getChildCount() > mTabVisibleCount)
		{
			// The container moves only mid-swipe (offset above 0), with the page at or past the
			// last visible slot and more tabs than fit. With 3 visible, position 3, offset 0.5,
			// tabWidth 285 and SPACING 40: (3 - 2) * 285 + 142 + 20 = 447.
			if (mTabVisibleCount != 1)
			{
				sv.setScrolledTo((position - (mTabVisibleCount - 1)) * tabWidth + (int) (tabWidth * offset) + SPACING - 20, 0);
			} else
			{
				// 为count为1时 的特殊处理
				this.scrollTo(tabWidth * position + (int) (tabWidth * offset), 0);
			}

		} else if (offset > 0 && position <= mTabVisibleCount - 1 ) {
			// Reached mid-swipe when the page is before the last visible slot, or when all tabs
			// fit; the container returns to its start.
			sv.setScrolledTo(0, 0);
		}

		invalidate();

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Applies only to children declared in XML: each gets weight 0 and an equal share of the
		// screen width by mTabVisibleCount, then a click listener.
		int cCount = getChildCount();

		if (cCount == 0)
			return;

		for (int i = 0; i < cCount; i++) {
			View view = getChildAt(i);
			LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();

			lp.weight = 0;
			 lp.width = getScreenWidth() / mTabVisibleCount;
			view.setLayoutParams(lp);
		}

		setItemClickEvent();

	}

	/**
	 * 获得屏幕的宽度
	 * 
	 * @return
	 */
	public int getScreenWidth() {
		// Reads the full display width in pixels on each call, not this view's own measured width.
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	// 设置右侧的距离
	public void setDistanceRight(int distanceRight) {
		// Takes effect on the next setTabItemTitles or setTabItemTitleDataClass call, which
		// convert it from dp to pixels.
		this.distanceRight = distanceRight;
	}

}
