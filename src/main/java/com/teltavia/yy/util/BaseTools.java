/*
 * Singleton of UI helpers used across screens: short toasts, a one-button alert, hiding the
 * keyboard for an Activity's focused view, moving a ViewPager to the column with a given id, and
 * screen height and dp-to-pixel figures. The single instance holds no state of its own, so each
 * method works only from its arguments.
 */
package com.teltavia.yy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.teltavia.yy.dataclass.GetColumnRequestDataClass;

import java.util.ArrayList;

/**
 * 公共工具(单例): 提示、对话框、键盘、栏目跳转、屏幕尺寸
 */
public class BaseTools {
    private static BaseTools instance;

    /**
     * Lazy creation is synchronized, so concurrent first callers get the same instance.
     */
    public static synchronized BaseTools getInstance() {
        if (instance == null) {
            instance = new BaseTools();
        }
        return instance;
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏软键盘(只对界面有效)
     */
    public void hideMsgIputKeyboard(Context context) {
        // Only an Activity can report a focused view, so any other Context returns without hiding
        // anything.
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 翻到 id 相同的栏目
     */
    public void jumpToColumn(String id, ArrayList<GetColumnRequestDataClass.ColumnsInfo> columns, ViewPager pager) {
        if (columns == null) {
            return;
        }
        // The scan runs in list order and stops at the first match, so with duplicate ids the
        // earliest column wins. When nothing matches, or the list is null, the pager stays on its
        // current page.
        for (int i = 0; i < columns.size(); i++) {
            // A column with a null id is skipped. Because equals is called on the column's id, a
            // null target id never matches.
            if (columns.get(i).id != null && columns.get(i).id.equals(id)) {
                pager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * 只有"确定"按钮的提示框
     */
    public void alertDialog(Context context, String title, String msg) {
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 屏幕高度(像素)
     */
    public int GetResolutionHeight(Activity activity) {
        // The metrics are filled from the window's default display, not from the resources.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // This rounds to the nearest pixel, as AppUtil.dip2px does: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
