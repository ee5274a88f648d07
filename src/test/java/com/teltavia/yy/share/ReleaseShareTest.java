/*
 * Posts a share with a place, then confirms it in the share list. The test logs in as the second
 * user and checks that an empty text is refused. It opens the map picker from the place row and
 * hands the picker's result back by hand. After the post finishes it opens
 * HomePagerReadilyShootActivity and finds the new row by its content.
 */
package com.teltavia.yy.share;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaiduMapLocationActivity;
import com.teltavia.yy.activity.HomePagerReadilyShootActivity;
import com.teltavia.yy.activity.ReleaseMessageActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * 发布分享: 地点行打开地图选点, 显示选中的地址; 空文字提示; 发送后返回并出现在该用户的分享里
 */
public class ReleaseShareTest extends ShareTestBase {

    @Test
    public void postWithPlace() throws Exception {
        // Logging in before building the screen makes the post belong to this account, whose
        // nickname the list row shows.
        login("13800000002", "654321");
        ReleaseMessageActivity r = start(ReleaseMessageActivity.class, null);
        // Sending with empty content only shows a toast and keeps the screen open.
        r.findViewById(R.id.btn_release_send).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        r.findViewById(R.id.tv_release_place).performClick();
        // The place row starts the map with startActivityForResult; the same intent is reused in
        // receiveResult so the result matches that request.
        Intent pick = Shadows.shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(BaiduMapLocationActivity.class.getName(), pick.getComponent().getClassName());
        // openMap passes the picker intent through, with the device placed at these coordinates;
        // done returns the address of the first nearby row.
        BaiduMapLocationActivity map = openMap(pick, "30.2811", "120.1619");
        map.findViewById(R.id.tv_right).performClick();
        Shadows.shadowOf(r).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(map).getResultIntent());
        assertEquals("杭州市下城区中山北路580号", ((TextView) r.findViewById(R.id.tv_release_place)).getText().toString());
        type(r, R.id.et_release_content, "文化广场今晚有露天电影");
        r.findViewById(R.id.btn_release_send).performClick();
        // The screen finishes only after the server accepts the post.
        waitUntil(r::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(r).getResultCode());

        HomePagerReadilyShootActivity list = start(HomePagerReadilyShootActivity.class, null);
        ListView rows = list.findViewById(R.id.xlvmyreadilyShoot);
        // The list loads asynchronously. Content, place and nickname are compared at the same
        // index, which holds only if every row has all three views, since texts skips rows that
        // lack one.
        waitUntil(() -> texts(rows, R.id.item_readily_shoot_content).contains("文化广场今晚有露天电影"));
        int i = texts(rows, R.id.item_readily_shoot_content).indexOf("文化广场今晚有露天电影");
        assertEquals("杭州市下城区中山北路580号", texts(rows, R.id.item_readily_shoot_place).get(i));
        assertEquals("老周", texts(rows, R.id.item_readily_shoot_nickname).get(i));
    }
}
