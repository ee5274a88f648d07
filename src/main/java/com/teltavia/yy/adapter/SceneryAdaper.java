/*
 * Binds a list of SceneryContentVo records to list rows in one of three layouts: a single small
 * image, one wide image, or three images side by side. getItemViewType maps each record's
 * list-view-type string to 1, 2 or 3. getView uses that number twice: first to build or reuse a
 * row through a view holder stored as the view's tag, then to fill that holder. Image sizes are
 * scaled from the screen width read once in the constructor. On each bind, settings row 1 is read
 * through SettingDao, and its isNoPic flag decides whether the record's image URL or a fixed
 * drawable URI is shown.
 */
package com.teltavia.yy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dataclass.SceneryContentVo;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.util.ScreenUtils;

import java.util.List;

public class SceneryAdaper extends BaseAdapter {
	/**
	 * The caller's list is stored as passed, not copied, so getCount, getItem and getView all
	 * index into the same list the caller holds.
	 */
	private List<SceneryContentVo> mSceneryContentVos;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Captured once here; every image width and height computed in getView is derived from this
	 * value.
	 */
	private int screenWidth;

	public SceneryAdaper(Context context,
			List<SceneryContentVo> mShopInfoDataInfo) {
		mSceneryContentVos = mShopInfoDataInfo;
		this.context = context;
		inflater = LayoutInflater.from(context);
		screenWidth = ScreenUtils.getScreenWidth(context);
	}

	@Override
	public int getCount() {
		return mSceneryContentVos.size();
	}

