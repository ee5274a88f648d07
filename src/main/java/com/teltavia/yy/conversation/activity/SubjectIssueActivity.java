/*
 * Shows the string list passed as the "typeIdContent" extra in a single TextView, joined with
 * newlines; without that extra, the view keeps its layout text.
 */
package com.teltavia.yy.conversation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 专题爆料：显示传入的类型名称（"typeIdContent"），每行一个
 */
public class SubjectIssueActivity extends BaseActivity {
    private TextView mTvTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_issue);
        mTvTypes = (TextView) findViewById(R.id.tv_subject_types);
        ArrayList<String> types = getIntent().getStringArrayListExtra("typeIdContent");
        if (types != null) {
            // For example, ["A", "B"] becomes "A\nB"; an empty list sets an empty string.
            mTvTypes.setText(TextUtils.join("\n", types));
        }
    }
}
