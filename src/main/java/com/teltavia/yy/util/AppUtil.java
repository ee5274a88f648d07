/*
 * Small static helpers: a regex check for numbers written in scientific notation, showing or
 * hiding the soft keyboard for an EditText, and dp-to-pixel conversion. The methods share no state
 * and can be called in any order.
 */
package com.teltavia.yy.util;

import android.content.Context;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

/**
 * 常用小工具: 科学计数法判断、软键盘开关、dp 转 px
 */
public class AppUtil {
    // 科学计数法, 如 4.9E-324
    private static final Pattern E_NUM = Pattern.compile("^[-+]?\\d+(\\.\\d+)?[eE][-+]?\\d+$");

    /**
     * 是否为科学计数法表示的数字
     */
    public static boolean isENum(String input) {
        // A null input returns false before reaching the matcher. matches() requires the whole
        // string to fit, so "1.5e3" passes but "1.5e3x" and ".5e3" do not.
        return input != null && E_NUM.matcher(input).matches();
    }

    /**
     * 打开("open")或关闭("close")软键盘
     */
    public static void KeyBoard(EditText editText, String status) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any status other than "open", null included, hides the keyboard.
        if ("open".equals(status)) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
