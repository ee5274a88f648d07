/*
 * Lets the user move channels between a shown list and a hidden list; both come from the starting
 * Intent under "iteminformation" and "iteminformationother" and go back under the same keys. Each
 * ListView uses an ArrayAdapter over the same ArrayList, so a click moves the item between lists,
 * and updateResult redraws both and resets the result, keeping the returned lists current however
 * the screen closes.
 */
package com.teltavia.yy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltavia.yy.R;

import java.util.ArrayList;

/**
 * 栏目编辑：上面是显示的栏目，下面是隐藏的栏目，点击一项移到另一边，关闭时把两个列表交回
 */
public class ChannelActivity extends BaseActivity implements View.OnClickListener {
    private ListView mLvShow;
    private ListView mLvOther;
    private ArrayList<String> mListShow;
    private ArrayList<String> mListOther;
    private ArrayAdapter<String> mShowAdapter;
    private ArrayAdapter<String> mOtherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        mListShow = getIntent().getStringArrayListExtra("iteminformation");
        mListOther = getIntent().getStringArrayListExtra("iteminformationother");
        // A missing extra starts that side empty, so the adapters never get null.
        if (mListShow == null) {
            mListShow = new ArrayList<String>();
        }
        if (mListOther == null) {
            mListOther = new ArrayList<String>();
        }
        findViewById(R.id.tv_channel_back).setOnClickListener(this);
        mLvShow = (ListView) findViewById(R.id.lv_channel_show);
        mLvOther = (ListView) findViewById(R.id.lv_channel_other);
        // The adapters hold these very lists, which is why changing the lists and calling
        // notifyDataSetChanged is enough to redraw.
        mShowAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mListShow);
        mOtherAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mListOther);
        mLvShow.setAdapter(mShowAdapter);
        mLvOther.setAdapter(mOtherAdapter);
        // 点击显示的栏目：移到隐藏
        mLvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // remove returns the clicked item, which is appended to the end of the hidden
                // list; clicking "B" in [A, B, C] leaves [A, C] shown.
                mListOther.add(mListShow.remove(position));
                updateResult();
            }
        });
        // 点击隐藏的栏目：加到显示的末尾
        mLvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListShow.add(mListOther.remove(position));
                updateResult();
            }
        });
        // Sets RESULT_OK with the lists even when nothing is moved, so the caller always gets both
        // lists back.
        updateResult();
    }

    /** 刷新两个列表，并把当前的两个列表设为返回结果（返回键、返回按钮、右滑关闭都带回） */
    private void updateResult() {
        mShowAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
        Intent data = new Intent();
        data.putStringArrayListExtra("iteminformation", mListShow);
        data.putStringArrayListExtra("iteminformationother", mListOther);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_channel_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes; the caller receives the result last set by updateResult.
        finish();
    }
}
