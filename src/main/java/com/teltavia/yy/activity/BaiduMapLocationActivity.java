/*
 * Lets the user pick a place on a Baidu map and returns its address and coordinates to the calling
 * screen. onCreate starts the map SDK, the location client, a keyword searcher and a reverse
 * geocoder, and starts locating once coarse-location permission is granted. The first fix moves
 * the map through AnimationJump, which reverse-geocodes the new center into mPoiInfoList.
 * Releasing a touch on the map does the same for the point under the remembered center. A keyword
 * search fills a second list, and tapping a result jumps the map there. "完成" returns the row at
 * locationIndex.
 */
package com.teltavia.yy.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.teltavia.yy.R;
import com.teltavia.yy.adapter.CommonAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.util.AppUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 使用百度地图
 */
public class BaiduMapLocationActivity extends BaseActivity implements  View.OnClickListener{
    /**
     * Request code for the prompt raised when the map is touched without permission; 101 marks the
     * prompt raised at startup, and onRequestPermissionsResult treats both the same way.
     */
    private static final int ACCESS_COARSE_LOCATION_CODE = 100;
    private static final int ACCESS_COARSE_LOCATION_UP_CODE = 101;

    private Marker marker;

    @ID("bmapView")
    private MapView mMapView;

    @ID("ll_back")
    private LinearLayout ll_back;
    @ID("tv_right")
    private TextView tv_right;// 右边文本(完成)
    @ID("tv_top_title")
     private TextView tv_top_title;
    @ID("tv_main_search")
    private ImageView tv_main_search;//搜索按钮

    @ID("rlSearchView")
    private RelativeLayout rlSearchView;
    @ID("btCancel")
    private Button btCancel;
    @ID("etContent")
    private EditText etContent;
    @ID("lvSearchLocation")
    private ListView lvSearchLocation;
    @ID("lvLocationShow")
    private ListView lvLocationShow;
    @ID("llBaiduView")
    private LinearLayout llBaiduView;

    /**
     * Screen pixel of the map center, captured once in initControl; the touch listener turns it
     * back into a coordinate after every drag.
     */
    private Point mCenterPoint;
    private LatLng currentLatLng;// 地图当前的位置
    private BaiduMap mBaiduMap;

    private LocationClient locationClient;
    private MyBDLocationListener myBDLocationListener;
    /**
     * Only the first location fix moves the camera; later fixes, which arrive about every second,
     * only update the location layer.
     */
    private boolean isFirstLoc = true;
    private double lat; // 纬度
    private double lng; // 经度

    private PoiSearch poiSearch;//搜索
    private ArrayList<PoiInfo> mPoiInfoListSearch;
    private CommonAdapter mCommonAdapterSearch;
    /**
     * Places around the last reverse-geocoded point, shown in lvLocationShow; its first entry also
     * supplies the city for keyword searches.
     */
    private ArrayList<PoiInfo> mPoiInfoList;
    private CommonAdapter commonAdapter;

    /**
     * Row of mPoiInfoList that "完成" returns. It is not reset when the list is refilled, so the
     * same position stays selected; if a new list is shorter, no row matches and no extras are
     * sent.
     */
    private int locationIndex = 0;//index

    private NumberFormat nf = NumberFormat.getInstance();

    /**
     * Writes the returned coordinates with exactly six decimals and a '.' separator on any device
     * locale, e.g. 106.5591234 becomes "106.559123".
     */
    DecimalFormat df = new DecimalFormat("###.000000", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * The last grouping block is six digits wide, so coordinates (below one million) never get a
     * separator and Double.parseDouble can read the text back; e.g. 29.56829512 formats as
     * "29.568295".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#,#####0.000000", DecimalFormatSymbols.getInstance(Locale.US));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK has to be initialized before the layout holding the MapView is inflated by
        // setContentView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidumap_location);
        initControl();
    }


