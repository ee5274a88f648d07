/*
 * Base for server response classes; it lets each one fill itself from a JSON string.
 */
package com.teltavia.yy.dataclass;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

/**
 * 服务器返回数据的基类
 */
public class DataClass {

    /**
     * 把 json 解析到本对象(就地填充), 解析失败时忽略
     */
    public void getDataClassFromStr(String json) {
        // Gson normally builds a new object. The InstanceCreator returns this instance instead, so
        // parsing writes into the caller's object.
        final DataClass self = this;
        try {
            // Registered for the runtime subclass, for example NewListItemDataClass, so that
            // subclass's fields are the ones parsed.
            Gson gson = new GsonBuilder().registerTypeAdapter(getClass(), new InstanceCreator<DataClass>() {
                @Override
                public DataClass createInstance(Type type) {
                    return self;
                }
            }).create();
            // The returned object is this one and is ignored. On malformed input the error is
            // printed, and fields keep whatever was set before the failure.
            gson.fromJson(json, getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
