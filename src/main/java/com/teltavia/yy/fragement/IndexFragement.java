/*
 * Builds and feeds the home screen fragment. It shows a top news carousel, a second advertising
 * carousel, a short news list, two shop recommendation cards, up to three public-service petition
 * rows, a weather label and a row of life-service shortcuts. onCreateView inflates the layout once
 * and caches it, and initView binds the views and sends the first batch of xUtils POST requests.
 * Each request has its own callback class, which rewrites the shared lists and views when it
 * succeeds. The swipe-refresh listener and onResume send the same requests again, and every
 * callback except the weather one stops the refresh spinner in onFinished. onClick sends taps to
 * detail or search activities, to an in-app web view, or to other bottom-menu tabs through their
 * static instances.
 */
package com.teltavia.yy.fragement;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseActivity;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.activity.BigPicActivity;
import com.teltavia.yy.activity.NewDetailActivity;
import com.teltavia.yy.activity.NewDetailZhuanTiActivity;
import com.teltavia.yy.activity.NewsSearchActivity;
import com.teltavia.yy.activity.PoliticsDetailsActivity;
import com.teltavia.yy.activity.firstpage.PersonalCenterActivity;
import com.teltavia.yy.activity.fourpage.F4_fourf;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.threepage.F3_threef;
import com.teltavia.yy.activity.webview.BottomLifeWebView;
import com.teltavia.yy.activity.webview.WebUrlActivity;
import com.teltavia.yy.adapter.NewsListAdapter;
import com.teltavia.yy.adapter.SatinListViewAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.conversation.activity.SubjectIssueActivity;
import com.teltavia.yy.conversation.utils.JsonUtil;
import com.teltavia.yy.dao.MenuDao;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.DataClass;
import com.teltavia.yy.dataclass.HomePagerAdvertisingFigureClass;
import com.teltavia.yy.dataclass.MenuClass;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.PoliticsHomeVo;
import com.teltavia.yy.dataclass.SatinDataClass;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.dataclass.ShopInfoDataclass;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.dataclass.WeatherDataClass;
import com.teltavia.yy.util.BaseTools;
import com.teltavia.yy.util.RequestBuilder;
import com.teltavia.yy.util.SPreferencesmyy;
import com.teltavia.yy.util.ScreenUtils;
import com.teltavia.yy.util.Utility;
import com.teltavia.yy.view.ImageCycleView;
import com.teltavia.yy.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页
 */
public class IndexFragement extends BaseFragement implements View.OnClickListener {
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Intent extra key that onActivityResult reads to get the scanned text when a result arrives
     * under REQUEST_CODE_SCAN.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Request codes checked in onActivityResult: 0 selects the scan-result branch and 1 selects
     * the branch that opens SubjectIssueActivity with the collected type ids.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private static final int REQUEST_LOGIN_SECUESS = 1;
    /**
     * Request code used when a petition row opens PoliticsDetailsActivity. onActivityResult has no
     * branch for 293, so only the superclass handles that result.
     */
    private final int REQUEST_VIEW_DETAIL = 293;
    /**
     * List under the banner. It shows mListArticleListInfo through mNewsListAdapter, and its
     * height is recomputed by Utility after each news load.
     */
    private MyListView xlvHomePagerView;
    /**
     * 首页的顶部广告
     */
    private ImageCycleView ad_homebanner_view2;
    /**
     * 首页的banner图
     */
    private ImageCycleView ad_homebanner_view;
    /**
     * Holds the same object as mNewsListAdapter. onResume calls notifyDataSetChanged on it after
     * copying reply and praise changes into the cached list.
     */
    private BaseAdapter mBaseAdapter;
    /**
     * 首页对应的视图
     */
    private View mHomePagerView;
    /**
     * Backing list handed to mNewsListAdapter. The callbacks clear and refill this same instance
     * instead of replacing it, so the adapter keeps seeing the current data. It holds at most five
     * items after a news load and at most two after a recommended load.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
    /**
     * banner图的集合
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListBannerListInfo;

    /**
     * Advertising entries, kept in the same order as the image URLs in infos2. onImageClick in
     * mAdvertisingFigure indexes this list by carousel position to find the link to open.
     */
    private ArrayList<HomePagerAdvertisingFigureClass.DataEntity.DataListEntity> mListBannerListInfo2;

    /**
     * Shop entries from the last successful type-2 CallBack. Entries 0 and 1 fill the two
     * recommendation cards, and the clicks on those cards read them back by the same indexes.
     */
    private ArrayList<ShopInfoDataclass.ShopInfoDataInfo> mShopInfoDataInfo;

    /**
     * 信息保存的临时数据
     */
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;
    /**
     * Container of the petition section. initView hides it when there is no network, and a swipe
     * refresh shows it again once noNetNote reports a connection.
     */
    private LinearLayout linearZhangShangminSheng;
    private TextView mTextviewZhangshangminshengMore;

    /**
     * 天气的标题
     */
    private TextView mTvMainWeather;

    //天气图片
    private ImageView mIvMainWeather;
    /**
     * 房屋出租
     */
    private TextView mHouseRent;
    /**
     * 找工作
     */
    private TextView mLookWork;
    /**
     * 预定
     */
    private TextView mOrdering;
    //查号码
    private TextView mLookPhonenumber;
    /**
     * 快递查询*
     */
    private TextView mExpressCheck;
    /**
     * 违章查询*
     */
    private TextView mViolationOfTheQuery;
    /**
     * First of the three petition rows; mItem1 and mItem2 are the second and third.
     * CallBackPolitics fills them and shows or hides them by how many petitions came back, and
     * their clicks read pliticsHomeVos at index 0, 1 or 2.
     */
    private RelativeLayout mItem;
    private TextView mPoliticsHomeTitle;
    private TextView mPliticsHomeStatus;
    private TextView mPliticsHomeReadCount;
    private TextView mPliticsHomeComentCount;
    private TextView mPlitictsHomeTimes;
    private RelativeLayout mItem1;
    private TextView mPoliticsHomeTitle1;
    private TextView mStatusFlag1;
    private TextView mPliticsHomeStatus1;
    private TextView mReadFlag1;
    private TextView mPliticsHomeReadCount1;
    private TextView mComentFlag1;
    private TextView mPliticsHomeComentCount1;
    private TextView mPlitictsHomeTimes1;
    private LinearLayout mEtNewsSearch;

    private TextView mPoliticsHomeTitle2;
    private TextView mStatusFlag2;
    private TextView mPliticsHomeStatus2;
    private TextView mReadFlag2;
    private TextView mPliticsHomeReadCount2;
    private TextView mComentFlag2;
    private TextView mPliticsHomeComentCount2;
    private TextView mPlitictsHomeTimes2;
    /**
     * Third petition row. It is hidden together with mPoliticsViewLine2 whenever fewer than three
     * petitions are returned.
     */
    private RelativeLayout mItem2;
    private LinearLayout mTodayrecommendation1;
    private TextView mTextviewTitle1;
    private TextView mTextviewPlace1;
    private LinearLayout mTodayrecommendation2;
    private ImageView mImageview2;
    private TextView mTextviewTitle2;
    private TextView mTextviewPlace2;
    private ImageView mImageview1;
    /**
     * Divider above the third petition row. It is always shown or hidden together with mItem2.
     */
    private View mPoliticsViewLine2;
    private LinearLayout mLinearHotMore;
    private LinearLayout mLinearConvinceMore;

    /**
     * Pull-to-refresh container. Its listener sends the home requests again, and
     * stopLoadAndRefresh or the callbacks turn its spinner off.
     */
    private SwipeRefreshLayout mSwiperefreshlayout;

    /**
     * Menu rows loaded from MenuDao in onCreateView. getHomePagerNews declares a local variable
     * with the same name and queries the table again, so it does not read this field.
     */
    ArrayList<MenuClass> listMenu;


    /**
     * Top-carousel image URLs, kept parallel to infostitle. After initView and after every banner
     * callback both lists hold at least one element, using a single empty string when there is no
     * data, so the carousel always has an entry to draw.
     */
    private ArrayList<String> infos = new ArrayList<String>();

    /**
     * Image URLs and titles for the advertising carousel, kept parallel to each other. The titles
     * are always empty strings because initView hides that carousel's title bar.
     */
    private ArrayList<String> infos2 = new ArrayList<String>();
    private ArrayList<String> infostitle = new ArrayList<String>();
    private ArrayList<String> infostitle2 = new ArrayList<String>();

