// Stand-in for the Baidu search SDK: base of the search results, carrying the error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    // 检索结果状态码
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
