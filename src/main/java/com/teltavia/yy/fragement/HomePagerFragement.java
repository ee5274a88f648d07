/*
 * Builds the home tab: a pull-to-refresh news list whose header holds a banner carousel and
 * service shortcuts, under a top bar with weather, a QR scan button, a search box and the user's
 * avatar. onCreateView inflates and caches the root view once, and initView wires the listeners
 * and sends the first banner-and-news request. The response callbacks fill the shared lists
 * mListArticleListInfo, mListBannerListInfo, infos and infostitle, which the adapter and carousel
 * read. onResume re-reads the stored user and applies reply or praise changes that other screens
 * left in preferences. onActivityResult routes results coming back from the scanner, login and
 * release screens.
 */
package com.teltavia.yy.fragement;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.android.CaptureActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseActivity;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.activity.BigPicActivity;
import com.teltavia.yy.activity.ChainWebView;
import com.teltavia.yy.activity.ConvenienceActivity;
import com.teltavia.yy.activity.NewDetailActivity;
import com.teltavia.yy.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.yy.activity.NewsSearchActivity;
import com.teltavia.yy.activity.ReleaseMessageActivity;
import com.teltavia.yy.activity.firstpage.LoginActivity;
import com.teltavia.yy.activity.firstpage.PersonalCenterActivity;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.webview.BottomLifeWebView;
import com.teltavia.yy.activity.webview.WebUrlActivity;
import com.teltavia.yy.adapter.NewsListAdapter;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.conversation.activity.SubjectIssueActivity;
import com.teltavia.yy.dao.MenuDao;
import com.teltavia.yy.dao.SettingDao;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.DataClass;
import com.teltavia.yy.dataclass.MenuClass;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.dataclass.WeatherDataClass;
import com.teltavia.yy.util.BaseTools;
import com.teltavia.yy.util.Options;
import com.teltavia.yy.util.RequestBuilder;
import com.teltavia.yy.util.SPreferencesmyy;
import com.teltavia.yy.util.ScreenUtils;
import com.teltavia.yy.view.CircleImageView;
import com.teltavia.yy.view.ImageCycleView;
import com.teltavia.yy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The fragment is its own click listener; onClick switches on view id for the scan button, the
 * search box, the header shortcuts and the release entry.
 */
public class HomePagerFragement extends BaseFragement implements View.OnClickListener{


    /**
     * Intent.getStringExtra(DECODED_CONTENT_KEY)
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Intent.getParcelableExtra(DECODED_BITMAP_KEY)
     */
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Circular avatar in the top bar. It is visible only while a non-empty token is stored, and
     * mIvMainHead takes its place otherwise.
     */
    private CircleImageView iv_circle_main_personcenter;
    // 头像点进个人中心
    private ImageView mIvMainHead;
    private RelativeLayout jump_to_search;
    /**
     * 天气
     */
    private TextView mTvMainWeather;
    /**
     * Weather icon and temperature text; only getWeatherData writes them, after a response with
     * code 0.
     */
    private ImageView mIvMainWeather;
    /**
     * 扫一扫按钮
     */
    private ImageView mTvMainSearch;
    /**
     * A LinearLayout that only looks like a search box; tapping it opens the article search screen
     * instead of taking input.
     */
    private LinearLayout mEtNewsSearch;
    /**
     * Avatar inside the list header; onResume and the login result load the same image into it as
     * into the top-bar avatar.
     */
    private CircleImageView iv_headPic;
    /**
     * 预约挂号
     */
    private LinearLayout mLlappointmentRegister;
    /**
     * 社保查询
     */
    private LinearLayout mLlSocialSecurityQuery;
    /**
     * 房屋租售
     */
    private LinearLayout mLlhouseRent;
    /**
     * 生活缴费
     */
    private LinearLayout mLllivingPayment;
    /**
     * 出行授权
     */
    private LinearLayout mLltrip;
    /**
     * 审批大厅
     */
    private LinearLayout mLlAuthenticated;
    /**
     * 人才招聘
     */
    private LinearLayout mLltalentRecruitment;
    /**
     * 全部
     */
    private LinearLayout mLlAll;
    /**
     * Entry to the release screen. onClick sends the user through login first when no token is
     * stored.
     */
    private LinearLayout mLinearCallUs;

