/*
 * Declares an empty nested type that has no fields and serves only as a type name.
 */
package com.teltavia.yy.dataclass;

/**
 * 段子列表(只作类型使用)
 */
public class SatinDataClass {

    public static class SatinInfo {
    }
}
