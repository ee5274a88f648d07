/*
 * Walks the login path from the home page header: the main activity opens PersonalCenterActivity,
 * which opens LoginActivity. The test tries an empty password, a wrong one and the right one, and
 * then checks user row 1 in UserDao. It then returns the login result to the personal center and
 * resumes main, so that both page headers switch to the round avatar. Server replies arrive
 * asynchronously, so waitUntil pumps the main looper until the expected toast appears or the
 * activity finishes.
 */
package com.teltavia.yy.share;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.firstpage.LoginActivity;
import com.teltavia.yy.activity.firstpage.PersonalCenterActivity;
import com.teltavia.yy.activity.fourpage.F4_fourf;
import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.fragement.HomePagerFragement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录: 个人中心(首页头像处进入)未登录时给登录; 空输入提示不发送, 错密码显示服务器的话, 对的保存用户并返回, 头部显示头像
 */
public class LoginTest extends ShareTestBase {

    @Test
    public void loginFromHomeHeader() throws Exception {
        ActivityController<MainActicityBottomMenu> main = Robolectric.buildActivity(MainActicityBottomMenu.class).setup();
        // Jumping to page 5 first creates the life page fragment, so its view exists for the final
        // check; jumping back to 1 shows home.
        main.get().jump(5);
        main.get().jump(1);
        View home = page(main.get(), HomePagerFragement.class);
        View life = page(main.get(), F4_fourf.class);
        // Before login the round avatar is hidden on the home header.
        assertEquals(View.GONE, home.findViewById(R.id.iv_circle_main_personcenter).getVisibility());
        home.findViewById(R.id.iv_main_personcenter).performClick();
        Intent center = next(main.get());
        assertEquals(PersonalCenterActivity.class.getName(), center.getComponent().getClassName());
        PersonalCenterActivity pc = start(PersonalCenterActivity.class, center);
        pc.findViewById(R.id.btn_personal_login).performClick();
        Intent loginIntent = next(pc);
        LoginActivity login = start(LoginActivity.class, loginIntent);

        login(login, "13800000001", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // With an empty password no progress dialog appears, so no request was sent. The
        // instanceof check is also false when no dialog exists at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        login(login, "13800000001", "000000");
        // The wrong password is rejected by the server, and the message it sends back is shown as
        // a toast.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        login(login, "13800000001", "123456");
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        // Row 1 holds the logged-in user; the token saved from the reply is 32 characters long.
        UserClass user = new UserDao(login).queryForId(1);
        assertEquals(32, user.getToken().length());
        assertEquals("http://img.sample-app.example/avatar/1.png", user.getImg_url());
        assertEquals("小杨", user.getNickname());
        System.out.println("登录后用户行1: token=" + user.getToken() + " img_url=" + user.getImg_url() + " nickname=" + user.getNickname());

        // PersonalCenterActivity and LoginActivity were built separately, so the login result has
        // to be handed to the personal center by hand.
        Shadows.shadowOf(pc).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertEquals("小杨", ((TextView) pc.findViewById(R.id.tv_personal_nickname)).getText().toString());
        assertEquals(View.GONE, pc.findViewById(R.id.btn_personal_login).getVisibility());
        // The pause/resume cycle runs main's resume handling, which refreshes both headers; the
        // fragment views captured earlier are still the ones on screen.
        main.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_circle_main_personcenter).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_main_personcenter).getVisibility());
        assertEquals(View.VISIBLE, life.findViewById(R.id.iv_circle_main_personcenter).getVisibility());
    }

    /**
     * Returns the view of the first fragment that is an instance of c, whether or not it is
     * hidden. When there is none it throws AssertionError naming the class, so a missing page
     * fails with its name rather than with a null view.
     */
    private static View page(MainActicityBottomMenu m, Class<?> c) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(c.getSimpleName());
    }
}
