/*
 * Turns a named JSON array inside a JSONObject into a typed list with Gson.
 */
package com.teltavia.yy.conversation.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * json 解析工具
 */
public class JsonUtil {

    /**
     * 把 jsonObject 中 key 对应的数组解析为 clazz 列表
     */
    public static <T> List<T> getListObject(Class<T> clazz, JSONObject jsonObject, String key) throws JSONException {
        // getJSONArray throws JSONException when the key is missing or is not an array. The array
        // is turned back into text for Gson.
        String array = jsonObject.getJSONArray(key).toString();
        // Builds the runtime type List<clazz>, so Gson creates clazz elements instead of generic
        // maps.
        return new Gson().fromJson(array, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
