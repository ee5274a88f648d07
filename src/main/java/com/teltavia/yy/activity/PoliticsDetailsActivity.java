/*
 * Shows one PoliticsHomeVo, passed under "politcsdetail", in five text views: title, status,
 * creation time, content and reply.
 */
package com.teltavia.yy.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.dataclass.PoliticsHomeVo;

/**
 * 问政详情：标题、状态、提问时间、内容、回复
 */
public class PoliticsDetailsActivity extends BaseActivity {
    private TextView mTvTitle;
    private TextView mTvStatus;
    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_details);
        mTvTitle = (TextView) findViewById(R.id.tv_politics_title);
        mTvStatus = (TextView) findViewById(R.id.tv_politics_status);
        mTvTime = (TextView) findViewById(R.id.tv_politics_time);
        mTvContent = (TextView) findViewById(R.id.tv_politics_content);
        mTvReply = (TextView) findViewById(R.id.tv_politics_reply);
        // The key is used as written; when it is absent the views keep their layout text.
        PoliticsHomeVo vo = (PoliticsHomeVo) getIntent().getSerializableExtra("politcsdetail");
        if (vo != null) {
            mTvTitle.setText(vo.getTitle());
            mTvStatus.setText(vo.getStatus());
            mTvTime.setText(vo.getCreateTime());
            mTvContent.setText(vo.getContent());
            mTvReply.setText(vo.getReplyContent());
        }
    }
}