    /**
     * Adapter for xlvHomePagerView. It is created in onCreateView over mListArticleListInfo before
     * initView attaches it to the list.
     */
    private NewsListAdapter mNewsListAdapter;

    private TextView tvMainTitle;
    //搜索按钮
    private ImageView mTvMainSearch;

    private RelativeLayout jump_to_search;

    /**
     * Petitions from the last successful petition response, in server order. Only indexes 0 to 2
     * are displayed or clicked.
     */
    private List<PoliticsHomeVo> pliticsHomeVos;
    /**
     * The petition last tapped, passed as the extra politcsdetail to PoliticsDetailsActivity.
     */
    private PoliticsHomeVo politicsHomeVo;
    /**
     * Parsed petition list of the current response, copied item by item into pliticsHomeVos. Its
     * size decides how many rows are shown.
     */
    private List<PoliticsHomeVo> tempPliticsHomeVos;

    public IndexFragement() {

    }

    /**
     * Only calls the superclass; mContext comes from BaseFragement.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    /**
     * Type ids that the login-result branch of onActivityResult turns into strings and passes,
     * together with dropKindList, to SubjectIssueActivity. That activity is opened only when
     * longList is not empty.
     */
    private List<Long> longList = new ArrayList<>();
    private List<String> dropKindList = new ArrayList<>();

    private RelativeLayout icErrorView;

    /**
     * Session values sent with most requests. They start as empty strings and getSessionIdAndToken
     * replaces them from user row 1 when that row has non-empty values.
     */
    private String sessionId = "";
    private String token = "";
    private String lastId = "";
    private String id = "";
    private String lastOnlineTime = "";
    private List<SatinDataClass.SatinInfo> list = new ArrayList<>();
    /**
     * User row 1 as last read by getSessionIdAndToken.
     */
    private UserClass user;


    private SatinListViewAdapter adapter;

    /**
     * Packed ARGB colors. 0xFFFFFFFF is opaque white and 0xFF666666 is opaque mid-gray.
     * color_pressed is read from R.color.red on every onCreateView.
     */
    private int whirt = 0xFFFFFFFF;
    private int color_normal = 0xFF666666;
    private int color_pressed;

