/*
 * Stand-in for the Baidu map SDK, which no registry serves: the base of search results, holding
 * the error a parser sets (null while none is set).
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        RESULT_NOT_FOUND
    }
}
