/*
 * Stores and reads single values in the private SharedPreferences file "config". The typed
 * accessor is chosen from the runtime type of the value: Integer and Boolean have their own
 * accessors, and anything else is treated as a String. A read must pass a default of the same type
 * that was written.
 */
package com.teltavia.yy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单配置存取(SharedPreferences "config"), 按值的类型读写
 */
public class SPreferencesmyy {
    private static final String FILE_NAME = "config";

    /**
     * 保存: 支持 String、Integer、Boolean
     */
    public static void setData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else {
            // Any type other than Integer or Boolean is cast to String, so passing a Long or Float
            // throws ClassCastException.
            editor.putString(key, (String) data);
        }
        // commit() writes synchronously before returning.
        editor.commit();
    }

    /**
     * 读取: 类型由默认值决定
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            // The default's type picks the getter: a default of 0 reads an int, and a default of
            // "" reads a string.
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else {
            return sp.getString(key, (String) defValue);
        }
    }
}
