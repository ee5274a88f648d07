/*
 * Main screen holding six fragments in one container, switched by six tabs with matching indexes.
 * onCreate starts location updates that write into Configs.lat and Configs.lng, builds all six
 * fragments up front and shows page 0; jump hides the current fragment and shows or adds the
 * target in one synchronous transaction, then recolors the tabs. Swipe-to-close is turned off
 * here.
 */
package com.teltavia.yy.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseActivity;
import com.teltavia.yy.activity.fourpage.F4_fourf;
import com.teltavia.yy.activity.threepage.F3_threef;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.fragement.ConvenienceFragment;
import com.teltavia.yy.fragement.HomePagerFragement;
import com.teltavia.yy.fragement.IndexFragement;
import com.teltavia.yy.fragement.NewListFragement;
import com.teltavia.yy.util.AppUtil;

/**
 * 主界面：内容区加底部六个菜单按钮，按钮 i 显示第 i 页
 */
public class MainActicityBottomMenu extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the latest created screen in onCreate; being static, it can be reached without a
     * reference to the activity.
     */
    public static MainActicityBottomMenu instance;
    /**
     * Indexed like mTabs: fragment i belongs to tab i.
     */
    private Fragment[] mFragments = new Fragment[6];
    private TextView[] mTabs = new TextView[6];
    // 当前显示的页，-1 为还没有
    private int mCurrentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 各页每次都新建, 不恢复上次保存的 Fragment
        super.onCreate(null);
        setContentView(R.layout.activity_main_bottom_menu);
        instance = this;
        // 定位: 位置存入 Configs.lat / lng; 定位失败(4.9E-324)时保留默认位置
        LocationClient locationClient = new LocationClient(this);
        // Each update overwrites Configs.lat and lng unless isENum rejects either string, in which
        // case the old values stay.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                String lat = location.getLatitude() + "";
                String lng = location.getLongitude() + "";
                if (!AppUtil.isENum(lat) && !AppUtil.isENum(lng)) {
                    Configs.lat = lat;
                    Configs.lng = lng;
                }
            }
        });
        // The client is only started here and is not kept in a field.
        locationClient.start();
        // 热点栏目
        GetColumnRequestDataClass.ColumnsInfo hotColumn = new GetColumnRequestDataClass.ColumnsInfo();
        // Fixed column passed to the news list on page 2.
        hotColumn.id = "1201";
        hotColumn.name = "热点";
        hotColumn.templetCode = "NEWS_PLF";
        // All six fragments exist from the start, but each is added to the container only when
        // first shown.
        mFragments[0] = new IndexFragement();
        mFragments[1] = new HomePagerFragement();
        mFragments[2] = new NewListFragement(this, hotColumn, null);
        mFragments[3] = new F3_threef();
        mFragments[4] = new ConvenienceFragment();
        // Also published in the static F4_fourf.instance.
        mFragments[5] = F4_fourf.instance = new F4_fourf();
        // The order of these ids decides which tab opens which fragment index.
        int[] tabIds = {R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5};
        for (int i = 0; i < tabIds.length; i++) {
            mTabs[i] = (TextView) findViewById(tabIds[i]);
            mTabs[i].setOnClickListener(this);
        }
        jump(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (v == mTabs[i]) {
                jump(i);
            }
        }
    }

    /**
     * 显示第 i 页，返回时该页已建立并显示
     */
    public void jump(int i) {
        // Tapping the current tab does nothing.
        if (i == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call the index is -1, so nothing is hidden.
        if (mCurrentIndex >= 0) {
            transaction.hide(mFragments[mCurrentIndex]);
        }
        // A fragment is added once and afterwards only shown or hidden, so its views and state
        // survive tab switches.
        if (mFragments[i].isAdded()) {
            transaction.show(mFragments[i]);
        } else {
            transaction.add(R.id.main_content, mFragments[i]);
        }
        // commitNow applies at once, so isAdded is already true on the next jump and the page is
        // in place when jump returns.
        transaction.commitNow();
        mCurrentIndex = i;
        // 选中的按钮高亮
        for (int j = 0; j < mTabs.length; j++) {
            // The selected tab takes the theme color and the rest grey #666666.
            mTabs[j].setTextColor(j == i ? getResources().getColor(R.color.app_theme_color) : Color.parseColor("#666666"));
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 主界面不随右滑关闭（各页里有左右翻页）
        return false;
    }
}
