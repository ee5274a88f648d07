/*
 * Base for the app's fragments with the same toast and loading-dialog helpers as the activities,
 * built on the Context saved in onAttach, so they work only once the fragment is attached.
 * UpDataAppMethod asks the server for the newest version and shows an update dialog, while
 * requestDataAndGetErrorMsg runs a blocking POST, fills a DataClass and reports failure as a
 * message rather than an exception.
 */
package com.teltavia.yy.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dataclass.DataClass;
import com.teltavia.yy.util.BaseTools;
import com.teltavia.yy.util.RequestBuilder;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * 所有页面碎片的基类: 提示、进度框、版本检查、同步请求
 */
public class BaseFragement extends Fragment {
    protected Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Never cleared here; every helper in this class depends on it being set.
        mContext = context;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            // Made once per fragment with the attach-time context and reused.
            mProgressDialog = new ProgressDialog(mContext);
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
     * 检查新版本: 服务器版本号大于已安装的版本号时提示更新内容
     */
    public void UpDataAppMethod() {
        RequestParams requestParams = new RequestParams(Configs.HOST_NEWS + "appVersion.html");
        // Only the app id is sent; the reply is read as data.versionCode and data.content.
        requestParams.addBodyParameter("appId", Configs.appId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    int versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                    // getInt throws when versionCode is missing or not a number, which lands in
                    // the catch and shows nothing; server 12 against installed 11 shows the
                    // dialog, 11 against 11 does not.
                    if (data.getInt("versionCode") > versionCode) {
                        BaseTools.getInstance().alertDialog(mContext, "版本更新", data.optString("content"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors, cancellation and completion are ignored, so a failed check shows
            // nothing.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 同步请求: 结果填入 dataClassObj, 返回出错信息(成功时为 null)
     */
    protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject reqObj, DataClass dataClassObj) {
        // postSync blocks until the response arrives, so this method must be called off the main
        // thread.
        try {
            RequestParams requestParams = new RequestParams(reqObj.url);
            for (Map.Entry<String, String> entry : reqObj.params.entrySet()) {
                requestParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
            String result = x.http().postSync(requestParams, String.class);
            // The result is parsed into the caller's object; success here means nothing threw, not
            // that the server reported success.
            dataClassObj.getDataClassFromStr(result);
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            // Always non-null on failure: the message, or the exception's toString when it has
            // none, so null reliably means success.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }
}
