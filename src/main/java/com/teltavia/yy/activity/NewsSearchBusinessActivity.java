/*
 * Searches shops by name and keeps a stored search history that appears in a drop-down popup under
 * the input field. onCreate wires the field, the popup and their listeners, then initControl loads
 * the history from the ORMLite table and sets up the pull-to-refresh result list; onResume picks
 * the popup's day or night background from settings. A search from the keyboard or the search
 * button may add the text to the history, then calls requestList, which posts the query with
 * session, token and location. The callBack class fills mShopInfoDataInfo, which the result
 * adapter also uses, replacing it on refresh and appending to it on load-more.
 */
package com.teltavia.yy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.teltavia.yy.R;
import com.teltavia.yy.adapter.BusinessInfoAdapter;
import com.teltavia.yy.adapter.CommonAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.SearchBusinessDataClass;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.dataclass.ShopInfoDataclass;
import com.teltavia.yy.dataclass.ShopInfoDataclass.ShopInfoDataInfo;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.db.DatabaseHelper;
import com.teltavia.yy.util.AppUtil;
import com.teltavia.yy.util.BaseTools;
import com.teltavia.yy.util.SPreferencesmyy;
import com.teltavia.yy.view.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NewApi")
@SuppressWarnings({ "static-access", "deprecation", "unused" })
public class NewsSearchBusinessActivity extends BaseActivity implements
		OnClickListener {
	private ImageView newSearchBack;
	private EditText newSearchET;
	private TextView tvNewsSearch;
	private LinearLayout parentNewsSearch;
	// Holds the history list and the clear button. It is built once in onCreate and shown under
	// the field with showAsDropDown.
	private PopupWindow pop;
	private TextView list_news_search_pop_daynight;
	// Set in initControl, which runs at the end of onCreate, so the delete and save paths depend
	// on that call having happened.
	private Dao dao;
	@ID("llnews_search")
	private LinearLayout llnews_search;
	private String title;

	// Passed as the holder object to mHandleCallBack, which casts it back for each history row.
	public static class ViewHolder {
		TextView news_search_item_tv;
		ImageView delete_item_news_search;
	}

	private CommonAdapter adapter;
	// Rows the popup adapter shows, newest first. It is refilled in place from mListSearchRecord
	// so the adapter keeps the same list.
	private List<String> mListSearch;
	// History in table order, oldest first; searchNewsData appends new entries to the end.
	private List<String> mListSearchRecord;
	private SearchBusinessDataClass searchSpinfo;
	private ListView listView;
	private String refreshStr;
	// Set by typing and cleared by picking a history entry; searchNewsData stores the text in the
	// history only while this is true.
	private boolean isInputChange = false;
	// Stays -1 until onResume reads the settings; 1 selects the night background.
	private int isdaynight = -1;

	// Empty defaults keep the request parameters non-null when the user lookup fails.
	private String sessionId = "";
	private String token = "";
	private UserClass user;
	@ID("xlvinformationitem")
	private XListView xlvinformationitem;
	// Column id from the launching intent, handed to BusinessInfoAdapter.
	private String mNewListInfoId;

	// Shared with mNewsListAdapter; callBack changes it and then notifies the adapter.
	private ArrayList<ShopInfoDataInfo> mShopInfoDataInfo = new ArrayList<ShopInfoDataInfo>();
	private TextView clearItemTV;
	private BusinessInfoAdapter mNewsListAdapter;
	@SuppressWarnings("rawtypes")
	private BaseAdapter mBaseAdapter;

	@SuppressWarnings("rawtypes")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search);
		// Runs first so sessionId and token are ready before any request is sent.
		getSessionIdAndToken();
		mNewListInfoId=getIntent().getStringExtra("ColumnsInfoId");
		newSearchBack = (ImageView) findViewById(R.id.news_search_back);
		newSearchBack.setOnClickListener(this);
		newSearchET = (EditText) findViewById(R.id.et_news_search);// edittext
		tvNewsSearch = (TextView) findViewById(R.id.tv_news_search);
		tvNewsSearch.setOnClickListener(this);
		parentNewsSearch = (LinearLayout) findViewById(R.id.parent_news_search);
		LayoutInflater inflater = LayoutInflater
				.from(NewsSearchBusinessActivity.this);
		View view = inflater.inflate(R.layout.list_news_search_pop, null);
		listView = (ListView) view.findViewById(R.id.lvlist_news_search_pop);
		list_news_search_pop_daynight = (TextView) view
				.findViewById(R.id.list_news_search_pop_daynight);
		clearItemTV = (TextView) view.findViewById(R.id.clear_news_search);
		clearItemTV.setOnClickListener(this);
		mListSearch = new ArrayList<String>();
		mListSearchRecord = new ArrayList<String>();
		// Bound to mListSearch, so clearing or refilling that list and calling
		// notifyDataSetChanged updates the popup.
		adapter = new CommonAdapter(mContext, mListSearch,
				R.layout.item_new_search_list, ViewHolder.class,
				mHandleCallBack);
		listView.setAdapter(adapter);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		pop.setTouchable(true);
		newSearchET.setOnFocusChangeListener(new OnFocusChangeListener() {
			@SuppressWarnings({ "static-access", "deprecation" })
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// With no history the whole handler does nothing, so losing focus then neither
				// dismisses the popup nor hides the keyboard.
				if (mListSearchRecord.size() > 0) {
					mListSearch.clear();
					// Reverse copy puts the newest entry on top, for example records [a, b, c]
					// show as [c, b, a].
					for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
						mListSearch.add(mListSearchRecord.get(i));
					}
					LayoutParams mLayoutParams = (LayoutParams) listView.getLayoutParams();
					// More than four rows caps the list at three times the height of
					// llnews_search, so a 50 px bar gives 150 px and the list scrolls; four or
					// fewer rows wrap their content.
					if (mListSearch.size() > 4) {
						mLayoutParams.height = llnews_search.getHeight() * 3;
						listView.setLayoutParams(mLayoutParams);
					} else {
						mLayoutParams.height = LayoutParams.WRAP_CONTENT;
						listView.setLayoutParams(mLayoutParams);
					}
					adapter.notifyDataSetChanged();
					if (hasFocus) {
						if (mListSearch.size() == 0) {
							clearItemTV.setVisibility(View.GONE);
						} else {
							clearItemTV.setVisibility(View.VISIBLE);
						}
						if (isdaynight == 1) {
							list_news_search_pop_daynight
									.setBackgroundColor(Color
											.parseColor("#99000000"));
						} else {
							list_news_search_pop_daynight
									.setBackgroundColor(Color
											.parseColor("#00000000"));
						}
						// Anchors the popup 12 px below the field.
						pop.showAsDropDown(v, 0, 12);
					} else {
						// Focus is lost, for example when a touch on the parent takes it, so the
						// popup and the keyboard are both hidden.
						pop.dismiss();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
			}
		});
		newSearchET.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (mListSearchRecord.size() > 0) {
					mListSearch.clear();
					for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
						// Substring filter on the current text, for example records [news, shop]
						// and text "sh" show only [shop]; empty text matches every entry.
						if (mListSearchRecord.get(i).contains(
								newSearchET.getText().toString())) {
							mListSearch.add(mListSearchRecord.get(i));
						}
						LayoutParams mLayoutParams = (LayoutParams) listView
								.getLayoutParams();
						if (mListSearch.size() > 4) {
							mLayoutParams.height = llnews_search.getHeight() * 3;
							listView.setLayoutParams(mLayoutParams);
						} else {
							mLayoutParams.height = LayoutParams.WRAP_CONTENT;
							listView.setLayoutParams(mLayoutParams);
						}
					}
					adapter.notifyDataSetChanged();
					// Hides the clear button when the filter matched nothing.
					if (mListSearch.size() == 0) {
						clearItemTV.setVisibility(View.GONE);
					} else {
						clearItemTV.setVisibility(View.VISIBLE);
					}
					if (isdaynight == 1) {
						list_news_search_pop_daynight.setBackgroundColor(Color
								.parseColor("#99000000"));
					} else {
						list_news_search_pop_daynight.setBackgroundColor(Color
								.parseColor("#00000000"));
					}
					pop.showAsDropDown(v, 0, 12);
				}
			}
		});
		newSearchET.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Consumes only the search action; other actions return false for default
				// handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					searchNewsData();
					return true;
				}
				return false;
			}
		});
		newSearchET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty edit marks the text as new and refills the full reversed history,
				// unfiltered; it refreshes the popup but does not show it.
				if (!TextUtils.isEmpty(newSearchET.getText().toString())) {
					refreshStr = "";
					isInputChange = true;
					if (mListSearchRecord.size() > 0) {
						mListSearch.clear();
						for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
							mListSearch.add(mListSearchRecord.get(i));
						}
						LayoutParams mLayoutParams = (LayoutParams) listView
								.getLayoutParams();
						if (mListSearch.size() > 4) {
							mLayoutParams.height = llnews_search.getHeight() * 3;
							listView.setLayoutParams(mLayoutParams);
						} else {
							mLayoutParams.height = LayoutParams.WRAP_CONTENT;
							listView.setLayoutParams(mLayoutParams);
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
		// 输入不弹出虚拟键盘，提高用户体验
		parentNewsSearch.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Moving focus off the field fires onFocusChange with false, which hides the
				// keyboard; returning false lets the touch continue.
				parentNewsSearch.requestFocus();
				return false;
			}
		});
		title = newSearchET.getText().toString().trim();
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// setText fires afterTextChanged, which sets isInputChange to true, so it must be
				// reset after this call or the picked entry would count as new input.
				newSearchET.setText(mListSearch.get(position));
				isInputChange = false;
				if (pop != null && pop.isShowing()) {
					pop.dismiss();
				}
			}
		});
		// Must come after mListSearchRecord is created, because it fills that list.
		initControl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the "isdeleteitem" preference to empty on every resume.
		SPreferencesmyy.setData(mContext, "isdeleteitem", "");
		SettingDao sd;
		try {
			sd = new SettingDao(getApplicationContext());
			// Reads settings row 1; if that query fails or the row is missing, the exception is
			// caught and isdaynight keeps its previous value.
			SettingClass settings = sd.queryForId(1);
			if (settings.isNightStyle == 0) {
				isdaynight = 0;
				list_news_search_pop_daynight.setBackgroundColor(Color
						.parseColor("#00000000"));
			} else {
				isdaynight = 1;
				list_news_search_pop_daynight.setBackgroundColor(Color
						.parseColor("#99000000"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initControl() {
		try {
			dao = DatabaseHelper.getHelper(getApplicationContext())
					.getDao(SearchBusinessDataClass.class);
			// One instance is reused for every new history row; its record is overwritten before
			// each create.
			searchSpinfo = new SearchBusinessDataClass();
			searchSpinfo.setDao(dao);
			// Loads the stored history in table order into mListSearchRecord.
			List<SearchBusinessDataClass> mListSearchInfo = dao.queryForAll();
			if (mListSearchInfo.size() > 0) {
				for (int i = 0; i < mListSearchInfo.size(); i++) {
					mListSearchRecord.add(mListSearchInfo.get(i).getRecord());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		xlvinformationitem.setPullLoadEnable(true);
		xlvinformationitem.setPullRefreshEnable(true);
		// Footer stays hidden until there are results to page through.
		xlvinformationitem.mFooterView.hide();
		// 设置xlistView的监听
		xlvinformationitem
				.setXListViewListener(new XListView.IXListViewListener() {
					// 刷新时
					@Override
					public void onRefresh() {
						requestList(false, "", "");
					}

					// 加载更多时
					@Override
					public void onLoadMore() {
						// Paging cursor: the last loaded item's id and replyCount are sent as
						// lastShopId and lastBusinessValue. With nothing loaded it sends empty
						// strings but still appends.
						if (mShopInfoDataInfo.size() > 0) {
							requestList(
									true,
									mShopInfoDataInfo
											.get(mShopInfoDataInfo.size() - 1).id,
									mShopInfoDataInfo.get(mShopInfoDataInfo
											.size() - 1).replyCount);
						} else {
							requestList(true, "", "");
						}
					}
				});
		// 设置适配器
		mNewsListAdapter = new BusinessInfoAdapter(mContext, mShopInfoDataInfo,mNewListInfoId);
		xlvinformationitem.setAdapter(mNewsListAdapter);
	}

	@SuppressWarnings({ "rawtypes", "deprecation" })
	private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {
		@Override
		public void handle(final int position, View convertView,
				ViewGroup parent, Object holder, Object obj) {
			ViewHolder viewHolder = ((ViewHolder) holder);
			final String item = (String) obj;
			viewHolder.news_search_item_tv.setText(item);
			viewHolder.delete_item_news_search
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reads the shown text, then removes it from the record list by value
							// because the two orders differ; for example, position 0 in the shown
							// [c, b, a] deletes "c", which is index 2 in the records.
							String delStr = mListSearch.get(position);
							mListSearch.remove(position);
							// 显示列表与记录顺序不同，按内容删除记录
							mListSearchRecord.remove(delStr);
							try {
								DeleteBuilder<SearchBusinessDataClass, Integer> mDeleteBuilder = dao
										.deleteBuilder();
								// Deletes every row whose record equals the text, so duplicates go
								// together.
								mDeleteBuilder.where().eq("record", delStr);
								mDeleteBuilder.delete();
							} catch (SQLException e) {
								e.printStackTrace();
							}
							adapter.notifyDataSetChanged();
						}
					});
		}
	};

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_search_back:
			InputMethodManager inputMethodManager = (InputMethodManager) v
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before finishing so it does not stay open over the previous
			// screen.
			if (inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
			}
			finish();
			break;
		case R.id.clear_news_search:
			try {
				Dao dao = DatabaseHelper.getHelper(getApplicationContext())
						.getDao(SearchBusinessDataClass.class);
				// Empties the history table, then both lists; the setText("") that follows
				// triggers afterTextChanged, which ignores empty text.
				dao.delete(dao.queryForAll());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			mListSearch.clear();
			mListSearchRecord.clear();
			adapter.notifyDataSetChanged();
			newSearchET.setText("");
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
			}
			break;
		case R.id.tv_news_search:
			searchNewsData();
			break;
		}
	}

	private void getSessionIdAndToken() {
		try {
			// Reads user row 1; any failure, including a missing row, is caught and leaves the
			// empty defaults.
			user = new UserDao(mContext).queryForId(1);
			if (TextUtils.isEmpty(user.getSessionId())){
				sessionId = "";
			}else {
				sessionId = user.getSessionId();
			}
			if(TextUtils.isEmpty(user.getToken())) {
				token = "";
			}else {
				token = user.getToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// isAdd tells the callback whether to append or replace; shopName is the trimmed field text at
	// the moment of the request.
	private void requestList(boolean isAdd, String lastId, String lastReplyCount) {
		// 请求服务器数据
		RequestParams requestParams = new RequestParams(
				"https://api.shop.example//shopSearch.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("lng", Configs.lng);
		requestParams.addBodyParameter("lat", Configs.lat);
		requestParams.addBodyParameter("shopName", newSearchET.getText().toString().trim());
		requestParams.addBodyParameter("lastBusinessValue", lastReplyCount);
		requestParams.addBodyParameter("lastShopId", lastId);
		// Flag 1 makes onSuccess parse the body as shop results.
		x.http().post(requestParams, new callBack(1, isAdd));
	}
	@SuppressWarnings("unused")
	private void searchNewsData() {
		// Whitespace-only input is rejected with a toast and nothing is sent.
		if (TextUtils.isEmpty(newSearchET.getText().toString().trim())) {
			showToast("请输入搜索内容");
		} else {
			AppUtil.KeyBoard(newSearchET, "close");
			refreshStr = newSearchET.getText().toString();
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
			}
			// Typed text is saved only when no row has exactly the same text; the untrimmed text
			// is stored while the request sends the trimmed text.
			if (isInputChange == true) {
				try {
					searchSpinfo.setRecord("");
					searchSpinfo.setRecord(newSearchET.getText().toString());
					List<SearchBusinessDataClass> mListSearchInfo = dao
							.queryBuilder().where()
							.eq("record", newSearchET.getText().toString())
							.query();
					if (mListSearchInfo.size() == 0) {
						searchSpinfo.create();
						mListSearchRecord.add(newSearchET.getText().toString());
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				isInputChange = false;
			}
			// A new search always asks for the first page with an empty cursor.
			requestList(false, "", "");
		}
	}

	// X_UTILS的回调
	private class callBack implements ProgressCallback<String> {
		// 请求标示
		int flag = -1;
		/**
		 * True for load-more, so results are appended instead of replacing the list.
		 */
		boolean isAdd;

		public callBack(int flag, boolean isAdd) {
			super();
			this.flag = flag;
			this.isAdd = isAdd;
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// Shows the network error toast; onFinished also runs after this, as in the xUtils
			// callback order.
			BaseTools.getInstance().showToast(
					NewsSearchBusinessActivity.this,
					Configs.INTENT_ERROR);
			dismissProgressDialog();
		}

		@Override
		public void onFinished() {
			// Stops both the refresh and load-more indicators, whichever one started the request.
			dismissProgressDialog();
			xlvinformationitem.stopLoadMore();
			xlvinformationitem.stopRefresh();
		}

		@Override
		public void onSuccess(String strJson) {
			if (flag == 1) {
				ShopInfoDataclass dc = new ShopInfoDataclass();
				dc.getDataClassFromStr(strJson);
				// A refresh or new search drops the old results before adding the new page.
				if (!isAdd) {
					// 不是加载更多时，清空之前数据
					mShopInfoDataInfo.clear();
				}
				// An empty page hides the footer as the end of results.
				if (dc.data.dataList.size() > 0) {
					mShopInfoDataInfo.addAll(dc.data.dataList);
					mNewsListAdapter.notifyDataSetChanged();
				} else {
					mNewsListAdapter.notifyDataSetChanged();
					xlvinformationitem.mFooterView.hide();
				}
			}
			// Also fires when a load-more onto an empty list returns nothing.
			if (mShopInfoDataInfo == null || mShopInfoDataInfo.size() < 1) {
				showToast("没有相关商铺");
			}
			dismissProgressDialog();// 当请求到数据后关闭对话框
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
		}

		@Override
		public void onStarted() {
			// The progress dialog opens when the request starts and is closed in onSuccess,
			// onError and onFinished.
			showProgressDialog();
		}

		@Override
		public void onWaiting() {
		}
	}
}
