/*
 * Logs in with phone and password: login posts them, and the SubmitCallback subclass's onOk stores
 * the returned token, avatar url and nickname in user row 1 through saveUser before the base
 * callback finishes with RESULT_OK. PersonalCenterActivity reads that row, where a non-empty token
 * marks the user as logged in.
 */
package com.teltavia.yy.activity.firstpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseActivity;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.util.RequestBuilder;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录：手机号 + 密码，成功后把 token、头像、昵称存到用户表第 1 行
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtPassword;
    private Button mBtnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEtPhone = (EditText) findViewById(R.id.et_login_phone);
        mEtPassword = (EditText) findViewById(R.id.et_login_password);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            String phone = mEtPhone.getText().toString().trim();
            // The password is not trimmed, so spaces in it are sent as typed.
            String password = mEtPassword.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                showToast("请输入手机号和密码");
                return;
            }
            login(phone, password);
        }
    }

    private void login(String phone, String password) {
        RequestParams params = new RequestParams(Configs.HOST_SAMPLE + "login.html");
        // Flag false here, unlike the search and share requests.
        RequestBuilder.addUserParams(mContext, params, false);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("password", password);
        showProgressDialog();
        // A failure code leaves the screen open and shows the server message.
        x.http().post(params, new SubmitCallback() {
            @Override
            protected void onOk(JSONObject json) throws Exception {
                // getJSONObject throws when data is missing; the base callback then shows the
                // error toast and the screen stays open.
                JSONObject data = json.getJSONObject("data");
                saveUser(data.optString("token"), data.optString("img_url"), data.optString("nickname"));
            }
        });
    }

    /** 保存登录信息到用户表第 1 行，没有该行时新建 */
    private void saveUser(String token, String imgUrl, String nickname) throws Exception {
        UserDao userDao = new UserDao(mContext);
        // Row 1 is the single slot for the logged-in user.
        UserClass user = userDao.queryForId(1);
        boolean isNew = user == null;
        // The first login creates the row and later logins update it, so only one row is kept.
        if (isNew) {
            user = new UserClass();
            user.setId(1);
        }
        user.setToken(token);
        user.setImg_url(imgUrl);
        user.setNickname(nickname);
        if (isNew) {
            userDao.create(user);
        } else {
            userDao.update(user);
        }
    }
}