	@Override
	public Object getItem(int position) {
		return mSceneryContentVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id matches a record only while the list order
		// stays the same.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// 列表项类型：1张图片为1，大图为2，3张图片为3
		int itemNumber = 1;
		// Any value other than "2" or "3", including null, falls back to 1; for example "3" gives
		// 3 while "4" gives 1.
		if (mSceneryContentVos.get(position).getListViewType() != null
				&& mSceneryContentVos.get(position).getListViewType()
						.equals("2")) {
			itemNumber = 2;
		} else if (mSceneryContentVos.get(position).getListViewType() != null
				&& mSceneryContentVos.get(position).getListViewType()
						.equals("3")) {
			itemNumber = 3;
		}

		return itemNumber;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder matching the type gets assigned below and the other two stay null, so
		// the fill switch further down touches just the holder of its own case.
		ViewHolderOne holderOne = null;
		ViewHolderBig holderBig = null;
		ViewHolderThree holderThree = null;
		// Computed once and used by both switches below, so the creation step and the fill step
		// always agree on the layout.
		int type = getItemViewType(position);
		// Fresh row: inflate the layout for the type, look up its child views once, and keep them
		// on the tag so later binds skip findViewById.
		if (convertView == null) {
			switch (type) {
			case 1:
				holderOne = new ViewHolderOne();
				convertView = inflater.inflate(
						R.layout.busniess_one_listview_item, null);
				holderOne.mIvonpictureimages = (ImageView) convertView
						.findViewById(R.id.ivonpictureimages);
				holderOne.mTvonpicturetitle = (TextView) convertView
						.findViewById(R.id.tvonpicturetitle);
				holderOne.mBuniessListviewItemAdd = (TextView) convertView
						.findViewById(R.id.buniess_listview_item_add);
				holderOne.mTvoneviewCount = (TextView) convertView
						.findViewById(R.id.tvoneviewCount);
				holderOne.mScenery_tv_special = (TextView) convertView
						.findViewById(R.id.scenery_tv_special);
				holderOne.llCommentViews = (LinearLayout) convertView.findViewById(R.id.llCommentViews);
				// The holder rides on the view's tag; the reuse path below tells row kinds apart
				// by the holder's class.
				convertView.setTag(holderOne);
				break;
			case 2:
				holderBig = new ViewHolderBig();
				convertView = inflater.inflate(R.layout.busniess_listview_item,
						null);
				holderBig.buniess_listview_item_image = (ImageView) convertView
						.findViewById(R.id.buniess_listview_item_image);
				holderBig.buniess_listview_item_shopname = (TextView) convertView
						.findViewById(R.id.buniess_listview_item_shopname);
				holderBig.buniess_listview_item_add = (TextView) convertView
						.findViewById(R.id.buniess_listview_item_add);
				holderBig.buniess_listview_item_comments = (TextView) convertView
						.findViewById(R.id.buniess_listview_item_comments);
				holderBig.tvSetTop = (TextView) convertView
						.findViewById(R.id.tvSetTop);
				holderBig.tvinfoLabel = (TextView) convertView
						.findViewById(R.id.tvinfoLabel);
				holderBig.mScenery_tv_special = (TextView) convertView
						.findViewById(R.id.scenery_tv_special);
				holderBig.rlShowMsg = (RelativeLayout) convertView.findViewById(R.id.rlShowMsg);
				convertView.setTag(holderBig);
				break;
			case 3:
				holderThree = new ViewHolderThree();
				convertView = inflater.inflate(
						R.layout.busniess_three_listview_item, null);
				holderThree.mTvthreepictureone = (ImageView) convertView
						.findViewById(R.id.tvthreepictureone);
				holderThree.mTvthreepicturetwo = (ImageView) convertView
						.findViewById(R.id.tvthreepicturetwo);
				holderThree.mTvthreepicturethree = (ImageView) convertView
						.findViewById(R.id.tvthreepicturethree);
				holderThree.mTvthreepicturetitle = (TextView) convertView
						.findViewById(R.id.tvthreepicturetitle);
				holderThree.mBuniessListviewItemAdd = (TextView) convertView
						.findViewById(R.id.buniess_listview_item_add);
				holderThree.mScenery_tv_special = (TextView) convertView
						.findViewById(R.id.scenery_tv_special);
				holderThree.lin_address = (LinearLayout) convertView.findViewById(R.id.lin_address);
				convertView.setTag(holderThree);
				break;
			default:
				holderOne = new ViewHolderOne();
				convertView = inflater.inflate(
						R.layout.busniess_one_listview_item, null);
				holderOne.mIvonpictureimages = (ImageView) convertView
						.findViewById(R.id.ivonpictureimages);
				holderOne.mTvonpicturetitle = (TextView) convertView
						.findViewById(R.id.tvonpicturetitle);
				holderOne.mBuniessListviewItemAdd = (TextView) convertView
						.findViewById(R.id.buniess_listview_item_add);
				holderOne.mTvoneviewCount = (TextView) convertView
						.findViewById(R.id.tvoneviewCount);
				holderOne.mScenery_tv_special = (TextView) convertView
						.findViewById(R.id.scenery_tv_special);
				holderOne.llCommentViews = (LinearLayout) convertView.findViewById(R.id.llCommentViews);
				convertView.setTag(holderOne);
				break;
			}

		} else {
			switch (type) {
			case 1:
				// On a match the cached child views are reused as they are, with whatever content
				// and visibility the previous item left on them.
				if (convertView.getTag() instanceof ViewHolderOne) {
					holderOne = (ViewHolderOne) convertView.getTag();
				} else {
					holderOne = new ViewHolderOne();
					// On a mismatch the recycled view is dropped and replaced by a new inflation,
					// built the same way as in the fresh-row path.
					convertView = inflater.inflate(
							R.layout.busniess_one_listview_item, null);
					holderOne.mIvonpictureimages = (ImageView) convertView
							.findViewById(R.id.ivonpictureimages);
					holderOne.mTvonpicturetitle = (TextView) convertView
							.findViewById(R.id.tvonpicturetitle);
					holderOne.mBuniessListviewItemAdd = (TextView) convertView
							.findViewById(R.id.buniess_listview_item_add);
					holderOne.mTvoneviewCount = (TextView) convertView
							.findViewById(R.id.tvoneviewCount);
					holderOne.mScenery_tv_special = (TextView) convertView
							.findViewById(R.id.scenery_tv_special);
					holderOne.llCommentViews = (LinearLayout) convertView.findViewById(R.id.llCommentViews);
					convertView.setTag(holderOne);
				}
				break;
			case 2:
				// The wide-image row is recognised only by a ViewHolderBig tag; a view from either
				// of the other layouts is rebuilt.
				if (convertView.getTag() instanceof ViewHolderBig) {
					holderBig = (ViewHolderBig) convertView.getTag();
				} else {
					holderBig = new ViewHolderBig();
					convertView = inflater.inflate(
							R.layout.busniess_listview_item, null);
					holderBig.buniess_listview_item_image = (ImageView) convertView
							.findViewById(R.id.buniess_listview_item_image);
					holderBig.buniess_listview_item_shopname = (TextView) convertView
							.findViewById(R.id.buniess_listview_item_shopname);
					holderBig.buniess_listview_item_add = (TextView) convertView
							.findViewById(R.id.buniess_listview_item_add);
					holderBig.buniess_listview_item_comments = (TextView) convertView
							.findViewById(R.id.buniess_listview_item_comments);
					holderBig.tvSetTop = (TextView) convertView
							.findViewById(R.id.tvSetTop);
					holderBig.tvinfoLabel = (TextView) convertView
							.findViewById(R.id.tvinfoLabel);
					holderBig.mScenery_tv_special = (TextView) convertView
							.findViewById(R.id.scenery_tv_special);
					holderBig.rlShowMsg = (RelativeLayout) convertView.findViewById(R.id.rlShowMsg);
					convertView.setTag(holderBig);
				}
				break;
			case 3:
				// The three-image row is recognised only by a ViewHolderThree tag; a view from
				// either of the other layouts is rebuilt.
				if (convertView.getTag() instanceof ViewHolderThree) {
					holderThree = (ViewHolderThree) convertView.getTag();
				} else {
					holderThree = new ViewHolderThree();
					convertView = inflater.inflate(
							R.layout.busniess_three_listview_item, null);
					holderThree.mTvthreepictureone = (ImageView) convertView
							.findViewById(R.id.tvthreepictureone);
					holderThree.mTvthreepicturetwo = (ImageView) convertView
							.findViewById(R.id.tvthreepicturetwo);
					holderThree.mTvthreepicturethree = (ImageView) convertView
							.findViewById(R.id.tvthreepicturethree);
					holderThree.mTvthreepicturetitle = (TextView) convertView
							.findViewById(R.id.tvthreepicturetitle);
					holderThree.mBuniessListviewItemAdd = (TextView) convertView
							.findViewById(R.id.buniess_listview_item_add);
					holderThree.mScenery_tv_special = (TextView) convertView
							.findViewById(R.id.scenery_tv_special);
					holderThree.lin_address = (LinearLayout) convertView.findViewById(R.id.lin_address);
					convertView.setTag(holderThree);
				}
				break;
			default:
				if (convertView.getTag() instanceof ViewHolderOne) {
					holderOne = (ViewHolderOne) convertView.getTag();
				} else {
					holderOne = new ViewHolderOne();
					convertView = inflater.inflate(
							R.layout.busniess_one_listview_item, null);
					holderOne.mIvonpictureimages = (ImageView) convertView
							.findViewById(R.id.ivonpictureimages);
					holderOne.mTvonpicturetitle = (TextView) convertView
							.findViewById(R.id.tvonpicturetitle);
					holderOne.mBuniessListviewItemAdd = (TextView) convertView
							.findViewById(R.id.buniess_listview_item_add);
					holderOne.mTvoneviewCount = (TextView) convertView
							.findViewById(R.id.tvoneviewCount);
					holderOne.mScenery_tv_special = (TextView) convertView
							.findViewById(R.id.scenery_tv_special);
					convertView.setTag(holderOne);
				}

				break;
			}
		}

		// Second pass fills the holder chosen above; each case reads only the holder variable that
		// its own branch assigned.
		switch (type) {
		case 1:
			// 1张图片
			LinearLayout.LayoutParams mLayoutParams1 = (LinearLayout.LayoutParams) holderOne.mIvonpictureimages
					.getLayoutParams();
			// The thumbnail is a quarter of the screen wide with a 4:3 shape; for a width of 1080
			// this gives 270 by 202, since integer division truncates 810/4.
			mLayoutParams1.width = screenWidth / 4;
			mLayoutParams1.height = screenWidth / 4 * 3 / 4;
			holderOne.mIvonpictureimages.setLayoutParams(mLayoutParams1);
			// Settings are re-read from storage for every bound row, and any exception from the
			// lookup or the image call is printed and swallowed, so the row still gets its texts.
			try {
				SettingDao settingDao1 = new SettingDao(context);
				SettingClass settingClass = settingDao1.queryForId(1);
				// With no settings row no image call is made, so a reused ImageView keeps whatever
				// image it showed before.
				if (settingClass != null) {
					// Flag 0 with a non-null URL loads the record's image; any other flag value,
					// or a null URL, shows the fixed drawable URI instead.
					if (settingClass.isNoPic == 0
							&& mSceneryContentVos.get(position).getImageUrl() != null) {
						ImageLoader.getInstance().displayImage(
								mSceneryContentVos.get(position).getImageUrl(),
								holderOne.mIvonpictureimages); // 设置图片
					} else {
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderOne.mIvonpictureimages); // 设置图片
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The comment area is hidden for records whose type name is exactly "专题" and shown
			// otherwise; both branches are needed because recycled rows keep the visibility set by
			// earlier items.
			if(mSceneryContentVos.get(position)
					.getTypeName().equals("专题")){
				holderOne.llCommentViews.setVisibility(View.GONE);
			}else{
				holderOne.llCommentViews.setVisibility(View.VISIBLE);
			}
		
			// Set visible on every bind rather than relying on the state left by the layout or a
			// previous item.
			holderOne.mScenery_tv_special.setVisibility(View.VISIBLE);
			holderOne.mScenery_tv_special.setText(mSceneryContentVos
					.get(position).getTypeName() + "");
			holderOne.mTvonpicturetitle.setText(mSceneryContentVos.get(position)
					.getName());
			// Shows the record's preformatted distance text as given, with no further formatting
			// here.
			holderOne.mBuniessListviewItemAdd
					.setText(mSceneryContentVos.get(position)
							.getDistanceFormatted());
			break;

		case 2:

			RelativeLayout.LayoutParams mLayoutParams2 = (RelativeLayout.LayoutParams) holderBig.buniess_listview_item_image
					.getLayoutParams();
			// The wide image keeps its layout width and takes 3/7 of the screen width as height,
			// multiplied before dividing; a width of 1080 gives 3240/7 = 462.
			mLayoutParams2.height = screenWidth * 3 / 7;
			holderBig.buniess_listview_item_image
					.setLayoutParams(mLayoutParams2);
			// Same settings-driven choice as the single-image case, targeting the wide image.
			try {
				SettingDao settingDao = new SettingDao(context);
				SettingClass settingClass = settingDao.queryForId(1);
				if (settingClass != null) {
					if (settingClass.isNoPic == 0
							&& mSceneryContentVos.get(position).getImageUrl() != null) {
						ImageLoader.getInstance().displayImage(
								mSceneryContentVos.get(position).getImageUrl(),
								holderBig.buniess_listview_item_image);
					} else {
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderBig.buniess_listview_item_image);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Same "专题" rule as the single-image case, applied to rlShowMsg; reused rows are reset
			// by the else branch.
			if(mSceneryContentVos.get(position)
					.getTypeName().equals("专题")){
				holderBig.rlShowMsg.setVisibility(View.GONE);
			}else{
				holderBig.rlShowMsg.setVisibility(View.VISIBLE);
			}
			holderBig.mScenery_tv_special.setVisibility(View.VISIBLE);
			
			holderBig.mScenery_tv_special.setText(mSceneryContentVos
					.get(position).getTypeName() + "");
			holderBig.buniess_listview_item_shopname
					.setText(mSceneryContentVos.get(position).getName());
			holderBig.buniess_listview_item_add
					.setText(mSceneryContentVos.get(position)
							.getDistanceFormatted());
			
			break;
		case 3:

			// 3张图片
			LinearLayout.LayoutParams mLayoutParamsthreel = (LinearLayout.LayoutParams) holderThree.mTvthreepictureone
					.getLayoutParams();
			// The first image takes a full third of the screen width, while the other two subtract
			// 20 first; at 1080 the first is 360 by 270 and the others 353 by 264.
			mLayoutParamsthreel.height = screenWidth / 3 * 3 / 4;
			mLayoutParamsthreel.width = screenWidth / 3;
			holderThree.mTvthreepictureone.setLayoutParams(mLayoutParamsthreel);

			LinearLayout.LayoutParams mLayoutParamstwo = (LinearLayout.LayoutParams) holderThree.mTvthreepicturetwo
					.getLayoutParams();
			mLayoutParamstwo.height = (screenWidth - 20) / 3 * 3 / 4;
			mLayoutParamstwo.width = (screenWidth - 20) / 3;
			holderThree.mTvthreepicturetwo.setLayoutParams(mLayoutParamstwo);

			LinearLayout.LayoutParams mLayoutParamsthree = (LinearLayout.LayoutParams) holderThree.mTvthreepicturethree
					.getLayoutParams();
			mLayoutParamsthree.height = (screenWidth - 20) / 3 * 3 / 4;
			mLayoutParamsthree.width = (screenWidth - 20) / 3;
			holderThree.mTvthreepicturethree
					.setLayoutParams(mLayoutParamsthree);

			// Stays null when the URL field is null or empty, which sends every image to the fixed
			// drawable below.
			String[] imagestr = null;
			if (!TextUtils.isEmpty(mSceneryContentVos.get(position)
					.getImageUrl())) {
				// 获取所有图片路径
				imagestr = mSceneryContentVos.get(position).getImageUrl()
						.split(",");
			}
			try {
				SettingDao settingDao = new SettingDao(context);
				SettingClass settingClass = settingDao.queryForId(1);
				if (settingClass.getIsNoPic() == 0) {
					// Uses at most the first three entries and fills the rest with the fixed
					// drawable; "a,b," splits into two entries because String.split drops trailing
					// empty strings, so the third image gets the drawable.
					if (imagestr != null && imagestr.length > 2) {
						ImageLoader.getInstance().displayImage(imagestr[0],
								holderThree.mTvthreepictureone); // 设置图片
						ImageLoader.getInstance().displayImage(imagestr[1],
								holderThree.mTvthreepicturetwo); // 设置图片
						ImageLoader.getInstance().displayImage(imagestr[2],
								holderThree.mTvthreepicturethree); // 设置图片
					} else if (imagestr != null && imagestr.length > 1) {
						ImageLoader.getInstance().displayImage(imagestr[0],
								holderThree.mTvthreepictureone); // 设置图片
						ImageLoader.getInstance().displayImage(imagestr[1],
								holderThree.mTvthreepicturetwo); // 设置图片
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderThree.mTvthreepicturethree); // 设置图片
					} else if (imagestr != null && imagestr.length > 0) {
						ImageLoader.getInstance().displayImage(imagestr[0],
								holderThree.mTvthreepictureone); // 设置图片
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderThree.mTvthreepicturetwo); // 设置图片
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderThree.mTvthreepicturethree); // 设置图片
					} else {
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderThree.mTvthreepictureone); // 设置图片
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderThree.mTvthreepicturetwo); // 设置图片
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderThree.mTvthreepicturethree); // 设置图片
					}
				} else {
					ImageLoader.getInstance().displayImage(
							"drawable://2130837737",
							holderThree.mTvthreepictureone); // 设置图片
					ImageLoader.getInstance().displayImage(
							"drawable://2130837737",
							holderThree.mTvthreepicturetwo); // 设置图片
					ImageLoader.getInstance().displayImage(
							"drawable://2130837737",
							holderThree.mTvthreepicturethree); // 设置图片
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Same "专题" rule, here hiding or showing lin_address on each bind.
			if(mSceneryContentVos.get(position)
					.getTypeName().equals("专题")){
				holderThree.lin_address.setVisibility(View.GONE);
			}else{
				holderThree.lin_address.setVisibility(View.VISIBLE);
			}
			
			holderThree.mScenery_tv_special.setVisibility(View.VISIBLE);
			holderThree.mScenery_tv_special.setText(mSceneryContentVos
					.get(position).getTypeName() + "");
			// Title and distance are set on every bind, so a reused row never shows the previous
			// item's text.
			holderThree.mTvthreepicturetitle.setText(mSceneryContentVos.get(
					position).getName());
			holderThree.mBuniessListviewItemAdd
					.setText(mSceneryContentVos.get(position)
							.getDistanceFormatted());
			
			

			break;

		default:

			LinearLayout.LayoutParams mLayoutParams3 = (LinearLayout.LayoutParams) holderOne.mIvonpictureimages
					.getLayoutParams();
			mLayoutParams3.width = screenWidth / 4;
			mLayoutParams3.height = screenWidth / 4 * 3 / 4;
			holderOne.mIvonpictureimages.setLayoutParams(mLayoutParams3);
			try {
				SettingDao settingDao1 = new SettingDao(context);
				SettingClass settingClass = settingDao1.queryForId(1);
				if (settingClass != null) {
					if (settingClass.isNoPic == 0
							&& mSceneryContentVos.get(position).getImageUrl() != null) {
						ImageLoader.getInstance().displayImage(
								mSceneryContentVos.get(position).getImageUrl(),
								holderOne.mIvonpictureimages); // 设置图片
					} else {
						ImageLoader.getInstance().displayImage(
								"drawable://2130837737",
								holderOne.mIvonpictureimages); // 设置图片
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(mSceneryContentVos.get(position)
					.getTypeName().equals("专题")){
				holderOne.llCommentViews.setVisibility(View.GONE);
			}else{
				holderOne.llCommentViews.setVisibility(View.VISIBLE);
			}
			
			holderOne.mScenery_tv_special.setVisibility(View.VISIBLE);
			holderOne.mScenery_tv_special.setText(mSceneryContentVos
					.get(position).getTypeName() + "");
			holderOne.mTvonpicturetitle.setText(mSceneryContentVos.get(position)
					.getName());
			holderOne.mBuniessListviewItemAdd
					.setText(mSceneryContentVos.get(position)
							.getDistanceFormatted());
			break;
		}

		// Returns the possibly replaced view; on a type mismatch this is a newly inflated view,
		// not the convertView that was passed in.
		return convertView;
	}

	/**
	 * Child views of the single-image layout, cached on the row's tag by getView.
	 */
	private static class ViewHolderOne {
		ImageView mIvonpictureimages;
		TextView mTvonpicturetitle;
		TextView mBuniessListviewItemAdd;
		TextView mTvoneviewCount;
		TextView mScenery_tv_special;
		LinearLayout llCommentViews;
	}

	/**
	 * Child views of the wide-image layout, cached on the row's tag by getView.
	 */
	private static class ViewHolderBig {
		ImageView buniess_listview_item_image;
		TextView buniess_listview_item_shopname;
		TextView buniess_listview_item_add;
		TextView buniess_listview_item_comments;
		TextView tvSetTop;
		TextView tvinfoLabel;
		TextView mScenery_tv_special;
		RelativeLayout rlShowMsg;
	}

	/**
	 * Child views of the three-image layout; the three ImageViews are filled in order from the
	 * comma-separated URL list.
	 */
	private static class ViewHolderThree {
		ImageView mTvthreepictureone;
		ImageView mTvthreepicturetwo;
		ImageView mTvthreepicturethree;
		TextView mTvthreepicturetitle;
		TextView mBuniessListviewItemAdd;
		TextView mScenery_tv_special;
		LinearLayout lin_address;
	}
}
