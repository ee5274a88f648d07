/*
 * Tests for the life page (F4_fourf, page 5) and the civic page (F3_threef, page 3). They cover
 * the tab labels and their fragments, the shoot bar, the quick-entry row, the search Intents, the
 * login avatar and activity recreation. They also cover the channel editor, which hides, shows and
 * reorders columns through ChannelActivity and the ColumnsInfo table. open() must run first,
 * because tabs(), rows() and color() read the fields it sets.
 */
package com.teltavia.yy.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.ChannelActivity;
import com.teltavia.yy.activity.NewsSearchBusinessActivity;
import com.teltavia.yy.activity.fourpage.F4_fourf;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.threepage.F3_threef;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass.ColumnsInfo;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.db.DatabaseHelper;
import com.teltavia.yy.testutil.AppTestBase;
import com.teltavia.yy.view.ViewPagerIndicatoryy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * 生活页(F4_fourf)、栏目编辑和民声页(F3_threef)
 */
public class LifePageTest extends AppTestBase {
    /**
     * Highlight color for tab and entry text. Entries that are not highlighted are expected to be
     * 0xFFC4C4C4.
     */
    static final int THEME = 0xFFD81E06;
    /**
     * Kept so tests can pause, resume and recreate the same activity.
     */
    ActivityController<MainActicityBottomMenu> mController;
    MainActicityBottomMenu mMain;
    View mView;
    ViewPagerIndicatoryy mTabs;

    /** 启动主界面并显示第 page 页 */
    View open(int page) throws Exception {
        mController = Robolectric.buildActivity(MainActicityBottomMenu.class).setup();
        mMain = mController.get();
        mMain.jump(page);
        settle(500);
        // Page 5 takes F4_fourf's instance and any other page takes F3_threef's. The view is read
        // after settle so the fragment is in place.
        mView = page == 5 ? F4_fourf.instance.getView() : F3_threef.instance.getView();
        mTabs = (ViewPagerIndicatoryy) mView.findViewById(R.id.id_indicator);
        return mView;
    }

