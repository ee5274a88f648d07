/*
 * Publishes a text share with an optional place: tapping the place opens BaiduMapLocationActivity
 * for a result, whose address and coordinates are kept in fields, and send posts the trimmed text
 * with those fields through SubmitCallback, which closes the screen with RESULT_OK when the server
 * answers code "0".
 */
package com.teltavia.yy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.config.Configs;
import com.teltavia.yy.util.RequestBuilder;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发布分享：文字 + 在地图上选的位置
 */
public class ReleaseMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int PLACE_CODE = 100;
    private EditText mEtContent;
    private TextView mTvPlace;
    private Button mBtnSend;
    // 选中的位置，没选时为空
    private String mPlace = "";
    /**
     * Latitude and longitude as strings from the map screen; they stay empty when no place is
     * picked, and the empty values are sent then.
     */
    private String mLat = "";
    private String mLng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_message);
        mEtContent = (EditText) findViewById(R.id.et_release_content);
        mTvPlace = (TextView) findViewById(R.id.tv_release_place);
        mBtnSend = (Button) findViewById(R.id.btn_release_send);
        mTvPlace.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_release_place:
                // The result arrives in onActivityResult under PLACE_CODE.
                startActivityForResult(new Intent(mContext, BaiduMapLocationActivity.class), PLACE_CODE);
                break;
            case R.id.btn_release_send:
                String content = mEtContent.getText().toString().trim();
                // The text is trimmed, so input of only spaces counts as empty.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入分享内容");
                    return;
                }
                release(content);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地图页返回选中的地址和经纬度
        if (requestCode == PLACE_CODE && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("address"))) {
            // Reached only for PLACE_CODE with RESULT_OK and a non-empty address; cancelling keeps
            // the previous place. Missing coordinates become empty strings.
            mPlace = data.getStringExtra("address");
            mLat = data.getStringExtra("latitude") == null ? "" : data.getStringExtra("latitude");
            mLng = data.getStringExtra("longitude") == null ? "" : data.getStringExtra("longitude");
            mTvPlace.setText(mPlace);
        }
    }

    /** 发送分享 */
    private void release(String content) {
        RequestParams params = new RequestParams(Configs.HOST_SAMPLE + "releaseShoot.html");
        // Flag true, as in the search request.
        RequestBuilder.addUserParams(mContext, params, true);
        params.addBodyParameter("content", content);
        params.addBodyParameter("place", mPlace);
        params.addBodyParameter("lat", mLat);
        params.addBodyParameter("lng", mLng);
        // The dialog is closed by SubmitCallback's onFinished.
        showProgressDialog();
        x.http().post(params, new SubmitCallback());
    }
}
