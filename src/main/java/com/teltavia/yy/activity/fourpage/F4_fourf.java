/*
 * Shows one menu entry's news columns as swipeable pages under a tab indicator, reading the
 * selected columns from the local database in sortid order. The column lists are kept as parallel
 * lists and maps keyed by column name plus template code. They produce one fragment per tab, and a
 * cache of fragments by key lets pages survive a channel edit. The channel editor returns a new
 * selection and order, which is written back to the database before the tabs and pages are
 * rebuilt. The title bar reflects the stored login and avatar, and can open a QR scanner whose
 * result goes to a web page or a dialog. A FORUM_PLF column also shows a bar for switching between
 * two shoot lists.
 */
package com.teltavia.yy.activity.fourpage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.android.CaptureActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.activity.ChannelActivity;
import com.teltavia.yy.activity.NewsSearchBusinessActivity;
import com.teltavia.yy.activity.firstpage.PersonalCenterActivity;
import com.teltavia.yy.activity.webview.WebUrlActivity;
import com.teltavia.yy.adapter.NewsFragmentPagerAdapter;
import com.teltavia.yy.dao.MenuDao;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.MenuClass;
import com.teltavia.yy.dataclass.TabItemTitleDataClass;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.db.DatabaseHelper;
import com.teltavia.yy.fragement.BusinessInfoFragment;
import com.teltavia.yy.fragement.ConvenienceFragment;
import com.teltavia.yy.fragement.HotlineFragment;
import com.teltavia.yy.fragement.NewListFragement;
import com.teltavia.yy.fragement.SceneryFragment;
import com.teltavia.yy.util.BaseTools;
import com.teltavia.yy.util.Options;
import com.teltavia.yy.util.SPreferencesmyy;
import com.teltavia.yy.view.BounceScrollView;
import com.teltavia.yy.view.CircleImageView;
import com.teltavia.yy.view.MyViewPagerScrollble;
import com.teltavia.yy.view.ViewPagerIndicatoryy;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F4_fourf extends BaseFragement implements View.OnClickListener {
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Extra name under which the scanner's result intent carries the decoded text, read in
     * onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Request code for the scanner. With RESULT_OK, 0 also enters the switch in onActivityResult
     * and falls to its default case.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * 1000 is distinct from REQUEST_CODE_SCAN (0) and PERSONCENTER (10001), so onActivityResult
     * can tell the channel editor's result apart.
     */
    private static final int SORTSOAT = 1000;
    public static F4_fourf instance;
    private ImageLoader imageLoader;
    private CircleImageView iv_circle_main_personcenter;
    private LinearLayout linearLayout_search;
    private LinearLayout lltitleshootThree;
    /**
     * Built in initFragment(false) on a full rebuild. After a channel edit it is only notified,
     * not replaced.
     */
    private NewsFragmentPagerAdapter mAdapetrThree;
    /**
     * Holds the last column copy built in onActivityResult for a tab that had no cached fragment.
     * Each such tab gets its own new instance.
     */
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoAddThree;
    /**
     * Holds the last column copy made in loadColumnsFromDb. A new instance is created per row, so
     * each map entry is a separate object.
     */
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoDbThree;
    /**
     * One key per shown tab, at the same index as the tab: the column name joined to its template
     * code, for example "论坛" + "FORUM_PLF" gives "论坛FORUM_PLF". A null template code joins as the
     * text "null".
     */
    private ArrayList<String> mDatasFlagThree;
    /**
     * Names of the shown tabs in tab order. This list is passed to the indicator and to the
     * channel editor, and is replaced by the editor's returned list.
     */
    private ArrayList<String> mDatasIsShowThree;
    /**
     * Names the channel editor returned as not selected. They are written back with isSelected 0.
     */
    private ArrayList<String> mDatasNoSelectorThree;
    /**
     * Mirror of the shown names, refilled after each channel edit.
     */
    private ArrayList<String> mDatasThreeTemp;
    private ImageView mImgCate;
    private ImageView mImgConvenience;
    private ImageView mImgRelaxation;
    private ImageView mImgStay;
    private ImageView mImgTravel;
    private ViewPagerIndicatoryy mIndicatorThree;
    private ImageView mIvMainSearch;
    /**
     * Column data by tab key. A tab's position is turned into a key through mDatasFlagThree and
     * then looked up here.
     */
    private Map<String, GetColumnRequestDataClass.ColumnsInfo> mListColumnsInfoThree;
    private LinearLayout mLlCate;
    private LinearLayout mLlConvenience;
    private LinearLayout mLlRelaxation;
    private LinearLayout mLlTravel;
    private LinearLayout mLltStay;
    private RelativeLayout mRotatImageViewThree;
    private BounceScrollView mScrollViewThree;
    /**
     * Name, image and id for each tab, in the same order as mDatasIsShowThree, handed to the
     * indicator together with the names.
     */
    private ArrayList<TabItemTitleDataClass> mTabItemTitleInfo;
    private TextView mTextCate;
    private TextView mTextConvenience;
    private TextView mTextRelaxation;
    private TextView mTextStay;
    private TextView mTextTravel;
    private ImageView mTvMainSearch;
    private MyViewPagerScrollble mViewPagerFour;
    private ImageView newsSearchThree;
    private DisplayImageOptions options;
    /**
     * Code of this page's menu entry, used as the parentCode filter in every column query. It
     * stays null when the menu table has no entry at menuIndex().
     */
    private String parentCodeThree;
    private RelativeLayout rlshootThree;
    private TextView tv_top_title;
    private TextView tvmyshootThree;
    private TextView tvshootThree;
    private View mViewFour = null;
    /**
     * Pages in tab order, passed to NewsFragmentPagerAdapter on a full rebuild. The field is never
     * reassigned, only cleared and refilled.
     */
    private ArrayList<Fragment> fragmentsThree = new ArrayList<>();
    /**
     * Fragment cache by tab key. It is cleared only by a full rebuild, so after a channel edit a
     * column that is still shown, or is shown again, keeps its fragment.
     */
    private Map<String, Fragment> fragmentsThreeTemp = new HashMap<>();
    /**
     * Position of the FORUM_PLF tab last selected, or 0 once a tab of any other template is
     * selected. The shoot buttons use it to find the fragment to refresh.
     */
    private int currentLocationThree = 0;
    /**
     * True while "my shoots" is the chosen list. It is re-applied to the two buttons and to the
     * isMyShoot preference whenever a FORUM_PLF tab comes into view.
     */
    private boolean myshootsquareflagThree = false;
    private boolean shootsquareflagThree = true;
    /**
     * Column rows in tab order. They are read from the database when the view is built and read
     * again after the channel editor returns. Search and jumpToColumn index into this list by
     * pager position.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> mListColumns = new ArrayList<>();
    private ArrayList<Integer> mDrawableIds = new ArrayList<>();
    private ArrayList<Integer> mIds = new ArrayList<>();
    /**
     * Request code for the person center opened from the avatar. onActivityResult has no case for
     * it, so only the superclass sees that result.
     */
    private final int PERSONCENTER = 10001;
    /**
     * The pager's own listener only moves the pager to the reported position. Tab and shoot-bar
     * state are handled by mChangeListener, which is registered on the indicator.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mViewPagerFour.setCurrentItem(position);
        }
    };
    /**
     * Runs when the indicator reports a tab change. Example: with tabs [新闻, 论坛] where 论坛 is
     * FORUM_PLF, selecting 1 shows the shoot bar with the remembered button and sets
     * currentLocationThree to 1. Selecting 0 hides the bar and resets the field to 0.
     */
    private ViewPagerIndicatoryy.PageChangeListener mChangeListener = new ViewPagerIndicatoryy.PageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            dismissProgressDialog();
            mViewPagerFour.setCurrentItem(position);
            // The size checks keep the position inside both the key list and the map before the
            // template code is read.
            if (mListColumnsInfoThree != null && mListColumnsInfoThree.size() > position && mDatasFlagThree != null && mDatasFlagThree.size() > position && !TextUtils.isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(position)).getTempletCode()) && mListColumnsInfoThree.get(mDatasFlagThree.get(position)).getTempletCode().equals("FORUM_PLF")) {
                if (myshootsquareflagThree) {
                    tvshootThree.setSelected(false);
                    // The choice is also stored in preferences under isMyShoot, so the stored
                    // value follows the button that is selected.
                    SPreferencesmyy.setData(mContext, "isMyShoot", true);
                    tvmyshootThree.setSelected(true);
                } else {
                    tvshootThree.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", false);
                    tvmyshootThree.setSelected(false);
                }
                rlshootThree.setVisibility(View.VISIBLE);
                currentLocationThree = position;
            } else {
                rlshootThree.setVisibility(View.GONE);
                currentLocationThree = 0;
            }
            // Closes the soft keyboard on every tab change, including changes to non-forum tabs.
            BaseTools.getInstance().hideMsgIputKeyboard(mContext);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not retained: mViewFour and the pager adapter hold this activity and its fragment
        // manager, so a configuration change builds them anew.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, its listeners and the column lists are built only on the first call. Later
        // calls on this instance return the same view.
        if (this.mViewFour == null) {
            // Inflated with attachToRoot false, so the caller attaches the view.
            // setClickable(true) makes the root consume taps that land on no child.
            this.mViewFour = inflater.inflate(R.layout.f4, container, false);
            this.mViewFour.setClickable(true);
            this.imageLoader = ImageLoader.getInstance();
            this.options = Options.getListOptions();
            this.mTvMainSearch = (ImageView) this.mViewFour.findViewById(R.id.tv_main_search);
            this.mTvMainSearch.setOnClickListener(this);
            this.mIvMainSearch = (ImageView) this.mViewFour.findViewById(R.id.iv_main_search);
            this.mIvMainSearch.setOnClickListener(this);
            // INVISIBLE, so the back button still takes up its space in the title bar.
            this.mViewFour.findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
            this.tv_top_title = (TextView) this.mViewFour.findViewById(R.id.tv_top_title);
            this.mViewPagerFour = (MyViewPagerScrollble) this.mViewFour.findViewById(R.id.mViewPagerFour4);
            // Only pageListener is set on the pager here. The indicator gets its own listener in
            // addHeadTitleMsg.
            this.mViewPagerFour.setOnPageChangeListener(this.pageListener);
            this.mScrollViewThree = (BounceScrollView) this.mViewFour.findViewById(R.id.id_scrollview);
            // Same view id as mTvMainSearch, so both fields point to one view and its click
            // listener is this fragment either way.
            this.newsSearchThree = (ImageView) this.mViewFour.findViewById(R.id.tv_main_search);
            this.rlshootThree = (RelativeLayout) this.mViewFour.findViewById(R.id.rlshoot);
            this.tvmyshootThree = (TextView) this.mViewFour.findViewById(R.id.tvmyshoot);
            this.tvshootThree = (TextView) this.mViewFour.findViewById(R.id.tvshoot);
            this.newsSearchThree.setOnClickListener(this);
            this.tvmyshootThree.setOnClickListener(this);
            this.tvshootThree.setOnClickListener(this);
            this.iv_circle_main_personcenter = (CircleImageView) this.mViewFour.findViewById(R.id.iv_circle_main_personcenter);
            this.iv_circle_main_personcenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentPersonCenter = new Intent(getActivity(), PersonalCenterActivity.class);
                    // Opened for a result with PERSONCENTER. The tv_main_search branch in onClick
                    // opens the same screen without a result.
                    startActivityForResult(intentPersonCenter, PERSONCENTER);
                }
            });
            // The user row with id 1 decides the title bar. With no token, the person icon shows
            // and the avatar is hidden. With a token but no image URL, the avatar shows whatever
            // image it already has. With a URL, ImageLoader loads that picture into the avatar.
            UserClass userinfo = new UserDao(this.mContext).queryForId(1);
            if (userinfo == null || userinfo.getToken() == null || "".equals(userinfo.getToken())) {
                this.mTvMainSearch.setVisibility(View.VISIBLE);
                this.iv_circle_main_personcenter.setVisibility(View.GONE);
            } else if (userinfo.getImg_url() == null || "".equals(userinfo.getImg_url())) {
                this.mTvMainSearch.setVisibility(View.GONE);
                this.iv_circle_main_personcenter.setVisibility(View.VISIBLE);
            } else {
                this.mTvMainSearch.setVisibility(View.GONE);
                this.iv_circle_main_personcenter.setVisibility(View.VISIBLE);
                this.imageLoader.displayImage(userinfo.getImg_url(), this.iv_circle_main_personcenter, this.options);
            }
            this.linearLayout_search = (LinearLayout) this.mViewFour.findViewById(R.id.et_news_search);
            this.linearLayout_search.setOnClickListener(this);
            this.mRotatImageViewThree = (RelativeLayout) this.mViewFour.findViewById(R.id.id_rotat_imageView);
            this.mRotatImageViewThree.setOnClickListener(this);
            this.mIndicatorThree = (ViewPagerIndicatoryy) this.mViewFour.findViewById(R.id.id_indicator);
            this.mTabItemTitleInfo = new ArrayList<>();
            this.mLlCate = (LinearLayout) this.mViewFour.findViewById(R.id.ll_cate);
            this.mLlCate.setOnClickListener(this);
            this.mImgCate = (ImageView) this.mViewFour.findViewById(R.id.img_cate);
            // Page 0 is shown first, so the first category button starts highlighted. This matches
            // the state resetState and the ll_cate case produce.
            this.mImgCate.setImageResource(R.drawable.icon_cate_pressed);
            this.mImgConvenience = (ImageView) this.mViewFour.findViewById(R.id.img_convenience);
            this.mImgRelaxation = (ImageView) this.mViewFour.findViewById(R.id.img_relaxation);
            this.mImgStay = (ImageView) this.mViewFour.findViewById(R.id.img_stay);
            this.mImgTravel = (ImageView) this.mViewFour.findViewById(R.id.img_travel);
            this.mTextCate = (TextView) this.mViewFour.findViewById(R.id.text_cate);
            this.mTextCate.setTextColor(getResources().getColor(R.color.app_theme_color));
            this.mLlRelaxation = (LinearLayout) this.mViewFour.findViewById(R.id.ll_relaxation);
            this.mLlRelaxation.setOnClickListener(this);
            this.mTextRelaxation = (TextView) this.mViewFour.findViewById(R.id.text_relaxation);
            this.mLltStay = (LinearLayout) this.mViewFour.findViewById(R.id.llt_stay);
            this.mLltStay.setOnClickListener(this);
            this.mTextStay = (TextView) this.mViewFour.findViewById(R.id.text_stay);
            this.mLlConvenience = (LinearLayout) this.mViewFour.findViewById(R.id.ll_convenience);
            this.mLlConvenience.setOnClickListener(this);
            this.mTextConvenience = (TextView) this.mViewFour.findViewById(R.id.text_convenience);
            this.mLlTravel = (LinearLayout) this.mViewFour.findViewById(R.id.ll_travel);
            this.mLlTravel.setOnClickListener(this);
            this.mTextTravel = (TextView) this.mViewFour.findViewById(R.id.text_travel);
            // Pressed icons in the order cate, relaxation, stay, convenience, travel. This is the
            // same order as the pages 0 to 4 that the category buttons in onClick jump to.
            this.mDrawableIds.add(R.drawable.icon_cate_pressed);
            this.mDrawableIds.add(R.drawable.icon_relaxation_pressed);
            this.mDrawableIds.add(R.drawable.icon_stay_pressed);
            this.mDrawableIds.add(R.drawable.icon_convenience_pressed);
            this.mDrawableIds.add(R.drawable.icon_travel_pressed);
            this.lltitleshootThree = (LinearLayout) this.mViewFour.findViewById(R.id.lltitleshoot);
            // The column lists are created empty here, before loadColumnsFromDb fills them.
            this.mListColumnsInfoThree = new HashMap<>();
            this.mDatasIsShowThree = new ArrayList<>();
            this.mDatasFlagThree = new ArrayList<>();
            this.mDatasNoSelectorThree = new ArrayList<>();
            this.mDatasThreeTemp = new ArrayList<>();
            ArrayList<MenuClass> listMenu = (ArrayList<MenuClass>) new MenuDao(getActivity()).queryForAll();
            // this page shows the columns of the fourth menu entry
            if (listMenu != null && listMenu.size() > menuIndex()) {
                this.parentCodeThree = listMenu.get(menuIndex()).parentId;
            }
            // Must run after parentCodeThree is set, because its query filters on that code.
            loadColumnsFromDb();
        }
        // The cached view may still hang on the container from an earlier call. A view can have
        // only one parent, so it is detached before being returned to be added again.
        ViewGroup parent = (ViewGroup) this.mViewFour.getParent();
        if (parent != null) {
            parent.removeView(this.mViewFour);
        }
        return this.mViewFour;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the title-bar check from onCreateView on every resume, so a login or avatar
        // change made in another screen shows on return. Unlike the first check, it resets the
        // avatar to the default head picture when the image URL is empty, replacing any picture
        // loaded earlier.
        UserClass userinfo = new UserDao(this.mContext).queryForId(1);
        if (userinfo == null || userinfo.getToken() == null || "".equals(userinfo.getToken())) {
            this.mTvMainSearch.setVisibility(View.VISIBLE);
            this.iv_circle_main_personcenter.setVisibility(View.GONE);
        } else if (userinfo.getImg_url() == null || "".equals(userinfo.getImg_url())) {
            this.mTvMainSearch.setVisibility(View.GONE);
            this.iv_circle_main_personcenter.setVisibility(View.VISIBLE);
            this.iv_circle_main_personcenter.setImageResource(R.drawable.icon_head_index);
        } else {
            this.mTvMainSearch.setVisibility(View.GONE);
            this.iv_circle_main_personcenter.setVisibility(View.VISIBLE);
            this.imageLoader.displayImage(userinfo.getImg_url(), this.iv_circle_main_personcenter, this.options);
        }
    }

    /**
     * Delegates with mListColumns, which lines up with the tabs: it is loaded when the view is
     * built and read again after the channel editor returns.
     */
    public void jumpToColumn(String selectedColumnsId) {
        BaseTools.getInstance().jumpToColumn(selectedColumnsId, this.mListColumns, this.mViewPagerFour);
    }

    // 本页显示的菜单项下标（第四个），F3_threef 改为第三个
    protected int menuIndex() {
        return 3;
    }

    /**
     * Fills the parallel lists from the selected rows ("1"), one entry per row at the same index,
     * in sortid order. mTabItemTitleInfo is appended to without clearing. It is created empty in
     * onCreateView just before this, the only caller. With no rows, neither the indicator nor the
     * pager is set up.
     */
    private void loadColumnsFromDb() {
        this.mListColumns = getCoumnsDataFromDb("1");
        this.mDatasIsShowThree.clear();
        this.mDatasFlagThree.clear();
        this.mDatasThreeTemp.clear();
        this.mListColumnsInfoThree.clear();
        if (this.mListColumns != null && this.mListColumns.size() > 0) {
            for (int i = 0; i < this.mListColumns.size(); i++) {
                // Each row is copied field by field into a new ColumnsInfo and stored in the map
                // under the same key that goes into mDatasFlagThree.
                this.mColumnsInfoDbThree = new GetColumnRequestDataClass.ColumnsInfo();
                TabItemTitleDataClass tabInfo = new TabItemTitleDataClass();
                tabInfo.name = this.mListColumns.get(i).name;
                tabInfo.imageUrl = this.mListColumns.get(i).imageUrl;
                tabInfo.tabItemId = this.mListColumns.get(i).id;
                this.mTabItemTitleInfo.add(tabInfo);
                this.mDatasIsShowThree.add(this.mListColumns.get(i).name);
                if (!TextUtils.isEmpty(this.mListColumns.get(i).name) && this.mListColumns.get(i).name.equals("视频")) {
                    // videoIndex records the tab index of the column named 视频. If several rows
                    // carry that name, the last one wins.
                    SPreferencesmyy.setData(getActivity(), "videoIndex", i);
                }
                // columns are keyed by name plus template code
                this.mDatasFlagThree.add(this.mListColumns.get(i).name + this.mListColumns.get(i).templetCode);
                this.mDatasThreeTemp.add(this.mListColumns.get(i).name);
                this.mColumnsInfoDbThree.setCode(this.mListColumns.get(i).getCode());
                this.mColumnsInfoDbThree.setColumnsType(this.mListColumns.get(i).getColumnsType());
                this.mColumnsInfoDbThree.setColumnsUrl(this.mListColumns.get(i).getColumnsUrl());
                this.mColumnsInfoDbThree.setId(this.mListColumns.get(i).getId());
                this.mColumnsInfoDbThree.setImageUrl(this.mListColumns.get(i).getImageUrl());
                this.mColumnsInfoDbThree.setTempletCode(this.mListColumns.get(i).getTempletCode());
                this.mColumnsInfoDbThree.setName(this.mListColumns.get(i).getName());
                this.mColumnsInfoDbThree.setParentCode(this.mListColumns.get(i).getParentCode());
                this.mColumnsInfoDbThree.setSortNo(this.mListColumns.get(i).getSortNo());
                this.mColumnsInfoDbThree.setIndex(this.mListColumns.get(i).getIndex());
                this.mListColumnsInfoThree.put(this.mListColumns.get(i).name + this.mListColumns.get(i).templetCode, this.mColumnsInfoDbThree);
            }
        }
        if (this.mDatasIsShowThree.size() > 0) {
            // Keeps two pages on each side of the current page alive while swiping.
            this.mViewPagerFour.setOffscreenPageLimit(2);
            // Tabs are set up before the fragments, so the indicator is attached to the pager
            // before the adapter is set on it.
            addHeadTitleMsg();
            initFragment(false);
        }
    }

    /**
     * With isViewChange true, only the existing adapter is notified, and any exception is printed.
     * Otherwise all fragments are rebuilt from the template code.
     */
    private void initFragment(boolean isViewChange) {
        if (isViewChange) {
            try {
                this.mAdapetrThree.notifyDataSetChanged();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Full rebuild: both the page list and the key cache are emptied, and every page gets a
        // new fragment from its template code.
        this.fragmentsThree.clear();
        this.fragmentsThreeTemp.clear();
        if (this.mListColumnsInfoThree != null && this.mListColumnsInfoThree.size() > 0) {
            // The loop runs for the map's size, while the keys come from mDatasFlagThree in tab
            // order. Two rows with the same name and template code share one map entry, so the
            // loop then runs once less than there are tabs.
            for (int i = 0; i < this.mListColumnsInfoThree.size(); i++) {
                Fragment fragment = newColumnFragment(this.mListColumnsInfoThree.get(this.mDatasFlagThree.get(i)));
                this.fragmentsThree.add(fragment);
                this.fragmentsThreeTemp.put(this.mDatasFlagThree.get(i), fragment);
            }
        }
        // The adapter is given the activity's support fragment manager and the fragmentsThree
        // list.
        this.mAdapetrThree = new NewsFragmentPagerAdapter(getActivity().getSupportFragmentManager(), this.fragmentsThree);
        this.mViewPagerFour.setAdapter(this.mAdapetrThree);
    }

    /**
     * Builds a column's page from its template code. BIANMING_PLF gives ConvenienceFragment,
     * HOT_PHONE_PLF gives HotlineFragment, O2O_SHOP_PLF gives BusinessInfoFragment and
     * TOURISM_PLF gives SceneryFragment. A missing entry, an empty code or any other code gives
     * NewListFragement.
     */
    private Fragment newColumnFragment(GetColumnRequestDataClass.ColumnsInfo column) {
        String templetCode = column == null ? null : column.templetCode;
        if ("BIANMING_PLF".equals(templetCode)) {
            return new ConvenienceFragment();
        } else if ("HOT_PHONE_PLF".equals(templetCode)) {
            return new HotlineFragment();
        } else if ("O2O_SHOP_PLF".equals(templetCode)) {
            return new BusinessInfoFragment(column);
        } else if ("TOURISM_PLF".equals(templetCode)) {
            return new SceneryFragment(column);
        }
        return new NewListFragement(getActivity(), column, this.mViewPagerFour);
    }

    private void addHeadTitleMsg() {
        // Titles and tab info are handed over together, and the indicator is attached to the pager
        // and its scroll view starting at position 0. An exception from attaching is printed, and
        // the rest of the setup still runs.
        this.mIndicatorThree.clearDisappearingChildren();
        this.mIndicatorThree.setTabItemTitles(this.mDatasIsShowThree, this.mTabItemTitleInfo);
        try {
            this.mIndicatorThree.setViewPager(this.mViewPagerFour, this.mScrollViewThree, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mRotatImageViewThree.setOnClickListener(this);
        this.mIndicatorThree.setItemClickEvent();
        this.mIndicatorThree.setOnPageChangeListener(this.mChangeListener);
        // Since the indicator starts at position 0, the first column decides whether the shoot bar
        // shows. With no columns in the map, the bar's visibility is left as it was.
        if (this.mListColumnsInfoThree.size() > 0) {
            if (this.mListColumnsInfoThree == null || this.mListColumnsInfoThree.size() <= 0 || this.mDatasFlagThree == null || this.mDatasFlagThree.size() <= 0 || TextUtils.isEmpty(this.mListColumnsInfoThree.get(this.mDatasFlagThree.get(0)).getTempletCode()) || !this.mListColumnsInfoThree.get(this.mDatasFlagThree.get(0)).getTempletCode().equals("FORUM_PLF")) {
                this.rlshootThree.setVisibility(View.GONE);
                return;
            }
            this.rlshootThree.setVisibility(View.VISIBLE);
            // The same button and preference restoring as in mChangeListener, applied for the
            // first tab.
            if (this.myshootsquareflagThree) {
                this.tvshootThree.setSelected(false);
                this.tvmyshootThree.setSelected(true);
                SPreferencesmyy.setData(this.mContext, "isMyShoot", true);
                return;
            }
            this.tvshootThree.setSelected(true);
            SPreferencesmyy.setData(this.mContext, "isMyShoot", false);
            this.tvmyshootThree.setSelected(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled. A cancelled scan or editor leaves everything as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN && data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                    intent.putExtra("intentUrl", content.trim());
                    intent.putExtra("title", "扫一扫");
                    startActivity(intent);
                } else {
                    BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
                }
            }
            // SORTSOAT is the request code used to open ChannelActivity. The steps below save the
            // new selection and order, then rebuild the pager list to match.
            if (resultCode == Activity.RESULT_OK) {
                // The scanner's code 0 and PERSONCENTER both fall to the default case and return.
                switch (requestCode) {
                    case SORTSOAT:
                        // The old lists are emptied and then replaced by the lists the editor
                        // returned under the same extra names that were sent to it.
                        this.mDatasIsShowThree.clear();
                        this.mDatasFlagThree.clear();
                        this.mDatasNoSelectorThree.clear();
                        try {
                            this.mDatasIsShowThree = data.getStringArrayListExtra("iteminformation");
                            this.mDatasNoSelectorThree = data.getStringArrayListExtra("iteminformationother");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Deselected names are written back with isSelected 0. Rows are matched by
                        // name only, not by parentCode, so a column with the same name under
                        // another menu entry changes too.
                        if (this.mDatasNoSelectorThree.size() > 0) {
                            try {
                                Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> columnsDao = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
                                UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, Integer> updateBuilder = columnsDao.updateBuilder();
                                for (int i = 0; i < this.mDatasNoSelectorThree.size(); i++) {
                                    updateBuilder.updateColumnValue("isSelected", 0);
                                    updateBuilder.where().eq("name", this.mDatasNoSelectorThree.get(i));
                                    updateBuilder.update();
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        // Selected names get isSelected 1, and their position in the returned list
                        // becomes sortid. Example: a returned list [A, B, C] stores sortid 0, 1
                        // and 2.
                        if (this.mDatasIsShowThree.size() > 0) {
                            try {
                                Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> columnsDao = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class);
                                UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, Integer> updateBuilder = columnsDao.updateBuilder();
                                for (int i = 0; i < this.mDatasIsShowThree.size(); i++) {
                                    updateBuilder.updateColumnValue("isSelected", 1);
                                    updateBuilder.updateColumnValue("sortid", i);
                                    updateBuilder.where().eq("name", this.mDatasIsShowThree.get(i));
                                    updateBuilder.update();
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // The flag keys are rebuilt from the rows just written, read back in
                            // sortid order. Index i pairs a name in mDatasIsShowThree with a key
                            // in mDatasFlagThree only while this query returns the rows in that
                            // same order.
                            List<GetColumnRequestDataClass.ColumnsInfo> mListColumnsTemp = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder().orderBy("sortid", true).where().eq("parentCode", this.parentCodeThree).and().eq("isSelected", 1).query();
                            // mListColumns now follows the new tab order, so search and
                            // jumpToColumn index the new order.
                            this.mListColumns = new ArrayList<>(mListColumnsTemp);
                            if (mListColumnsTemp != null && mListColumnsTemp.size() > 0) {
                                // 标签的名称和图标也按新的顺序重建
                                this.mTabItemTitleInfo.clear();
                                for (int i = 0; i < mListColumnsTemp.size(); i++) {
                                    this.mDatasFlagThree.add(mListColumnsTemp.get(i).name + mListColumnsTemp.get(i).templetCode);
                                    TabItemTitleDataClass tabInfo = new TabItemTitleDataClass();
                                    tabInfo.name = mListColumnsTemp.get(i).name;
                                    tabInfo.imageUrl = mListColumnsTemp.get(i).imageUrl;
                                    tabInfo.tabItemId = mListColumnsTemp.get(i).id;
                                    this.mTabItemTitleInfo.add(tabInfo);
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // videoIndex is first reset to -1, so it stays -1 when no shown column is
                        // named 视频.
                        SPreferencesmyy.setData(getActivity(), "videoIndex", -1);
                        // Pages are rebuilt in the new tab order, while the cache keeps its
                        // entries, including those of columns that were removed.
                        this.fragmentsThree.clear();
                        if (this.mDatasIsShowThree != null && this.mDatasIsShowThree.size() > 0) {
                            for (int i = 0; i < this.mDatasIsShowThree.size(); i++) {
                                if (!TextUtils.isEmpty(this.mDatasIsShowThree.get(i)) && this.mDatasIsShowThree.get(i).equals("视频")) {
                                    SPreferencesmyy.setData(getActivity(), "videoIndex", i);
                                }
                                // reuse the cached fragment, otherwise build one from the database entry
                                if (this.fragmentsThreeTemp.get(this.mDatasFlagThree.get(i)) == null) {
                                    try {
                                        // The first row with this name supplies the column data,
                                        // which is copied, stored under the tab's key and turned
                                        // into a fragment. If no row matches, no page is added for
                                        // that tab, and fragmentsThree ends shorter than the tab
                                        // list.
                                        List<GetColumnRequestDataClass.ColumnsInfo> columnsByName = DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder().where().eq("name", this.mDatasIsShowThree.get(i)).query();
                                        if (columnsByName != null && columnsByName.size() > 0) {
                                            this.mColumnsInfoAddThree = new GetColumnRequestDataClass.ColumnsInfo();
                                            this.mColumnsInfoAddThree.setCode(columnsByName.get(0).getCode());
                                            this.mColumnsInfoAddThree.setColumnsType(columnsByName.get(0).getColumnsType());
                                            this.mColumnsInfoAddThree.setColumnsUrl(columnsByName.get(0).getColumnsUrl());
                                            this.mColumnsInfoAddThree.setId(columnsByName.get(0).getId());
                                            this.mColumnsInfoAddThree.setImageUrl(columnsByName.get(0).getImageUrl());
                                            this.mColumnsInfoAddThree.setTempletCode(columnsByName.get(0).getTempletCode());
                                            this.mColumnsInfoAddThree.setName(columnsByName.get(0).getName());
                                            this.mColumnsInfoAddThree.setParentCode(columnsByName.get(0).getParentCode());
                                            this.mColumnsInfoAddThree.setSortNo(columnsByName.get(0).getSortNo());
                                            this.mColumnsInfoAddThree.setIndex(columnsByName.get(0).getIndex());
                                            this.mListColumnsInfoThree.put(this.mDatasFlagThree.get(i), this.mColumnsInfoAddThree);
                                            Fragment fragment = newColumnFragment(this.mColumnsInfoAddThree);
                                            this.fragmentsThree.add(fragment);
                                            this.fragmentsThreeTemp.put(this.mDatasFlagThree.get(i), fragment);
                                        }
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    this.fragmentsThree.add(this.fragmentsThreeTemp.get(this.mDatasFlagThree.get(i)));
                                }
                            }
                        }
                        // The mirror list is refilled with the shown names, matching the tabs
                        // after the edit.
                        this.mDatasThreeTemp.clear();
                        this.mDatasThreeTemp.addAll(this.mDatasIsShowThree);
                        // Only notifies the existing adapter. fragmentsThree was refilled in place
                        // above and was never reassigned.
                        setChangelView();
                        // 标签按新的顺序重建，回到第一个栏目
                        addHeadTitleMsg();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Used after a channel edit, where the page list was already refilled in place.
     */
    private void setChangelView() {
        initFragment(true);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_search:
                // Without the camera permission this only asks for it, with request code 1, and
                // returns. The scanner opens only on a tap
                // made while the permission is held.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                Intent intentZxing = new Intent(this.mContext, CaptureActivity.class);
                startActivityForResult(intentZxing, REQUEST_CODE_SCAN);
                return;
            // The person icon shown to logged-out users opens the person center without a request
            // code.
            case R.id.tv_main_search:
                Intent intentPersonCenter = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intentPersonCenter);
                return;
            case R.id.tv_main_head:
                Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            // Collects the names of the unselected columns of this menu entry ("0"). It then opens
            // the channel editor with both name lists under the extras that onActivityResult reads
            // back for SORTSOAT.
            case R.id.id_rotat_imageView:
                ArrayList<GetColumnRequestDataClass.ColumnsInfo> mCoumnsIsNoShowThree = getCoumnsDataFromDb("0");
                ArrayList<String> mListNoshowThree = new ArrayList<>();
                if (mCoumnsIsNoShowThree != null && mCoumnsIsNoShowThree.size() > 0) {
                    for (int i = 0; i < mCoumnsIsNoShowThree.size(); i++) {
                        mListNoshowThree.add(mCoumnsIsNoShowThree.get(i).name);
                    }
                }
                Intent intent_channel = new Intent(getActivity(), ChannelActivity.class);
                intent_channel.putStringArrayListExtra("iteminformation", this.mDatasIsShowThree);
                intent_channel.putStringArrayListExtra("iteminformationother", mListNoshowThree);
                startActivityForResult(intent_channel, SORTSOAT);
                return;
            // The two shoot buttons sit in rlshootThree, which is visible only while a FORUM_PLF
            // tab is selected. newColumnFragment builds a NewListFragement for FORUM_PLF, and the
            // casts below expect that type.
            case R.id.tvshoot:
                this.myshootsquareflagThree = false;
                this.shootsquareflagThree = true;
                this.tvshootThree.setSelected(true);
                this.tvmyshootThree.setSelected(false);
                SPreferencesmyy.setData(this.mContext, "isMyShoot", false);
                // The bounds check keeps currentLocationThree inside the tab list before its key
                // is looked up. "1" asks the forum page for the square list.
                if (this.mDatasIsShowThree.size() > this.currentLocationThree) {
                    this.myshootsquareflagThree = false;
                    this.shootsquareflagThree = true;
                    ((NewListFragement) this.fragmentsThreeTemp.get(this.mDatasFlagThree.get(this.currentLocationThree))).refreshShootList("1", null);
                    return;
                }
                return;
            case R.id.tvmyshoot:
                this.myshootsquareflagThree = true;
                this.shootsquareflagThree = false;
                SPreferencesmyy.setData(this.mContext, "isMyShoot", true);
                this.tvshootThree.setSelected(false);
                this.tvmyshootThree.setSelected(true);
                // The same steps as tvshoot with the flags reversed. "2" asks the forum page for
                // the user's own list.
                if (this.mDatasIsShowThree.size() > this.currentLocationThree) {
                    this.myshootsquareflagThree = true;
                    this.shootsquareflagThree = false;
                    ((NewListFragement) this.fragmentsThreeTemp.get(this.mDatasFlagThree.get(this.currentLocationThree))).refreshShootList("2", null);
                    return;
                }
                return;
            case R.id.et_news_search:
                Intent intentSearch = new Intent(getActivity(), NewsSearchBusinessActivity.class);
                // The search gets the id of the column at the current pager position, taken from
                // mListColumns, which follows the tab order also after the channel editor. With no
                // column shown, or none read, it opens without one.
                if (this.mListColumns != null && this.mViewPagerFour.getCurrentItem() < this.mListColumns.size()) {
                    intentSearch.putExtra("ColumnsInfoId", "" + this.mListColumns.get(this.mViewPagerFour.getCurrentItem()).getId());
                }
                startActivity(intentSearch);
                return;
            // Each category button clears all five highlights and jumps to a fixed page, whatever
            // column sits there. For example, llt_stay goes to page 2. It then highlights only
            // itself.
            case R.id.ll_cate:
                resetState();
                this.mViewPagerFour.setCurrentItem(0);
                this.mImgCate.setImageResource(R.drawable.icon_cate_pressed);
                this.mTextCate.setTextColor(getResources().getColor(R.color.app_theme_color));
                return;
            case R.id.ll_relaxation:
                resetState();
                this.mViewPagerFour.setCurrentItem(1);
                this.mImgRelaxation.setImageResource(R.drawable.icon_relaxation_pressed);
                this.mTextRelaxation.setTextColor(getResources().getColor(R.color.app_theme_color));
                return;
            case R.id.llt_stay:
                resetState();
                this.mViewPagerFour.setCurrentItem(2);
                this.mImgStay.setImageResource(R.drawable.icon_stay_pressed);
                this.mTextStay.setTextColor(getResources().getColor(R.color.app_theme_color));
                return;
            case R.id.ll_convenience:
                resetState();
                this.mViewPagerFour.setCurrentItem(3);
                this.mImgConvenience.setImageResource(R.drawable.icon_convenience_pressed);
                this.mTextConvenience.setTextColor(getResources().getColor(R.color.app_theme_color));
                return;
            case R.id.ll_travel:
                resetState();
                this.mViewPagerFour.setCurrentItem(4);
                this.mImgTravel.setImageResource(R.drawable.icon_travel_pressed);
                this.mTextTravel.setTextColor(getResources().getColor(R.color.app_theme_color));
                return;
            default:
                return;
        }
    }

    /**
     * Puts all five category icons in their normal state and all five labels in all_c4. The caller
     * then re-highlights one button.
     */
    private void resetState() {
        this.mImgCate.setImageResource(R.drawable.icon_cate_normal);
        this.mImgConvenience.setImageResource(R.drawable.icon_convenience_normal);
        this.mImgStay.setImageResource(R.drawable.icon_stay_normal);
        this.mImgRelaxation.setImageResource(R.drawable.icon_relaxation_normal);
        this.mImgTravel.setImageResource(R.drawable.icon_travel_normal);
        this.mTextCate.setTextColor(getResources().getColor(R.color.all_c4));
        this.mTextConvenience.setTextColor(getResources().getColor(R.color.all_c4));
        this.mTextStay.setTextColor(getResources().getColor(R.color.all_c4));
        this.mTextTravel.setTextColor(getResources().getColor(R.color.all_c4));
        this.mTextRelaxation.setTextColor(getResources().getColor(R.color.all_c4));
    }

    /**
     * "1" returns the selected columns and "0" the unselected ones for parentCodeThree, in
     * ascending sortid order. On SQLException it prints the trace and returns null, and the
     * callers check for null before use.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String isSelected) {
        try {
            ArrayList<GetColumnRequestDataClass.ColumnsInfo> mColumnList = (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) DatabaseHelper.getHelper(getActivity()).getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder().orderBy("sortid", true).where().eq("parentCode", this.parentCodeThree).and().eq("isSelected", isSelected).query();
            return mColumnList;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