    /** 标签文字, 高亮的带 * ; 再接每页的 Fragment 类名 */
    String tabs() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tv = (TextView) mTabs.getChildAt(i);
            // For example, with the first tab highlighted the text begins "美食* 休闲 ".
            sb.append(tv.getText()).append(tv.getCurrentTextColor() == THEME ? "* " : " ");
        }
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mTabs.mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each fragment class name is cut to its first four characters, such as Busi, Conv,
            // Scen or NewL. A name shorter than four characters would throw
            // StringIndexOutOfBoundsException.
            sb.append("/").append(adapter.getItem(i).getClass().getSimpleName().substring(0, 4));
        }
        return sb.toString();
    }

    /** 第 i 页的列表中数据行数 */
    int rows(int i, int listId) {
        ListView list = (ListView) ((FragmentStatePagerAdapter) mTabs.mViewPager.getAdapter()).getItem(i).getView().findViewById(listId);
        // Subtracting 2 takes away one header and one footer, so 0 means only those two remain.
        return list.getAdapter().getCount() - 2;
    }

    int color(int id) {
        return ((TextView) mView.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void lifePage() throws Exception {
        open(5);
        View avatar = mView.findViewById(R.id.iv_circle_main_personcenter);
        // 未登录: 显示图标, 不显示头像
        assertEquals(View.VISIBLE, mView.findViewById(R.id.tv_main_search).getVisibility());
        assertEquals(View.GONE, avatar.getVisibility());
        // The seven default columns, in order, with their fragment types. Only 美食 is highlighted.
        assertEquals("美食* 休闲 住宿 便民 旅游 随手拍 预约 /Busi/Busi/Busi/Conv/Scen/NewL/NewL", tabs());
        View shootBar = mView.findViewById(R.id.rlshoot);
        assertEquals(View.GONE, shootBar.getVisibility());
        // 点随手拍标签: 高亮, 显示分享栏; 两个按钮按 "2" / "1" 重新取分享
        mTabs.getChildAt(5).performClick();
        settle(500);
        assertEquals("美食 休闲 住宿 便民 旅游 随手拍* 预约 ", tabs().split("/")[0]);
        assertEquals(View.VISIBLE, shootBar.getVisibility());
        waitUntil(() -> rows(5, R.id.xlv_new_list) >= 3);
        // After tvmyshoot, the list is expected to be empty and the toast to appear. tvshoot then
        // brings back at least three rows.
        mView.findViewById(R.id.tvmyshoot).performClick();
        waitUntil(() -> "暂无分享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(5, R.id.xlv_new_list));
        mView.findViewById(R.id.tvshoot).performClick();
        waitUntil(() -> rows(5, R.id.xlv_new_list) >= 3);
        // 五个快捷入口: 翻到第 0-4 页, 只有自己高亮
        int[] lls = {R.id.ll_cate, R.id.ll_relaxation, R.id.llt_stay, R.id.ll_convenience, R.id.ll_travel};
        int[] texts = {R.id.text_cate, R.id.text_relaxation, R.id.text_stay, R.id.text_convenience, R.id.text_travel};
        // Counts down from 4 so each click moves the pager away from the previous item. For i=4,
        // only text_travel has THEME and the other four are 0xFFC4C4C4.
        for (int i = 4; i >= 0; i--) {
            mView.findViewById(lls[i]).performClick();
            assertEquals(i, mTabs.mViewPager.getCurrentItem());
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j ? THEME : 0xFFC4C4C4, color(texts[j]));
            }
        }
        // Leaving the shoot tab hides its bar again.
        assertEquals(View.GONE, shootBar.getVisibility());
        // 搜索栏带当前栏目的 id
        mView.findViewById(lls[4]).performClick();
        mView.findViewById(R.id.et_news_search).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        // substring(10) removes the leading ".activity." (10 characters) from the short class
        // name.
        assertEquals("NewsSearchBusinessActivity", intent.getComponent().getShortClassName().substring(10));
        // lls[4] made the travel column current, so its id 1305 travels with the search.
        assertEquals("1305", intent.getStringExtra("ColumnsInfoId"));
        // 登录后回到本页: 显示头像
        UserClass user = new UserDao(mMain).queryForId(1);
        user.token = "t1";
        new UserDao(mMain).update(user);
        // Pausing and resuming lets the page read the stored token again before the checks.
        mController.pause().resume();
        assertEquals(View.GONE, mView.findViewById(R.id.tv_main_search).getVisibility());
        assertEquals(View.VISIBLE, avatar.getVisibility());
    }

    @Test
    public void rotationRebuildsLifePage() throws Exception {
        open(5);
        // recreate rebuilds the activity. mTabs is looked up again because the old view belonged
        // to the destroyed activity.
        mController.recreate();
        mController.get().jump(5);
        settle(500);
        mTabs = (ViewPagerIndicatoryy) F4_fourf.instance.getView().findViewById(R.id.id_indicator);
        assertEquals("美食* 休闲 住宿 便民 旅游 随手拍 预约 /Busi/Busi/Busi/Conv/Scen/NewL/NewL", tabs());
    }

    /** 真机上 Intent 跨页面时会被打包复制 */
    static Intent parcel(Intent intent) {
        // Writes the Intent into a Parcel, rewinds to position 0 and reads it back. Without the
        // rewind, reading would start at the end of the written data.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(p);
    }

    /** 打开栏目编辑, 由 edit 点选后返回 */
    void editChannels(java.util.function.BiConsumer<ListView, ListView> edit) throws Exception {
        mView.findViewById(R.id.id_rotat_imageView).performClick();
        // The request Intent is kept so the result can later be matched to it.
        Intent request = shadowOf(mMain).getNextStartedActivityForResult().intent;
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, parcel(request)).setup().get();
        edit.accept((ListView) channel.findViewById(R.id.lv_channel_show), (ListView) channel.findViewById(R.id.lv_channel_other));
        channel.findViewById(R.id.tv_channel_back).performClick();
        // Sends RESULT_OK with the editor's parceled result back to mMain. settle then lets the
        // page rebuild its tabs.
        shadowOf(mMain).receiveResult(request, Activity.RESULT_OK, parcel(shadowOf(channel).getResultIntent()));
        settle(500);
    }

    @Test
    public void channelEditor() throws Exception {
        open(5);
        // 服务端把房产栏目换成了旅游模板
        DatabaseHelper.getHelper(mMain).getDao(ColumnsInfo.class).updateRaw("UPDATE columnsinfo SET templetCode = ? WHERE name = ?", "TOURISM_PLF", "房产");
        // 隐藏美食, 显示房产, 返回
        editChannels((shown, other) -> {
            assertEquals(7, shown.getCount());
            assertEquals("房产", other.getItemAtPosition(0));
            // Shown position 0 is 美食, which is hidden. Other position 0 is 房产, which is shown.
            shown.performItemClick(null, 0, 0);
            other.performItemClick(null, 0, 0);
        });
        // 房产 is added last, and 休闲 becomes the first tab and the highlighted one.
        assertEquals("休闲* 住宿 便民 旅游 随手拍 预约 房产 /Busi/Busi/Conv/Scen/NewL/NewL/Scen", tabs());
        StringBuilder rows = new StringBuilder();
        for (ColumnsInfo c : DatabaseHelper.getHelper(mMain).getDao(ColumnsInfo.class).queryForEq("parentCode", "40")) {
            // Each entry is name, isSelected and sortNo. For example, 美食00 is hidden with sort 0,
            // and 房产16 is selected with sort 6.
            rows.append(c.name).append(c.isSelected).append(c.sortNo).append(" ");
        }
        assertEquals("美食00 休闲10 住宿11 便民12 旅游13 随手拍14 预约15 房产16 ", rows.toString());
        // 搜索和跳转按新的栏目顺序: 最后一页是房产, 预约移到了第 5 页
        mTabs.mViewPager.setCurrentItem(6);
        mView.findViewById(R.id.et_news_search).performClick();
        // Pager index 6 is now 房产, whose id 1307 is sent with the search.
        assertEquals("1307", shadowOf(mMain).getNextStartedActivity().getStringExtra("ColumnsInfoId"));
        F4_fourf.instance.jumpToColumn("1208");
        // Column id 1208 now maps to pager index 5.
        assertEquals(5, mTabs.mViewPager.getCurrentItem());
        // 全部隐藏后点搜索: 打开搜索页, 不带栏目
        editChannels((shown, other) -> {
            // Each click hides the first shown column, so the loop ends when nothing is shown.
            while (shown.getCount() > 0) {
                shown.performItemClick(null, 0, 0);
            }
        });
        mView.findViewById(R.id.et_news_search).performClick();
        Intent search = shadowOf(mMain).getNextStartedActivity();
        assertEquals(NewsSearchBusinessActivity.class.getName(), search.getComponent().getClassName());
        // With no column shown, the search Intent has no ColumnsInfoId extra at all.
        assertNull(search.getStringExtra("ColumnsInfoId"));
    }

    @Test
    public void threePage() throws Exception {
        open(3);
        assertEquals("民声* 查号码 /NewL/Hotl", tabs());
        // jumpToColumn maps id 1204 to the 查号码 tab and 1203 back to 民声.
        F3_threef.instance.jumpToColumn("1204");
        assertEquals("民声 查号码* ", tabs().split("/")[0]);
        F3_threef.instance.jumpToColumn("1203");
        assertEquals("民声* 查号码 ", tabs().split("/")[0]);
    }
}
