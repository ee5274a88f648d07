/*
 * Helpers for xUtils HTTP requests: a plain url-and-params holder, a step that adds the app id and
 * the stored user's session (and, if asked, the token) to a request body, and a base callback that
 * turns any error into a network-error toast. Subclasses of the callback supply the remaining
 * CommonCallback methods.
 */
package com.teltavia.yy.util;

import android.content.Context;

import com.teltavia.yy.config.Configs;
import com.teltavia.yy.dao.UserDao;
import com.teltavia.yy.dataclass.UserClass;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求描述
 */
public class RequestBuilder {

    /**
     * 一个请求: 地址与参数
     */
    public static class RequestObject {
        public String url;
        /**
         * The map starts empty and mutable, so callers add parameters after creating the object.
         */
        public Map<String, String> params = new HashMap<>();
    }

    /**
     * 加上 appId 和用户表第 1 行的 sessionId(withToken 时还有 token), 没有时为空
     */
    public static void addUserParams(Context context, RequestParams params, boolean withToken) {
        // Reads the user row with id 1. When that row is missing, or its session or token is null,
        // an empty string is sent, so the parameter is always present.
        UserClass user = new UserDao(context).queryForId(1);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", user != null && user.getSessionId() != null ? user.getSessionId() : "");
        if (withToken) {
            params.addBodyParameter("token", user != null && user.getToken() != null ? user.getToken() : "");
        }
    }

    /**
     * 请求回调: 出错时提示网络异常, 取消时不处理
     */
    public abstract static class BaseCallback implements Callback.CommonCallback<String> {
        private Context mContext;

        public BaseCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Every failure, whatever the exception, shows the same Configs.INTENT_ERROR toast
            // through the context given to the constructor.
            BaseTools.getInstance().showToast(mContext, Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }
    }
}