    /**
     * loginActivity返回数据表示
     */
    private static final int REQUEST_LOGIN_SECUESS = 1;
    
    /**
     * Request code for the scanner; onActivityResult reads the decoded text from the result only
     * for this code.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    private ImageView ivActIndex;

    private LinearLayout    mLinearSettings;
    /**
     * Refers to the same object as mNewsListAdapter. It stays null until the first onCreateView,
     * so onResume checks it before notifying.
     */
    private BaseAdapter mBaseAdapter;
    /**
     * Cached root view, kept across onCreateView calls so the list, header and loaded data survive
     * when the view is re-attached.
     */
    private View mHomePagerView;
    /**
     * 头布局文件
     */
    private View mHomePagerViewHeader;
    /**
     * 自定义ListView
     */
    private XListView xlvHomePagerView;

    private ImageCycleView ad_homebanner_view;
    private NewsListAdapter mNewsListAdapter;
    private RelativeLayout icErrorView;
    /**
     * Credentials sent with each request; getSessionIdAndToken refreshes them and leaves them as
     * "" when no user row is stored.
     */
    private String sessionId = "";
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private String token = "";
    /**
     * infos and infostitle are parallel lists of banner image URLs and titles passed to the
     * carousel. Every update leaves at least one entry in each, a single "" placeholder when there
     * is no banner data.
     */
    private ArrayList<String> infos = new ArrayList<String>();
    private ArrayList<String> infostitle = new ArrayList<String>();
    /**
     * 文章类型列表
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
    /**
     * Static list that onResume patches by index with the reply count and praise state stored in
     * preferences.
     */
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;
    /**
     * Banner 数据列表
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListBannerListInfo;
    /**
     * 顶部状态Text
     */
    private TextView tvMainTitle;
    /**
     * The stored user row with id 1, as last read by getSessionIdAndToken.
     */
    private UserClass user;

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment.
     */
    public HomePagerFragement() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only on the first call; later calls reuse the cached view and
        // skip initView, so the listeners and first request are not repeated.
        if(mHomePagerView == null) {
            mHomePagerView = inflater.inflate(R.layout.fragement_homepager, container, false);
            mTvMainSearch = (ImageView) mHomePagerView.findViewById(R.id.tv_main_search);
            mTvMainSearch.setOnClickListener(this);
            iv_circle_main_personcenter = (CircleImageView) mHomePagerView.findViewById(R.id.iv_circle_main_personcenter);
            iv_circle_main_personcenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(getActivity(), PersonalCenterActivity.class);
                    // Opened with a request code; onActivityResult has no branch keyed on
                    // PERSONCENTER.
                    startActivityForResult(intent2,PERSONCENTER);
                }
            });

            mIvMainHead = (ImageView) mHomePagerView.findViewById(R.id.iv_main_personcenter);
            mIvMainHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(getActivity(), PersonalCenterActivity.class);
                    startActivityForResult(intent2,PERSONCENTER);
                }
            });
            // The header is inflated without a parent, so it gets its layout params from the list
            // when added as a header view.
            mHomePagerViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragement_homepager_head,null);
            mIvMainWeather = (ImageView) mHomePagerView.findViewById(R.id.iv_main_weather);
            mTvMainWeather = (TextView) mHomePagerView.findViewById(R.id.tv_main_weather);
            tvMainTitle = (TextView) mHomePagerView.findViewById(R.id.tv_main_title);
            //新闻列表的数据和适配器
            mListArticleListInfo = new ArrayList<>();
            // The adapter holds this same list instance, so the callbacks must clear and add to it
            // in place and then notify, not assign a new list.
            mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo,"","","");
            mBaseAdapter = mNewsListAdapter;


            imageLoader = ImageLoader.getInstance();
            options = Options.getListOptions();
            initView();
        }
        //判断当前的父类是否为空 不为空则进行移除处理
        ViewGroup mViewGroup = (ViewGroup)mHomePagerView.getParent();
        if(mViewGroup != null){
            mViewGroup.removeView(mHomePagerView);
        }
        UpDataAppMethod();
        // Runs on every onCreateView, including when the cached view is reused, so the weather is
        // fetched again each time the view is re-created.
        getWeatherData();
        return mHomePagerView;
    }


    private void initView() {
        // Runs first so that the request sent further down carries the stored sessionId and token.
        getSessionIdAndToken();

        // 图片显示

        iv_headPic = (CircleImageView) mHomePagerViewHeader.findViewById(R.id.iv_headPic);
        // 审批大厅
        mLlAuthenticated = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.llAuthenticated);
        // Each header shortcut routes to onClick, which picks the target by view id.
        mLlAuthenticated.setOnClickListener(this);
        // 预约挂号
        mLlappointmentRegister = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.llappointment_register);
        mLlappointmentRegister.setOnClickListener(this);
        // 社保查询
        mLlSocialSecurityQuery = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.llSocial_security_query);
        mLlSocialSecurityQuery.setOnClickListener(this);
        // 房屋租售
        mLlhouseRent = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.llhouse_rent);
        mLlhouseRent.setOnClickListener(this);
        // 生活缴费
        mLllivingPayment = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.llliving_payment);
        mLllivingPayment.setOnClickListener(this);
        // 出行授权
        mLltrip = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.lltrip);
        mLltrip.setOnClickListener(this);
        // 人才招聘
        mLltalentRecruitment = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.lltalent_recruitment);
        mLltalentRecruitment.setOnClickListener(this);
        // 全部
        mLlAll = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.llAll);
        mLlAll.setOnClickListener(this);
        // 模拟搜索框
        mEtNewsSearch = (LinearLayout) mHomePagerView.findViewById(R.id.et_news_search);
        mEtNewsSearch.setOnClickListener(this);

        // Ad首页滚动图片
        mListBannerListInfo = new ArrayList<>();
        ad_homebanner_view = (ImageCycleView) mHomePagerViewHeader.findViewById(R.id.ad_homebanner_view);
        mLinearCallUs = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.linear_call_us);
        mLinearCallUs.setOnClickListener(this);

        // 设置宽高
        LinearLayout.LayoutParams mHomebannerLayoutParams = (LinearLayout.LayoutParams) ad_homebanner_view
                .getLayoutParams();
        // Gives the banner a 16:9 shape from the screen width using integer division; a 1080 px
        // wide screen gives 1080 * 9 / 16 = 607 px.
        mHomebannerLayoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        ad_homebanner_view.setLayoutParams(mHomebannerLayoutParams);

        //模拟数据 使其在这之前就进行了设置，后续进行重置
        infos.add("");
        infostitle.add("");
        ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);

        xlvHomePagerView = (XListView)mHomePagerView.findViewById(R.id.xlvHomePagerView);

        // The header is added before setAdapter, which older ListView versions require.
        xlvHomePagerView.addHeaderView(mHomePagerViewHeader);
        xlvHomePagerView.setPullRefreshEnable(true);
        xlvHomePagerView.setPullLoadEnable(true);
        //不然一开始有显示一个‘加载更多’然后我自己在请求到 数据的回调时手动的处理了
        xlvHomePagerView.mFooterView.hide();
        xlvHomePagerView.setAdapter(mNewsListAdapter);

        //获得网络数据
        getHomePagerBannerAndNew(false,"","","");

        xlvHomePagerView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

                //获得网络数据
                getHomePagerBannerAndNew(false,"","","");
            }

            /**
             * 加载更多网络获取数据的功能
             */
            @Override
            public void onLoadMore() {
                // Paging uses the last loaded article's id, sort number and online time as the
                // cursor. With an empty list nothing is requested.
                if(mListArticleListInfo != null && mListArticleListInfo.size() > 0){
                    NewListItemDataClass.NewListInfo newListInfo = mListArticleListInfo.get(mListArticleListInfo.size() - 1);
                    //获得网络数据
                    getHomePagerBannerAndNew(true,newListInfo.id,newListInfo.sortNo,newListInfo.onlineTime);
                }
            }
        });
        icErrorView = (RelativeLayout)mHomePagerView.findViewById(R.id.icErrorView);
        // The first request has already been sent above. When offline, noNetNote shows a toast and
        // the error view replaces the list.
        if(!noNetNote()){
            icErrorView.setVisibility(View.VISIBLE);
            xlvHomePagerView.setVisibility(View.GONE);
        }
        icErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry works only once the network is back; otherwise noNetNote shows the
                // toast again and the error view stays.
                if(noNetNote()){
                    //能成功的获得数据
                    icErrorView.setVisibility(View.GONE);
                    xlvHomePagerView.setVisibility(View.VISIBLE);
                    getHomePagerBannerAndNew(false,"","","");
                }
            }
        });
    }

    /**
     * Reads user row 1; a missing row or empty fields give "". Any exception is only printed, and
     * the previous values stay.
     */
    private void getSessionIdAndToken(){
        try{
            user = new UserDao(getActivity()).queryForId(1);//打开SessionId、Token
            if (user == null || TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (user == null || TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null before the view is first created, in which case the preference checks and list
        // refresh are skipped.
        if (mBaseAdapter != null) {
            // Another screen sets "ischangereplycount" and stores an item index plus the new reply
            // count or praise state. A change is applied only when the index is not -1 and lies
            // below the list size; for example, index 4 with 3 items is ignored.
            if ((Boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false)
                    && mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {//回复的数量变成
                //回复数量
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount","").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (Integer)SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount","").toString());
                }
                //是否点赞
                if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess","").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (Integer)SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess","0").toString());

                    mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount","0").toString());
                }

                // Resets every key to its default so the same change is not applied again on the
                // next resume.
                SPreferencesmyy.setData(mContext, "ischangereplycount", false);
                SPreferencesmyy.setData(mContext, "isPraisedCount","0");
                SPreferencesmyy.setData(mContext, "isPraisedSuccess","");
                SPreferencesmyy.setData(mContext, "listdatatypecount","");
                SPreferencesmyy.setData(mContext, "listdatatypeindex",-1);
            }
            // Called on every resume while the adapter exists, so item changes made by other
            // screens are redrawn.
            mBaseAdapter.notifyDataSetChanged();
        }
        getSessionIdAndToken();
        UserClass userinfo = new UserDao(mContext).queryForId(1);//打开SessionId、Token
        // A non-empty token counts as logged in. With an image URL both avatars load it; without
        // one both show the default icon. When logged out, the plain head icon replaces the
        // circular avatar.
        if (userinfo != null && userinfo.getToken() != null && !"".equals(userinfo.getToken())) {
            if (userinfo.getImg_url() != null && !"".equals(userinfo.getImg_url())) {

                mIvMainHead.setVisibility(View.GONE);
                iv_circle_main_personcenter.setVisibility(View.VISIBLE);

                imageLoader.displayImage(userinfo.getImg_url(), iv_headPic, options);
                imageLoader.displayImage(userinfo.getImg_url(), iv_circle_main_personcenter, options);
            } else {
                mIvMainHead.setVisibility(View.GONE);
                iv_circle_main_personcenter.setVisibility(View.VISIBLE);
                iv_circle_main_personcenter.setImageResource(R.drawable.icon_head_index);
                iv_headPic.setImageResource(R.drawable.icon_head_index);
            }
        } else {
            //没有登录
            iv_headPic.setImageResource(R.drawable.icon_head_index);
            mIvMainHead.setVisibility(View.VISIBLE);
            iv_circle_main_personcenter.setVisibility(View.GONE);
        }
    }

    @Override
    protected String requestDataAndGetErrorMsg(
            RequestBuilder.RequestObject reqObj, DataClass dc) {
        // Delegates unchanged to the base fragment.
        return super.requestDataAndGetErrorMsg(reqObj, dc);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_search:
                // Without camera permission the tap only asks for it with request code 1; the
                // scanner opens on a tap made while the permission is held.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 申请相机权限，请求码为1
                    ActivityCompat.requestPermissions(
                            getActivity(),
                            new String[] {  Manifest.permission.CAMERA},
                            1);
                } else {
                    // 已有权限，打开二维码扫描界面
                    Intent intentZxing = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intentZxing,REQUEST_CODE_SCAN);
                }
                break;
            case R.id.jump_to_search:
                //个人中心
                Intent intent3 = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intent3);
                break;
            case R.id.et_news_search:
                //跳转到文章搜索界面
                Intent intent4 = new Intent(getActivity(), NewsSearchActivity.class);
                startActivity(intent4);
                break;
            case R.id.llAuthenticated:  // 审批大厅
                // Each web shortcut opens BottomLifeWebView with a fixed URL and a title through
                // jumpWebview.
                jumpWebview("http://h5.portal.example/user/gov/approve.html?appId=40", "审批大厅");
                break;
            case R.id.llappointment_register:  // 预约挂号
                jumpWebview("http://www.jkwin.com.cn/ystm/mainPage.do?method=mainPage&regWayCode=XHS", "预约挂号");
                break;
            case R.id.llSocial_security_query:   // 社保查询
                jumpWebview("http://cqjy.cqhrss.gov.cn///cqwx/wx2/login.jsp", "社保查询");
                break;
            case R.id.llhouse_rent:   // 房屋租售
                jumpWebview(" http://services.portal.example/online/common/sjzy/estate_list.html?appId=40", "房屋租售");
                break;
            case R.id.llliving_payment:   // 生活缴费
                //Todo 这里生活缴费是放在了便民服务里面了
                Intent intent1 = new Intent(getActivity(),ConvenienceActivity.class);
                startActivity(intent1);
                break;
            case R.id.lltrip:  // 出行授权
                //Todo 这里出行授权是放在了便民服务里面了
                Intent intent2 = new Intent(getActivity(),ConvenienceActivity.class);
                startActivity(intent2);
                break;
            case R.id.lltalent_recruitment: // 人才招聘
                jumpWebview("http://services.portal.example/online/common/fdzp/life/recruit_list.html?appId=40", "招聘求职");
                break;
            case R.id.llAll: //全部
                Intent intent = new Intent(getActivity(), ConvenienceActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_call_us:
                //登录控制 已登录则进入发布页面
                UserClass user = new UserDao(mContext).queryForId(1);//打开SessionId、Token
                // Reads the stored user again and overwrites the token field. With no token, login
                // opens with code 1003; in onActivityResult that code updates the avatars and then
                // opens the release screen. With a token, the release screen opens with
                // RELEASECODE.
                token = (user == null || user.getToken() == null ? "" : user.getToken());
                if (TextUtils.isEmpty(token)) {
                    //没有登陆
                    //需要检测登录请求
                    Intent intent_shoot = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent_shoot, 1003);
                }else{
                    //跳转到发布专题爆料
                    Intent intentRelase = new Intent(mContext, ReleaseMessageActivity.class);
                    startActivityForResult(intentRelase,RELEASECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request codes matched in onActivityResult. As instance fields they can be declared after
     * onClick, which uses them.
     */
    private final int RELEASECODE =  1000;
    private final int PERSONCENTER = 10001;

    /**
     * BottomLifeWebView reads the page title from the "location" extra and the URL from the "qmt"
     * extra.
     */
    private void jumpWebview(String urlStr, String name) {
        Intent intent = new Intent(getActivity(), BottomLifeWebView.class);
        intent.putExtra("location", name);//传递名字
        intent.putExtra("qmt", urlStr);// 传递url
        startActivity(intent);
    }

    /**
     * Read only by the requestCode 1 branch of onActivityResult; while longList is empty that
     * branch starts nothing.
     */
    private List<Long> longList = new ArrayList<>();
    private List<String> dropKindList = new ArrayList<>();

    /*
     * 获取推荐数据，只保留前两条
     */
    private void getRecommended() {
        // Posts the credentials; CallBackRecommended replaces the news list with at most two
        // recommended items.
        RequestParams mRequestParams = new RequestParams("https://api.portal.example/getRecommended.html");
        mRequestParams.addBodyParameter("appId", Configs.appId);
        mRequestParams.addBodyParameter("sessionId", sessionId);
        mRequestParams.addBodyParameter("token", token);
        x.http().post(mRequestParams,new CallBackRecommended());
    }

    /**
     * Only onSuccess and onFinished act; the other callbacks are empty.
     */
    private class CallBackRecommended implements org.xutils.common.Callback.ProgressCallback<String>{

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished after success, error or cancel, so the refresh and load-more
            // indicators stop in every case.
            stopLoadAndRefresh();
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onSuccess(String result) {
            NewListItemDataClass dc = new NewListItemDataClass();
            dc.getDataClassFromStr(result);
            if( dc!= null && dc.data != null && dc.data.dataList != null){
                mListArticleListInfo.clear();
                // Keeps at most the first two items: with 5 returned only items 0 and 1 are shown;
                // with 2 or fewer all are shown.
                if(dc.data.dataList.size() > 2){
                    mListArticleListInfo.add(dc.data.dataList.get(0));
                    mListArticleListInfo.add(dc.data.dataList.get(1));
                }else{
                    mListArticleListInfo.addAll(dc.data.dataList);
                }
                mNewsListAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * 获得广告轮播图 和 新闻列表
     */
    private void getHomePagerBannerAndNew(boolean isAdd,String lastId,String lastSortNo,String lastOnlineTime) {
        // columnId comes from the first stored menu's parent code, with "1201" when that code is
        // empty. With no stored menus it stays "".
        String columnId = "";
        ArrayList<MenuClass> listMenu = (ArrayList<MenuClass>) new MenuDao(getContext().getApplicationContext()).queryForAll();
        if(listMenu != null && listMenu.size()>0 && listMenu.get(0) != null){

            if(!TextUtils.isEmpty(listMenu.get(0).getParentCode())){
                columnId = listMenu.get(0).getParentCode() ;
            }else{
                columnId = "1201";
            }

        }


        RequestParams requestParams = new RequestParams("https://api.portal.example/news.html");

        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", sessionId);
        requestParams.addBodyParameter("token", token);
        //判断是否是广告轮播的接口
        requestParams.addBodyParameter("isCarousel", "true");//为true 表示获得广告轮播数据
        //栏目ID
        requestParams.addBodyParameter("columnId", columnId);

        // Empty strings ask for the first page; non-empty values come from the last loaded article
        // and ask for the next one.
        requestParams.addBodyParameter("lastId", lastId);
        requestParams.addBodyParameter("lastSortNo",lastSortNo);

        requestParams.addBodyParameter("lastOnlineTime", lastOnlineTime);
        x.http().post(requestParams,new CallBackHomePagerBannerAndNews(isAdd));
    }

    private class CallBackHomePagerBannerAndNews  implements org.xutils.common.Callback.ProgressCallback<String>{
        /**
         * Fixed per request, so each response knows whether it is a first page (replace) or a
         * following page (append).
         */
        private boolean isAdd;
        public CallBackHomePagerBannerAndNews (boolean isadd){
            this.isAdd = isadd;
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
            // On a first page both lists are cleared and the carousel lists go back to the single
            // placeholder before the response is applied.
            if(!isAdd){
                mListArticleListInfo.clear();
                mListBannerListInfo.clear();
                //这里需要重置集合的数字
                infos.clear();
                infostitle.clear();
                //初始化轮播图的
                infos.add("");
                infostitle.add("");
            }
            //广告轮播的数据处理
            if(dc != null && dc.data != null && dc.data.carousels != null && dc.data.carousels.size() > 0){
                // Non-empty carousel data replaces the banner lists whether or not the response is
                // a first page.
                mListBannerListInfo.clear();
                mListBannerListInfo.addAll(dc.data.carousels);
                //这里需要重置集合的数字
                infos.clear();
                infostitle.clear();
                for (int i = 0; i < dc.data.carousels.size(); i++) {
                    try{
                        // images may hold several comma-separated URLs, and only the first is
                        // shown; for example "a.jpg,b.jpg" gives "a.jpg".
                        if(-1 != dc.data.carousels.get(i).images.indexOf(",")){
                            infos.add(dc.data.carousels.get(i).images.split(",")[0]);//轮播图的网址
                        }else{
                            infos.add(dc.data.carousels.get(i).images);//轮播图的网址
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        // On an exception, such as a null images value, an empty URL is added so
                        // infos stays aligned with infostitle and mListBannerListInfo.
                        infos.add("");
                    }
                    infostitle.add(dc.data.carousels.get(i).title);
                }
                ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);
            } else {
                // With no carousel data the carousel is reset to one empty placeholder;
                // mListBannerListInfo is not touched here.
                infos.clear();
                infostitle.clear();
                //初始化轮播图的
                infos.add("");
                infostitle.add("");
                ad_homebanner_view.setImageResources(infos,infostitle, mAdCycleViewListener);
            }
            //新闻列表的数据处理
            if(dc != null && dc.data != null && dc.data.news != null){
                // New items are appended. On a first page the list was cleared above, so appending
                // amounts to replacing it. An empty list gives the "no more data" toast; a null
                // list changes nothing.
                if(dc.data.news.size() > 0){
                    mListArticleListInfo.addAll(dc.data.news);
                    mNewsListAdapter.notifyDataSetChanged();
                }else {
                    //没有数据了
                    showToast("没有更多数据");
                }
            }
        }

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
    }

    public void getWeatherData() {
        // Reads the user row itself instead of using the sessionId and token fields, sending ""
        // for a missing row or field.
        UserClass uClass = new UserDao(getActivity()).queryForId(1);
        RequestParams requestParams = new RequestParams("https://api.portal.example/weather.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", uClass != null && uClass.getSessionId() != null ? uClass.getSessionId() : "");
        requestParams.addBodyParameter("token",uClass != null && uClass.getToken() != null ? uClass.getToken() : "");
        x.http().post(requestParams,new org.xutils.common.Callback.CommonCallback<String>(){

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try{
                    WeatherDataClass backdataWeather = new WeatherDataClass();
                    backdataWeather.getDataClassFromStr(result);
                    //判断sessionId有没有过期
                    if (null != backdataWeather && backdataWeather.code == Configs.WANT_LOGIN_CODE) {
                        // 需要登录时不做处理
                    }else if (null != backdataWeather && backdataWeather.code == 0) {
                        if(!TextUtils.isEmpty(backdataWeather.data.conditionIconUrl)){
                            ImageLoader.getInstance().displayImage(backdataWeather.data.conditionIconUrl, mIvMainWeather);
                        }
                        String s = backdataWeather.data.tmpMin+"-"+backdataWeather.data.tmpMax+"°C";
                        mTvMainWeather.setText(s);
                    }else {
                        BaseTools.getInstance().showToast(getActivity(), backdataWeather.message);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Loads and handles clicks for carousel images. The click position indexes
     * mListBannerListInfo, which the callback fills in the same order as infos.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            try{
                //判断是否显示图片 无图模式下显示默认图
                SettingClass settingClass = new SettingDao(mContext).queryForId(1);
                if (settingClass != null) {
                    if (settingClass.isNoPic == 0) {
                        ImageLoader.getInstance().displayImage(imageURL, imageView);

                    } else {
                        ImageLoader.getInstance().displayImage("drawable://2130837735", imageView);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onImageClick(String info, int position, View imageView) {
            // 跳转到需要显示的页面
            // contextType 1是图片 3是链接
            if (mListBannerListInfo.size() > 0 && !TextUtils.isEmpty(mListBannerListInfo.get(position).contextType) && mListBannerListInfo.get(position).contextType.equals("1")) {
                Intent intentpictureinformation = new Intent(mContext,
                        BigPicActivity.class);
                intentpictureinformation.putExtra("informationId", mListBannerListInfo.get(position).informationId);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("newscontent",mListBannerListInfo.get(position));
                intentpictureinformation.putExtras(mBundle);
                mContext.startActivity(intentpictureinformation);
            } else if (mListBannerListInfo.size() > 0) {
                Intent intent ;
                if(mListBannerListInfo != null && mListBannerListInfo.size() > position && mListBannerListInfo.get(position) != null && !TextUtils.isEmpty(mListBannerListInfo.get(position).contextType) && mListBannerListInfo.get(position).contextType.equals("3")){
                    //判断点击内容是否为链接，是则以webView打开
                    intent = new Intent(mContext, ChainWebView.class);
                }else if(mListBannerListInfo != null && mListBannerListInfo.size() > position && mListBannerListInfo.get(position) != null && !TextUtils.isEmpty(mListBannerListInfo.get(position).detailViewType) && mListBannerListInfo.get(position).detailViewType.equals("3")){
                    //判断detailViewType是不是3 3是专题类型的
                    intent = new Intent(mContext, NewDetailZhuanTiActivity_AndroidCreate.class);
                }else{
                    intent = new Intent(mContext, NewDetailActivity.class);
                }
                intent.putExtra("informationId", mListBannerListInfo.get(position).informationId);
                intent.putExtra("columnsId",
                        mListBannerListInfo.get(position).id);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("newscontent",mListBannerListInfo.get(position));
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            }


        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描结果 显示扫描数据
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // 直接显示数据
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // 如果扫描的信息包含"http://", 按http链接打开, 否则只解析信息
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                    intent.putExtra("intentUrl", content.trim());
                    intent.putExtra("title", "扫一扫");
                    startActivity(intent);
                } else {
                    // 分析剩余text 提示结果
                    BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
                }
            }
        }else if (requestCode == 1&&resultCode == Activity.RESULT_OK) {
            //登录成功判断长度 如果长度大于0 证明是发布专题爆料的跳转
            List<String> typedsIdList = new ArrayList<>();
            for (int i = 0; i < longList.size(); i++) {
                typedsIdList.add(String.valueOf(longList.get(i)));
            }
            if(null!= typedsIdList && typedsIdList.size()>0){
                Intent inten = new Intent(mContext, SubjectIssueActivity.class);
                inten.putStringArrayListExtra("typeIds",(ArrayList)typedsIdList);// 主题类型id
                inten.putStringArrayListExtra("typeIdContent",(ArrayList)dropKindList);// 类型代码
                startActivity(inten);
                getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            }
        }
        // Checked on its own after the chain above, for any request code with an OK result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RELEASECODE:
                    // Switches the main bottom menu, through its static instance, to index 3 after
                    // a successful release.
                    MainActicityBottomMenu.instance.jump(3);
                    break;
                case 1003:
                    //登录成功后设置头像相关信息
                    UserClass userinfo22 = new UserDao(mContext).queryForId(1);//打开SessionId、Token
                    if (userinfo22 != null && userinfo22.getToken() != null && !"".equals(userinfo22.getToken())) {
                        if (userinfo22.getImg_url() != null && !"".equals(userinfo22.getImg_url())) {

                            mIvMainHead.setVisibility(View.GONE);
                            iv_circle_main_personcenter.setVisibility(View.VISIBLE);

                            imageLoader.displayImage(userinfo22.getImg_url(), iv_headPic, options);
                            imageLoader.displayImage(userinfo22.getImg_url(), iv_circle_main_personcenter, options);
                        } else {
                            mIvMainHead.setVisibility(View.GONE);
                            iv_circle_main_personcenter.setVisibility(View.VISIBLE);
                            iv_headPic.setImageResource(R.drawable.icon_head_index);
                            iv_circle_main_personcenter.setImageResource(R.drawable.icon_head_index);
                        }
                    } else {
                        //没有登录
                        iv_headPic.setImageResource(R.drawable.icon_head_index);
                        mIvMainHead.setVisibility(View.VISIBLE);
                        iv_circle_main_personcenter.setVisibility(View.GONE);
                    }
                    //登录成功后跳转发布页面
                    Intent intentRelase = new Intent(mContext,ReleaseMessageActivity.class);
                    // Opened without a request code, so this release does not reach the
                    // RELEASECODE branch.
                    startActivity(intentRelase);
                    break;
            }
        }
    }
    /**
     * 停止加载和刷新
     */
    private void stopLoadAndRefresh() {
        xlvHomePagerView.stopRefresh();
        xlvHomePagerView.stopLoadMore();
        xlvHomePagerView.mFooterView.hide();

    }
    /**
     * 没有网络或者当前网络不佳 弹出相应的提示框
     *
     * @return 网络可用时为true
     */
    private boolean noNetNote() {
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            this.showToast("当前网络不佳");
            return false;
        }
        return true;
    }

}
