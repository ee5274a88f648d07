/*
 * Shows the user's shared-post list with pull-to-refresh and load-more, fetching pages through
 * xUtils HTTP posts. Each list request first checks the session id read from the stored user row
 * with id 1. If it is empty, a visit request runs first, its returned session is saved to that
 * row, and the list request follows from that callback. List responses pass through
 * CallBackShootInfoList into dealShootInfoData, which replaces or appends rows in the in-memory
 * list and notifies its adapter, and into writeDatabase, which copies the rows into an ORMLite
 * table. onResume reloads credentials, fetches again, and applies reply and praise values found
 * under shared-preference keys.
 */
package com.teltavia.yy.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.firstpage.LoginActivity;
import com.teltavia.yy.activity.firstpage.PersonalCenterActivity;
import com.teltavia.yy.adapter.MyPagerAdapter;
import com.teltavia.yy.adapter.ReadilyShootAdapter;
import com.teltavia.yy.application.XinhualongApplication;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.db.DatabaseHelper;
import com.teltavia.yy.response.UserVisitResponseBean;
import com.teltavia.yy.util.BaseTools;
import com.teltavia.yy.util.MediaHelp;
import com.teltavia.yy.util.SPreferencesmyy;
import com.teltavia.yy.view.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomePagerReadilyShootActivity extends BaseActivity implements View.OnClickListener {

	private HomePagerReadilyShootActivity mContext;
	/**
	 * Request code for ReleaseMessageActivity; a RESULT_OK return with this code reloads
	 * credentials and fetches the list again.
	 */
	public static final int RELEASECODE = 1000;
	private ViewPager vpReadilyShootPager;
	/**
	 * Pages handed to the ViewPager; only the my-share list view is added, so the pager holds one
	 * page.
	 */
	private ArrayList<View> mArrayListView;

	private ImageView ivwrite_shoot;
	private TextView tvshoot;// 最新分享
	private TextView tvmyshoot;// 我的分享
	private ImageView news_search_back;
	private FrameLayout flHomeReadily;
	private RelativeLayout icErrorView;

	private XListView xlvreadilyShoot, xlvmyreadilyShoot;
	private Context context;
	private UserClass user;
	private RelativeLayout viewNoMyShootView;
	private LinearLayout llclick_send_my_shoot;// 广场不读页面发送分享按钮
	private boolean myshootsquareflag = true;// 页面切换标示
	private TextView tv_top_title;
	// 读独家数据集合
	private ArrayList<NewListInfo> mListReadilyShootData; // 新分享
	/**
	 * Each list is the same object its adapter shows, so code here clears or fills it in place and
	 * then calls notifyDataSetChanged.
	 */
	private ArrayList<NewListInfo> mMyListReadilyShootData; // 我的分享

	private ReadilyShootAdapter mReadilyShootAdapter;
	private ReadilyShootAdapter mMyReadilyShootAdapter;
	/**
	 * The adapter refreshed at the end of onResume; onCreate and onPageSelected both point it at
	 * the my-share adapter.
	 */
	private BaseAdapter mBaseAdapter;

	/**
	 * Static list whose entries onResume patches, only while it is non-null and non-empty.
	 */
	public static ArrayList<NewListInfo> mListArticleListInfoTemp;
	private LinearLayout mTitleConvenience;
	private LinearLayout mLinearlayoutTitle;
	private ImageView iv_right_phone;
	/**
	 * Empty until initControl reads the stored user row; an empty value makes getShootInfoList
	 * request a session before the list.
	 */
	private String sessionId = "";
	private String token = "";
	/**
	 * Controls which list the callbacks touch: "1" is the latest list and "2" is my share; the
	 * my-share tab and page selection set it to "2".
	 */
	private String shootType = "1"; // 默认分享1 我的分享2
	private View view;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity is
	 * alive.
	 */
	public static HomePagerReadilyShootActivity instance = null;
	private int queryCurrentId = 0; //// 点击获取更多seq值

	@Override
	public void onResume() {
		super.onResume();
		SPreferencesmyy.setData(mContext, "isdeleteitem", "");
		// Re-reads network state and the stored user row so the fetch below uses the current token
		// and session.
		initControl(mContext);
		// isAdd is false, so a successful response replaces the list instead of appending to it.
		getShootInfoList(false, Configs.appId, token, "", shootType, ""); 
		//更新数据
		if (mBaseAdapter != null) {
			// 回复列表单独控制
			if ((boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false)) {
				// Patches one cached item only if the stored index is not -1 and is below the
				// size; e.g., index 3 with five items updates the fourth item.
				if (mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {// 更新列表回复
					if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString())
							&& (int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
						mListArticleListInfoTemp.get((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
								.setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());
					}
					// The praise flag and praise count are copied together into the same indexed
					// item so the two values stay consistent.
					if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString())
							&& (int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
						// 修改赞列表显示
						mListArticleListInfoTemp.get((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
								.setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString()); // 修改列表赞是否点赞
						mListArticleListInfoTemp.get((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1))
								.setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString()); // 修改列表点赞数
					}
				}
			}
			// These keys are reset after every resume that has an adapter, so each stored change
			// is applied only once.
			SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
			SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
			SPreferencesmyy.setData(mContext, "ischangereplycount", false);
			SPreferencesmyy.setData(mContext, "listdatatypecount", "");
			SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
			mBaseAdapter.notifyDataSetChanged(); // 刷新页面当前显示所有状态首页
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it does not keep pointing at the destroyed activity.
		instance = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.home_readily_shoot_fragment);
		context = this;
		mContext = this;

		vpReadilyShootPager =  (ViewPager)findViewById(R.id.vpReadilyShootPager);
		mArrayListView = new ArrayList<View>();
		initTopView();
		// Set to false here and to true further down, so the stored flag ends up true once
		// onCreate finishes.
		SPreferencesmyy.setData(mContext, "isMyShoot", false);
		news_search_back = (ImageView)findViewById(R.id.news_search_back);
		news_search_back.setOnClickListener(this);
		flHomeReadily = (FrameLayout)findViewById(R.id.flHomeReadily);
		icErrorView = (RelativeLayout) findViewById(R.id.icErrorView);
		icErrorView.setOnClickListener(this);
		tvshoot = (TextView)findViewById(R.id.tvshoot);
		tvmyshoot = (TextView)findViewById(R.id.tvmyshoot);

		tvshoot.setOnClickListener(this);
		tvmyshoot.setOnClickListener(this);
		ivwrite_shoot = (ImageView)findViewById(R.id.ivwrite_shoot);
		/** 随手拍数据集 */
		mListReadilyShootData = new ArrayList<NewListInfo>();
		mMyListReadilyShootData  = new ArrayList<NewListInfo>();
		// Has to run after icErrorView and flHomeReadily are looked up because it sets their
		// visibility; it also loads sessionId and token before any request is made.
		initControl(mContext);
		viewNoMyShootView = (RelativeLayout) findViewById(R.id.item_no_my_readily_shoot);
		llclick_send_my_shoot = (LinearLayout) findViewById(R.id.llclick_send_my_shoot);
		llclick_send_my_shoot.setOnClickListener(this);
		ivwrite_shoot.setOnClickListener(this);// 头部发送分享图标
		mReadilyShootAdapter = getReadilyShootAdapter(mListReadilyShootData);
		mMyReadilyShootAdapter = getReadilyShootAdapter(mMyListReadilyShootData);
		// The my-share adapter is the one onResume refreshes, matching the single page the pager
		// shows.
		mBaseAdapter = mMyReadilyShootAdapter;

		// 随手拍
		xlvreadilyShoot = (XListView) LayoutInflater.from(mContext).inflate(R.layout.item_readilyshoot, null).findViewById(R.id.xlvreadilyShoot);
		xlvreadilyShoot.setAdapter(mReadilyShootAdapter);
		xlvreadilyShoot.setOnKeyListener(backlistener); // 拦截listview返回事件
		// 初始化可刷新和加载
		xlvreadilyShoot.setPullLoadEnable(true);
		xlvreadilyShoot.setPullRefreshEnable(true);
		// Starts with load-more stopped and the footer hidden until the first page arrives.
		xlvreadilyShoot.stopLoadMore();
		xlvreadilyShoot.mFooterView.hide();
		xlvreadilyShoot.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				if (!isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();

					stopLoadAndRefresh();
				} else {
					getShootInfoList(false, Configs.appId, token, "", shootType, "");
				}

			}

			@Override
			public void onLoadMore() {
				if (!isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
					stopLoadAndRefresh();
				} else {
					if (mListReadilyShootData.size() > 0) {// 加载更多
						// Load-more sends the id of the last loaded item as lastId; with 20 items
						// that is the id at index 19. An empty list falls back to a full refresh.
						getShootInfoList(true, Configs.appId, token, "", shootType, mListReadilyShootData.get(mListReadilyShootData.size() - 1).id);

					} else {
						getShootInfoList(false, Configs.appId, token, "", shootType, "");
					}
				}
			}

		});
		// 我的分享
		View myReadilyShootView = LayoutInflater.from(mContext).inflate(R.layout.item_myreadilyshoot, null);
		xlvmyreadilyShoot = (XListView) myReadilyShootView.findViewById(R.id.xlvmyreadilyShoot);
		xlvmyreadilyShoot.setAdapter(mMyReadilyShootAdapter);
		xlvmyreadilyShoot.setOnKeyListener(backlistener); // 拦截listview返回事件
		// 初始化可刷新和加载
		xlvmyreadilyShoot.setPullLoadEnable(true);
		xlvmyreadilyShoot.setPullRefreshEnable(true);
		xlvmyreadilyShoot.stopLoadMore();
		xlvmyreadilyShoot.mFooterView.hide();
		xlvmyreadilyShoot.setXListViewListener(new XListView.IXListViewListener() {

			/*** 刷新 */
			@Override
			public void onRefresh() {
				if (!isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();

					stopLoadAndRefresh();
				} else {
					getShootInfoList(false, Configs.appId, token, "", shootType, "");
				}
			}

			/*** 加载 */
			@Override
			public void onLoadMore() {
				// Disables load-more while a request runs; CallBackShootInfoList.onFinished and
				// CallBackSessionId.onError turn it back on.
				xlvmyreadilyShoot.setPullLoadEnable(false);
				if (!isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
					stopLoadAndRefresh();
				} else {
					if (mMyListReadilyShootData.size() > 0) {// 加载更多
						getShootInfoList(true, Configs.appId, token, "", shootType, mMyListReadilyShootData.get(mMyListReadilyShootData.size() - 1).id);
					} else {
						getShootInfoList(false, Configs.appId, token, "", shootType, "");
					}
				}
			}
		});

		// Added as the only pager page.
		mArrayListView.add(myReadilyShootView);

		// 设置我的分享
		SPreferencesmyy.setData(mContext, "isMyShoot", true);

		vpReadilyShootPager.setAdapter(new MyPagerAdapter(mArrayListView));
		vpReadilyShootPager.addOnPageChangeListener(new MyOnPageChangeListener());
		// Marks the my-share tab as selected to match the single page.
		tvshoot.setSelected(false);
		tvmyshoot.setSelected(true);
	}
	
	/**
	 * 初始化顶部布局 返回键
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initTopView() {
		this.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HomePagerReadilyShootActivity.this.finish();
			}
		});
		tv_top_title = (TextView)findViewById(R.id.tv_top_title);
		tv_top_title.setText("我的分享");
		// Hidden, but its click listener still opens PersonalCenterActivity if the view is ever
		// shown.
		this.findViewById(R.id.tv_main_search).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.tv_main_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PersonalCenterActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		mTitleConvenience =  (LinearLayout)findViewById(R.id.title_convenience);
		mLinearlayoutTitle = (LinearLayout)findViewById(R.id.linearlayout_title);
	}

	/**
	 * 取消刷新加载
	 */
	private void stopLoadAndRefresh() {
		// Stops the indicators on both lists at once, because callbacks do not record which list
		// started the request; exceptions are only printed.
		try { 
			xlvmyreadilyShoot.stopLoadMore();
			xlvmyreadilyShoot.stopRefresh();
			xlvmyreadilyShoot.mFooterView.hide();
			xlvreadilyShoot.stopLoadMore();
			xlvreadilyShoot.stopRefresh();
			xlvreadilyShoot.mFooterView.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 错误页面触发事件
		case R.id.icErrorView:
			// Retry from the error view: fetches again only when the network is available,
			// otherwise keeps the error view shown.
			if (!isNetworkAvailable(mContext)) {
				icErrorView.setVisibility(View.VISIBLE);
				flHomeReadily.setVisibility(View.GONE);

				showToast("网络不可用");

			} else {
				icErrorView.setVisibility(View.GONE);
				flHomeReadily.setVisibility(View.VISIBLE);
				getShootInfoList(false, Configs.appId, token, "", shootType, "");
			}
			break;
		case R.id.ivwrite_shoot:
			// 跳转发布界面
			gotoWriteShoot();
			break;

		// 最新分享
		case R.id.tvshoot:
			// Sets type "1" and page 0; the pager has one page, so both this and the my-share tab
			// stay on the same list.
			viewNoMyShootView.setVisibility(View.GONE);
			shootType = "1";
			tvshoot.setSelected(true);
			tvmyshoot.setSelected(false);
			SPreferencesmyy.setData(mContext, "isMyShoot", false);
			vpReadilyShootPager.setCurrentItem(0);
			break;

		// 我的分享
		case R.id.tvmyshoot:
			shootType = "2";
			tvshoot.setSelected(false);
			tvmyshoot.setSelected(true);
			SPreferencesmyy.setData(mContext, "isMyShoot", true);
			// With a single page, the pager clamps index 1 to its only page.
			vpReadilyShootPager.setCurrentItem(1);
			break;

		// 返回
		case R.id.news_search_back:
			finish();
			break;

		case R.id.llclick_send_my_shoot:// 发送分享
			// Without a token, the login screen opens with code 1003, and onActivityResult then
			// opens the release screen.
			if (TextUtils.isEmpty(token)) {
				Intent intent_shoot = new Intent(mContext, LoginActivity.class);
				startActivityForResult(intent_shoot, 1003);
			} else {
				Intent intentSendMyShoot = new Intent(mContext, ReleaseMessageActivity.class);
				startActivityForResult(intentSendMyShoot, RELEASECODE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void initControl(Context context) {
		if (!isNetworkAvailable(mContext)) {
			icErrorView.setVisibility(View.VISIBLE);
			flHomeReadily.setVisibility(View.GONE);

			showToast("网络不可用");

		} else {
			icErrorView.setVisibility(View.GONE);
			flHomeReadily.setVisibility(View.VISIBLE);
		}
		
		try {
			// Reads the user row with id 1 and turns null fields into empty strings; if the query
			// throws, the previous sessionId and token are kept.
			user =  new UserDao(mContext).queryForId(1);
			if(user != null){
				sessionId = user.getSessionId()==null?"":user.getSessionId();
				token = user.getToken()==null?"":user.getToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新数据 type=1 清空第一个列表的数据
	 * 
	 * @param type
	 */
	public void refreshShootList(String type) {
		// Only "1" clears the latest list; any other value, null included, clears the my-share
		// list.
		if (!TextUtils.isEmpty(type) && type.equals("1")) {
			mListReadilyShootData.clear();
			mReadilyShootAdapter.notifyDataSetChanged();
		} else {
			mMyListReadilyShootData.clear();
			mMyReadilyShootAdapter.notifyDataSetChanged();
		}
		// If no row exists, user is null and the getter below throws inside the try, leaving the
		// old values. Null fields are stored as null here, which TextUtils.isEmpty treats as
		// empty.
		user =  new UserDao(this).queryForId(1);
		try {
			sessionId = user.getSessionId();
			token = user.getToken();
		} catch (Exception e) {
			e.printStackTrace();
		}
		shootType = type;
		getShootInfoList(false, Configs.appId, token, "", type, "");
	}

	public void refreshShootList() {
		// Refetches the first page with whatever shootType is currently set.
		getShootInfoList(false, Configs.appId, token, "", shootType, "");
	}

	/**
	 * 获取分享列表, 没有sessionId时先获取sessionId
	 */ 
	private void getShootInfoList(boolean isAdd, String appId, String token, String shootInfoId, String type, String lastId) {
		// Chooses between two paths: with no session, the visit request runs first and its
		// callback sends the list request.
		if (TextUtils.isEmpty(sessionId)) {
			getDataSessionid(isAdd, appId, token, shootInfoId, type, lastId); // 重新获取sessionId
		} else {
			getShootInfoListRequest(isAdd, appId, token, shootInfoId, type, lastId); // 真数据请求
		}
	}
	
	/**
	 * 获取分享列表
	 */
	private void getShootInfoListRequest(boolean isAdd, String appId, String token, String shootInfoId, String type, String lastId) {
		// The parameter token shadows the field; callers pass the field's value.
		RequestParams requestParamCom = new RequestParams("https://api.sample-app.example/shootInfo.html");
		requestParamCom.addBodyParameter("appId", Configs.appId);
		requestParamCom.addBodyParameter("sessionId", sessionId);
		requestParamCom.addBodyParameter("token", token);
		requestParamCom.addBodyParameter("shootInfoId", shootInfoId);
		// The body's type is fixed at "2"; the type argument only goes to the callback, where
		// onStarted uses it to choose a list.
		requestParamCom.addBodyParameter("type", "2");
		// An empty lastId asks for the first page, and a row id asks for the rows after it.
		requestParamCom.addBodyParameter("lastId", lastId);
		x.http().post(requestParamCom, new CallBackShootInfoList(isAdd, type));
	}

	/***
	 * 处理随手拍数据
	 * 
	 * @param isAdd
	 *            true 加载更多 false 刷新
	 */
	private void dealShootInfoData(List<NewListInfo> dataList, boolean isAdd, String columnName, String type, String msg) {
		// Copies each row's id into informationId before the rows are shown or stored.
		if (dataList != null && dataList.size() > 0) { // 有数据
			for(int i = 0 ; i<dataList.size() ; i++){
				dataList.get(i).informationId = dataList.get(i).id;
			}
			if (!TextUtils.isEmpty(type) && type.equals("1")) {
				viewNoMyShootView.setVisibility(View.GONE);
				// A refresh scrolls to the top and clears the list before adding rows; load-more
				// appends them.
				if (!isAdd) {
					xlvreadilyShoot.setSelection(0);
					mListReadilyShootData.clear(); // 存储一页数据
				}
				mListReadilyShootData.addAll(dataList);
				mReadilyShootAdapter.notifyDataSetChanged();
			} else {
				// 我的分享
				viewNoMyShootView.setVisibility(View.GONE);
				if (!isAdd) {
					xlvmyreadilyShoot.setSelection(0);
					mMyListReadilyShootData.clear(); // 存储一页数据
				}
				mMyListReadilyShootData.addAll(dataList);
				mMyReadilyShootAdapter.notifyDataSetChanged();
			}
		} else {
			// On an empty response, a refresh clears the target list, while load-more keeps the
			// rows already loaded.
			if (!isAdd) {
				// 刷新
				if (!TextUtils.isEmpty(type) && type.equals("1")) {
					mListReadilyShootData.clear();
					mReadilyShootAdapter.notifyDataSetChanged();
				} else {
					mMyListReadilyShootData.clear();
					mMyReadilyShootAdapter.notifyDataSetChanged();
				}
			}
			// The empty placeholder appears only for type "2" when the my-share list holds
			// nothing.
			if (!TextUtils.isEmpty(type) && type.equals("2") && mMyListReadilyShootData.size() == 0) {
				viewNoMyShootView.setVisibility(View.VISIBLE);
			}
			// The server message is shown only when no rows came back.
			if (!TextUtils.isEmpty(msg)) {
				showToast(msg);
			}
		}
	}

	/**
	 * 写入本地数据库
	 * 
	 * @param dataType
	 * @param mNewListInfos
	 * @param columnName
	 * @param templetCode
	 * @param type
	 * @param isRefresh
	 */
	private void writeDatabase(String dataType, List<NewListInfo> mNewListInfos, String columnName, String templetCode, String type, boolean isRefresh) {
		// Null or empty input writes nothing and deletes nothing.
		if (mNewListInfos != null && mNewListInfos.size() > 0) {
			try {
				Dao dao = DatabaseHelper.getHelper(this).getDao(NewListInfo.class);
				// A refresh first deletes every row whose indexname is the share column, so the
				// table then holds the newest page plus any pages loaded afterwards.
				if (isRefresh) {
					DeleteBuilder mBuilder = dao.deleteBuilder(); // 删除栏目数据
					mBuilder.where().eq("indexname", "随手拍");
					mBuilder.delete();
				}
				// One object is reused for every row, so a field not set in an iteration keeps the
				// value from the row before.
				NewListInfo newListInfo = new NewListInfo();
				newListInfo.setDao(dao);
				for (int i = 0; i < mNewListInfos.size(); i++) {
					newListInfo.setId(mNewListInfos.get(i).id);
					// With the template code the callback passes, neither comparison matches, so
					// indexname is set to the value the refresh delete targets.
					if (!TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_NOTOP_PLF") || !TextUtils.isEmpty(templetCode) && templetCode.equals("NEWS_CHILD_PLF")) {
						newListInfo.setThreeindexname(columnName); // 显示三级栏目名称
					} else {
						newListInfo.setIndexname("随手拍");
					}
					newListInfo.setSortNo(mNewListInfos.get(i).sortNo);
					newListInfo.setTitlename(mNewListInfos.get(i).titlename);
					newListInfo.setListViewType(mNewListInfos.get(i).listViewType);
					newListInfo.setTitle(mNewListInfos.get(i).title);
					newListInfo.setInfoSource(mNewListInfos.get(i).infoSource);
					newListInfo.setOnlineDate(mNewListInfos.get(i).onlineDate);
					newListInfo.setOnlineTime(mNewListInfos.get(i).onlineTime);
					newListInfo.setReplyCount(mNewListInfos.get(i).replyCount);
					newListInfo.setViewCount(mNewListInfos.get(i).viewCount);
					// For this template, each stored row takes the type argument instead of the
					// row's own type.
					if (!TextUtils.isEmpty(templetCode) && templetCode.equals("FORUM_PLF")) {
						newListInfo.setType(type);
					} else {
						newListInfo.setType(mNewListInfos.get(i).type);
					}
					newListInfo.setInfoLabel(mNewListInfos.get(i).infoLabel);
					newListInfo.setImages(mNewListInfos.get(i).images);
					newListInfo.setMultipleImgCount(mNewListInfos.get(i).multipleImgCount);
					newListInfo.setInformationId(mNewListInfos.get(i).informationId);
					newListInfo.setContentUrl(mNewListInfos.get(i).contextType);
					newListInfo.setIsDataType(dataType);
					newListInfo.setDetailViewType(mNewListInfos.get(i).detailViewType);
					newListInfo.setSourceType(mNewListInfos.get(i).sourceType);
					
					//only for 分享
					newListInfo.setContent(mNewListInfos.get(i).content);
					newListInfo.setUserId(mNewListInfos.get(i).userId);
					newListInfo.setPriseCount(mNewListInfos.get(i).priseCount);
					newListInfo.setShootType(mNewListInfos.get(i).shootType);
					newListInfo.setCreateTime(mNewListInfos.get(i).createTime);
					newListInfo.setPlace(mNewListInfos.get(i).place);
					newListInfo.setUserImg(mNewListInfos.get(i).userImg);
					newListInfo.setNickname(mNewListInfos.get(i).nickname);
					newListInfo.setDescs(mNewListInfos.get(i).descs);
					newListInfo.setIsPraised(mNewListInfos.get(i).isPraised);
					newListInfo.setStatus(mNewListInfos.get(i).status);
					
					// Inserts one row per iteration; a SQLException ends the loop and is only
					// printed, so the rows after the failing one are not written.
					newListInfo.create();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 发布随手拍
	 */
	private void gotoWriteShoot() {
		// Same login-or-release routing as the send button in onClick.
		if (TextUtils.isEmpty(token)) {
			Intent intent_shoot = new Intent(mContext, LoginActivity.class);
			startActivityForResult(intent_shoot, 1003);
		} else {
			Intent intentRelase = new Intent(mContext, ReleaseMessageActivity.class);
			startActivityForResult(intentRelase, RELEASECODE);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; any returned intent's position extra, defaulting to
		// 0, is passed to the media helper's seekTo.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				int value = data.getIntExtra("position", 0);
				MediaHelp.getInstance().seekTo(value);
			}
			switch (requestCode) {
			case RELEASECODE: // 发布成功后刷新列表
				// Reloads credentials because the release flow may have started with a login.
				user =  new UserDao(mContext).queryForId(1);
				try {
					sessionId = user.getSessionId()==null?"":user.getSessionId();
					token = user.getToken()==null?"":user.getToken();
				} catch (Exception e) {
					e.printStackTrace();
				}
				getShootInfoList(false, Configs.appId, token, "", shootType, ""); // 获取最新分享
				break;
			// After a successful login, the release screen opens directly, and its result returns
			// with RELEASECODE.
			case 1003: // 登录
				Intent intentRelase = new Intent(mContext, ReleaseMessageActivity.class);
				startActivityForResult(intentRelase, RELEASECODE);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 获取分享列表适配器
	 */
	private ReadilyShootAdapter getReadilyShootAdapter(ArrayList<NewListInfo> listReadilyShootData) {
		// The adapter gets the same list object this class later clears and fills.
		ReadilyShootAdapter readilyShootAdapter = new ReadilyShootAdapter(this, listReadilyShootData, null);
		return readilyShootAdapter;
	}

	/**
	 * 返回键监听
	 */
	private View.OnKeyListener backlistener = new View.OnKeyListener() { // 监听时间拦截back保证收起弹窗
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// A key-down event of any key closes an open report popup and sets the video-popup
			// flag; for a volume key, the other key actions set only the flag.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (mReadilyShootAdapter != null) {
					if (mReadilyShootAdapter.mPopuwindowReport != null && mReadilyShootAdapter.mPopuwindowReport.isShowing()) {
						mReadilyShootAdapter.clostPopWin();
						SPreferencesmyy.setData(mContext, "isVideoPopShow", true);
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				SPreferencesmyy.setData(mContext, "isVideoPopShow", true);
			}
			// Returns false, so the list and the system still handle the key as usual.
			return false;
		}
	};

	/**
	 * 页面切换事件
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

			// Ignores position and switches to my-share state, fetching only when that list is
			// empty.
			tvshoot.setSelected(false);// 最新分享
			tvmyshoot.setSelected(true);// 我的分享
			mBaseAdapter = mMyReadilyShootAdapter;
			shootType = "2";
			if (mMyListReadilyShootData != null && mMyListReadilyShootData.size() == 0) {
				getShootInfoList(false, Configs.appId, token, "", shootType, "");
			}
		}
	}

	/**
	 * 获取分享列表 CallBack
	 */
	private class CallBackShootInfoList implements Callback.ProgressCallback<String> {

		/**
		 * True means load-more, which appends rows; false means refresh, which replaces them.
		 */
		private boolean isAdd; // 是否加载 true 加载更多 false 刷新
		private String type; // 1 最新分享 2 我的分享

		public CallBackShootInfoList(boolean isAdd, String type) {
			super();
			this.isAdd = isAdd;
			this.type = type;
		}

		@Override
		public void onSuccess(String result) {
			NewListItemDataClass dc = new NewListItemDataClass();
			dc.getDataClassFromStr(result);
			// A response carrying this specific code clears the my-share list and shows the empty
			// placeholder, with no database write.
			if (dc != null && !TextUtils.isEmpty(dc.code) && dc.code.equals("999992")) {
				mMyListReadilyShootData.clear();
				mMyReadilyShootAdapter.notifyDataSetChanged(); // 刷新页面数据
				viewNoMyShootView.setVisibility(View.VISIBLE);
				

			} else {  
				icErrorView.setVisibility(View.GONE);
				flHomeReadily.setVisibility(View.VISIBLE);
				
				// Passes "2" whatever this.type holds, so the rows always go into the my-share
				// list.
				dealShootInfoData(dc.data.dataList, isAdd, "随手拍", "2", dc.msg);
				// 写入本地数据库
				writeDatabase("", dc.data.dataList, "随手拍", "FORUM_PLF", "2", !isAdd);
			}
		}

		@Override
		public void onStarted() {
			// 加载前显示加载框
			if (!TextUtils.isEmpty(type) && type.equals("1")) {
				xlvreadilyShoot.removeHeaderView(viewNoMyShootView);
				if (mListReadilyShootData != null && mListReadilyShootData.size() == 0) {
					showProgressDialog();
				}
			} else {
				viewNoMyShootView.setVisibility(View.GONE);
				if (mMyListReadilyShootData != null && mMyListReadilyShootData.size() == 0) {
					showProgressDialog();
				}
			}

		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onError(Throwable throwable, boolean cancelTag) {
			// A failed refresh clears the my-share list; a failed load-more keeps the rows already
			// loaded.
			if (!isAdd) {
				mMyListReadilyShootData.clear();
				mMyReadilyShootAdapter.notifyDataSetChanged();
				queryCurrentId = 0;
			}
		}

		@Override
		public void onFinished() {
			// Runs after success or error, re-enabling load-more and ending all indicators and the
			// dialog.
			xlvmyreadilyShoot.setPullLoadEnable(true);
			stopLoadAndRefresh();
			dismissProgressDialog();
		}
	}

	/**
	 * 获取sessionId
	 * 
	 * @param isAdd
	 * @param appId
	 * @param token
	 * @param shootInfoId
	 * @param type
	 * @param lastId
	 */
	private void getDataSessionid(boolean isAdd, String appId, String token, String shootInfoId, String type, String lastId) {
		// Reads the stored row again; missing session or token values are sent as empty strings.
		UserClass uClass = new UserDao(mContext).queryForId(1);

		RequestParams requestParams = new RequestParams("https://api.sample-app.example/userVisit.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", (uClass != null && uClass.getSessionId() != null) ? uClass.getSessionId() : "");
		requestParams.addBodyParameter("token", (uClass != null && uClass.getToken() != null) ? uClass.getToken() : "");
		// Device code and location come from application and config state, not from the stored
		// row.
		requestParams.addBodyParameter("phoneCode", XinhualongApplication.device_code);
		requestParams.addBodyParameter("place", Configs.place);
		requestParams.addBodyParameter("lng", Configs.lng); 
		requestParams.addBodyParameter("lat", Configs.lat);
		System.out.println("x.http().post(requestParams, new callBack(1)); +");
		// The callback carries every list argument so it can send the list request once the
		// session is stored.
		x.http().post(requestParams, new CallBackSessionId(isAdd, appId, token, shootInfoId, type, lastId));

	}

	/**
	 * 获取sessionId CallBack
	 */
	private class CallBackSessionId implements Callback.ProgressCallback<String> {
		/**
		 * Holds the list-request arguments captured when the visit request was sent.
		 */
		private boolean isAdd;
		private String appId;
		private String token;
		private String shootInfoId;
		private String type;
		private String lastId;

		public CallBackSessionId(boolean isAdd, String appId, String token, String shootInfoId, String type, String lastId) {
			super();
			this.isAdd = isAdd;
			this.appId = appId;
			this.token = token;
			this.shootInfoId = shootInfoId;
			this.type = type;
			this.lastId = lastId;
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onError(Throwable throwable, boolean cancelTag) {
			// Only resets the list UI; the list request is not sent after a failed visit.
			xlvmyreadilyShoot.setPullLoadEnable(true);
			stopLoadAndRefresh();
		}

		@Override
		public void onFinished() {
		}

		@Override
		public void onSuccess(String result) {
			try {
				Gson gson = new Gson();
				UserVisitResponseBean backdata = gson.fromJson(result, UserVisitResponseBean.class);
				// A code of 0 counts as success; a status of 1 shows a warning toast but does not
				// stop the flow.
				if (backdata != null && backdata.code == 0) {

					if (backdata.data.status == 1) {
						Toast.makeText(mContext, "您的账户已被禁用,部分功能将无法正常使用！", Toast.LENGTH_LONG).show();
					}

					try {
						// Updates row id 1, or creates it, by changing only the session id and
						// phone code, so an existing token is kept.
						UserClass dbFirst = new UserDao(mContext).queryForId(1);

						if (dbFirst == null) {// 没有数据表新建
							dbFirst = new UserClass();
							dbFirst.setId(1);
							dbFirst.setSessionId(backdata.data.sessionId);
							dbFirst.setPhoneCode(backdata.data.phoneCode);
							new UserDao(mContext).create(dbFirst);
						} else {
							dbFirst.setId(1);
							dbFirst.setSessionId(backdata.data.sessionId);
							dbFirst.setPhoneCode(backdata.data.phoneCode);
							new UserDao(mContext).update(dbFirst);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// If parsing returns null, this line throws, and the outer catch shows the
					// parse-error toast and sends no list request.
					BaseTools.getInstance().showToast(mContext, backdata.message);
				}
				// 重新初始化
				initControl(mContext);
				// 执行
				getShootInfoListRequest(isAdd, appId, token, shootInfoId, type, lastId);
			} catch (Exception e) {
				e.printStackTrace();
				BaseTools.getInstance().showToast(mContext, "数据解析错误");
			}
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {
		}
	}
}
