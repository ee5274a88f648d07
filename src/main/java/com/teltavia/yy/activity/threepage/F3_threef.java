/*
 * Reuses the F4_fourf column pager page for menu index 2. The first time the view is built it
 * retitles the page and hides the row holding the shortcut entries. It also gives the pager a
 * freshly generated id, so this page's column pages and F4's pager, which share one layout, are
 * not mixed up.
 */
package com.teltavia.yy.activity.threepage;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.fourpage.F4_fourf;

/**
 * 民声页：第三个菜单项下的栏目，沿用 F4_fourf 的栏目翻页，不显示五个快捷入口
 */
public class F3_threef extends F4_fourf {
    /**
     * Set by each constructor call, so it always points at the most recently created page.
     */
    public static F3_threef instance;

    public F3_threef() {
        instance = this;
    }

    @Override
    protected int menuIndex() {
        // 2 picks the third menu item, counting from 0, as the class comment says.
        return 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up by the layout id. After setId below, this lookup finds nothing, so a null
        // pager means the returned view was already adjusted.
        View pager = view.findViewById(R.id.mViewPagerFour4);
        // 只在第一次建立页面时处理（以后返回的是同一个页面）
        if (pager != null) {
            ((TextView) view.findViewById(R.id.tv_top_title)).setText("民声");
            // 隐藏底部五个快捷入口
            ((View) view.findViewById(R.id.ll_cate).getParent()).setVisibility(View.GONE);
            // 与 F4 同一布局：翻页控件换一个 id，各自的栏目页放进各自的翻页控件
            pager.setId(ViewCompat.generateViewId());
        }
        return view;
    }
}
