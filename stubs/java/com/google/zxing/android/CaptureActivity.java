// Stand-in for the camera code scanner: instead of a camera, a text field where the scanned text is
// typed. "确定" returns it as the "codedContent" extra with RESULT_OK; back returns RESULT_CANCELED
// (the Activity default).
package com.google.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    private EditText mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 扫描内容(代替相机)
        mEtContent = new EditText(this);
        mEtContent.setHint("请输入扫描内容");
        layout.addView(mEtContent);
        Button btOk = new Button(this);
        btOk.setText("确定");
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("codedContent", mEtContent.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        layout.addView(btOk);
        setContentView(layout);
    }
}