    /**
     * getColor(int) without a theme argument is a Resources method and is used throughout this
     * class.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mHomePagerView. Only the first call, while it is still
        // null, binds views, builds the adapter and sends the first requests, so recreating the
        // fragment's view does not register listeners or reload data a second time.
        if (mHomePagerView == null) {
            /**
             * 首页对应的view
             */
            mHomePagerView = inflater.inflate(R.layout.indexfragment, container, false);
            mTvMainSearch=(ImageView)mHomePagerView.findViewById(R.id.tv_main_search);
            mTvMainSearch.setOnClickListener(this);
            // The avatar icon opens the personal center directly, without going through onClick.
            mHomePagerView.findViewById(R.id.iv_main_personcenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(getActivity(), PersonalCenterActivity.class);
                    startActivity(intent2);
                }
            });
            /**
             * 刷新
             */
            mSwiperefreshlayout = (SwipeRefreshLayout) mHomePagerView.findViewById(R.id.swiperefreshlayout);
            // On a pull, a non-empty news list reloads with isAdd true, or only shows a toast and
            // stops the spinner when offline. An empty list reloads with isAdd false and stops the
            // spinner right away without waiting for the callbacks.
            mSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    if (null != mListArticleListInfo &&
                            mListArticleListInfo.size() > 0) {
                        if (!BaseActivity.isNetworkAvailable(mContext)) {
                            Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                            stopLoadAndRefresh();
                        } else {
                            getHomePagerNews(true, "", "", "");
                            getHomePagerBanner();
                            getHomePagerAdvertisingFigure();
                            getHomePagerIndexBunissness();
                            requireDataRequest(true, "", "", "", "", "", "", "");
                        }
                    } else {
                        if (!BaseActivity.isNetworkAvailable(mContext)) {
                            Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                        } else {
                            getHomePagerNews(false, "", "", "");
                            getHomePagerBanner();
                            getHomePagerAdvertisingFigure();
                            getHomePagerIndexBunissness();
                            requireDataRequest(false, "", "", "", "", "", "", "");
                        }
                        stopLoadAndRefresh();
                    }
                    // noNetNote returns true when the network is available, so the petition
                    // section hidden by initView while offline becomes visible again here.
                    if (noNetNote()) {
                        linearZhangShangminSheng.setVisibility(View.VISIBLE);
                    }
                }
            });


            mIvMainWeather = (ImageView) mHomePagerView.findViewById(R.id.iv_main_weather);
            mTvMainWeather = (TextView) mHomePagerView.findViewById(R.id.tv_main_weather);
            tvMainTitle = (TextView) mHomePagerView.findViewById(R.id.tv_main_title);


            // The list and adapter must exist before initView, which sets this adapter on
            // xlvHomePagerView and sends requests whose callbacks fill this list.
            mListArticleListInfo = new ArrayList<>();
            mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, "", "", "");
            mBaseAdapter = mNewsListAdapter;
            //初始化View显示
            initView();
            // Loads every menu row from the local database. The cast assumes queryForAll returns
            // an ArrayList.
            listMenu = (ArrayList<MenuClass>) new MenuDao(mContext).queryForAll();
            UpDataAppMethod();
        }
        // Runs on every onCreateView, including when the cached view is reused.
        color_pressed = getResources().getColor(R.color.red);


        // A View can have only one parent. The cached view may still be attached to the container
        // from a previous onCreateView, so it is detached here; otherwise adding it again would
        // throw IllegalStateException.
        ViewGroup mViewGroup = (ViewGroup) mHomePagerView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeView(mHomePagerView);
        }
        // The weather is requested on every onCreateView, even when the cached view is reused and
        // no other request is sent.
        getWeatherData();
        return mHomePagerView;
    }

    private void initView() {
        // Must run before any request below, because those requests read sessionId and token at
        // build time.
        getSessionIdAndToken();
        linearZhangShangminSheng = (LinearLayout) mHomePagerView.findViewById(R.id.linear_zhangshangminsheng);
        mTextviewZhangshangminshengMore = (TextView) mHomePagerView.findViewById(R.id.textview_zhangshangminsheng_more);
        mTextviewZhangshangminshengMore.setOnClickListener(this);
        /**
         * 房屋出租
         */
        mHouseRent = (TextView) mHomePagerView.findViewById(R.id.house_rent);
        mHouseRent.setOnClickListener(this);
        /**
         * 找工作
         */
        mLookWork = (TextView) mHomePagerView.findViewById(R.id.look_work);
        mLookWork.setOnClickListener(this);
        /**
         * 预定
         */
        mOrdering = (TextView) mHomePagerView.findViewById(R.id.ordering);
        mOrdering.setOnClickListener(this);
        /**
         * 查号码
         */
        mLookPhonenumber = (TextView) mHomePagerView.findViewById(R.id.look_phonenumber);
        mLookPhonenumber.setOnClickListener(this);
        //快递查询
        mExpressCheck = (TextView) mHomePagerView.findViewById(R.id.express_check);
        mExpressCheck.setOnClickListener(this);
        //违章查询
        mViolationOfTheQuery = (TextView) mHomePagerView.findViewById(R.id.violation_of_the_query);
        mViolationOfTheQuery.setOnClickListener(this);
        mItem = (RelativeLayout) mHomePagerView.findViewById(R.id.item);
        mItem.setOnClickListener(this);
        mEtNewsSearch = (LinearLayout) mHomePagerView.findViewById(R.id.et_news_search);
        mEtNewsSearch.setOnClickListener(this);
        mTodayrecommendation1 = (LinearLayout) mHomePagerView.findViewById(R.id.todayrecommendation1);
        mTodayrecommendation1.setOnClickListener(this);
        mTodayrecommendation2 = (LinearLayout) mHomePagerView.findViewById(R.id.todayrecommendation2);
        mTodayrecommendation2.setOnClickListener(this);
        mPoliticsHomeTitle = (TextView) mHomePagerView.findViewById(R.id.politics_home_title);
        mPliticsHomeStatus = (TextView) mHomePagerView.findViewById(R.id.plitics_home_status);
        mPliticsHomeReadCount = (TextView) mHomePagerView.findViewById(R.id.plitics_home_read_count);
        mPliticsHomeComentCount = (TextView) mHomePagerView.findViewById(R.id.plitics_home_coment_count);
        mPlitictsHomeTimes = (TextView) mHomePagerView.findViewById(R.id.pliticts_home_times);
        mImageview1 = (ImageView) mHomePagerView.findViewById(R.id.imageview1);
        mTextviewTitle1 = (TextView) mHomePagerView.findViewById(R.id.textview_title1);
        mTextviewPlace1 = (TextView) mHomePagerView.findViewById(R.id.textview_place1);
        mImageview2 = (ImageView) mHomePagerView.findViewById(R.id.imageview2);
        mTextviewTitle2 = (TextView) mHomePagerView.findViewById(R.id.textview_title2);
        mTextviewPlace2 = (TextView) mHomePagerView.findViewById(R.id.textview_place2);
        mItem = (RelativeLayout) mHomePagerView.findViewById(R.id.item);
        mItem.setOnClickListener(this);
        mItem1 = (RelativeLayout) mHomePagerView.findViewById(R.id.item1);
        mItem1.setOnClickListener(this);
        mPoliticsHomeTitle1 = (TextView) mHomePagerView.findViewById(R.id.politics_home_title1);
        mStatusFlag1 = (TextView) mHomePagerView.findViewById(R.id.status_flag1);
        mPliticsHomeStatus1 = (TextView) mHomePagerView.findViewById(R.id.plitics_home_status1);
        mReadFlag1 = (TextView) mHomePagerView.findViewById(R.id.read_flag1);
        mPliticsHomeReadCount1 = (TextView) mHomePagerView.findViewById(R.id.plitics_home_read_count1);
        mComentFlag1 = (TextView) mHomePagerView.findViewById(R.id.coment_flag1);
        mPliticsHomeComentCount1 = (TextView) mHomePagerView.findViewById(R.id.plitics_home_coment_count1);
        mPlitictsHomeTimes1 = (TextView) mHomePagerView.findViewById(R.id.pliticts_home_times1);
        mItem2 = (RelativeLayout) mHomePagerView.findViewById(R.id.item2);
        mItem2.setOnClickListener(this);
        mPoliticsHomeTitle2 = (TextView) mHomePagerView.findViewById(R.id.politics_home_title2);
        mStatusFlag2 = (TextView) mHomePagerView.findViewById(R.id.status_flag2);
        mPliticsHomeStatus2 = (TextView) mHomePagerView.findViewById(R.id.plitics_home_status2);
        mReadFlag2 = (TextView) mHomePagerView.findViewById(R.id.read_flag2);
        mPliticsHomeReadCount2 = (TextView) mHomePagerView.findViewById(R.id.plitics_home_read_count2);
        mComentFlag2 = (TextView) mHomePagerView.findViewById(R.id.coment_flag2);
        mPliticsHomeComentCount2 = (TextView) mHomePagerView.findViewById(R.id.plitics_home_coment_count2);
        mPlitictsHomeTimes2 = (TextView) mHomePagerView.findViewById(R.id.pliticts_home_times2);
        mPoliticsViewLine2 = mHomePagerView.findViewById(R.id.politics_view_line2);
        // When offline, the petition container, all three rows and the third divider start hidden.
        // CallBackPolitics or a later refresh shows them again.
        if (!noNetNote()) {
            linearZhangShangminSheng.setVisibility(View.GONE);
            mItem.setVisibility(View.GONE);
            mItem1.setVisibility(View.GONE);
            mItem2.setVisibility(View.GONE);
            mPoliticsViewLine2.setVisibility(View.GONE);
        }
        // These lists are created before the requests below are sent, so their callbacks can clear
        // and refill them.
        mListBannerListInfo = new ArrayList<>();
        mListBannerListInfo2 = new ArrayList<>();
        mShopInfoDataInfo = new ArrayList<>();
        pliticsHomeVos = new ArrayList<>();
        /***
         * 首页的顶部广告栏
         */
        ad_homebanner_view = (ImageCycleView) mHomePagerView.findViewById(R.id.ad_homebanner_view);
        ad_homebanner_view2 = (ImageCycleView) mHomePagerView.findViewById(R.id.ad_homebanner_view2);
        //去掉底部标题
        ad_homebanner_view2.setCycleViewTitleVisibility();
        // The banner height is set to a 16:9 ratio of the screen width using integer division. For
        // example, a width of 1080 gives 1080 * 9 / 16 = 607.
        LinearLayout.LayoutParams mHomebannerLayoutParams = (LinearLayout.LayoutParams) ad_homebanner_view.
                getLayoutParams();
        mHomebannerLayoutParams.height = ScreenUtils.getScreenWidth(getActivity())
                * 9 / 16;
        LinearLayout.LayoutParams mHomebannerLayoutParams2 = (LinearLayout.LayoutParams) ad_homebanner_view2.
                getLayoutParams();
        // The advertising bar gets one third of the screen width, so a width of 1080 gives 360.
        mHomebannerLayoutParams2.height = ScreenUtils.getScreenWidth(getActivity())
                * 1 / 3;
        ad_homebanner_view.setLayoutParams(mHomebannerLayoutParams);
        ad_homebanner_view2.setLayoutParams(mHomebannerLayoutParams2);
        // One empty URL and title let both carousels be set up before any data arrives.
        infos.add("");
        infostitle.add("");
        ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);
        infos2.add("");
        infostitle2.add("");
        ad_homebanner_view2.setImageResources(infos2, infostitle2, mAdvertisingFigure);
        //加载首页对应的列表
        xlvHomePagerView = (MyListView) mHomePagerView.findViewById(R.id.xlvHomePagerView);
        xlvHomePagerView.setAdapter(mNewsListAdapter);

        /**
         * 更多
         */
        mLinearHotMore = (LinearLayout) mHomePagerView.findViewById(R.id.linear_hot_more);
        mLinearHotMore.setOnClickListener(this);
        /**
         * 更多
         */
        mLinearConvinceMore = (LinearLayout) mHomePagerView.findViewById(R.id.linear_convince_more);
        mLinearConvinceMore.setOnClickListener(this);
        // Sends the five home requests: news, banner, ads, shop info and petitions. Offline, only
        // a toast is shown and the carousels keep their placeholders.
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
        } else {

            getHomePagerNews(false, "", "", "");
            getHomePagerBanner();
            getHomePagerAdvertisingFigure();
            getHomePagerIndexBunissness();
            requireDataRequest(false, "", "", "", "", "", "", "");
        }
        icErrorView = (RelativeLayout) mHomePagerView.findViewById(R.id.icErrorView);


    }

    /**
     * 获取sessionId和token
     */
    private void getSessionIdAndToken() {
        // Reads user row 1 and copies its session id and token, using an empty string when a value
        // is empty. If no row exists or the read fails, the exception is printed and the fields
        // keep their previous values, which start as empty strings.
        try {
            user = new UserDao(getActivity()).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the flag ischangereplycount is set and the cached temp list is not empty, this copies
     * the saved reply count and praise state onto the entry at the saved index. For example, index
     * 3 with a list of 5 patches entry 3, while index -1 or index 5 is skipped. All five keys are
     * then reset, so a saved change is applied only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBaseAdapter != null) {
            if ((Boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false) &&
                    mListArticleListInfoTemp != null &&
                    mListArticleListInfoTemp.size() > 0) {
                // The index is checked against both -1 and the list size before get, so a stale
                // index from a longer list cannot go out of bounds.
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString()) &&
                        (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 &&
                        (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).
                            setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());

                }
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString()) &&
                        (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 &&
                        (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).
                            setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).
                            setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());
                }
            }
            // The reset runs whether or not a patch happened, but only when the adapter exists,
            // that is after onCreateView.
            SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
            SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
            SPreferencesmyy.setData(mContext, "ischangereplycount", false);
            SPreferencesmyy.setData(mContext, "listdatatypecount", "");
            SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
            mBaseAdapter.notifyDataSetChanged();
        }
        // The petitions are reloaded on every resume, so a status or count changed in
        // PoliticsDetailsActivity shows up on return.
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
        } else {
            requireDataRequest(true, "", "", "", "", "", "", "");
        }

        // requireDataRequest reads the user row itself, so the petition request above does not
        // depend on this refresh. The other requests use the updated fields the next time they
        // run.
        getSessionIdAndToken();
    }

    /**
     * Opens BottomLifeWebView with the target address under the extra key qmt.
     */
    private void jumpWebview(String textUrl) {
        Intent intent = new Intent(mContext, BottomLifeWebView.class);
        intent.putExtra("qmt", textUrl);
        startActivity(intent);
    }

    @Override
    protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject reqObj, DataClass dataClassObj) {
        // Only delegates to BaseFragement.
        return super.requestDataAndGetErrorMsg(reqObj, dataClassObj);
    }

    /**
     * 点击事件*
     */
    @Override
    public void onClick(View v) {
        // Every branch starts an activity or switches tab, except the two shop cards, which do
        // nothing until shop data has loaded.
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_main_search:
            intent = new Intent(getActivity(), NewsSearchActivity.class);
            startActivity(intent);
                break;
            case R.id.jump_to_search://个人中心
                Intent intent2 = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intent2);
                break;
            case R.id.et_news_search:
                //点击搜索框跳到搜索页面
                Intent intent4 = new Intent(getActivity(), NewsSearchActivity.class);
                startActivity(intent4);
                break;
            //热点更多
            case R.id.linear_hot_more:
                // Switches the bottom menu to tab 2 through the static instance of the main
                // activity.
                MainActicityBottomMenu.instance.jump(2);
                break;
            //今日之商城第一个
            case R.id.todayrecommendation1:
                // Copies the shop entry into a NewListInfo so that NewDetailActivity can show it
                // as a news item. The shop's coverImg becomes images, and its id fills both id and
                // informationId.
                NewListItemDataClass.NewListInfo mNewListInfo = new NewListItemDataClass.NewListInfo();
                if (mShopInfoDataInfo != null && mShopInfoDataInfo.size() > 0) {
                    mNewListInfo.id = mShopInfoDataInfo.get(0).id;
                    mNewListInfo.informationId = mShopInfoDataInfo.get(0).id;
                    mNewListInfo.replyCount = mShopInfoDataInfo.get(0).replyCount;
                    mNewListInfo.url = mShopInfoDataInfo.get(0).url;
                    mNewListInfo.images = mShopInfoDataInfo.get(0).coverImg;
                    mNewListInfo.shareUrl = mShopInfoDataInfo.get(0).shareUrl;
                    mNewListInfo.detailViewType = mShopInfoDataInfo.get(0).detailViewType;
                    mNewListInfo.sourceType = mShopInfoDataInfo.get(0).sourceType;
                    mNewListInfo.title = mShopInfoDataInfo.get(0).title;
                    mNewListInfo.synopsis = mShopInfoDataInfo.get(0).synopsis;
                    mNewListInfo.commentType = mShopInfoDataInfo.get(0).commentType;
                    intent = new Intent(mContext, NewDetailActivity.class);
                    // The first card tags the source as 商情, while the second card below tags it as
                    // 首页.
                    intent.putExtra("fromactivity", "商情");
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("newscontent", mNewListInfo);
                    intent.putExtras(mBundle);
                    mContext.startActivity(intent);
                }
                break;
            //今日之商城第二个
            case R.id.todayrecommendation2:
                NewListItemDataClass.NewListInfo mNewListInfo1 = new NewListItemDataClass.NewListInfo();
                if (mShopInfoDataInfo != null && mShopInfoDataInfo.size() > 0) {
                    mNewListInfo1.id = mShopInfoDataInfo.get(1).id;
                    mNewListInfo1.informationId = mShopInfoDataInfo.get(1).id;
                    mNewListInfo1.replyCount = mShopInfoDataInfo.get(1).replyCount;
                    mNewListInfo1.url = mShopInfoDataInfo.get(1).url;
                    mNewListInfo1.images = mShopInfoDataInfo.get(1).coverImg;
                    mNewListInfo1.shareUrl = mShopInfoDataInfo.get(1).shareUrl;
                    mNewListInfo1.detailViewType = mShopInfoDataInfo.get(1).detailViewType;
                    mNewListInfo1.sourceType = mShopInfoDataInfo.get(1).sourceType;
                    mNewListInfo1.title = mShopInfoDataInfo.get(1).title;
                    mNewListInfo1.synopsis = mShopInfoDataInfo.get(1).synopsis;
                    mNewListInfo1.commentType = mShopInfoDataInfo.get(1).commentType;
                    intent = new Intent(mContext, NewDetailActivity.class);
                    intent.putExtra("fromactivity", "首页");
                    Bundle mBundle1 = new Bundle();
                    mBundle1.putSerializable("newscontent", mNewListInfo1);
                    intent.putExtras(mBundle1);
                    mContext.startActivity(intent);
                }
                break;

            //掌上民声更多
            case R.id.textview_zhangshangminsheng_more:
                // Switches to tab 3 and then asks the third-page fragment to open column 1203.
                // This needs both static instances to exist at that moment.
                MainActicityBottomMenu.instance.jump(3);
                F3_threef.instance.jumpToColumn("1203");
                break;

            //政务服务办事公告
            case R.id.item:
                // Shows the first petition. PoliticsDetailsActivity is started for a result under
                // REQUEST_VIEW_DETAIL.
                politicsHomeVo = pliticsHomeVos.get(0);
                intent = new Intent(mContext, PoliticsDetailsActivity.class);
                intent.putExtra("politcsdetail", politicsHomeVo);
                startActivityForResult(intent, REQUEST_VIEW_DETAIL);
                break;
            //政务服务办事公告第二个
            case R.id.item1:
                politicsHomeVo = pliticsHomeVos.get(1);
                intent = new Intent(mContext, PoliticsDetailsActivity.class);
                intent.putExtra("politcsdetail", politicsHomeVo);
                startActivityForResult(intent, REQUEST_VIEW_DETAIL);
                break;
            //政务服务办事公告第三个
            case R.id.item2:
                politicsHomeVo = pliticsHomeVos.get(2);
                intent = new Intent(mContext, PoliticsDetailsActivity.class);
                intent.putExtra("politcsdetail", politicsHomeVo);
                startActivityForResult(intent, REQUEST_VIEW_DETAIL);
                break;

            /**
             * 生活服务按钮*
             */
            case R.id.house_rent://房屋出租
                // House rental and job search open fixed pages in BottomLifeWebView.
                String houserRentUrl = "http://life.newsapp.example/online/sjzy/estate_list.html?appId=40";
                jumpWebview(houserRentUrl);
                break;
            case R.id.look_work://找工作
                String lookWorkUrl = "http://life.newsapp.example/online/fdzp/life/recruit_list.html?appId=40";
                jumpWebview(lookWorkUrl);
                break;
            case R.id.ordering://预约
                // Booking switches to tab 5 and opens column 1208 in the fourth-page fragment. The
                // phone-number lookup below does the same with tab 3 and column 1204.
                MainActicityBottomMenu.instance.jump(5);
                F4_fourf.instance.jumpToColumn("1208");
                break;
            case R.id.look_phonenumber://查号码
                MainActicityBottomMenu.instance.jump(3);
                F3_threef.instance.jumpToColumn("1204");
                break;
            case R.id.express_check://快递查询
                // Express and traffic-violation lookups also open fixed external pages through
                // jumpWebview.
                String checkUrl = "https://m.kuaidi100.com/";
                jumpWebview(checkUrl);
                break;
            case R.id.violation_of_the_query://违章查询
                String violationUrl = "https://tts.yiji.com/tts/index.html?outOrderNo=201610251023510488&partner=YOUR_PARTNER_ID&notifyUrl=wap.newsapp.example/site/index/callback";
                jumpWebview(violationUrl);
                break;

            case R.id.linear_convince_more:
                // Switches the bottom menu to tab 4.
                MainActicityBottomMenu.instance.jump(4);
                break;

            default:
                break;

        }
    }

    /**
     * 获取推荐信息
     */
    private void getRecommended() {
        // Posts the app id and session values to the recommended endpoint. CallBackRecommended
        // then replaces the news list with at most two items.
        RequestParams mRequestParams = new RequestParams("https://api.newsapp.example/getRecommended.html");
        mRequestParams.addBodyParameter("appId", Configs.appId);
        mRequestParams.addBodyParameter("sessionId", sessionId);
        mRequestParams.addBodyParameter("token", token);
        x.http().post(mRequestParams, new CallBackRecommended());
    }

    /**
     * 获取商情
     */
    private void getHomePagerIndexBunissness() {
        // Requests shop information near the configured location. Configs.lat and Configs.lng are
        // parsed as doubles, so a null or non-numeric value throws before the request is built.
        RequestParams mRequestParams = new RequestParams("https://api.newsapp.example/shopIdx.html");
        mRequestParams.addBodyParameter("appId", Configs.appId);
        // The pattern has six fraction digits and a grouping size of six, so coordinates keep six
        // decimals and are never grouped. For example, 30.5 becomes 30.500000, and 114.1234567
        // rounds half-even to 114.123457.
        DecimalFormat df = new DecimalFormat("#,#####0.000000");
        Double psd1 = Double.parseDouble(Configs.lat);
        Double psd2 = Double.parseDouble(Configs.lng);
        mRequestParams.addBodyParameter("lat", df.format(psd1));
        mRequestParams.addBodyParameter("lng", df.format(psd2));
        mRequestParams.addBodyParameter("sessionId", sessionId);
        mRequestParams.addBodyParameter("token", token);
        // Type 2 selects the shop-info branch in CallBack's onSuccess.
        x.http().post(mRequestParams, new CallBack(false, 2));
    }

    /**
     * 获取首页广告图的集合
     */
    private void getHomePagerAdvertisingFigure() {
        // Requests the images for the advertising carousel. CallBackHomePagerAdvertisingFigure
        // fills infos2 and mListBannerListInfo2.
        RequestParams mRequestParams = new RequestParams("https://api.newsapp.example/getAdImg.html");
        mRequestParams.addBodyParameter("appId", Configs.appId);
        mRequestParams.addBodyParameter("sessionId", sessionId);
        mRequestParams.addBodyParameter("token", token);
        x.http().post(mRequestParams, new CallBackHomePagerAdvertisingFigure());
    }

    /**
     * 获取首页banner图的集合
     */
    private void getHomePagerBanner() {
        // Column 1200 with isCarousel set to true returns the carousel entries that
        // CallBackHomePagerBanner reads from data.carousels.
        String columnId = "1200";
        RequestParams mRequestParams = new RequestParams("https://api.newsapp.example/news.html");
        mRequestParams.addBodyParameter("appId", Configs.appId);
        mRequestParams.addBodyParameter("sessionId", sessionId);
        mRequestParams.addBodyParameter("token", token);
        mRequestParams.addBodyParameter("isCarousel", "true");
        mRequestParams.addBodyParameter("columnId", columnId);
        x.http().post(mRequestParams, new CallBackHomePagerBanner(false));
    }

    /**
     * 获取首页的政务服务的数据
     */
    private void requireDataRequest(final boolean isAdd, String status, String sortColumn,
                                    String sortType, String lastValue, String lastId,
                                    String type, String query) {

        // Unlike the other requests, this one reads user row 1 directly instead of using the
        // sessionId and token fields. All callers pass empty strings for the filters and paging
        // values. Type 1 selects the parsing branch in CallBackPolitics.
        final UserClass userinfo = new UserDao(mContext).queryForId(1);
        RequestParams mRequestParamCom = new RequestParams("https://api.newsapp.example/wz/list.html");
        mRequestParamCom.addBodyParameter("appId", Configs.appId);
        mRequestParamCom.addBodyParameter("sessionId", userinfo.getSessionId());
        mRequestParamCom.addBodyParameter("token", userinfo.getToken());
        mRequestParamCom.addBodyParameter("status", status);//----用户查询状态
        mRequestParamCom.addBodyParameter("sortColumn", sortColumn);//----排序字段
        mRequestParamCom.addBodyParameter("sortType", sortType);//----排序类型
        mRequestParamCom.addBodyParameter("lastValue", lastValue);//----上次返回排序字段最后一个值
        mRequestParamCom.addBodyParameter("lastId", lastId);//----上次返回id最后一个值
        mRequestParamCom.addBodyParameter("type", type);
        mRequestParamCom.addBodyParameter("query", query);//----查询字段
        x.http().post(mRequestParamCom, new CallBackPolitics(isAdd, 1));

    }

    /**
     * 获取首页的列表数据（首页的banner下面的数据）)
     */
    private void getHomePagerNews(final boolean isAdd, String lastId, String lastSortNo, String lastOnlineTime) {
        // columnId becomes 1201 whenever the menu table has a non-null first row, whatever its
        // parent code is. It stays empty when the table has no rows.
        String columnId = "";
        ArrayList<MenuClass> listMenu = (ArrayList<MenuClass>) new MenuDao(getContext().getApplicationContext()).queryForAll();
        if (null != listMenu &&
                listMenu.size() > 0 &&
                null != listMenu.get(0)) {
            if (!TextUtils.isEmpty(listMenu.get(0).getParentCode())) {
                columnId = "1201";
            } else {
                columnId = "1201";
            }
        }
        RequestParams mRequestParams = new RequestParams("https://api.newsapp.example/news.html");
        mRequestParams.addBodyParameter("appId", Configs.appId);
        mRequestParams.addBodyParameter("sessionId", sessionId);
        mRequestParams.addBodyParameter("token", token);
        // Together with columnId, this separates the plain news list from the carousel request,
        // which sends true.
        mRequestParams.addBodyParameter("isCarousel", "false");//是否是banner图--false  不是  true是
        mRequestParams.addBodyParameter("columnId", columnId);
        mRequestParams.addBodyParameter("lastId", lastId);
        mRequestParams.addBodyParameter("lastSortNo", lastSortNo);
        mRequestParams.addBodyParameter("lastOnlineTime", lastOnlineTime);
        x.http().post(mRequestParams, new CallBackHomePagerNews(isAdd));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (!content.startsWith("http://") && !content.startsWith("https://")) {
                    BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
                } else {
                    Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                    intent.putExtra("intentUrl", content.trim());
                    intent.putExtra("title", "扫一扫");
                    startActivity(intent);
                }
            }

        } else if (requestCode == REQUEST_LOGIN_SECUESS && resultCode == Activity.RESULT_OK) {
            // The login branch converts each long type id to its decimal string and forwards both
            // lists. Nothing is started when longList is empty.
            List<String> typedsIdList = new ArrayList<>();
            for (int i = 0; i < longList.size(); i++) {
                String typedsId = String.valueOf(longList.get(i));
                typedsIdList.add(typedsId);
            }
            if (typedsIdList != null && typedsIdList.size() > 0) {
                Intent inten = new Intent(mContext, SubjectIssueActivity.class);
                inten.putStringArrayListExtra("typeIds", (ArrayList<String>) typedsIdList);
                inten.putStringArrayListExtra("typeIdContent", (ArrayList<String>) dropKindList);
                startActivity(inten);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

    }

    /**
     * 停止刷新
     */
    private void stopLoadAndRefresh() {
        // Stops the pull-to-refresh spinner. Most callbacks call this in onFinished, so it runs
        // after success, error or cancellation alike.
        mSwiperefreshlayout.setRefreshing(false);
    }


    /**
     * true有网，false没网
     */
    private boolean noNetNote() {
        // Returns true when the network is available. When it is not, it also shows a toast, so
        // callers get the warning without showing one themselves.
        boolean flag = true;
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            flag = false;
            showToast("当前网络不佳");
        }
        return flag;

    }

    /**
     * 获取天气的数据
     */
    public void getWeatherData() {
        // Posts the app id and, when present, user row 1's session values, using empty strings
        // when the row or a value is missing. The callback fills the weather icon and temperature
        // text.
        UserClass uClass = new UserDao(getActivity()).queryForId(1);
        RequestParams requestParams = new RequestParams("https://api.newsapp.example/weather.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", uClass != null && uClass.getSessionId() != null ? uClass.getSessionId() : "");
        requestParams.addBodyParameter("token", uClass != null && uClass.getToken() != null ? uClass.getToken() : "");

        org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable throwable, boolean cancelTag) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    WeatherDataClass backdataWeather = new WeatherDataClass();
                    backdataWeather.getDataClassFromStr(result);
                    // A login-required code is ignored. Code 0 fills the icon, when its URL is not
                    // empty, and the range text. Any other code shows the server message as a
                    // toast.
                    if (backdataWeather != null && backdataWeather.code == Configs.WANT_LOGIN_CODE) {
                        // 需要登录时不做处理
                    } else if (backdataWeather != null && backdataWeather.code == 0) {
                        if (!TextUtils.isEmpty(backdataWeather.data.conditionIconUrl)) {
                            ImageLoader.getInstance().displayImage(backdataWeather.data.conditionIconUrl, mIvMainWeather);
                        }

                        // Builds the range as min-max with a Celsius suffix. For example, tmpMin
                        // 12 and tmpMax 20 give 12-20°C.
                        String s = backdataWeather.data.tmpMin + "-" + backdataWeather.data.tmpMax + "°C";
                        mTvMainWeather.setText(s);
                    } else {
                        BaseTools.getInstance().showToast(getActivity(), backdataWeather.message);
                    }
                } catch (Exception e) {
                    // Parse or view errors are only printed, and the previous weather stays on
                    // screen.
                    e.printStackTrace();
                }
            }
        };

        x.http().post(requestParams, callback);
    }

    /**
     * 首页的掌上民声信息
     */
    public class CallBackPolitics implements Callback.ProgressCallback<String> {
        /**
         * Callback for the petition list. onStarted shows the progress dialog and onFinished hides
         * it and stops the spinner. isAdd is stored but onSuccess does not read it. Only type 1 is
         * processed.
         */
        private boolean isAdd;
        private int type;

        public CallBackPolitics(boolean isAdd, int type) {
            this.isAdd = isAdd;
            this.type = type;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {
            showProgressDialog();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(String result) {
            if (type == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("data")) {
                        // Runs only when the response has a data object, so a response without
                        // data leaves the previous rows and list untouched.
                        pliticsHomeVos.clear();
                        tempPliticsHomeVos = JsonUtil.getListObject(PoliticsHomeVo.class, jsonObject.getJSONObject("data"), "dataList");
                        if (tempPliticsHomeVos != null && tempPliticsHomeVos.size() >= 0) {
                            for (int i = 0; i < tempPliticsHomeVos.size(); i++) {
                                pliticsHomeVos.add(tempPliticsHomeVos.get(i));
                            }
                        }
                        // Chooses the row layout by count. Three or more petitions fill all three
                        // rows and show the divider. Exactly two hide the third row and the
                        // divider. Exactly one shows only the first row. None, or a failed parse,
                        // shows a toast and hides every row. Entries after the third are kept in
                        // pliticsHomeVos but never displayed.
                        if (tempPliticsHomeVos != null && tempPliticsHomeVos.size() >= 1) {
                            if (tempPliticsHomeVos != null && tempPliticsHomeVos.size() != 1) {
                                if (tempPliticsHomeVos != null && tempPliticsHomeVos.size() != 2) {
                                    mItem.setVisibility(View.VISIBLE);
                                    mItem1.setVisibility(View.VISIBLE);
                                    mItem2.setVisibility(View.VISIBLE);
                                    mPoliticsViewLine2.setVisibility(View.VISIBLE);
                                    // Numbers and times are concatenated with an empty string, so
                                    // a null value is shown as the text null.
                                    mPliticsHomeReadCount.setText("" + pliticsHomeVos.get(0).getViewCount());
                                    mPliticsHomeReadCount1.setText("" + pliticsHomeVos.get(1).getViewCount());
                                    mPliticsHomeReadCount2.setText("" + pliticsHomeVos.get(2).getViewCount());
                                    mPliticsHomeComentCount.setText("" + pliticsHomeVos.get(0).getReplyCount());
                                    mPliticsHomeComentCount1.setText("" + pliticsHomeVos.get(1).getReplyCount());
                                    mPliticsHomeComentCount2.setText("" + pliticsHomeVos.get(2).getReplyCount());
                                    mPlitictsHomeTimes.setText("" + pliticsHomeVos.get(0).getCreateTime());
                                    mPlitictsHomeTimes1.setText("" + pliticsHomeVos.get(1).getCreateTime());
                                    mPlitictsHomeTimes2.setText("" + pliticsHomeVos.get(2).getCreateTime());

                                    mPoliticsHomeTitle.setText("" + pliticsHomeVos.get(0).getTitle());
                                    mPoliticsHomeTitle1.setText("" + pliticsHomeVos.get(1).getTitle());
                                    mPoliticsHomeTitle2.setText("" + pliticsHomeVos.get(2).getTitle());
                                    mPliticsHomeStatus.setText("" + pliticsHomeVos.get(0).getStatus());
                                    mPliticsHomeStatus1.setText("" + pliticsHomeVos.get(1).getStatus());
                                    mPliticsHomeStatus2.setText("" + pliticsHomeVos.get(2).getStatus());

                                    // Only the three known statuses (replied, forwarded, accepted)
                                    // change the text color. Any other status keeps whatever color
                                    // the view had before.
                                    if (pliticsHomeVos.get(0).getStatus().equals("已回复")) {
                                        mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_replied));
                                    } else if (pliticsHomeVos.get(0).getStatus().equals("已转交")) {
                                        mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_forwarded));
                                    } else if (pliticsHomeVos.get(0).getStatus().equals("已受理")) {
                                        mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_accepted));
                                    }
                                    if (pliticsHomeVos.get(1).getStatus().equals("已回复")) {
                                        mPliticsHomeStatus1.setTextColor(getResources().getColor(R.color.plitics_status_replied));
                                    } else if (pliticsHomeVos.get(1).getStatus().equals("已转交")) {
                                        mPliticsHomeStatus1.setTextColor(getResources().getColor(R.color.plitics_status_forwarded));
                                    } else if (pliticsHomeVos.get(1).getStatus().equals("已受理")) {
                                        mPliticsHomeStatus1.setTextColor(getResources().getColor(R.color.plitics_status_accepted));
                                    }
                                    if (pliticsHomeVos.get(2).getStatus().equals("已回复")) {
                                        mPliticsHomeStatus2.setTextColor(getResources().getColor(R.color.plitics_status_replied));
                                    } else if (pliticsHomeVos.get(2).getStatus().equals("已转交")) {
                                        mPliticsHomeStatus2.setTextColor(getResources().getColor(R.color.plitics_status_forwarded));
                                    } else if (pliticsHomeVos.get(2).getStatus().equals("已受理")) {
                                        mPliticsHomeStatus2.setTextColor(getResources().getColor(R.color.plitics_status_accepted));
                                    }
                                } else {
                                    // Exactly two petitions: the third row and its divider are
                                    // hidden, and the first two rows are filled the same way as
                                    // above.
                                    mItem2.setVisibility(View.GONE);
                                    mPoliticsViewLine2.setVisibility(View.GONE);
                                    mItem.setVisibility(View.VISIBLE);
                                    mItem1.setVisibility(View.VISIBLE);
                                    mPliticsHomeReadCount.setText("" + pliticsHomeVos.get(0).getViewCount());
                                    mPliticsHomeReadCount1.setText("" + pliticsHomeVos.get(1).getViewCount());
                                    mPliticsHomeComentCount.setText("" + pliticsHomeVos.get(0).getReplyCount());
                                    mPliticsHomeComentCount1.setText("" + pliticsHomeVos.get(1).getReplyCount());
                                    mPlitictsHomeTimes.setText("" + pliticsHomeVos.get(0).getCreateTime());
                                    mPlitictsHomeTimes1.setText("" + pliticsHomeVos.get(1).getCreateTime());

                                    mPoliticsHomeTitle.setText("" + pliticsHomeVos.get(0).getTitle());
                                    mPoliticsHomeTitle1.setText("" + pliticsHomeVos.get(1).getTitle());
                                    mPliticsHomeStatus.setText("" + pliticsHomeVos.get(0).getStatus());
                                    mPliticsHomeStatus1.setText("" + pliticsHomeVos.get(1).getStatus());

                                    if (pliticsHomeVos.get(0).getStatus().equals("已回复")) {
                                        mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_replied));
                                    } else if (pliticsHomeVos.get(0).getStatus().equals("已转交")) {
                                        mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_forwarded));
                                    } else if (pliticsHomeVos.get(0).getStatus().equals("已受理")) {
                                        mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_accepted));
                                    }
                                    if (pliticsHomeVos.get(1).getStatus().equals("已回复")) {
                                        mPliticsHomeStatus1.setTextColor(getResources().getColor(R.color.plitics_status_replied));
                                    } else if (pliticsHomeVos.get(1).getStatus().equals("已转交")) {
                                        mPliticsHomeStatus1.setTextColor(getResources().getColor(R.color.plitics_status_forwarded));
                                    } else if (pliticsHomeVos.get(1).getStatus().equals("已受理")) {
                                        mPliticsHomeStatus1.setTextColor(getResources().getColor(R.color.plitics_status_accepted));
                                    }
                                }
                            } else {
                                // Exactly one petition: only the first row is visible and filled.
                                mItem.setVisibility(View.VISIBLE);
                                mItem1.setVisibility(View.GONE);
                                mItem2.setVisibility(View.GONE);
                                mPoliticsViewLine2.setVisibility(View.GONE);
                                mPliticsHomeReadCount.setText("" + pliticsHomeVos.get(0).getViewCount());
                                mPliticsHomeComentCount.setText("" + pliticsHomeVos.get(0).getReplyCount());
                                mPlitictsHomeTimes.setText("" + pliticsHomeVos.get(0).getCreateTime());

                                mPoliticsHomeTitle.setText("" + pliticsHomeVos.get(0).getTitle());
                                mPliticsHomeStatus.setText("" + pliticsHomeVos.get(0).getStatus());

                                if (pliticsHomeVos.get(0).getStatus().equals("已回复")) {
                                    mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_replied));
                                } else if (pliticsHomeVos.get(0).getStatus().equals("已转交")) {
                                    mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_forwarded));
                                } else if (pliticsHomeVos.get(0).getStatus().equals("已受理")) {
                                    mPliticsHomeStatus.setTextColor(getResources().getColor(R.color.plitics_status_accepted));
                                }

                            }

                        } else {
                            // This branch is reached when the parsed list is null or empty.
                            Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                            mItem.setVisibility(View.GONE);
                            mItem1.setVisibility(View.GONE);
                            mItem2.setVisibility(View.GONE);
                            mPoliticsViewLine2.setVisibility(View.GONE);
                        }


                    }
                } catch (Exception e) {
                    // JSON errors, and errors raised while filling the views, are printed and stop
                    // the rest of the update.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            System.out.println("错误");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        /**
         * xUtils calls onFinished after success, error or cancellation, so the dialog and spinner
         * are always cleared here.
         */
        @Override
        public void onFinished() {
            dismissProgressDialog();
            stopLoadAndRefresh();
        }
    }

    /**
     * 首页列表数据回调
     */
    private class CallBackHomePagerNews implements Callback.ProgressCallback<String> {
        /**
         * Callback for the news list under the banner. A non-null news array replaces the list
         * with at most its first five items and refreshes the adapter. An empty array shows a
         * toast instead.
         */
        private boolean isAdd;

        public CallBackHomePagerNews(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(String result) {
            NewListItemDataClass dc = new NewListItemDataClass();
            dc.getDataClassFromStr(result);
            //删除旧数据，。
            if (!isAdd) {
                mListArticleListInfo.clear();
            }

            if (dc != null && dc.data != null &&
                    dc.data.news != null) {
                mListArticleListInfo.clear();
                if (dc.data.news.size() > 0) {
                    if (dc.data.news.size() > 5) {
                        // subList(0, 5) keeps items 0 to 4. For example, eight news items give
                        // five rows, and three give three rows.
                        mListArticleListInfo.addAll(dc.data.news.subList(0, 5));
                    } else {
                        mListArticleListInfo.addAll(dc.data.news);
                    }

                    mNewsListAdapter.notifyDataSetChanged();
                } else {
                    showToast("没有更多数据");
                }
            }
            // Recomputes the list view's height from its children after the data changes. This is
            // skipped when the list is empty.
            if (mListArticleListInfo.size() > 0) {
                Utility.setListViewHeightBasedOnChildren(xlvHomePagerView);
            }
            mSwiperefreshlayout.setRefreshing(false);

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

            mSwiperefreshlayout.setRefreshing(false);
        }

        @Override
        public void onFinished() {
            stopLoadAndRefresh();
            mSwiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * 首页广告图的回调
     */
    private class CallBackHomePagerAdvertisingFigure
            implements Callback.ProgressCallback<String> {

        /**
         * Callback for the advertising carousel. It resets the carousel lists to one placeholder,
         * then fills them from data.dataList when that is not empty, and always sets the carousel
         * again.
         */
        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(String result) {
            HomePagerAdvertisingFigureClass dc = new HomePagerAdvertisingFigureClass();
            dc.getDataClassFromStr(result);
            mListBannerListInfo2.clear();
            infos2.clear();
            infostitle2.clear();
            infos2.add("");
            infostitle2.add("");
            if (null != dc && null != dc.data &&
                    null != dc.data.dataList &&
                    dc.data.dataList.size() > 0) {
                mListBannerListInfo2.addAll(dc.data.dataList);
                infos2.clear();
                infostitle2.clear();
                for (int i = 0; i < dc.data.dataList.size(); i++) {
                    try {
                        // When an entry has several comma-separated image URLs, only the first is
                        // shown. For example, a.jpg,b.jpg becomes a.jpg.
                        if (-1 != dc.data.dataList.get(i).getImageUrl().indexOf(",")) {
                            infos2.add(dc.data.dataList.get(i).getImageUrl().split(",")[0]);
                        } else {
                            infos2.add(dc.data.dataList.get(i).getImageUrl());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    infostitle2.add("");

                }
                // mListBannerListInfo2 was filled in the same order as infos2, so a carousel
                // position maps to the right entry on click.
                ad_homebanner_view2.setImageResources(infos2, infostitle2, mAdvertisingFigure);
            } else {
                infos2.clear();
                infostitle2.clear();
                infos2.add("");
                infostitle2.add("");
                ad_homebanner_view2.setImageResources(infos2, infostitle2, mAdvertisingFigure);
            }
            // The spinner is stopped here and again in onFinished. The second call has no further
            // effect.
            mSwiperefreshlayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

            mSwiperefreshlayout.setRefreshing(false);
        }

        @Override
        public void onFinished() {
            stopLoadAndRefresh();
            mSwiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * 在首页中配置首页轮播的广告图**
     */
    private ImageCycleView.ImageCycleViewListener mAdvertisingFigure = new ImageCycleView.ImageCycleViewListener() {
        // Loads a carousel image according to settings row 1. When isNoPic is 0 the real URL is
        // loaded, otherwise a fixed drawable resource is loaded. When the settings row is missing
        // nothing is drawn, and any error is only printed.
        @Override
        public void displayImage(String url, ImageView imageView) {
            try {
                SettingClass userClass;
                userClass = new SettingDao(mContext).queryForId(1);
                if (userClass != null) {
                    if (userClass.isNoPic == 0) {
                        //这个可以显示图片   两个参数不能为空
                        ImageLoader.getInstance().displayImage(url, imageView);
                    } else {
                        ImageLoader.getInstance().displayImage("drawable://2130837735", imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImageClick(String info, int position, View v) {
            // Opens the entry's link URL in BottomLifeWebView, but only when position lies inside
            // mListBannerListInfo2 and the entry there is not null.
            if (mListBannerListInfo2.size() > 0 &&
                    mListBannerListInfo2 != null &&
                    mListBannerListInfo2.size() > position &&
                    mListBannerListInfo2.get(position) != null
                    ) {
                jumpWebview(mListBannerListInfo2.get(position).getLinkUrl());
            }

        }
    };
    /**
     * 在首页中配置首页轮播的banner的广告图**
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        // Image loading for the top carousel uses the same settings rule as the advertising
        // carousel.
        @Override
        public void displayImage(String url, ImageView imageView) {
            try {
                SettingClass userClass;
                userClass = new SettingDao(mContext).queryForId(1);
                if (userClass != null) {
                    if (userClass.isNoPic == 0) {
                        //这个可以显示图片   两个参数不能为空
                        ImageLoader.getInstance().displayImage(url, imageView);
                    } else {
                        ImageLoader.getInstance().displayImage("drawable://2130837735", imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImageClick(String info, int position, View v) {
            // The target depends on the tapped entry. An entry whose contextType is 1 opens the
            // picture viewer. Otherwise an entry whose detailViewType is 3 opens the special-topic
            // detail, and any other entry opens the normal news detail. The detail activities
            // receive informationId, the entry's id as columnsId, and the whole entry under
            // newscontent.
            if (mListBannerListInfo.size() > 0 &&
                    !TextUtils.isEmpty(mListBannerListInfo.get(position).contextType) &&
                    mListBannerListInfo.get(position).contextType.equals("1")) {
                Intent intentpictureinformation = new Intent(mContext, BigPicActivity.class);
                intentpictureinformation.putExtra("informationId", mListBannerListInfo.get(position).informationId);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("newscontent", mListBannerListInfo.get(position));
                intentpictureinformation.putExtras(mBundle);
                mContext.startActivity(intentpictureinformation);
            } else if (mListBannerListInfo.size() > 0) {
                Intent mDetailIntent;
                if (mListBannerListInfo != null &&
                        mListBannerListInfo.size() > position &&
                        mListBannerListInfo.get(position) != null &&
                        !TextUtils.isEmpty(mListBannerListInfo.get(position).detailViewType) && mListBannerListInfo.get(position).detailViewType.equals("3")) {
                    mDetailIntent = new Intent(mContext, NewDetailZhuanTiActivity.class);
                } else {
                    mDetailIntent = new Intent(mContext, NewDetailActivity.class);
                }
                mDetailIntent.putExtra("informationId", mListBannerListInfo.get(position).informationId);
                mDetailIntent.putExtra("columnsId", mListBannerListInfo.get(position).id);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("newscontent", mListBannerListInfo.get(position));
                mDetailIntent.putExtras(mBundle);
                mContext.startActivity(mDetailIntent);
            }
        }
    };

    /**
     * 首页商情数据的回调
     */
    public class CallBack implements Callback.ProgressCallback<String> {
        /**
         * Callback for shop information. Only type 2 is processed. onLoading shows the progress
         * dialog, and onFinished hides it and stops the spinner. isAdd is stored but never read.
         */
        private boolean isAdd;

        private int type;

        public CallBack(boolean isAdd, int type) {
            this.type = type;
            this.isAdd = isAdd;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            showProgressDialog();
        }

        @Override
        public void onSuccess(String result) {
            if (type == 2) {
                ShopInfoDataclass dc = new ShopInfoDataclass();
                dc.getDataClassFromStr(result);
                // With a non-null list, the old shop entries are cleared. Two or more entries fill
                // both cards. Exactly one fills the first card and makes the second INVISIBLE,
                // which keeps its space in the layout. With none, both cards keep their old text
                // but their clicks do nothing, because the list is now empty.
                if (null != dc && null != dc.data && null != dc.data.dataList) {
                    mShopInfoDataInfo.clear();
                    if (dc.data.dataList.size() > 1) {
                        mTodayrecommendation2.setVisibility(View.VISIBLE);
                        mShopInfoDataInfo.addAll(dc.data.dataList);
                        mTextviewTitle1.setText(mShopInfoDataInfo.get(0).title);
                        mTextviewPlace1.setText(mShopInfoDataInfo.get(0).address);
                        mTextviewTitle2.setText(mShopInfoDataInfo.get(1).title);
                        mTextviewPlace2.setText(mShopInfoDataInfo.get(1).address);
                        SettingClass userClass;
                        userClass = new SettingDao(mContext).queryForId(1);
                        if (userClass != null) {
                            // isNoPic 0 loads the shop cover images. Any other value loads the
                            // same fixed drawable into each card. A missing settings row leaves
                            // the images unchanged.
                            if (userClass.isNoPic == 0) {
                                //这个可以显示图片   两个参数不能为空
                                ImageLoader.getInstance().displayImage(mShopInfoDataInfo.get(0).coverImg, mImageview1);
                                ImageLoader.getInstance().displayImage(mShopInfoDataInfo.get(1).coverImg, mImageview2);
                            } else {
                                ImageLoader.getInstance().displayImage("drawable://2130837737", mImageview1);
                                ImageLoader.getInstance().displayImage("drawable://2130837737", mImageview2);
                            }
                        }

                    } else if (dc.data.dataList.size() == 1) {
                        mTodayrecommendation2.setVisibility(View.INVISIBLE);
                        mShopInfoDataInfo.addAll(dc.data.dataList);
                        mTextviewTitle1.setText(mShopInfoDataInfo.get(0).title);
                        mTextviewPlace1.setText(mShopInfoDataInfo.get(0).address);
                        SettingClass userClass;
                        userClass = new SettingDao(mContext).queryForId(1);
                        if (userClass != null) {
                            if (userClass.isNoPic == 0) {
                                //这个可以显示图片   两个参数不能为空
                                ImageLoader.getInstance().displayImage(mShopInfoDataInfo.get(0).coverImg, mImageview1);
                            } else {
                                ImageLoader.getInstance().displayImage("drawable://2130837737", mImageview1);
                            }
                        }
                    }
                } else {
                    // When data or dataList is missing, the server's msg is shown as a toast if it
                    // is not empty, and the cards stay as they were.
                    if (null != dc && !TextUtils.isEmpty(dc.msg)) {
                        showToast(dc.msg);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            dismissProgressDialog();
            stopLoadAndRefresh();
        }
    }

    /**
     * 首页banner图的回调
     */
    private class CallBackHomePagerBanner implements Callback.ProgressCallback<String> {
        /**
         * Callback for the top carousel. It rebuilds infos, infostitle and mListBannerListInfo
         * from data.carousels, falling back to a single empty placeholder, and shows a toast when
         * the response carries an empty news array.
         */
        private boolean isAdd;

        public CallBackHomePagerBanner(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(String result) {
            NewListItemDataClass dc = new NewListItemDataClass();
            dc.getDataClassFromStr(result);
            //删除旧数据，。
            if (!isAdd) {
                // isAdd is false from every caller, so this placeholder reset runs before the
                // response is checked.
                infos.clear();
                infostitle.clear();
                infos.add("");
                infostitle.add("");
            }
            if (null != dc && null != dc.data && null != dc.data.carousels && dc.data.carousels.size() > 0) {
                infos.clear();
                infostitle.clear();
                mListBannerListInfo.clear();
                mListBannerListInfo.addAll(dc.data.carousels);
                for (int i = 0; i < dc.data.carousels.size(); i++) {
                    try {
                        // Only the first of several comma-separated images is used. If reading an
                        // entry's images throws, an empty URL is added instead, so infos stays the
                        // same length as infostitle and mListBannerListInfo.
                        if (-1 != dc.data.carousels.get(i).images.indexOf(",")) {
                            infos.add(dc.data.carousels.get(i).images.split(",")[0]);
                        } else {
                            infos.add(dc.data.carousels.get(i).images);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        infos.add("");
                    }

                    infostitle.add(dc.data.carousels.get(i).title);
                }
                ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);
            } else {
                infos.clear();
                infostitle.clear();
                mListBannerListInfo.clear();
                infos.add("");
                infostitle.add("");
                ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);
            }
            // Uses the news array of the carousel response. The toast appears only when that array
            // is present and empty.
            if (dc != null && dc.data != null &&
                    dc.data.news != null &&
                    dc.data.news.size() <= 0) {
                showToast("没有更多数据");
            }
            mSwiperefreshlayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

            mSwiperefreshlayout.setRefreshing(false);
        }

        @Override
        public void onFinished() {
            stopLoadAndRefresh();
            mSwiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * Callback for recommended items. A non-null dataList replaces the news list with at most its
     * first two entries and refreshes the adapter. For example, three entries give two rows, and
     * two or fewer are all kept. onFinished stops the spinner.
     */
    private class CallBackRecommended implements org.xutils.common.Callback.ProgressCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            stopLoadAndRefresh();
        }

        @Override
        public void onSuccess(String result) {
            NewListItemDataClass dc = new NewListItemDataClass();
            dc.getDataClassFromStr(result);
            if (null != dc && null != dc.data && null != dc.data.dataList) {
                mListArticleListInfo.clear();
                if (dc.data.dataList.size() > 2) {
                    mListArticleListInfo.add(dc.data.dataList.get(0));
                    mListArticleListInfo.add(dc.data.dataList.get(1));
                } else {
                    mListArticleListInfo.addAll(dc.data.dataList);
                }
                mNewsListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }

}
