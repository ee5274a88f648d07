/*
 * Runs no assertions. It starts the main screen under Robolectric, waits, lays the content view
 * out at 480 × 800 and prints every visible text and list row as an indented tree.
 */
package com.teltavia.yy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teltavia.yy.activity.main.MainActicityBottomMenu;
import com.teltavia.yy.testutil.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 启动命令: 在 Robolectric 中启动主界面(替身服务器已运行), 打印首页显示的文字和列表行
 */
public class ShowHome extends AppTestBase {

    @Test
    public void show() throws Exception {
        MainActicityBottomMenu activity = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        settle(3000);
        View root = activity.findViewById(android.R.id.content);
        // Measures and lays out the content at exactly 480 × 800 px, so the output does not depend
        // on the default screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("==== 首页 ====");
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A view that is hidden or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // Adapter views are walked through their adapter rather than their children, so every row
        // prints, not only those on screen. For a ListView this includes its header and footer
        // rows. Each row is a new view from getView with no convertView, indented four more
        // spaces.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "[行 " + i + "]");
                print(list.getAdapter().getView(i, null, list), indent + "    ");
            }
        } else if (view instanceof ViewGroup) {
            // Plain groups keep the same indent, so nesting depth shows only for list rows.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
