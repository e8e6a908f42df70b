/*
 * Stand-in for the Baidu map SDK (not served by any registry; Baidu's search servers are not
 * rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, AMBIGUOUS_ROURE_ADDR
    }
}
