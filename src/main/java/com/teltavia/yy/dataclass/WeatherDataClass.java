/*
 * Mirrors the weather response: code, message, and data holding the icon address, temperature
 * range and condition as Strings.
 */
package com.teltavia.yy.dataclass;

/**
 * 天气
 */
public class WeatherDataClass extends DataClass {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        // 天气图标地址
        public String conditionIconUrl;
        public String tmpMin;
        public String tmpMax;
        public String cond;
    }
}
