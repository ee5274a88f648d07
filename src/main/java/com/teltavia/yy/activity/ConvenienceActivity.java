/*
 * Hosts ConvenienceFragment in the fl_convenience_content container of its layout.
 */
package com.teltavia.yy.activity;

import android.os.Bundle;

import com.teltavia.yy.R;
import com.teltavia.yy.fragement.ConvenienceFragment;

/**
 * 便民服务：页面内放便民 Fragment
 */
public class ConvenienceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience);
        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_convenience_content, new ConvenienceFragment())
                    .commit();
        }
    }
}
