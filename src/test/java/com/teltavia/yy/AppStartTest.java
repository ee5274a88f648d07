/*
 * Robolectric test of app start. The main screen opens with the home fragment shown, its weather
 * text fills in from server data, and switching pages by bottom tab or by
 * MainActicityBottomMenu.instance.jump hides the old page and shows the new one. The static
 * instance fields of the activity and page fragments are read directly.
 */
package com.teltavia.yy;

import android.support.v4.app.Fragment;

import com.teltavia.yy.activity.fourpage.F4_fourf;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.activity.threepage.F3_threef;
import com.teltavia.yy.fragement.IndexFragement;
import com.teltavia.yy.testutil.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 应用启动: 主界面显示首页, 底部按钮切换页面
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void startsOnHomePageAndSwitchesPages() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached.
        MainActicityBottomMenu activity = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(home instanceof IndexFragement);
        assertTrue(home.isVisible());
        // Waits for asynchronous data rather than asserting at once; non-empty weather text means
        // the response has been handled.
        waitUntil(() -> ((android.widget.TextView) activity.findViewById(R.id.tv_main_weather)).getText().length() > 0);

        // 点 "生活" 按钮: 第 5 页建立并显示, 首页隐藏
        activity.findViewById(R.id.tab_5).performClick();
        // Reads the fragment's static instance, which must be set once the tab has created that
        // page.
        assertTrue(F4_fourf.instance.isVisible());
        assertFalse(home.isVisible());
        // jump 返回时该页已建立
        MainActicityBottomMenu.instance.jump(3);
        assertTrue(F3_threef.instance.isVisible());
        assertFalse(F4_fourf.instance.isVisible());
        // The activity's static instance must be the same object Robolectric built.
        assertEquals(activity, MainActicityBottomMenu.instance);
    }
}
