/*
 * Mirrors the userVisit reply: code, message, and data with the account status, session id and
 * phone code.
 */
package com.teltavia.yy.response;

/**
 * 访问登记(userVisit)的返回
 */
public class UserVisitResponseBean {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        // 1 为账户已禁用
        public int status;
        public String sessionId;
        public String phoneCode;
    }
}
