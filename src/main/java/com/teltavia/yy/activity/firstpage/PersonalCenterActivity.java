/*
 * Shows the logged-in user from row 1 of the user table, or a login button when that row is
 * missing or its token is empty. The login button opens LoginActivity for a result and the view is
 * rebuilt when it returns; "my share" opens HomePagerReadilyShootActivity.
 */
package com.teltavia.yy.activity.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseActivity;
import com.teltavia.yy.activity.HomePagerReadilyShootActivity;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.util.Options;
import com.teltavia.yy.view.CircleImageView;

/**
 * 个人中心：已登录显示头像和昵称，未登录显示登录按钮；"我的分享"进入随手拍
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used to recognize the return from LoginActivity.
     */
    private static final int LOGIN_CODE = 1003;
    private CircleImageView mIvHead;
    private TextView mTvNickname;
    private Button mBtnLogin;
    private TextView mTvMyShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        mIvHead = (CircleImageView) findViewById(R.id.iv_personal_head);
        mTvNickname = (TextView) findViewById(R.id.tv_personal_nickname);
        mBtnLogin = (Button) findViewById(R.id.btn_personal_login);
        mTvMyShare = (TextView) findViewById(R.id.tv_personal_my_share);
        mBtnLogin.setOnClickListener(this);
        mTvMyShare.setOnClickListener(this);
        showUser();
    }

    /** 按登录状态显示头像昵称或登录按钮 */
    private void showUser() {
        // Read from the database on each call, so it reflects the latest save by LoginActivity.
        UserClass user = new UserDao(mContext).queryForId(1);
        // A row with an empty token counts as logged out.
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            mIvHead.setVisibility(View.VISIBLE);
            mTvNickname.setVisibility(View.VISIBLE);
            mBtnLogin.setVisibility(View.GONE);
            mTvNickname.setText(user.getNickname());
            ImageLoader.getInstance().displayImage(user.getImg_url(), mIvHead, Options.getListOptions());
        } else {
            mIvHead.setVisibility(View.GONE);
            mTvNickname.setVisibility(View.GONE);
            mBtnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_login:
                startActivityForResult(new Intent(mContext, LoginActivity.class), LOGIN_CODE);
                break;
            case R.id.tv_personal_my_share:
                startActivity(new Intent(mContext, HomePagerReadilyShootActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录返回后刷新
        if (requestCode == LOGIN_CODE) {
            showUser();
        }
    }
}
