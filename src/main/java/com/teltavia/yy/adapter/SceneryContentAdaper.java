/*
 * Fills each row of a holder-based list with one SceneryContentVo: an image chosen by the isNoPic
 * setting, the type label, the name, and, for records typed "景点", a distance with a location icon.
 * The data list and row layout id go to the CommonBaseAdapter constructor, and this class supplies
 * only convert.
 */
package com.teltavia.yy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.teltavia.yy.R;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.yy.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dataclass.SceneryContentVo;
import com.teltavia.yy.dataclass.SettingClass;

import java.util.List;

public class SceneryContentAdaper extends CommonBaseAdapter<SceneryContentVo> {
	
	private Context context;

	public SceneryContentAdaper(Context context,
			List<SceneryContentVo> datas, int layoutId) {
		super(context, datas, layoutId);
		this.context = context;
	}

	@Override
	public void convert(CommonViewHolder holder, SceneryContentVo bean) {
		// Reads settings row 1 on every call: flag 0 shows the record's URL and 1 shows a fixed
		// drawable URI, while any other value or a missing row leaves the image as the holder last
		// had it.
		SettingDao settingDao = new SettingDao(context);
		SettingClass settingClass = settingDao.queryForId(1);
		if(settingClass != null){
			if (settingClass.isNoPic==0) {
				//有图
				holder.setImageLoaderUrl(R.id.scenery_listview_item_image, bean.getImageUrl());
			}else if(settingClass.isNoPic==1){
				//无图
				holder.setImageLoaderUrl(R.id.scenery_listview_item_image, "drawable://2130837736");
			}
		}
		
		holder.setText(R.id.scenery_tv_special, bean.getTypeName());
		holder.setText(R.id.scenery_listview_item_name, bean.getName());
		// Distance and icon get the same flag, true only for "景点" records with a non-empty
		// formatted distance; every other case passes false to both, which also resets reused
		// rows.
		if(bean.getTypeName().equals("景点")){
			// 景点
			if(!TextUtils.isEmpty(bean.getDistanceFormatted())){
				holder.setText(R.id.scenery_listview_item_distance,
					bean.getDistanceFormatted());
				holder.setText(R.id.scenery_listview_item_distance, true);
				holder.setImageStatus(R.id.location_icon_imageview, true);
			}else{
				holder.setText(R.id.scenery_listview_item_distance, false);
				holder.setImageStatus(R.id.location_icon_imageview, false);
			}
		}else{
			holder.setText(R.id.scenery_listview_item_distance, false);
			holder.setImageStatus(R.id.location_icon_imageview, false);
		}
	}
}
