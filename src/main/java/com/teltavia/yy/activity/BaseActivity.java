/*
 * Base for the app's screens: setContentView fills fields marked with the ID annotation by looking
 * up view ids from their names, and the class adds toast and loading-dialog helpers, a
 * connectivity check and a swipe-right-to-close gesture. Every touch passes through
 * dispatchTouchEvent to a lazily made GestureDetector whose onFling may finish the screen, so
 * subclasses that need sideways swipes override onFling. SubmitCallback ties a request to the
 * screen: it shows the server's answer and, once the request ends, dismisses the same progress
 * dialog that showProgressDialog opened.
 */
package com.teltavia.yy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.teltavia.yy.config.Configs;
import com.teltavia.yy.util.RequestBuilder;

import org.json.JSONObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * 所有界面的基类: 控件注入(@ID)、提示、进度框、网络判断、右滑返回
 */
public class BaseActivity extends FragmentActivity implements GestureDetector.OnGestureListener {

    /**
     * 控件注入: 值为布局里控件的 id 名, setContentView 后自动赋值
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ID {
        /**
         * The resource entry name to look up; it is passed as the name to getIdentifier with the
         * type "id", so it is the bare name without any "R.id." prefix.
         */
        String value();
    }

    /**
     * Points at the activity itself so subclasses and inner callbacks can use it wherever a
     * Context or Activity is needed.
     */
    protected Activity mContext = this;
    /**
     * Created on the first showProgressDialog call and reused afterwards, so show and dismiss
     * always act on the same dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Made on the first touch in dispatchTouchEvent and null until then.
     */
    private GestureDetector mGestureDetector;

    /**
     * Only this int overload does the injection; a layout set through another setContentView
     * overload leaves annotated fields unset.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 按 id 名查找控件, 赋给带 @ID 的字段
        for (Field field : getClass().getDeclaredFields()) {
            // getDeclaredFields covers only the fields declared by the runtime subclass itself, so
            // annotated fields in an intermediate superclass are not filled.
            ID id = field.getAnnotation(ID.class);
            if (id == null) {
                continue;
            }
            // An unknown name gives 0 instead of throwing, and the field then receives whatever
            // findViewById returns for 0, normally null.
            int viewId = getResources().getIdentifier(id.value(), "id", getPackageName());
            try {
                // Lets private fields be written; an IllegalAccessException is only logged and the
                // loop goes on with the next field.
                field.setAccessible(true);
                field.set(this, findViewById(viewId));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 提交请求的回调: code 为 "0" 时 onOk 后以 RESULT_OK 关闭界面, 否则提示服务器的说明; 结束时关闭进度框
     */
    protected class SubmitCallback extends RequestBuilder.BaseCallback {
        public SubmitCallback() {
            // Gives the base callback this activity as its context.
            super(BaseActivity.this);
        }

        /**
         * Hook run before the screen closes on success; subclasses read the response here. If it
         * throws, the catch below shows the error toast and the screen stays open without a
         * result.
         */
        protected void onOk(JSONObject json) throws Exception {
        }

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject json = new JSONObject(result);
                // optString yields an empty string for a missing code, so a response without a
                // code counts as a failure.
                if ("0".equals(json.optString("code"))) {
                    onOk(json);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    String msg = json.optString("msg");
                    // Shows "msg", or "message" when "msg" is missing or empty.
                    showToast(TextUtils.isEmpty(msg) ? json.optString("message") : msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also reached when the body is not valid JSON.
                showToast(Configs.INTENT_ERROR);
            }
        }

        @Override
        public void onFinished() {
            // Runs after success or failure, so the dialog from showProgressDialog closes either
            // way.
            dismissProgressDialog();
        }
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手势交给 GestureDetector 判断右滑
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(this, this);
        }
        mGestureDetector.onTouchEvent(ev);
        // The detector only watches the events; its answer is ignored and the event is always
        // dispatched as usual, so child views still get every touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            // Without both start and end events no distance can be measured, so the screen is not
            // closed.
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = Math.abs(e2.getY() - e1.getY());
        // 100 dp in pixels; on a density of 3 this is 300 px.
        float minDistance = 100 * getResources().getDisplayMetrics().density;
        // 明显的向右滑动: 关闭当前界面
        if (dx > minDistance && dx > dy * 2 && velocityX > 200) {
            // Closes only when the rightward move exceeds that distance, is more than twice the
            // vertical move and is faster than 200 px/s; on density 3, dx 400 with dy 150 closes,
            // while dx 400 with dy 250 does not.
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The remaining gesture callbacks do nothing and return false; only onFling acts.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }
}