    private void initControl() {
        nf.setGroupingUsed(false);

        tv_main_search.setVisibility(View.VISIBLE);
        tv_main_search.setOnClickListener(this);
        tv_main_search.setImageResource(R.drawable.icon_search);
        tv_top_title.setText("");

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.app_theme_color));
        tv_right.setTextSize(16);

        btCancel.setOnClickListener(this);

        ll_back.setOnClickListener(this);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        mPoiInfoListSearch = new ArrayList<>();
        mPoiInfoList = new ArrayList<>();

        // Both lists share one row layout and holder class; only their callbacks differ, search
        // rows jumping the map and nearby rows moving the selection dot.
        mCommonAdapterSearch = new CommonAdapter(mContext, mPoiInfoListSearch, R.layout.item_baidu_position, ViewHolderBdLoc.class, mHandleCallBackBdLocSearch);
        lvSearchLocation.setAdapter(mCommonAdapterSearch);

        commonAdapter = new CommonAdapter(mContext, mPoiInfoList, R.layout.item_baidu_position, ViewHolderBdLoc.class, mHandleCallBackBdLoc);
        lvLocationShow.setAdapter(commonAdapter);

        // 地图初始化
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(true); // 设置是否显示缩放控件
        // Zoom level 17 applies until the first fix; the later jumps move only the center and keep
        // this zoom.
        MapStatusUpdate zoomMap = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(zoomMap);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); // 设置地图类型为普通地图
        mBaiduMap.setPadding(20, 20, 20, 20); // 设置地图的上下左右的间距
        mBaiduMap.setOnMapTouchListener(mapTouchListener); // 设置触摸地图事件监听器

        // 地图的中心位置
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        currentLatLng = mBaiduMap.getMapStatus().target;

        // 定位
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
        // Options are set by initLocation before any start call, so the first fix already uses
        // them.
        locationClient = new LocationClient(mContext);
        myBDLocationListener = new MyBDLocationListener();
        locationClient.registerLocationListener(myBDLocationListener);
        initLocation();
        // 地理编码: 不需要定位权限, 搜索结果和拖动地图都用它
        mSearch = GeoCoder.newInstance();
        // 注册检索监听
        mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        // Without permission, start waits for onRequestPermissionsResult with code 101; with it,
        // the one-second updates begin at once.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {// 没有授权
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_COARSE_LOCATION_UP_CODE);
        } else {
            // 已授权
            locationClient.start();
        }


        // Hides the keyboard, then searches for the entered keyword.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) etContent.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(etContent.getApplicationWindowToken(), 0);
                }
                // The city is that of the first place around the map point; before any place is
                // known, the entered text stands for it as well. Returning false lets the
                // editor's default action handling run as well.
                poiSearch.searchInCity(new PoiCitySearchOption().city(mPoiInfoList.isEmpty() ? etContent.getText().toString() : mPoiInfoList.get(0).city).pageNum(0).keyword(etContent.getText().toString()));
                return false;

            }
        });
    }

    /**
     * Stops the one-second location updates and releases the searchers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if(mSearch != null) {
            mSearch.destroy();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {
        // Uses bd09ll coordinates, which the map takes as they are, and a one-second scan span, so
        // MyBDLocationListener keeps receiving fixes until onDestroy stops the client.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    /**
     * 监听地图移动停止的事件
     */
    BaiduMap.OnMapTouchListener mapTouchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            // Only the finger lift counts; moves and presses are ignored, so one drag makes one
            // lookup.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // When permission is missing, this release only raises the prompt with code
                    // 100; no lookup runs until the next release after it is granted.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {// 没有授权
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_COARSE_LOCATION_CODE);
                    } else {
                        // 已授权
                        LatLng currentLl = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLl));
                    }
                    break;
            }
        }

    };


    /**
     * 定位监听
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            try {
                // Skips stray callbacks that carry no fix or arrive when there is no map view.
                if (bdLocation == null || mMapView == null) {
                    return;
                }
                MyLocationData data = new MyLocationData.Builder()// 设置定位的数据
                        .accuracy(bdLocation.getRadius()) // 定位的精度半径
                        .direction(1000) // 手机自身方向,0-360
                        .latitude(bdLocation.getLatitude()) // 纬度
                        .longitude(bdLocation.getLongitude()) // 经度
                        .build();

                mBaiduMap.setMyLocationData(data);// 设置地图定位数据
                // The flag is cleared before parsing, so a fix that throws inside the inner block
                // is not retried and the camera stays where it was.
                if (isFirstLoc) {
                    try {
                        isFirstLoc = false; // 只执行一次
                        double latitude = bdLocation.getLatitude(); // 纬度
                        double longitude = bdLocation.getLongitude(); // 经度
                        LatLng point = null;
                        // Picks the first usable source: this fix when AppUtil.isENum rejects
                        // neither coordinate string, then Configs.lat and Configs.lng under the
                        // same test, then the fixed coordinate.
                        if (!AppUtil.isENum(latitude + "") && !AppUtil.isENum(longitude + "")) {
                            // Formatting and parsing again rounds each coordinate to six decimals,
                            // e.g. 29.56829512 becomes 29.568295.
                            point = new LatLng(Double.parseDouble(decimalFormat.format(latitude)), Double.parseDouble(decimalFormat.format(longitude)));
                        } else if (!AppUtil.isENum(Configs.lat) && !AppUtil.isENum(Configs.lng)) {
                            // If Configs.lat or Configs.lng is not numeric, parseDouble throws,
                            // the inner catch logs it and the map is not moved.
                            point = new LatLng(Double.parseDouble(Configs.lat), Double.parseDouble(Configs.lng));
                        } else {
                            point = new LatLng(29.568295, 106.559123);
                        }
                        if (point != null) {
                            AnimationJump(point);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * GIS搜索的回调监听事件
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // Cleared before the null check and the adapter told after it, so a search that
            // returns nothing shows an empty list.
            mPoiInfoListSearch.clear();
            // The list is made visible even on failure, which then shows it empty.
            lvSearchLocation.setVisibility(View.VISIBLE);
            if (result != null && result.getAllPoi() != null) {
                mPoiInfoListSearch.addAll(result.getAllPoi());
            }
            mCommonAdapterSearch.notifyDataSetChanged();

        }
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    //逆地址编码
    private GeoCoder mSearch;

    //点击地理屏幕停止之后，拖动地图
    OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //没有找到检索结果
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // On an error or empty result the nearby list keeps its previous places.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //没有找到检索结果
            } else {
                mPoiInfoList.clear();
                if (reverseGeoCodeResult != null) {
                    // Replaces the nearby places with those around the new point; locationIndex
                    // keeps its row position.
                    mPoiInfoList.addAll(reverseGeoCodeResult.getPoiList());
                }

                commonAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * * 百度地图定位
     **/
    public static class ViewHolderBdLoc {
        /**
         * Row views for both lists; each callback casts the adapter's holder object to this type.
         */
        ImageView ivLocationDot;
        TextView tvName;
        TextView tvLocation;
    }


    /**
     * 百度地图定位
     */
    private CommonAdapter.HandleCallBack mHandleCallBackBdLoc = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(int position, View itemView, ViewGroup parent, Object holder, Object p) {
            ViewHolderBdLoc viewHolder = (ViewHolderBdLoc) holder;

            viewHolder.tvName.setText(mPoiInfoList.get(position).name);
            viewHolder.tvLocation.setText(mPoiInfoList.get(position).address);

            if (locationIndex == position) {
                viewHolder.ivLocationDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivLocationDot.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the row this view was last bound to, because each bind replaces
                    // the click listener.
                    locationIndex = position;
                    commonAdapter.notifyDataSetChanged();
                }
            });
        }
    };



    /**
     * 百度地图定位
     */
    private CommonAdapter.HandleCallBack mHandleCallBackBdLocSearch = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(int position, View itemView, ViewGroup parent, Object holder, Object p) {
            ViewHolderBdLoc viewHolder = (ViewHolderBdLoc) holder;

            viewHolder.tvName.setText(mPoiInfoListSearch.get(position).name);
            viewHolder.tvLocation.setText(mPoiInfoListSearch.get(position).address);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LatLng selectorLl = mPoiInfoListSearch.get(position).location;
                    AnimationJump(selectorLl);


                    rlSearchView.setVisibility(View.GONE);
                    lvSearchLocation.setVisibility(View.GONE);
                    llBaiduView.setVisibility(View.VISIBLE);
                    tv_main_search.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);

                    etContent.setText("");
                    mPoiInfoListSearch.clear();
                    mCommonAdapterSearch.notifyDataSetChanged();
                }
            });
        }
    };


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                finish();
                break;
            case R.id.tv_right:
                Intent intentComplete = new Intent();
                // 有结果时
                if (mPoiInfoList != null && mPoiInfoList.size() > locationIndex) {
                    intentComplete.putExtra("address", mPoiInfoList.get(locationIndex).address);
                    if (!TextUtils.isEmpty("" + (mPoiInfoList.get(locationIndex).location.latitude))) {
                        // Coordinates go back as six-decimal strings from df, not as doubles.
                        intentComplete.putExtra("latitude", df.format(mPoiInfoList.get(locationIndex).location.latitude));
                    }
                    if (!TextUtils.isEmpty("" + (mPoiInfoList.get(locationIndex).location.longitude))) {
                        intentComplete.putExtra("longitude", df.format(mPoiInfoList.get(locationIndex).location.longitude));
                    }
                }
                setResult(RESULT_OK, intentComplete);
                finish();
                break;
            case R.id.tv_main_search:
                // Search mode keeps the map visible but hides "完成" and the search icon until a
                // result is picked or the search is cancelled.
                rlSearchView.setVisibility(View.VISIBLE);
                llBaiduView.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.GONE);
                tv_main_search.setVisibility(View.GONE);

                break;
            case R.id.btCancel:
                InputMethodManager inputMethodManagercancle = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManagercancle.isActive()) {
                    inputMethodManagercancle.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                // Restores the normal header and drops the search text and results; the map and
                // nearby list stay as they were.
                rlSearchView.setVisibility(View.GONE);
                llBaiduView.setVisibility(View.VISIBLE);
                tv_main_search.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.VISIBLE);

                etContent.setText("");
                mPoiInfoListSearch.clear();
                mCommonAdapterSearch.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 定点执行动画
     */
    private void AnimationJump(LatLng ll) {
        // Moves the center, removes map overlays and reverse-geocodes the target. This call is
        // needed because a programmatic move does not pass through the touch listener that looks
        // up places after a drag.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        mBaiduMap.clear();
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns false so the fling is reported as not consumed.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume, delete and power keys return false without calling the default handling; any
        // other key, Back included, first hides the keyboard and then takes the default path.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_DEL
                || keyCode == KeyEvent.KEYCODE_POWER) {
            return false;
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(etContent.getApplicationWindowToken(), 0);
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes get the same handling: on a grant the location client starts, and on
        // a denial only a toast shows, so the map stays at its default view with no fix.
        switch (requestCode) {
            case ACCESS_COARSE_LOCATION_CODE:
                // 请求被取消时结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 授权
                    // 已授权
                    locationClient.start();
                    showToast("授权成功");
                } else {// 未授权
                    showToast("授权失败");
                }
                break;
            case ACCESS_COARSE_LOCATION_UP_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 授权
                    // 已授权
                    locationClient.start();
                    showToast("授权成功");
                } else {// 未授权
                    showToast("授权失败");
                }
                break;
        }
    }
}
