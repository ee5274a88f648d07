package com.teltavia.yy.util;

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
        public Map<String, String> params = new HashMap<>();
    }
}
